package de.renvidex.vektoris3D20.main.view.panels;

import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.parser.ScriptParser;

import java.lang.reflect.Field;

import javax.swing.JComboBox;

/** Gemeinsames der Panel-Tests: Skript parsen wie RunScriptAction, private Felder lesen. */
final class PanelsTestSupport {

    private PanelsTestSupport() {
    }

    static GeometryMath parse(String script) throws Exception {
        return new ScriptParser().parse(script, true);
    }

    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Wählt in beiden Listen den Eintrag mit dem Index aus, wie es der Benutzer tut. */
    static void select(Object panel, int first, int second) throws Exception {
        ((JComboBox) field(panel, "firstCombo")).setSelectedIndex(first);
        ((JComboBox) field(panel, "secondCombo")).setSelectedIndex(second);
    }
}
