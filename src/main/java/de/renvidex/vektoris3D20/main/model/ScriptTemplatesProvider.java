package de.renvidex.vektoris3D20.main.model;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.json.JettisonMappedXmlDriver;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Stellt die vordefinierten Scriptvorlagen bereit.
 */
public class ScriptTemplatesProvider {
    /**
     * All fields are filled only by XStream from the JSON file; no constructor or setter in this
     * class assigns them.
     */
    private int preselectedID;

    private String[] mathElementNames; //Namen für die mathematischen Elemente
    private String[] mathElementIconFilenames; //Passende Icondateien dazu

    private String[][] scriptTemplates1;

    private String[] scriptTemplates2;

    //Bezeichnungen für die verschiedenen Vorlagen-Typen
    private String[][] scriptVariantDescriptions;

    // -- Getter
    public final int getPreselectedID() { return preselectedID; }
    public final String[] getMathElementNames() { return mathElementNames; }
    public final String[] getMathElementIconFilenames() { return mathElementIconFilenames; }
    /**
     * The getters hand out the internal arrays themselves, so changes made by callers also affect
     * this instance.
     */
    public final String[][] getScriptTemplates1() { return scriptTemplates1; }
    public final String[] getScriptTemplates2() { return scriptTemplates2; }
    public final String[][] getScriptVariantDescriptions() { return scriptVariantDescriptions; }

    /**
     * Lädt die Templates mit XStream aus der JSON-Datei; bei einem Fehler wird null geliefert.
     */
    public static ScriptTemplatesProvider load() {
        // Sprache ist hier fest auf de gesetzt
        final String fileName = "/de/renvidex/vektoris3D20/resources/templates/de/scripttemplates.json";

        // The Jettison driver lets XStream read JSON instead of XML.
        XStream xs = new XStream(
                new JettisonMappedXmlDriver());
        // XStream nimmt nur ausdruecklich erlaubte Klassen an.
        xs.allowTypes(new Class[]{ScriptTemplatesProvider.class});
        // The stream is closed when reading ends, whether it succeeds or throws.
        try (InputStream in = ScriptTemplatesProvider.class.getResourceAsStream(fileName)) {
            // A missing resource gives a null stream. The reader constructor then throws, which
            // the catch below also turns into null.
            return (ScriptTemplatesProvider) xs.fromXML(
                    new InputStreamReader(in, Charset.forName("UTF-8")));
        } catch (Exception ex) {
            ex.printStackTrace();
            // Every failure ends here, so callers of load() must handle null.
            return null;
        }
    }
}
