/*
 * Exercises the script editor's template buttons and its static paste method, then checks the
 * resulting script text. The buttons are private and reached by reflection; the template combos
 * are used directly. The first test inserts the selected variant and then an empty template, then
 * checks that a variant inserted after typed text starts on a new line. The second test places
 * text on the real system clipboard and pastes it at the caret.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import static de.renvidex.vektoris3D20.main.view.panels.PanelsTestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.renvidex.vektoris3D20.main.view.widgets.TemplateResources;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.JButton;

import org.junit.Test;

/** Vorlagen und Zwischenablage im Skripteditor (braucht ein X-Display). */
public class ScriptEditorPanelTest {

    @Test
    public void insertsSelectedVariantAndEmptyTemplate() throws Exception {
        ScriptEditorPanel panel = new ScriptEditorPanel();
        panel.elementCombo.setSelectedIndex(0);
        panel.variantCombo.setSelectedIndex(0);
        // The selected variant text is kept because it is the expected start of the script.
        String variant = (String) panel.variantCombo.getSelectedItem();

        ((JButton) field(panel, "variantButton")).doClick();
        ((JButton) field(panel, "emptyTemplateButton")).doClick();

        String text = panel.getScriptArea().getText();
        assertTrue(text, text.startsWith(variant));
        // The empty template for element index 0 is expected to be
        // TemplateResources.templateDefaults[0].
        assertTrue(text, text.contains(TemplateResources.templateDefaults[0]));

        // Schreibmarke am Ende einer getippten Zeile: die Vorlage beginnt eine eigene Zeile.
        panel.getScriptArea().setText("a=2[0,5]");
        // Position 8 is the end of the eight-character text "a=2[0,5]".
        panel.getScriptArea().setCaretPosition(8);
        ((JButton) field(panel, "variantButton")).doClick();
        assertTrue(panel.getScriptArea().getText(), panel.getScriptArea().getText().startsWith("a=2[0,5]\n" + variant));
    }

    @Test
    public void pastesClipboardTextAtTheCaret() {
        ScriptEditorPanel panel = new ScriptEditorPanel();
        panel.getScriptArea().setText("P:Punkt(1,2,3)\n");
        panel.getScriptArea().setCaretPosition(0);
        StringSelection clip = new StringSelection("a=1[0,2]\n");
        // The test overwrites the real system clipboard.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(clip, clip);

        ScriptEditorPanel.paste(panel);

        // The caret is at 0, so the pasted line goes in front of the existing one.
        assertEquals("a=1[0,2]\nP:Punkt(1,2,3)\n", panel.getScriptArea().getText());
    }
}
