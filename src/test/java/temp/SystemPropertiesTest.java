/*
 * Captures what SystemProperties.main prints and checks that the output contains the java.version
 * line and is in sorted order.
 */
package temp;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class SystemPropertiesTest {

  @Test
  public void printsSortedProperties() {
    PrintStream old = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The finally block restores System.out even if main throws.
    System.setOut(new PrintStream(out, true));
    try {
      SystemProperties.main(new String[0]);
    } finally {
      System.setOut(old);
    }
    // line.separator gibt eine leere Zeile aus
    List<String> lines = new ArrayList<String>(Arrays.asList(out.toString().split(System.lineSeparator())));
    // remove drops only the first empty line.
    lines.remove("");
    List<String> sorted = new ArrayList<String>(lines);
    Collections.sort(sorted);
    assertTrue(lines.contains("java.version: " + System.getProperty("java.version")));
    // Comparing with a sorted copy checks the printed order.
    assertTrue(lines.equals(sorted));
  }
}
