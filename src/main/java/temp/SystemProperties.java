/*
 * Prints every system property as a "name: value" line.
 */
package temp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class SystemProperties {

  public static void main(String args[]) {
    ArrayList<String> al = new ArrayList<String>();
    Set<String> ss = System.getProperties().stringPropertyNames();
    for (String s : ss) {
      al.add(s+": "+System.getProperty(s));
    }
    // Sorts the whole lines, so the output is ordered mainly by property name.
    Collections.sort(al);
    for (String s : al) {
      System.out.println(s);
    }
  }
  
}
