/*
 * Drives a ViewControlPanel inside a fresh JFrame and checks what its reset button, its modal
 * settings dialog and the screenshot dialog leave behind. Buttons are found by walking the
 * component tree for a given text or listener type. State is read through getters or, for the grid
 * flags, by reflection on private fields. Clicks run on the event dispatch thread.
 */
package de.renvidex.vektoris3D20.view.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.renvidex.axes.AxisTicks;
import de.renvidex.axes.GridLines;
import de.renvidex.vektoris3D20.camera.OrbitBehavior;
import de.renvidex.vektoris3D20.camera.Viewer3D;
import de.renvidex.vektoris3D20.main.view.dialogs.SettingsDialog;
import de.renvidex.vektoris3D20.main.view.dialogs.screenshot.ScreenshotDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.vecmath.Color3f;

import org.junit.Before;
import org.junit.Test;

/** Regeln der Ansichtssteuerung (braucht ein X-Display). */
public class ViewControlPanelTest {

    private JFrame frame;
    private ViewControlPanel panel;

    @Before
    public void setUp() throws Exception {
        // Frame and panel are built on the event dispatch thread, and invokeAndWait makes each
        // test start only after both exist.
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            panel = new ViewControlPanel(frame);
        });
    }

    /**
     * Recurses depth-first into every Container, including buttons themselves, so nested panels
     * are searched and the list follows component order.
     */
    private static List<AbstractButton> buttons(Container c) {
        List<AbstractButton> list = new ArrayList<AbstractButton>();
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton) {
                list.add((AbstractButton) child);
            }
            if (child instanceof Container) {
                list.addAll(buttons((Container) child));
            }
        }
        return list;
    }

    /**
     * Returns the first button in tree order that holds a listener of the given type.
     */
    private static AbstractButton withListener(Container c, Class<?> type) {
        for (AbstractButton b : buttons(c)) {
            for (ActionListener l : b.getActionListeners()) {
                if (type.isInstance(l)) {
                    return b;
                }
            }
        }
        // Failing with the type name makes a missing button show up as a test failure rather than
        // a null.
        throw new AssertionError(type.getSimpleName());
    }

    private static AbstractButton withText(Container c, String text) {
        for (AbstractButton b : buttons(c)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * getDeclaredField only sees fields declared in the object's own runtime class, not inherited
     * ones.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Gitterebenen xy, xz, yz der angezeigten Gitterlinien */
    private boolean[] gridPlanes() throws Exception {
        // The array order xy, xz, yz matches x1-x2, x1-x3, x2-x3 in the settings dialog.
        GridLines grid = (GridLines) field(panel.getCanvas(), "gridNode");
        return new boolean[] {(Boolean) field(grid, "drawXY"), (Boolean) field(grid, "drawXZ"), (Boolean) field(grid, "drawYZ")};
    }

    @Test
    public void resetRestoresDefaults() throws Exception {
        // The settings are changed and the pitch is moved first, so each assertion below can only
        // pass if reset actually restored that value.
        SwingUtilities.invokeAndWait(() -> {
            panel.applyViewSettings(30, false, true, false, false, false, true);
            panel.getCanvas().getOrbit().setPitch(1.0);
            withListener(panel, ResetListener.class).doClick();
        });
        Viewer3D canvas = panel.getCanvas();
        OrbitBehavior orbit = canvas.getOrbit();
        SettingsDialog settings = panel.getSettingsDialog();

        assertEquals(10, canvas.getDistance(), 0);
        assertEquals(Integer.valueOf(10), panel.getScalingComboBox().getSelectedItem());
        assertTrue(orbit.isActive());
        assertTrue(panel.rotationCheckBox.isSelected());
        assertFalse(canvas.isCentered());
        assertFalse(panel.octantCheckBox.isSelected());
        assertEquals(Viewer3D.initialElevation, orbit.getPitch(), 1e-9);
        assertEquals(40, orbit.getDistance(), 1e-9);
        assertTrue(settings.isAxesShown());
        assertTrue(settings.isGridX1X2Shown());
        assertTrue(settings.isGridX2X3Shown());
        assertFalse(settings.isGridX1X3Shown());
        // Reset shows the x1-x2 and x2-x3 grids but not x1-x3, which gives xy true, xz false and
        // yz true.
        assertEquals("[true, false, true]", java.util.Arrays.toString(gridPlanes()));
    }

    /** Wählt im (modalen) Einstellungsdialog um und klickt den Knopf <code>button</code>. */
    private void chooseGrids(String button) throws Exception {
        SettingsDialog dialog = panel.getSettingsDialog();
        // The dialog is modal, so the click blocks the thread that makes it; invokeLater keeps
        // this test thread free to poll.
        SwingUtilities.invokeLater(() -> withListener(panel, DialogOpenListener.class).doClick());
        // Polls for up to 100 × 50 ms = 5 s before the assertion gives up.
        for (int i = 0; i < 100 && !dialog.isShowing(); i++) {
            Thread.sleep(50);
        }
        assertTrue(dialog.isShowing());
        // Both grid boxes are toggled, then the closing button is clicked.
        SwingUtilities.invokeAndWait(() -> {
            withText(dialog.getContentPane(), "Gitter f\u00fcr x1-x2-Ebene").doClick();
            withText(dialog.getContentPane(), "Gitter f\u00fcr x1-x3-Ebene").doClick();
            withText(dialog.getContentPane(), button).doClick();
        });
        // der Listener des Gitterknopfs läuft nach dem Schließen weiter
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    public void settingsDialogChoicesReachGrids() throws Exception {
        // Starting from xy on and xz off, toggling both gives xy off, xz on, with yz unchanged.
        chooseGrids("\u00dcbernehmen");
        assertEquals("[false, true, true]", java.util.Arrays.toString(gridPlanes()));
        assertTrue(panel.getSettingsDialog().isGridX1X3Shown());
    }

    @Test
    public void cancelledSettingsLeaveGrids() throws Exception {
        // Taken before the dialog opens, so the comparison shows that Abbrechen discards both
        // toggles.
        String before = java.util.Arrays.toString(gridPlanes());
        chooseGrids("Abbrechen");
        assertEquals(before, java.util.Arrays.toString(gridPlanes()));
        assertFalse(panel.getSettingsDialog().isGridX1X3Shown());
    }

    /**
     * Three axes with ten ticks each from 0.1 to 1 give 30 child nodes.
     */
    @Test
    public void axisTicksReachTheLengthWithAFractionalStep() {
        // 0.1 bis 1 auf jeder der drei Achsen
        assertEquals(30, new AxisTicks(0.1f, 1f, new Color3f(), 10, true).numChildren());
    }

    @Test
    public void trialRestrictionDisablesScreenshotSaving() throws Exception {
        panel.closeScreenshotDialog();
        int dialogs = 0;
        // Owned windows include dialogs that are already closed, so this count shows whether
        // closing left exactly one ScreenshotDialog behind.
        for (Window w : frame.getOwnedWindows()) {
            if (w instanceof ScreenshotDialog) {
                dialogs++;
                for (String text : new String[] {"Als PNG speichern", "Als JPG speichern", "Im Browser anzeigen"}) {
                    assertFalse(text, withText(((ScreenshotDialog) w).getPanel(), text).isEnabled());
                }
            }
        }
        assertEquals(1, dialogs);
    }
}
