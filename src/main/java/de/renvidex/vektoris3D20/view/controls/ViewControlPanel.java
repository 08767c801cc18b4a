/*
 * Builds a Swing panel with a row of view controls above a Java 3D canvas and wires each control
 * to a small listener class. Those listeners read and write the panel's package-private fields
 * directly. The constructor creates all widgets and registers their listeners, and only then
 * creates the Viewer3D. After that it advances the color scheme, sets distance and scaling levels,
 * and adds a directional light. applyViewSettings pushes a full set of view options to both the
 * widgets and the canvas. attachToWindow must run before whole-window screenshots work, and
 * captureScreenshot shows either a canvas image or a screen capture of the window in the
 * screenshot dialog.
 */
package de.renvidex.vektoris3D20.view.controls;

import de.renvidex.vektoris3D20.camera.ColorScheme;
import de.renvidex.vektoris3D20.camera.Viewer3D;
import de.renvidex.vektoris3D20.main.view.dialogs.SettingsDialog;
import de.renvidex.vektoris3D20.main.view.dialogs.screenshot.ScreenshotDialog;
import de.renvidex.vektoris3D20.main.view.dialogs.screenshot.ScreenshotPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.util.ResourceBundle;

import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.DirectionalLight;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3f;

/**
 * Dieses Paneel enthält Bausteine für die Ansichtssteuerung der Darstellung des
 * 3D-Koordinatensystems. Die reine 3D-Ansicht findet sich in dem Objekt
 * <code>canvas</code>.
 *
 */
public final class ViewControlPanel extends JPanel {

    /**
     * Texte in Einklang mit derzeitiger Systemsprache
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

    /**
     * Bezugsfenster, das einmal gesetzt werden muss, damit ein gesamter Screenshot der Anwendung gemacht werden kann.
     */
    JFrame window = null;

    /**
     * Anzeigebereich für die 3D-Darstellung
     */
    Viewer3D canvas;
    /**
     * Aktuelles Farbschema
     */
    private ColorScheme colorScheme = new ColorScheme();

    /**
     * Preview dialog filled by captureScreenshot and owned by mainFrame.
     */
    private ScreenshotDialog screenshotDialog;
    /**
     * Read by DialogOpenListener after it closes and updated by applyViewSettings, so its options
     * follow what the canvas shows.
     */
    SettingsDialog settingsDialog;

    private JButton resetButton;
    /**
     * Fields without private are accessed directly by this package's listener classes; for
     * example, OctantToggleListener reads octantCheckBox.
     */
    JCheckBox octantCheckBox;
    JCheckBox rotationCheckBox;
    JCheckBox screenshotCheckBox;
    private JCheckBox gridCheckBox;
    /**
     * Holds Integer scaling levels once the constructor finishes; ScalingChangeListener and
     * applyViewSettings both depend on that element type.
     */
    JComboBox scalingComboBox;

    private JLabel scalingLabel;
    /**
     * Label rewritten with the canvas size by PanelResizeListener.
     */
    JMenuItem canvasMenuItem;
    /**
     * Hidden until attachToWindow supplies a window to capture.
     */
    JMenuItem windowMenuItem;
    private JPanel sidePanel;
    private JPanel canvasPanel;
    /**
     * Invoker and coordinate space of the screenshot popup in PopupShowListener.
     */
    JPanel toolPanel;
    JPopupMenu popupMenu;
    private JSeparator resetSeparator;
    private JSeparator scalingSeparator;

    /**
     * Erzeugt das Kontrollpaneel.
     *
     * @param mainFrame Muss auf das Hauptfenster der Anwendung zeigen, da sich die Dialoge
     *                   an das Hauptfenster hängen.
     */
    public ViewControlPanel(final Frame mainFrame) {

        // Every widget is created first. canvas stays null until further down, so no listener
        // registered before that point may receive an event yet.
        popupMenu = new JPopupMenu();
        canvasMenuItem = new JMenuItem();
        windowMenuItem = new JMenuItem();
        sidePanel = new JPanel();
        toolPanel = new JPanel();
        scalingLabel = new JLabel();
        scalingComboBox = new JComboBox<>();
        scalingSeparator = new JSeparator();
        rotationCheckBox = new JCheckBox();
        octantCheckBox = new JCheckBox();
        gridCheckBox = new JCheckBox();
        screenshotCheckBox = new JCheckBox();
        resetSeparator = new JSeparator();
        resetButton = new JButton();
        canvasPanel = new JPanel();
        popupMenu.setFont(new Font("Dialog", 0, 12));
        popupMenu.addPopupMenuListener(new PopupMenuHandler(this));

        // Initial label, replaced by a text that includes the size on the first resize.
        canvasMenuItem.setText("3D-Anzeigebereich");
        canvasMenuItem.addActionListener(new CanvasScreenshotListener(this));

        popupMenu.add(canvasMenuItem);

        // Gets its screenshot listener only through attachToWindow.
        windowMenuItem.setText("Ganzes Anwendungsfenster");
        popupMenu.add(windowMenuItem);

        // Größenangabe im Menüeintrag aktuell halten
        addComponentListener(new PanelResizeListener(this));
        setLayout(new BorderLayout());

        // A 1-pixel gray line on the right edge only; the insets are given as top, left, bottom,
        // right.
        sidePanel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Color.gray));
        sidePanel.setLayout(new BorderLayout());

        scalingLabel.setFont(new Font("Dialog", 0, 12));
        scalingLabel.setText(bundle.getString("v3dpanel_scaling"));
        toolPanel.add(scalingLabel);

        scalingComboBox.setFont(new Font("Dialog", 0, 12));
        // ScalingChangeListener casts the selection to Integer and uses canvas, so no selection
        // change may occur while this String model is installed. It is replaced further down,
        // after the canvas exists.
        scalingComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        scalingComboBox.setFocusable(false);
        scalingComboBox.addItemListener(new ScalingChangeListener(this));

        scalingComboBox.addActionListener(new ScalingActionListener(this));

        toolPanel.add(scalingComboBox);

        scalingSeparator.setOrientation(SwingConstants.VERTICAL);
        scalingSeparator.setPreferredSize(new Dimension(2, 24));
        toolPanel.add(scalingSeparator);

        rotationCheckBox.setFont(new Font("Dialog", 0, 12));
        // Selected before RotationToggleListener is attached, so that change is not delivered
        // while canvas is still null.
        rotationCheckBox.setSelected(true);
        rotationCheckBox.setText(bundle.getString("v3dpanel_rotation"));
        rotationCheckBox.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/util/gui/icons/drehung_icon_v3d15.png")));
        rotationCheckBox.setSelectedIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/util/gui/icons/drehung_icon_v3d15.png")));
        rotationCheckBox.addItemListener(new RotationToggleListener(this));

        rotationCheckBox.addActionListener(new RotationActionListener(this));

        toolPanel.add(rotationCheckBox);

        octantCheckBox.setFont(new Font("Dialog", 0, 12));
        octantCheckBox.setText(bundle.getString("v3dpanel_first_octant"));
        octantCheckBox.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/util/gui/icons/oktant_icon_v3d15.png")));
        octantCheckBox.setSelectedIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/util/gui/icons/oktant_icon_v3d15.png")));
        octantCheckBox.addItemListener(new OctantToggleListener(this));

        toolPanel.add(octantCheckBox);

        gridCheckBox.setFont(new Font("Dialog", 0, 12));
        // Preselected before GridToggleListener is attached, so that item change is not delivered
        // to it.
        gridCheckBox.setSelected(true);
        gridCheckBox.setText(bundle.getString("v3dpanel_grid"));
        gridCheckBox.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/util/gui/icons/gitter_icon_v3d15.png")));
        gridCheckBox.setSelectedIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/util/gui/icons/gitter_icon_v3d15.png")));
        gridCheckBox.addItemListener(new GridToggleListener(this));

        // A click on the grid box opens the settings dialog via DialogOpenListener. It also flips
        // the box's own check state, which that listener does not read.
        gridCheckBox.addActionListener(new DialogOpenListener(this));

        toolPanel.add(gridCheckBox);

        screenshotCheckBox.setFont(new Font("Dialog", 0, 12));
        screenshotCheckBox.setText(bundle.getString("v3dpanel_screenshot"));
        screenshotCheckBox.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/util/gui/icons/screenshot_icon_v3d15.png")));
        screenshotCheckBox.setSelectedIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/util/gui/icons/screenshot_icon_v3d15.png")));
        screenshotCheckBox.addItemListener(new ScreenshotToggleListener(this));

        // Clicking shows the screenshot popup; the box's check state also flips, but its item
        // listener does nothing with it.
        screenshotCheckBox.addActionListener(new PopupShowListener(this));

        toolPanel.add(screenshotCheckBox);

        resetSeparator.setOrientation(SwingConstants.VERTICAL);
        resetSeparator.setPreferredSize(new Dimension(2, 24));
        toolPanel.add(resetSeparator);

        resetButton.setFont(new Font("Dialog", 0, 12));
        resetButton.setText("Reset");
        resetButton.setMargin(new Insets(2, 4, 2, 4));
        resetButton.addActionListener(new ResetListener(this));

        toolPanel.add(resetButton);

        sidePanel.add(toolPanel, BorderLayout.CENTER);

        // The tools sit in a row above the canvas, and the canvas takes the remaining center.
        add(sidePanel, BorderLayout.PAGE_START);

        // Gray 1-pixel border on top, bottom and right, with none on the left edge.
        canvasPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, Color.gray));
        canvasPanel.setLayout(new BorderLayout());

        add(canvasPanel, BorderLayout.CENTER);

        // Both dialogs take mainFrame as owner, as the constructor contract requires.
        screenshotDialog = new ScreenshotDialog(mainFrame);
        settingsDialog = new SettingsDialog(mainFrame);

        // From here on canvas is non-null, so listeners that dereference it may start receiving
        // events.
        canvas = new Viewer3D();

        canvasPanel.add(canvas);

        // Farbschema weiterschalten
        colorScheme.index++;

        // Wraps at the end of lightColors: with four light colors, an index of 3 becomes 4 and is
        // reset to 0. darkColors is read at the same index, so it must be at least as long.
        if (colorScheme.index >= colorScheme.lightColors.length) {
            colorScheme.index = 0;
        }

        // 3D-Ansichtswerte setzen
        canvas.setDistance(10.0f);
        // Background and model colors come from the same scheme index, pairing a light background
        // with its dark counterpart.
        canvas.setBackgroundColor(colorScheme.lightColors[colorScheme.index].get());
        canvas.setModelColor(colorScheme.darkColors[colorScheme.index]);

        // Any drag on the canvas stops the automatic orbit.
        canvas.addMouseMotionListener(new CanvasDragListener(this));
        // Zoom is reset after the distance of 10 is set, and 10 is also the first scaling level
        // selected below.
        canvas.resetZoom();

        canvas.addMouseListener(new CanvasCursorListener(this));
        // Resting cursor that CanvasCursorListener restores on release.
        canvas.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        // Skalierungsstufen
        scalingComboBox.setModel(new DefaultComboBoxModel<>(new Integer[]{10, 20, 30, 40, 50, 60, 70, 80}));
        // Selects level 10, the value already passed to setDistance, so the canvas distance and
        // the displayed level agree.
        scalingComboBox.setSelectedIndex(0);

        DirectionalLight directionalLight0;
        BranchGroup branchGroup;

        // Gray light shining along the positive x axis.
        directionalLight0 = new DirectionalLight(new Color3f(Color.GRAY), new Vector3f(1.0f, 0.0f, 0.0f));
        // Java 3D rejects direction changes on a live light unless this capability was set before
        // it went live, so it has to be set before the branch is attached.
        directionalLight0.setCapability(DirectionalLight.ALLOW_DIRECTION_WRITE);
        // This light affects only objects inside the 1000-unit sphere around the origin.
        directionalLight0.setInfluencingBounds(new BoundingSphere(
                new Point3d(), 1000.0));

        // Java 3D only allows BranchGroup nodes to be added as children of a live group, so the
        // light is wrapped in one.
        branchGroup = new BranchGroup();
        branchGroup.addChild(directionalLight0);

        // The orbit receives the same light object that goes into the scene graph.
        canvas.getOrbit().setLight(directionalLight0);

        canvas.getRootGroup().addChild(branchGroup);

        // Stays hidden until attachToWindow, because a whole-window capture needs window, which is
        // null until then.
        windowMenuItem.setVisible(false);

    } // Ende Konstruktor

    /**
     * Schließt den Screenshot-Dialog für die verschiedenen Aktionen
     */
    public final void closeScreenshotDialog() {
        screenshotDialog.disableActions();
    }

    public final void refresh() {
    }

    public final Viewer3D getCanvas() {
        return canvas;
    }

    public final JComboBox getScalingComboBox() {
        return scalingComboBox;
    }

    public final SettingsDialog getSettingsDialog() {
        return settingsDialog;
    }

    /**
     * Setzt die View-Einstellungen.
     *
     * @param scaling    Darstellungsabstand
     * @param rotation   soll sich das 3D-Objekt langsam drehen?
     * @param centered   ist der Ursprung in die Mitte des 3D-Anzeigebereiches zu setzen?
     * @param showAxes   sollen die Koordinatenachsen gezeichnet werden?
     * @param showX1X2   sollen die Gitterflächen in x<sub>1</sub>x<sub>2</sub>-Ebene gezeichnet werden?
     * @param showX2X3   sollen die Gitterflächen in x<sub>2</sub>x<sub>3</sub>-Ebene gezeichnet werden?
     * @param showX1X3   sollen die Gitterflächen in x<sub>1</sub>x<sub>3</sub>-Ebene gezeichnet werden?
     */
    public final void applyViewSettings(float scaling, boolean rotation, boolean centered,
                                        boolean showAxes, boolean showX1X2, boolean showX2X3, boolean showX1X3) {
        // The cast truncates, so 10.7 selects 10. A non-editable JComboBox ignores values not in
        // its list, so 15 leaves the combo box unchanged while the canvas still gets distance 15.
        scalingComboBox.setSelectedItem(Integer.valueOf((int) scaling));
        // Set directly because ScalingChangeListener fires only when the selection actually
        // changes, and this keeps the exact float value.
        canvas.setDistance(scaling);
        // setSelected fires RotationToggleListener only on a state change, so the orbit is also
        // set directly to match the checkbox in every case.
        rotationCheckBox.setSelected(rotation);
        canvas.getOrbit().setActive(rotation);
        // A changed check state also triggers OctantToggleListener, which additionally resets the
        // zoom.
        octantCheckBox.setSelected(centered);
        canvas.setCentered(centered);
        // Keeps the settings dialog's options in step with what the canvas shows.
        settingsDialog.setOptions(showAxes, showX1X2, showX2X3, showX1X3);
        canvas.setSceneVisible(showAxes);
        // Unlike DialogOpenListener, this applies cube options even when axes are hidden.
        canvas.setCubeOptions(showX1X2, showX2X3, showX1X3);
    }

    /**
     * Setzt neues Fenster-Bezugsobjekt; bisher wird das nur für die Aufnahme von Screenshots benutzt.
     * @param newWindow Neues Fensterobjekt, das der Panelsteuerung bekannt gemacht werden soll
     */
    public final void attachToWindow(final JFrame newWindow) {
        // Bezugsobjekt an diesem Panel setzen
        window = newWindow;
        // Each call registers another resize listener and another screenshot listener.
        window.addComponentListener(new WindowResizeListener(this));

        // Listener für den Screenshot des gesamten Fensters hinzufügen
        windowMenuItem.addActionListener(new WindowScreenshotListener(this));

        windowMenuItem.setVisible(true);
    }

    /**
     * Fills the screenshot dialog with a preview and shows it. true captures the window's screen
     * area, which requires attachToWindow to have run and the window to be showing; false captures
     * the canvas only.
     */
    void captureScreenshot(boolean fullImage) {
        BufferedImage image = null;

        if (fullImage) {
            try {
                Robot robot;

                // Robot construction throws in a headless environment, and getLocationOnScreen
                // throws if window is null or not showing; every such case ends in the catch.
                robot = new Robot();
                // Uses the frame's outer on-screen bounds: an 800 by 600 window at (100, 50)
                // captures exactly that area, including decorations.
                image = robot.createScreenCapture(new Rectangle(window.getLocationOnScreen().x,
                        window.getLocationOnScreen().y,
                        window.getWidth(),
                        window.getHeight()));

            } catch (Exception ex) {
                ex.printStackTrace();
                // Without a captured image there is nothing to preview.
                return;
            }
        } else {
            image = this.canvas.captureImage();
        }

        ScreenshotPanel screenshotPanel = screenshotDialog.getPanel();
        // Stored in the panel's field; the border title below reads the size back from there.
        screenshotPanel.image = image;

        // The preview panel's border must be a TitledBorder for the cast below; its title shows
        // the size, for example " Vorschau 800 x 600 ".
        screenshotPanel.previewLabel.setIcon(new ImageIcon(image));

        ((TitledBorder) screenshotPanel.previewPanel.getBorder()).setTitle(" Vorschau " + screenshotPanel.image.getWidth() + " x " + screenshotPanel.image.getHeight() + " ");

        screenshotDialog.setVisible(true);
    }
}
