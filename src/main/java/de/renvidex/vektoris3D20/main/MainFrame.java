/*
 * Builds and runs the application's main window, with a 3D view in the centre, a switchable side
 * panel of tools on the right, a license header and a menu bar. The constructor first creates
 * every widget in initComponents and then registers eight tool panels as CardLayout cards, keyed
 * by the names of the NamedImage items in the view combo box. It then wires the listener classes,
 * checks for a license, restores the saved GUI configuration and fills the example and help menus
 * from disk. One GeometryMath document is the shared state: setDocument pushes it into the script
 * editor, the scene manager and each tool panel, and a list of earlier document states plus an
 * index into it backs undo and redo. Static methods take the frame as an argument and work on its
 * package-private fields directly. loadLicense must run before anything reads trialMode, because a
 * missing or expired license switches the frame into a restricted mode.
 */
package de.renvidex.vektoris3D20.main;

import com.install4j.api.launcher.ApplicationLauncher;
import com.sun.j3d.utils.pickfast.PickCanvas;

import de.renvidex.licenseguard.ProductLicense;
import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.geometry.math.GeometryUtils;
import de.renvidex.vektoris3D20.main.model.DemoPlaylist;
import de.renvidex.vektoris3D20.main.model.DisplayedElement;
import de.renvidex.vektoris3D20.main.model.V3DGUIConfig;
import de.renvidex.vektoris3D20.main.view.DemoModeControls;
import de.renvidex.vektoris3D20.main.view.dialogs.HelpDialog;
import de.renvidex.vektoris3D20.main.view.dialogs.LicenceInfoPanel;
import de.renvidex.vektoris3D20.main.view.dialogs.TrialLicenceDialog;
import de.renvidex.vektoris3D20.main.view.dialogs.webshare.WebShareDialog;
import de.renvidex.vektoris3D20.main.view.panels.AngelsQueryPanel;
import de.renvidex.vektoris3D20.main.view.panels.DisplayedElementsPanel;
import de.renvidex.vektoris3D20.main.view.panels.DistancesQueryPanel;
import de.renvidex.vektoris3D20.main.view.panels.IntersectionsQueryPanel;
import de.renvidex.vektoris3D20.main.view.panels.PlanesCalculatorPanel;
import de.renvidex.vektoris3D20.main.view.panels.ScriptEditorPanel;
import de.renvidex.vektoris3D20.main.view.panels.SlidersPanel;
import de.renvidex.vektoris3D20.main.view.panels.VectorLengthPanel;
import de.renvidex.vektoris3D20.main.view.widgets.DelayedAction;
import de.renvidex.vektoris3D20.main.view.widgets.NamedImage;
import de.renvidex.vektoris3D20.main.view.widgets.NamedImageCellRenderer;
import de.renvidex.vektoris3D20.main.view.info.VersionInfo;
import de.renvidex.vektoris3D20.errors.ParserException;
import de.renvidex.vektoris3D20.parser.ParsedLine;
import de.renvidex.vektoris3D20.scene.SceneManager;
import de.renvidex.vektoris3D20.tree.Symbol;
import de.renvidex.vektoris3D20.view.controls.ViewControlPanel;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.XMLDecoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;
import javax.media.j3d.PickInfo;
import javax.media.j3d.VirtualUniverse;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.Timer;
import javax.vecmath.Color3f;

/**
 * Hauptfenster der Anwendung.
 */
public final class MainFrame extends JFrame {

    /* Konfiguration */
    private static String configFileName = "ConfigV3D25Plus.xml";
    /**
     * The constructor and saveConfig each join user.home, the file separator and this directory
     * name, then add configFileName, so both read and write the same file.
     */
    private static String configDirName = ".Vektoris3D25";

    /**
     * Loaded once when the class is initialised; getString on a key that is absent from the bundle
     * throws MissingResourceException.
     */
    static ResourceBundle languageBundle = ResourceBundle.getBundle(
            "de/kapieren/vektoris3D20/resources/Language");

    /* Verlauf der Dokumentstände für Rückgängig/Wiederholen */
    LinkedList history = new LinkedList();
    /* Aktueller Eintrag in der Historie */
    int historyIndex = -1;
    /**
     * Within this class the counter is only ever set to zero, by its initialiser and by
     * resetHistoryCounter.
     */
    int historyCounter = 0;

    /* Dateiauswahl zum Öffnen */
    JFileChooser openFileChooser = new JFileChooser();

    /* Dateiauswahl für "Speichern unter..." */
    private JFileChooser saveFileChooser = new JFileChooser();

    /**
     * Built in the constructor over the 3D canvas and its root group, so it is null until that
     * step has run.
     */
    PickCanvas pickCanvas;

    /* Name des aktuell ausgewählten Elements */
    String selectedElementName = null;

    /* Dokument hat ungesicherte Änderungen */
    private boolean documentModified = false;

    /* Dateiname des aktuellen Dokuments, null bei neuem Dokument */
    private String currentFileName = null;

    /* Flag 'trialMode', wird gesetzt wenn es sich um eine Testversion handelt */
    boolean trialMode = false;

    /* Aktuelle Datei */
    File currentFile = null;

    /* Aktuelles Dokument */
    GeometryMath document = null;

    /* control panel **/
    private ViewControlPanel appController = new ViewControlPanel(this);

    /**
     * Field initialisers run in text order, so appController is already built here; moving this
     * line above appController would call getCanvas on null.
     */
    SceneManager sceneManager = new SceneManager(appController.getCanvas());

    /* and all the fancy tabs */
    PlanesCalculatorPanel planeCalculatorPanel = new PlanesCalculatorPanel();
    /**
     * Like the angles and distances panels below, this panel gets the same canvas that the scene
     * manager draws on.
     */
    IntersectionsQueryPanel intersectionsPanel = new IntersectionsQueryPanel(appController.getCanvas());
    ScriptEditorPanel scriptPanel = new ScriptEditorPanel();
    DisplayedElementsPanel tablePanel = new DisplayedElementsPanel();
    AngelsQueryPanel anglesPanel = new AngelsQueryPanel(appController.getCanvas());
    DistancesQueryPanel distancesPanel = new DistancesQueryPanel(appController.getCanvas());
    private VectorLengthPanel vectorLengthPanel = new VectorLengthPanel();

    /**
     * Receives the scene manager and five panels, all of which must be declared above it; a field
     * initialised later would still be null when this line runs.
     */
    private SlidersPanel sliderPanel = new SlidersPanel(sceneManager,
            planeCalculatorPanel, anglesPanel, distancesPanel, intersectionsPanel, vectorLengthPanel);

    // Hilfeseiten
    HelpDialog helpDialog = new HelpDialog(this);
    // Webshare
    WebShareDialog webShareDialog = new WebShareDialog(this);
    // Lizenzinformation für Testversion
    TrialLicenceDialog trialLicenceDialog = new TrialLicenceDialog(this);

    /**
     * The key held by this checker decrypts the license files in loadLicense, and matchesProduct
     * decides which decoded licenses count for this product.
     */
    private LicenseChecker licenseChecker = new LicenseChecker(
            AppConstants.token, "v3d25plus");

    //  intern verwendete Referenz zum Frame,
    MainFrame frame = this;

    // GUI configuration
    private V3DGUIConfig guiConfig = new V3DGUIConfig();

    /**
     * The same playlist instance is handed to demoControls on the next line, so both share one
     * list.
     */
    private DemoPlaylist demoPlaylist = new DemoPlaylist();

    /**
     * Receives this frame during field initialisation, before the constructor body and
     * initComponents have run, so the frame's widgets are still null at that moment.
     */
    DemoModeControls demoControls = new DemoModeControls(this, demoPlaylist);

    // contains license infos for the 'view licence details' page
    VersionInfo licenseInfo;

    /**
     * Its icon and tooltip are swapped by toggleSidePanel to match whether the side panel is
     * visible.
     */
    JButton toggleViewButton;
    /**
     * After the constructor, its items are NamedImage objects whose name fields double as the
     * CardLayout keys of cardPanel.
     */
    JComboBox viewComboBox;
    private JLabel viewLabel;
    private JLabel productLabel;
    /**
     * Drawn blue while any view other than the first is selected and gray on the first view;
     * showSelectedView keeps that colour in step with the selection.
     */
    JLabel backLabel;
    private JLabel licenseLabel;
    private JLabel detailsLabel;
    private JMenuItem aboutItem;
    private JMenuItem systemPropertiesItem;
    private JMenuItem websiteItem;
    private JMenuItem webshareItem;
    private JMenuItem exitItem;
    private JMenuItem newItem;
    private JMenuItem openItem;
    private JMenuItem saveItem;
    private JMenuItem saveAsItem;
    private JMenuItem downloadUpdateItem;
    private JMenuItem checkUpdatesItem;
    private JMenu examplesMenu;
    private JMenu extrasMenu;
    private JMenu fileMenu;
    private JMenu recentMenu;
    private JMenu helpMenu;
    private JMenu updateAvailableMenu;
    private JMenu updatesMenu;
    private JPanel titlePanel;
    private JPanel topPanel;
    private JPanel buttonPanel;
    /**
     * Uses a CardLayout and shows one tool panel at a time, chosen by name in showSelectedView.
     */
    JPanel cardPanel;
    /**
     * Hidden and shown by toggleSidePanel, which lets the 3D view take the freed space.
     */
    JPanel sidePanel;
    private JPanel rootPanel;
    private JPanel licensePanel;
    private JPanel headerPanel;
    private JPanel centerPanel;
    private JPopupMenu.Separator saveSeparator;
    private JPopupMenu.Separator webshareSeparator;
    private JPopupMenu.Separator exitSeparator;
    private JPopupMenu.Separator systemPropertiesSeparator;
    private JMenuBar menuBar;

    /**
     * Konstruktor.
     */
    public MainFrame() {

        new DelayedAction(appController);

        // Must run first, since every later step uses centerPanel, viewComboBox, cardPanel, the
        // menus or the labels that are created there.
        initComponents();

        // The title starts without a file name; updateTitle adds the name and the modified marker
        // later.
        super.setTitle(baseTitle());

        // 3D Ansicht mittig einfügen
        centerPanel.add(appController, BorderLayout.CENTER);

        // set custom icon
        super.setIconImage(Toolkit.getDefaultToolkit().
                createImage(getClass().getResource(
                "/de/renvidex/vektoris3D20/main/images/v3d25_icon_16x16.png")));

        appController.attachToWindow(this);

        /*
         * Auswahl der Ansichten in der Combobox; jede Ansicht ist eine
         * "card" im CardLayout des cardPanel
         */
        {
            // Each NamedImage pairs a combo box icon with a display name, and that name is also
            // the key under which the matching panel is added to cardPanel, so the eight names
            // must be distinct.
            NamedImage scriptEditorImage;
            NamedImage viewElementsImage;
            NamedImage distancesImage;
            NamedImage planeCalcImage;
            NamedImage intersectionsImage;
            NamedImage anglesImage;
            NamedImage slidersImage;
            NamedImage vectorLengthImage;

            {
                // One toolkit serves all eight image loads below.
                Toolkit defaultKit;
                defaultKit = Toolkit.getDefaultToolkit();
                // Most names come from the language bundle, while the slider and vector length
                // entries below use fixed German text.
                scriptEditorImage = new NamedImage(defaultKit.getImage(
                        this.getClass().getResource(
                        "/de/renvidex/vektoris3D20/main/images/theme/icon_scripteditor.gif")),
                        languageBundle.getString("panel_name_script_editor"));

                viewElementsImage = new NamedImage(defaultKit.getImage(
                        this.getClass().getResource(
                        "/de/renvidex/vektoris3D20/main/images/theme/icon_darstellung.gif")),
                        languageBundle.getString("panel_name_view"));

                distancesImage = new NamedImage(defaultKit.getImage(
                        this.getClass().getResource(
                        "/de/renvidex/vektoris3D20/main/images/theme/icon_abstand.gif")),
                        languageBundle.getString("panel_name_distances"));

                planeCalcImage = new NamedImage(defaultKit.getImage(
                        this.getClass().getResource(
                        "/de/renvidex/vektoris3D20/main/images/theme/icon_ebenenrechner.gif")),
                        languageBundle.getString("panel_name_plane_calculator"));

                intersectionsImage = new NamedImage(defaultKit.getImage(
                        this.getClass().getResource(
                        "/de/renvidex/vektoris3D20/main/images/theme/icon_schnittgebilde.gif")),
                        languageBundle.getString("panel_name_intersections"));

                anglesImage = new NamedImage(defaultKit.getImage(
                        this.getClass().getResource(
                        "/de/renvidex/vektoris3D20/main/images/theme/icon_schnittwinkel.gif")),
                        languageBundle.getString("panel_name_intersection_angels"));

                // This display name is a literal rather than a bundle entry, so it does not follow
                // the language files.
                slidersImage = new NamedImage(defaultKit.getImage(
                        this.getClass().getResource(
                        "/de/renvidex/vektoris3D20/main/images/theme/icon_schieberegler.gif")),
                        "Schieberegler");

                // Also a fixed literal; if it ever matched another name, two cards would share one
                // CardLayout key.
                vectorLengthImage = new NamedImage(defaultKit.getImage(
                        this.getClass().getResource(
                        "/de/renvidex/vektoris3D20/main/images/theme/icon_vektorlaenge2.gif")),
                        "Längenrechner für Vektoren");
            }

            /* Neue View-Combobox Items */
            NamedImage[] viewComboItems = new NamedImage[]{
                scriptEditorImage,
                slidersImage, // zweiter Tab
                viewElementsImage,
                distancesImage,
                planeCalcImage,
                intersectionsImage,
                anglesImage,
                vectorLengthImage // letzter Tab
            };

            // The renderer draws each NamedImage entry with its icon and name.
            viewComboBox.setRenderer(new NamedImageCellRenderer(30));
            // Replaces the placeholder string model set in initComponents; from here on
            // showSelectedView can cast the selected item to NamedImage.
            viewComboBox.setModel(new DefaultComboBoxModel(viewComboItems));

            // Für CardPanel Layout automatisch Tabs einsetzen
            cardPanel.add(viewComboItems[0].name, scriptPanel);
            // Panels are added in the same order as viewComboItems, so combo box index i shows
            // card i; showFirstView and newDocument rely on index 0 being the script editor.
            cardPanel.add(viewComboItems[1].name, sliderPanel);
            // Each remaining card follows its array position, from the element table at index 2 to
            // the vector length panel at index 7.
            cardPanel.add(viewComboItems[2].name, tablePanel);
            cardPanel.add(viewComboItems[3].name, distancesPanel);
            cardPanel.add(viewComboItems[4].name, planeCalculatorPanel);
            cardPanel.add(viewComboItems[5].name, intersectionsPanel);
            cardPanel.add(viewComboItems[6].name, anglesPanel);
            cardPanel.add(viewComboItems[7].name, vectorLengthPanel);
        }


        /*
         * Dateiauswahl konfigurieren
         */
        this.openFileChooser.setDialogTitle(languageBundle.getString(
                "filechooser_title_open_document"));
        // The open chooser uses V3dFileFilter while the save chooser below uses V3dDocumentFilter,
        // two separate filter classes.
        this.openFileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        this.openFileChooser.setFileFilter(new V3dFileFilter());

        // Its starting directory may later be replaced from the saved configuration.
        this.saveFileChooser.setDialogTitle(languageBundle.getString(
                "filechooser_title_save_document"));
        this.saveFileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        this.saveFileChooser.setFileFilter(new V3dDocumentFilter());


        /*
         * Initialisiere PickCanvas - zum Selektieren der Elemente in der Szene
         */
        this.pickCanvas = new PickCanvas(appController.getCanvas(),
                this.appController.getCanvas().getRootGroup());

        // Picks against geometry rather than bounds, which gives hits on the drawn shapes
        // themselves.
        this.pickCanvas.setMode(PickInfo.PICK_GEOMETRY);
        // Asks each pick result for its scene graph path and the closest intersection point.
        this.pickCanvas.setFlags(PickInfo.SCENEGRAPHPATH | PickInfo.CLOSEST_INTERSECTION_POINT);
        // The tolerance widens the pick area around the cursor so thin lines and points can still
        // be hit.
        this.pickCanvas.setTolerance(4.0f);

        // Mouse motion and mouse clicks on the canvas go to two separate listener objects, both
        // given this frame.
        this.appController.getCanvas().addMouseMotionListener(
                new ScenePickListener(this));

        this.appController.getCanvas().addMouseListener(
                new SceneMouseListener(this));


        /*
         * Listener für die Buttons des Befehlseditors
         */
        {
            // Parse Button
            scriptPanel.getParseButton().addActionListener(
                    new RunScriptAction(this));
            // Undo Button
            scriptPanel.getUndoButton().addActionListener(
                    new UndoAction(this));
            // Redo-Button
            scriptPanel.getRedoButton().addActionListener(
                    new RedoAction(this));

            // The slider card sits at index 1 of the combo box, which is the tab this label's
            // listener is named after.
            scriptPanel.getSliderLabel().addMouseListener(
                    new SelectSecondTabListener(this));
        }

        // Edits in the element table are reported to TableEditListener through the table model's
        // change events.
        tablePanel.getTableModel().addTableModelListener(
                new TableEditListener(this));

        /*
         * Lade Lizenzdaten
         */
        loadLicense();

        /*
         * Lade Konfiguration
         */
        String usersConfigDir = System.getProperty("user.home") +
                System.getProperty("file.separator") +
                configDirName;


        File configDir = new File(usersConfigDir);
        File configFile = new File(configDir, configFileName);

        // On a first start the config file is missing, FileInputStream throws, and guiConfig keeps
        // the default object from its field initialiser.
        try {
            this.guiConfig = V3DGUIConfig.loadFrom(new FileInputStream(configFile));

            // When loadFrom returns null, nothing is applied to the view or the choosers.
            if (this.guiConfig != null) {
                // Konfiguration in die GUI setzen ...
                this.appController.applyViewSettings(
                        this.guiConfig.getSelectedScaleFactor(),
                        this.guiConfig.getRotateCS(),
                        this.guiConfig.getShowFrstOctant(),
                        this.guiConfig.getShowCS(),
                        this.guiConfig.getShowX1X2Grid(),
                        this.guiConfig.getShowX2X3Grid(),
                        this.guiConfig.getShowX1X3Grid());

                // Both choosers reopen in the directories that saveConfig last stored.
                this.openFileChooser.setCurrentDirectory(
                        new File(this.guiConfig.getOpenFileDirectoryPath()));
                this.saveFileChooser.setCurrentDirectory(
                        new File(this.guiConfig.getSaveFileDirectoryPath()));

                // Zuletzt geöffnete Dateien
                this.refreshRecentFiles();
            }
        } catch (Exception e1) {
            // Any failure while loading or applying the config is only printed; startup goes on
            // with the values that exist at this point.
            e1.printStackTrace();
        }


        // Leaves the history empty with index -1, which also disables the undo and redo buttons.
        this.clearHistory();

        // If a directory is missing, listFiles returns null and the for-each in addExampleEntries
        // or addHelpEntries throws; that exception sends control to the fallback below.
        try {
            // Beispiele und Hilfe aus dem Arbeitsverzeichnis laden ...
            addExampleEntries(examplesMenu,
                    new File(System.getProperty("user.dir"), "examples"
                    + File.separator + "de"));

            // Help pages are looked up under help/de in the same base directory as the examples.
            addHelpEntries(helpMenu,
                    new File(System.getProperty("user.dir"), "help"
                    + File.separator + "de"));
        } catch (Exception e) {
            // The fallback takes the parent directory of the java.class.path value as the base
            // directory.
            try {
                // ... sonst aus dem Verzeichnis des Klassenpfads
                addExampleEntries(examplesMenu,
                        new File(
                        new File(System.getProperty("java.class.path")).getParent(),
                        "examples" + File.separator + "de"));

                addHelpEntries(helpMenu,
                        new File(
                        new File(System.getProperty("java.class.path")).getParent(),
                        "help" + File.separator + "de"));

            } catch (Exception ex) {
            }
        }

        /*
         * Tastenkürzel nur in der Vollversion
         */
        if (!this.trialMode) {
            // Registered on the toolkit, so it receives key events from all windows of the
            // application; in trial mode no listener is registered at all.
            ShortcutKeyListener keyListener = new ShortcutKeyListener(this);
            Toolkit.getDefaultToolkit().addAWTEventListener(keyListener,
                    AWTEvent.KEY_EVENT_MASK);
        }

        /*
         * Zeige Informationen zur Lizenz, falls noch nicht angesehen
         */
        if (!this.guiConfig.getLicenceInfoNoticed() &&
                this.licenseInfo != null) {

            // Shown only while the config records the notice as unread and a valid license was
            // found; acknowledgeLicenceInfo marks it as read, and saveConfig persists that on
            // exit.
            LicenceInfoPanel licencePanel = new LicenceInfoPanel(this.licenseInfo);
            JOptionPane.showMessageDialog(this,
                    licencePanel,
                    "Vektoris3D 2.5 - Lizenzinformationen",
                    JOptionPane.PLAIN_MESSAGE);

            // Lizenzdaten gesehen ...
            this.guiConfig.acknowledgeLicenceInfo();
        }

        // The system properties entry and its separator are always hidden by the constructor,
        // though showSystemProperties still exists.
        this.systemPropertiesSeparator.setVisible(false);
        this.systemPropertiesItem.setVisible(false);

        // Exactly one of the two update menus stays visible: the download menu when an update is
        // flagged, the check menu otherwise.
        if (AppConstants.UPDATE_AVAILABLE) {
            this.updatesMenu.setVisible(false);
            return;
        }
        this.updateAvailableMenu.setVisible(false);
        this.updatesMenu.setVisible(true);
    }

    /*
     * Befüllt das Beispielmenü rekursiv mit den Dateien und Unterordnern
     * des übergebenen Verzeichnisses.
     */
    private void addExampleEntries(final JMenu parentMenu, final File parent) {

        // Files accepted by ExampleFileFilter become items first, so in every menu level the files
        // appear before the subfolders.
        for (File f : parent.listFiles(new ExampleFileFilter())) {
            JMenuItem menuItem;

            // baue neues Beispiel
            menuItem = new JMenuItem();
            // The item shows the full file name, extension included.
            menuItem.setText(f.getName());
            // The action keeps the File and the frame and handles the click later.
            menuItem.addActionListener(
                    new OpenFileAction(f, frame));
            menuItem.setIcon(
                    new ImageIcon(getClass().getResource(
                    "/de/renvidex/vektoris3D20/main/images/v3d25_icon_16x16.png")));
            parentMenu.add(menuItem);
        }

        // Each subdirectory becomes a submenu, and the recursion repeats the same
        // files-then-folders order inside it.
        for (File d : parent.listFiles(new DirectoryOnlyFilter())) {
            JMenu subMenu;
            subMenu = new JMenu();
            subMenu.setText(d.getName());
            subMenu.setIcon(
                    new ImageIcon(getClass().getResource(
                    "/de/renvidex/vektoris3D20/main/images/theme/folder.png")));
            parentMenu.add(subMenu);
            // The recursion ends in a directory without subdirectories; a listFiles call that
            // returns null throws to the constructor's catch block.
            addExampleEntries(subMenu, d);
        }
    }

    /*
     * Hilfemenü befüllen ...
     */
    private void addHelpEntries(final JMenu parentMenu, final File parent) {

        // Folders and files are mixed in the order listFiles returns them, unlike the example
        // menu.
        for (File f : parent.listFiles(new HtmlOrDirectoryFilter())) {
            JMenuItem menuItem;
            JMenu subMenu;

            // Rekursion für Ordner
            if (f.isDirectory()) {
                // Folder submenus are bold so they stand out from the page entries.
                subMenu = new JMenu();
                subMenu.setText(f.getName());
                subMenu.setFont(new Font("Dialog", Font.BOLD, 12));
                parentMenu.add(subMenu);
                addHelpEntries(subMenu, f);
                continue;
            }

            // Menüeintrag ohne Dateiendung
            menuItem = new JMenuItem();
            // Cuts the name at the last dot, so the menu entry for "Vektoren.html" reads
            // "Vektoren".
            menuItem.setText(f.getName().substring(0,
                    f.getName().lastIndexOf(".")));
            menuItem.addActionListener(
                    new OpenHelpPageAction(f, frame));
            parentMenu.add(menuItem);
        }
    }

    /*
     * Prüfen, ob eine Lizenz zur Verfügung steht
     * Lizenzen möglicherweise in folgenden Verzeichnissen:
     * - Im Verzeichnis mit dem Programm dieser Anwendung
     * - Desktop des Benutzers
     * - User Verzeichnis
     */
    private void loadLicense() {

        // Stays null unless a valid license is found; everywhere else in the frame a null
        // licenseInfo goes together with trialMode being true.
        this.licenseInfo = null;

        /* Pfade, in denen das Programm suchen soll */
        File currentDir = new File(System.getProperty("user.dir"));
        // Directories are searched in the order working directory, desktop and home, and the first
        // valid license found wins.
        File userDir = new File(System.getProperty("user.home"));
        File desktopDir;

        /* Bestimme Desktop Verzeichnis */
        desktopDir = GeometryUtils.findFile(new File[]{userDir},
                "desktop", 0);

        File[] testFiles;

        if (desktopDir != null) {
            testFiles = new File[]{currentDir, desktopDir, userDir};
        } else {
            testFiles = new File[]{currentDir, userDir};
        }

        /* License oder NULL für ungültig */
        ProductLicense license = null;

        /* Quelle oder NULL bei ungültiger Lizenz */
        File sourceFile = null;

        /* Passende, aber abgelaufene Lizenz gefunden */
        boolean licenseExpired = false;

        /* Suchen nach Lizenzdatei */
        search:
        for (File searchDir : testFiles) {
            // Only files accepted by LicenseFileFilter are tried.
            File[] searchFiles = searchDir.listFiles(new LicenseFileFilter());

            /*
             * Wenn keine Dateien im Verzeichnis vorhanden sind, gehe zum
             * nächsten ...
             */
            if (searchFiles.length == 0) {
                continue;
            }

            /* Suche erste passende Lizenz, die nicht abgelaufen ist ... */
            for (File f : searchFiles) {
                try {
                    // Each candidate is decrypted and decoded on its own, so one unreadable file
                    // only skips to the next file.
                    FileInputStream stream = new FileInputStream(f);

                    /* Lizenzdatei ist DES-verschlüsseltes XML */
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.DECRYPT_MODE,
                            new SecretKeySpec(this.licenseChecker.key.getBytes(), "DES"));
                    // The decrypted bytes are parsed by XMLDecoder, and readObject must yield a
                    // ProductLicense or the cast throws into the catch below.
                    XMLDecoder decoder = new XMLDecoder(new CipherInputStream(stream, cipher));
                    ProductLicense testLicense = (ProductLicense) decoder.readObject();
                    // Closing the decoder also closes the cipher stream and the file stream
                    // beneath it.
                    decoder.close();

                    /* Passender Lizenztitel und noch nicht abgelaufen */
                    if (this.licenseChecker.matchesProduct(testLicense)) {
                        // A matching license that has not expired ends both loops at once through
                        // the labelled break.
                        if (!LicenseChecker.isExpired(testLicense)) {
                            license = testLicense;
                            sourceFile = f;
                            licenseExpired = false;

                            // komplett exit ...
                            break search;
                        }
                    }

                    /* Schauen ob passende Lizenz, aber abgelaufen */
                    if (this.licenseChecker.matchesProduct(testLicense)) {
                        if (LicenseChecker.isExpired(testLicense)) {
                            license = null;
                            // A later valid license still wins, because it resets licenseExpired
                            // to false before breaking out of the loops.
                            licenseExpired = true;
                        }
                    }
                } catch (Exception e) {
                    // A file that fails to decode clears both results, so licenseExpired ends true
                    // only when no failed file came after the last expired match.
                    license = null;
                    licenseExpired = false;
                }
            }
        }

        // The expired message takes priority over the not-found message; in both cases execution
        // falls through to the trial setup below.
        if (licenseExpired) {
            JOptionPane.showMessageDialog(this, "Ihre Lizenz ist abgelaufen. "
                    + "Bitte erwerben Sie eine neue Lizenz unter www.vendor.example."
                    + "\n\nVektoris3D wird als Testversion mit eingeschränkten "
                    + "Funktionen ausgeführt.",
                    "Lizenz abgelaufen", JOptionPane.ERROR_MESSAGE);

        } else if (license == null) {

            // Lists the searched directories with their absolute paths; when no desktop directory
            // was found, that line shows empty parentheses.
            JOptionPane.showMessageDialog(this,
                    "Es konnte keine gültige Lizenz gefunden werden.\n\n"
                    + "Bitte speichern Sie eine gültige Lizenz in einem der "
                    + "folgenden Verzeichnisse:\n"
                    + "    - Im Installationsverzeichnis dieses Programms\n"
                    + "        (" + currentDir.getAbsolutePath() + ")\n"
                    + "    - Auf Ihrem Desktop\n"
                    + "        (" + (desktopDir != null ? desktopDir.getAbsolutePath() : "") + ")\n"
                    + "    - In Ihrem Home-Verzeichnis\n"
                    + "        (" + userDir.getAbsolutePath() + ")\n\n"
                    + "Vektoris3D wird nun als Testversion mit eingeschränkten "
                    + "Funktionen ausgeführt.\n\n"
                    + "Erwerben Sie eine Lizenz unter www.vendor.example.\n\n",
                    "Vektoris3D 2.5 PLUS", JOptionPane.INFORMATION_MESSAGE);
        } else {
            this.licenseInfo = new VersionInfo();
            this.licenseInfo.createdDate = license.getExpiryDate();
            this.licenseInfo.title = license.getLicenseDescription();
            this.licenseInfo.version = license.getLicenseFullName();
            this.licenseInfo.author = license.getLicenseeContactPerson();
            this.licenseInfo.copyright = license.getLicensee();
            this.licenseInfo.website = sourceFile.getAbsolutePath();
        }

        /*
         * Lizenzanzeige aktualisieren
         */
        if (this.licenseInfo != null) {
            // Builds the header text from the full license name and the licensee in brackets.
            String title = this.licenseInfo.version +
                    " (" + this.licenseInfo.copyright + ")";

            // Longer titles are cut to 60 characters and get "..." appended, so a 75-character
            // title ends up 63 characters long.
            if (title.length() > 60) {
                title = title.substring(0, 60) + "...";
            }

            this.licenseLabel.setText(title);

            // A valid license returns here and skips all the trial restrictions below.
            return;
        }

        // From here on only trial mode remains: red header, disabled file and share actions, and a
        // recurring notice.
        this.licenseLabel.setText("Testversion mit eingeschränkten Funktionen");
        this.headerPanel.setBackground(Color.RED);

        /*
         * Trial mode setzen ...
         */
        this.webshareItem.setEnabled(false);
        // Opening, saving and the recent-files menu are disabled; refreshRecentFiles also leaves
        // that menu untouched while trialMode is set.
        this.openItem.setEnabled(false);
        this.saveItem.setEnabled(false);
        this.saveAsItem.setEnabled(false);
        this.recentMenu.setEnabled(false);
        this.appController.getScalingComboBox().setEnabled(false);

        this.appController.closeScreenshotDialog();

        // Set after the widgets are disabled and before the constructor reaches the shortcut and
        // config steps that read it.
        this.trialMode = true;

        // The Swing timer repeats by default and fires TrialTimerAction on the event thread every
        // TIMEOUT_MS milliseconds; it is not stored, so it runs for the life of the application.
        Timer trialTimer = new Timer(AppConstants.TIMEOUT_MS,
                new TrialTimerAction(this));

        trialTimer.start();
    }

    /*
     * Aktualisiere Titel.
     */
    private void updateTitle(boolean modified) {
        // A modified named document gets an asterisk, as in "base - kugel.v3d*"; a new unnamed
        // document gets a suffix from the bundle instead.
        if (modified) {
            if (this.currentFileName == null) {
                super.setTitle(baseTitle()
                        + languageBundle.getString("title_appendix_new_file"));
            } else {
                super.setTitle(baseTitle()
                        + " - " + this.currentFileName + "*");
            }
        } else {
            if (this.currentFileName == null) {
                super.setTitle(baseTitle());
            } else {
                super.setTitle(baseTitle() + " - " + this.currentFileName);
            }
        }

        // The title and documentModified are always updated together here, which keeps the
        // asterisk in step with the flag.
        this.documentModified = modified;
    }

    /**
     * Generiere Basis-Anwendungsname
     */
    private static String baseTitle() {
        // Every title variant starts with this text, which includes the version constant.
        return "Vektoris3D 2.5 PLUS"
                + " [" + AppConstants.VERSION + "]"
                + " - (c) vendor.example";
    }

    /*
     * Fragt bei ungesicherten Änderungen, ob gespeichert werden soll.
     * Liefert false, wenn die Aktion abgebrochen werden soll.
     */
    public final boolean confirmSaveChanges(String action) {
        // Trial mode never asks, since saving is disabled there anyway.
        if (this.trialMode) {
            return true;
        }

        if (this.documentModified) {
            // Passes the action text as the dialog title, so the same question appears for New,
            // Open and Exit.
            int choice = JOptionPane.showConfirmDialog(this,
                    languageBundle.getString("dialog_confirm_save_changed_data"),
                    action,
                    JOptionPane.YES_NO_CANCEL_OPTION);
            if (choice == JOptionPane.YES_OPTION) {
                // Yes always goes through the Save As chooser, even when a current file exists;
                // the action goes ahead only if that save succeeds.
                return saveDocumentWithConfirm();
            }
            if (choice == JOptionPane.CANCEL_OPTION) {
                // No discards the changes and returns true; closing the dialog returns
                // CLOSED_OPTION, which also falls through to true.
                return false;
            }
        }

        return true;
    }

    /*
     * Setzt das übergebene Dokument in alle Ansichten
     */
    private void setDocument(GeometryMath data) {
        // The document is stored first because every panel update below reads this.document.
        this.document = data;

        /*
         * Scripteditor Content ...
         */
        this.scriptPanel.getScriptArea().setText(
                this.document.source);
        // The caret goes back to the start, and the parse button is disabled because the text now
        // matches the parsed document.
        this.scriptPanel.getScriptArea().setCaretPosition(0);
        this.scriptPanel.getParseButton().setEnabled(false);

        this.sceneManager.update(this.document, false);

        this.tablePanel.setDiagram(this.document);

        this.sliderPanel.setDiagram(this.document);

        this.planeCalculatorPanel.setScene(this.document);

        this.vectorLengthPanel.setDiagram(this.document);

        this.distancesPanel.loadDocument(this.document);

        this.intersectionsPanel.setScene(this.document);

        this.anglesPanel.setDiagram(this.document);

        // Must follow sliderPanel.setDiagram, because hasSliders reflects the document that was
        // passed to it.
        this.scriptPanel.getContainsLabel().setVisible(
                this.sliderPanel.hasSliders());
        this.scriptPanel.getSliderLabel().setVisible(
                this.sliderPanel.hasSliders());

        /*
         * Dokument ist nun geändert ...
         */
        this.updateTitle(true);
    }

    /**
     * Erzeugt neues Dokument.
     */
    final void newDocument() {
        // leeres Dokument in alle Ansichten, damit das alte nicht weiterlebt
        this.setDocument(new GeometryMath(new Symbol[0], new ParsedLine[0], ""));

        this.scriptPanel.getScriptArea().setText("");

        // Index 0 brings back the script editor card.
        this.viewComboBox.setSelectedIndex(0);

        // Resets the file name before updateTitle, so the title falls back to the base text
        // without a file name.
        this.currentFileName = null;
        this.updateTitle(false);
        this.currentFile = null;

        /*
         * Remove all nodes from the scene ...
         */
        for (String key : this.sceneManager.nodes.keySet()) {
            // Each node's outer group is removed from the host before the maps are cleared, since
            // the loop needs the nodes map to find them.
            this.sceneManager.host.removeContent(
                    this.sceneManager.nodes.get(key).getOuter());
        }

        this.sceneManager.nodes.clear();
        this.sceneManager.models.clear();
        this.sceneManager.cache.clear();
        this.sceneManager.cache.clear();

        /*
         * Historie löschen ...
         */
        this.clearHistory();

        // Web upload stays off until a file has been opened successfully.
        this.webShareDialog.setUploadEnabled(false);
    }

    /*
     * "Speichern unter": fragt so lange nach einer Datei, bis gespeichert
     * oder der Dialog abgebrochen wurde.
     */
    private boolean saveDocumentAs() {
        File outputFile;

        // Loops until a write succeeds or the chooser is cancelled; declining an overwrite or a
        // failed write shows the chooser again.
        while (this.saveFileChooser.showSaveDialog(this) ==
                JFileChooser.APPROVE_OPTION) {
            outputFile = this.saveFileChooser.getSelectedFile();

            /*
             * Wenn Datei nicht auf .v3d endet, hänge ".V3D" an ...
             */
            if (!outputFile.getName().toLowerCase().endsWith(".v3d")) {
                // The check ignores case, so "a.V3D" is kept while "kurve" becomes "kurve.V3D".
                outputFile = new File(outputFile.getAbsolutePath() + ".V3D");
            }

            /*
             * Wenn wir die Datei überschreiben würden, frage den Nutzer ob es okay ist
             */
            boolean agreed = true;

            // Only an existing target asks for confirmation, and anything but Yes counts as
            // refusing.
            if (outputFile.exists()) {
                agreed =
                        (JOptionPane.showConfirmDialog(this,
                        languageBundle.getString("dialog_save_document_overwrite_text1") +
                        outputFile.getName() +
                        languageBundle.getString("dialog_save_document_overwrite_text2"),
                        languageBundle.getString("dialog_save_document_overwrite_title"),
                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION);
            }

            /*
             * Wenn Nutzer Überschreiben bestätigt, schreibe jetzt in die Datei
             */
            if (agreed) {
                try {
                    System.out.println("Main.proceedSaveDocumentAs: Try to Write Document...");
                    GeometryUtils.writeAsCsv(
                            new FileOutputStream(outputFile),
                            this.document);

                    // The file becomes the current file, which lets a later plain Save write to it
                    // without asking.
                    this.documentModified = false;
                    this.currentFileName = outputFile.getName();

                    this.updateTitle(false);
                    this.currentFile = outputFile;

                    /*
                     * Setze Datei in die Liste der letzten Dateien ...
                     */
                    guiConfig.addRecentFile(outputFile.getAbsolutePath());

                    return true;
                } catch (Exception ex) {
                    ex.printStackTrace();

                    // The error text is built from the path, two bundle parts and the exception
                    // message, then the loop offers the chooser again.
                    JOptionPane.showMessageDialog(this,
                            languageBundle.getString("dialog_file_error_text1") +
                            outputFile.getAbsolutePath() +
                            languageBundle.getString("dialog_file_error_text2") +
                            ex.getMessage());
                }
            }
        }

        return false;
    }

    /*
     * Speichert die Dokumentendaten unter der aktuellen Datei.
     */
    final boolean saveDocument() {
        // Without a current file this returns false and shows no dialog; requestSave takes the
        // Save As path in that case.
        if (this.currentFile != null) {
            try {
                GeometryUtils.writeAsCsv(
                        new FileOutputStream(this.currentFile),
                        this.document);

                this.documentModified = false;
                this.currentFileName = this.currentFile.getName();

                this.updateTitle(false);

                return true;
            } catch (Exception ex) {
                ex.printStackTrace();

                JOptionPane.showMessageDialog(this,
                        languageBundle.getString("dialog_file_error_text1") +
                        this.currentFile.getAbsolutePath() +
                        languageBundle.getString("dialog_file_error_text2") +
                        ex.getMessage());

                return false;
            }
        }

        return false;
    }

    /*
     * Speichern unter; bei nicht übernommener Skripteingabe muss der
     * Nutzer zuerst bestätigen.
     */
    final boolean saveDocumentWithConfirm() {
        // An enabled parse button means the script text has been edited but not parsed, so the
        // saved document would not contain those edits.
        if (this.scriptPanel.getParseButton().isEnabled()) {
            int choice = JOptionPane.showConfirmDialog(
                    this.frame,
                    languageBundle.getString("dialog_text_confirm_script_input_committed"),
                    languageBundle.getString("dialog_confirm_input_committed_title"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);

            if (choice == JOptionPane.YES_OPTION) {
                return saveDocumentAs();
            } else {
                // No cancels the save and reports failure to the caller, such as
                // confirmSaveChanges.
                return false;
            }
        } else {
            return saveDocumentAs();
        }
    }

    /*
     * Versuche die als Parameter übergebene Datei zu öffnen ....
     * Bei erfolgreichem Laden wird der Wert true zurückgegeben ...
     */
    public final boolean openFile(File file, boolean addAsRecent,
            boolean selectFirstView, boolean allowInTrial) {

        /*
         * In der Testversion nur erlaubte Dateien öffnen
         */
        if (this.trialMode && !allowInTrial) {
            this.webShareDialog.setUploadEnabled(false);
            return false;
        }

        FileInputStream inputStream = null;

        try {

            /*
             * Datensatz einlesen
             */
            GeometryMath loadedDocument = GeometryUtils.readDocument(
                    inputStream = new FileInputStream(file));

            setDocument(loadedDocument);
            // Sets the file name but not currentFile; requestOpenDocument assigns currentFile
            // after a successful call.
            this.currentFileName = file.getName();
            this.updateTitle(false);

            /*
             * Datei in die Liste der letzten Dateien aufnehmen
             */
            if (addAsRecent) {
                // After a successful open the path is added to the list and the recent menu is
                // rebuilt at once.
                this.guiConfig.addRecentFile(file.getAbsolutePath());

                this.refreshRecentFiles();
            }

            if (selectFirstView) {
                this.viewComboBox.setSelectedIndex(0);
            }

            /*
             * History neustarten ...
             */
            this.clearHistory();

            this.webShareDialog.setUploadEnabled(true);

            this.webShareDialog.setDocument(loadedDocument);
        } catch (ParserException e) {
            e.printStackTrace();

            JOptionPane.showMessageDialog(this,
                    languageBundle.getString("open_file_error_filename") +
                    file.getAbsolutePath() +
                    languageBundle.getString("open_file_error_error") +
                    e.getMessage() + languageBundle.getString("open_file_error_element") +
                    e.getDetail() + "\n ",
                    languageBundle.getString("open_file_error_title"),
                    JOptionPane.ERROR_MESSAGE);

            this.webShareDialog.setUploadEnabled(false);
            return false;
        } catch (Exception e) {
            e.printStackTrace();

            JOptionPane.showMessageDialog(this,
                    languageBundle.getString("dialog_error_loading_file_text1") +
                    file.getAbsolutePath(),
                    languageBundle.getString("dialog_error_loading_file_text2"),
                    JOptionPane.ERROR_MESSAGE);

            this.webShareDialog.setUploadEnabled(false);
            return false;
        } finally {
            // Closing is attempted on success and on failure, and a close error is only printed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return true;
    }

    /*
     * Zeigt eine Hilfeseite; der Titel ist der Dateiname ohne die letzten fünf Zeichen.
     */
    protected final void showHelpPage(File file) {
        try {
            // Drops the last five characters, which matches a suffix such as ".html":
            // "Ebenen.html" becomes "Ebenen".
            String title =
                    file.getName().substring(0, file.getName().length() - 5);

            // The page is loaded from the file's URL before the dialog is made visible.
            helpDialog.showPage(title, file.toURI().toURL());
            helpDialog.setVisible(true);
        } catch (MalformedURLException me) {
            me.printStackTrace();
        }
    }

    /*
     * Ansichtseinstellungen und Verzeichnisse in die Konfiguration schreiben
     * und diese speichern.
     */
    private void saveConfig() {

        // The directories are taken from the choosers, so the config records where the user last
        // browsed.
        String openFileDir = this.openFileChooser.getCurrentDirectory().
                getAbsolutePath();
        String saveFileDir = this.saveFileChooser.getCurrentDirectory().
                getAbsolutePath();

        this.guiConfig.setRotateCS(
                this.appController.getCanvas().getOrbit().isActive());

        // The first-octant setting is stored from the canvas's centred state, and the scale factor
        // below from the canvas distance.
        this.guiConfig.setShowFrstOctant(
                this.appController.getCanvas().isCentered());
        this.guiConfig.setShowCS(
                this.appController.getSettingsDialog().isAxesShown());

        this.guiConfig.setShowX1X2Grid(
                this.appController.getSettingsDialog().isGridX1X2Shown());

        this.guiConfig.setShowX2X3Grid(
                this.appController.getSettingsDialog().isGridX2X3Shown());

        this.guiConfig.setShowX1X3Grid(
                this.appController.getSettingsDialog().isGridX1X3Shown());


        this.guiConfig.setSelectedScaleFactor(
                this.appController.getCanvas().getDistance());

        this.guiConfig.setOpenFileDirectoryPath(openFileDir);
        this.guiConfig.setSaveFileDirectoryPath(saveFileDir);

        /*
         * Ordner zum Speichern festlegen ...
         */
        String usersConfigDir = System.getProperty("user.home") +
                System.getProperty("file.separator") +
                configDirName;

        File configDir = new File(usersConfigDir);

        // Creates the config directory and any missing parents on the first save.
        if (!configDir.exists()) {
            configDir.mkdirs();
        }

        File configFile = new File(configDir, configFileName);

        if (this.guiConfig != null) {
            try {
                // A failed write is only printed, and the application still exits afterwards.
                this.guiConfig.saveTo(new FileOutputStream(configFile));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /*
     * Aktualisiere die Liste der letzten Dateien
     */
    private void refreshRecentFiles() {
        // In trial mode the menu is left as loadLicense set it: disabled and empty.
        if (!this.trialMode) {
            this.recentMenu.removeAll();

            if (this.guiConfig != null) {
                recentMenu.setEnabled(true);

                JMenuItem recentItem;

                // Each entry's text is an absolute path, and each item gets its own
                // RecentFileOpenAction bound to this frame.
                for (String fileName : this.guiConfig.getRecentFiles()) {
                    recentItem = new JMenuItem(fileName);
                    recentItem.setIcon(
                            new ImageIcon(getClass().getResource(
                            "/de/renvidex/vektoris3D20/main/images/v3d25_icon_16x16.png")));
                    this.recentMenu.add(recentItem);
                    recentItem.addActionListener(
                            new RecentFileOpenAction(this));
                }
            } else {
                recentMenu.setEnabled(false);
            }
        }
    }

    /*
     * Saves the configuration and quits the application.
     * Unsaved changes have to be confirmed first, except in trial mode.
     */
    final void exitApplication() {
        // Trial mode saves the config and exits without asking; otherwise the exit only happens
        // when confirmSaveChanges returns true.
        if (this.trialMode) {
            saveConfig();
            System.exit(0);
        } else if (confirmSaveChanges(languageBundle.getString("dialog_close_application"))) {
            saveConfig();
            System.exit(0);
        }
    }

    /**
     * Leert die Historie.
     */
    private void clearHistory() {
        // Index -1 marks an empty history; the next addToHistory sets it to 0.
        this.history.clear();
        this.historyIndex = -1;

        this.updateHistoryButtons();
    }

    final void updateHistoryButtons() {

        /* Commands history undo and redo buttons     */
        JButton undoButton = this.scriptPanel.getUndoButton();
        JButton redoButton = this.scriptPanel.getRedoButton();

        // With at most one state there is nothing to step to, so both buttons are off; with three
        // states, index 2 enables only undo, 0 only redo, and 1 both.
        if (this.history.size() > 1) {
            if (this.historyIndex == this.history.size() - 1) {
                undoButton.setEnabled(true);
                redoButton.setEnabled(false);
            } else if (this.historyIndex == 0) {
                undoButton.setEnabled(false);
                redoButton.setEnabled(true);
            } else {
                undoButton.setEnabled(true);
                redoButton.setEnabled(true);
            }
        } else {
            undoButton.setEnabled(false);
            redoButton.setEnabled(false);
        }
    }

    /**
     * Lists the restrictions in force in trial mode; the trial timer and showLicenseDetails both
     * open this dialog.
     */
    final void showTrialInfo() {
        JOptionPane.showMessageDialog(this.frame,
                "Zeitlich unbegrenzte Testversion mit eingeschränkten Funktionen:"
                + "\n\n    - Öffnen von Dateien deaktiviert"
                + "\n    - Speichern von Dateien deaktiviert"
                + "\n    - Skalieren deaktiviert"
                + "\n    - Webshare-Funktion dektiviert"
                + "\n    - Speicherfunktionen beim Screenshot deaktiviert"
                + "\n    - Dieses Fenster erscheint in regelmäßigen Abständen"
                + "\n\nBitte erwerben sie eine Lizenz unter www.vendor.example,"
                + "\nmit der Sie diese Funktionen freischalten können.",
                "Testversion", JOptionPane.INFORMATION_MESSAGE);
    }

    /*
     * Ereignisbehandlung für die Listener-Klassen dieses Pakets
     */

    static void handleWindowEvent(MainFrame frame) {
        // Window and component events both just refresh the help dialog layout.
        HelpDialog.refreshLayout();
    }

    static void handleComponentEvent(MainFrame frame) {
        HelpDialog.refreshLayout();
    }

    /* Zeigt die in der Combobox gewählte Ansicht */
    static void showSelectedView(MainFrame frame) {
        ((CardLayout) frame.cardPanel.getLayout())
                .show(frame.cardPanel, ((NamedImage) frame.viewComboBox.getSelectedItem()).name);
        // A blue back label signals that a view other than the first one is showing.
        if (frame.viewComboBox.getSelectedIndex() != 0) {
            frame.backLabel.setForeground(Color.BLUE);
            return;
        }
        frame.backLabel.setForeground(Color.GRAY);
    }

    static void showFirstView(MainFrame frame) {
        frame.viewComboBox.setSelectedIndex(0);
    }

    static void showLicenseDetails(MainFrame frame) {
        // Trial mode shows the restrictions instead, since licenseInfo is null there.
        if (frame.trialMode) {
            frame.showTrialInfo();
            return;
        }
        // Outside trial mode loadLicense has filled licenseInfo, so the panel always gets license
        // data.
        JOptionPane.showMessageDialog(frame, new LicenceInfoPanel(frame.licenseInfo), "Lizenzinformationen",
                JOptionPane.PLAIN_MESSAGE);
    }

    /* Blendet die Seitenleiste aus oder ein */
    static void toggleSidePanel(MainFrame frame) {
        // The arrow-out icon is shown while the side panel is visible, and the arrow-in icon while
        // it is hidden.
        frame.sidePanel.setVisible(!frame.sidePanel.isVisible());
        if (frame.sidePanel.isVisible()) {
            frame.toggleViewButton.setIcon(new ImageIcon(frame.getClass()
                    .getResource("/de/renvidex/vektoris3D20/main/images/theme/arrow_out.png")));
            frame.toggleViewButton.setToolTipText("3D-Ansicht vergrößern");
            return;
        }
        frame.toggleViewButton.setIcon(new ImageIcon(frame.getClass()
                .getResource("/de/renvidex/vektoris3D20/main/images/theme/arrow_in.png")));
        frame.toggleViewButton.setToolTipText("3D-Ansicht verkleinern");
    }

    static void requestNewDocument(MainFrame frame) {
        // Skips the confirmation, which would return true in trial mode anyway.
        if (frame.trialMode) {
            frame.newDocument();
            return;
        }
        if (frame.confirmSaveChanges(languageBundle.getString("dialog_new_document"))) {
            frame.newDocument();
        }
    }

    static void requestOpenDocument(MainFrame frame) {
        if (frame.confirmSaveChanges(languageBundle.getString("dialog_open_document"))) {
            // The trial check comes after the confirmation, so trial users still see the trial
            // notice when they try to open a file.
            if (frame.trialMode) {
                frame.showTrialInfo();
                return;
            }
            if (frame.openFileChooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
                File selectedFile = frame.openFileChooser.getSelectedFile();
                // The old document is cleared before loading, so a failed open leaves an empty
                // document rather than the previous one.
                frame.newDocument();
                boolean opened = frame.openFile(selectedFile, true, true, false);
                // Called again after openFile, so the title is rebuilt even when the open failed.
                frame.updateTitle(false);
                if (opened) {
                    // Success makes the chosen file the target of a plain Save; a failure clears
                    // it, so the next Save asks for a name.
                    frame.currentFile = frame.openFileChooser.getSelectedFile();
                    return;
                }
                frame.currentFile = null;
            }
        }
    }

    static void requestSave(MainFrame frame) {
        if (frame.currentFile == null) {
            frame.saveDocumentWithConfirm();
            return;
        }
        // Short-circuit evaluation means the dialog only appears while the parse button is
        // enabled; otherwise the document is saved straight to currentFile.
        if (!frame.scriptPanel.getParseButton().isEnabled() || JOptionPane.showConfirmDialog(frame.frame,
                languageBundle.getString("dialog_text_confirm_script_input_committed"),
                languageBundle.getString("dialog_confirm_input_committed_title"),
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            frame.saveDocument();
        }
    }

    static void requestSaveAs(MainFrame frame) {
        frame.saveDocumentWithConfirm();
    }

    static void showWebShareDialog(MainFrame frame) {
        // The dialog only offers upload after setUploadEnabled(true), which openFile calls on
        // success.
        frame.webShareDialog.setVisible(true);
    }

    static void showAboutScreen(MainFrame frame) {
        JLabel label = new JLabel();
        // The about box is just the splash image, shown inside a plain message dialog.
        label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit()
                .getImage(frame.getClass().getResource("/de/renvidex/vektoris3D20/main/images/theme/splash_v3d25plus.png"))));
        JOptionPane.showMessageDialog(frame, label, languageBundle.getString("about_screen_title"),
                JOptionPane.PLAIN_MESSAGE);
    }

    static void openProductHomepage() {
        try {
            // The URL comes from the language bundle; any failure, such as a missing browser or
            // missing Desktop support, is only printed.
            Desktop.getDesktop().browse(new URI(languageBundle.getString("url_product_homepage")));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /* Zeigt die Java3D-Eigenschaften sortiert an */
    static void showSystemProperties(MainFrame frame) {
        ArrayList<String> lines = new ArrayList<>();
        // Collects the Java 3D renderer properties as "key: value" lines, sorts them as strings
        // and shows them one per line.
        for (Object key : VirtualUniverse.getProperties().keySet()) {
            lines.add(key.toString() + ": " + VirtualUniverse.getProperties().get(key).toString());
        }
        Collections.sort(lines);
        String text = "";
        for (String line : lines) {
            text = text + line + "\n";
        }
        JOptionPane.showMessageDialog(frame, text);
    }

    static void downloadUpdate() {
        try {
            // The boolean true makes the install4j launcher call block the calling thread until
            // the launched application returns; checkForUpdates makes the same call.
            ApplicationLauncher.launchApplication("373", null, true, null);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    static void checkForUpdates() {
        try {
            ApplicationLauncher.launchApplication("373", null, true, null);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Replaces the shown document and marks it as modified, without touching the history.
     */
    static void applyDocument(MainFrame frame, GeometryMath data) {
        frame.setDocument(data);
    }

    /* Verwirft alle Einträge nach dem aktuellen und hängt den neuen Stand an */
    static void addToHistory(MainFrame frame, GeometryMath data) {
        // Drops every redo entry after the current index before appending: with five states at
        // index 2, indices 3 and 4 are removed, then the new state becomes index 3 of four.
        while (frame.history.size() - 1 > frame.historyIndex) {
            frame.history.remove(frame.historyIndex + 1);
        }
        frame.history.addLast(data);
        frame.historyIndex = frame.history.size() - 1;
        frame.updateHistoryButtons();
    }

    static int resetHistoryCounter(MainFrame frame) {
        // Always returns 0, the value just stored.
        frame.historyCounter = 0;
        return 0;
    }

    static void undo(MainFrame frame) {
        // Index 0 is the oldest state, so undo stops there; setDocument shows the state without
        // adding it to the history.
        if (frame.historyIndex > 0) {
            frame.historyIndex--;
            frame.setDocument((GeometryMath) frame.history.get(frame.historyIndex));
            frame.updateHistoryButtons();
        }
    }

    static void redo(MainFrame frame) {
        // Redo moves forward only while there is a later state to return to.
        if (frame.historyIndex < frame.history.size() - 1) {
            frame.historyIndex++;
            frame.setDocument((GeometryMath) frame.history.get(frame.historyIndex));
            frame.updateHistoryButtons();
        }
    }

    /* Überträgt die Farbe des ausgewählten Elements in die 3D-Szene */
    static void updateSelectedElementColor(MainFrame frame) {
        DisplayedElement style;
        // Does nothing when no element is selected or the element has no display model; otherwise
        // it builds a new appearance from the model's colour.
        if (frame.selectedElementName != null
                && (style = frame.document.getElement(frame.selectedElementName).getModel()) != null) {
            Color color = style.color;
            frame.sceneManager.getNode(frame.selectedElementName).setAppearance(
                    frame.document.getElement(frame.selectedElementName).createAppearance(new Color3f(color)));
        }
    }

    /*
     * Erzeugt und verdrahtet die Komponenten des Fensters und die Menüleiste.
     */
    private void initComponents() {
        // Every widget is created here, before any layout or listener code below uses it.
        rootPanel = new JPanel();
        sidePanel = new JPanel();
        topPanel = new JPanel();
        viewComboBox = new JComboBox();
        viewLabel = new JLabel();
        backLabel = new JLabel();
        cardPanel = new JPanel();
        centerPanel = new JPanel();
        headerPanel = new JPanel();
        licensePanel = new JPanel();
        licenseLabel = new JLabel();
        detailsLabel = new JLabel();
        buttonPanel = new JPanel();
        toggleViewButton = new JButton();
        titlePanel = new JPanel();
        productLabel = new JLabel();
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        newItem = new JMenuItem();
        openItem = new JMenuItem();
        saveItem = new JMenuItem();
        saveAsItem = new JMenuItem();
        saveSeparator = new JPopupMenu.Separator();
        recentMenu = new JMenu();
        exitSeparator = new JPopupMenu.Separator();
        exitItem = new JMenuItem();
        examplesMenu = new JMenu();
        extrasMenu = new JMenu();
        webshareItem = new JMenuItem();
        webshareSeparator = new JPopupMenu.Separator();
        aboutItem = new JMenuItem();
        websiteItem = new JMenuItem();
        systemPropertiesSeparator = new JPopupMenu.Separator();
        systemPropertiesItem = new JMenuItem();
        helpMenu = new JMenu();
        updateAvailableMenu = new JMenu();
        downloadUpdateItem = new JMenuItem();
        updatesMenu = new JMenu();
        checkUpdatesItem = new JMenuItem();

        // dont close on x - we will ask
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.addWindowListener(new MainWindowListener(this));
        this.addComponentListener(new MainComponentListener(this));
        rootPanel.setLayout(new BorderLayout());
        sidePanel.setPreferredSize(new Dimension(400, 100));
        sidePanel.setLayout(new BorderLayout(0, 10));
        topPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.darkGray));
        topPanel.setPreferredSize(new Dimension(100, 52));
        viewComboBox.setFont(new Font("Dialog", Font.PLAIN, 12));
        // Placeholder items; the constructor replaces this model with the NamedImage items.
        viewComboBox.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        viewComboBox.addItemListener(new ItemChangeListener(this));
        viewLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        // A local bundle with the same base name as languageBundle, used here for the view label.
        ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");
        viewLabel.setText(bundle.getString("view_label"));
        backLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        backLabel.setForeground(Color.gray);
        backLabel.setText("[Zurück]");
        backLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        backLabel.addMouseListener(new BackLabelListener(this));
        GroupLayout topPanelLayout = new GroupLayout(topPanel);
        topPanel.setLayout(topPanelLayout);
        // The combo box can shrink to zero width, prefers 254 pixels and grows without limit,
        // while the gaps around the back label stay fixed.
        topPanelLayout.setHorizontalGroup(
                topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(topPanelLayout.createSequentialGroup().addContainerGap().addComponent(viewLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(viewComboBox, 0, 254, Short.MAX_VALUE).addGap(18, 18, 18).addComponent(backLabel).addGap(25, 25, 25)));
        topPanelLayout.setVerticalGroup(
                topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(topPanelLayout.createSequentialGroup().addContainerGap().addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(viewLabel).addComponent(viewComboBox, -2, -1, -2).addComponent(backLabel)).addContainerGap(18, Short.MAX_VALUE)));
        sidePanel.add(topPanel, BorderLayout.NORTH);
        cardPanel.setLayout(new CardLayout());
        sidePanel.add(cardPanel, BorderLayout.CENTER);
        // The side panel sits on the east side and the 3D area in the centre; the constructor
        // later adds the view itself to centerPanel.
        rootPanel.add(sidePanel, BorderLayout.EAST);
        centerPanel.setLayout(new BorderLayout());
        // This orange header turns red in trial mode.
        headerPanel.setBackground(new Color(255, 204, 153));
        headerPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Color.gray));
        headerPanel.setLayout(new BorderLayout());
        licensePanel.setOpaque(false);
        licensePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 6));
        licenseLabel.setFont(new Font("Dialog", Font.PLAIN, 14));
        // Placeholder text that loadLicense overwrites in every case.
        licenseLabel.setText(languageBundle.getString("dummy_license_text_short"));
        licensePanel.add(licenseLabel);
        detailsLabel.setFont(new Font("Dialog", Font.PLAIN, 14));
        detailsLabel.setForeground(Color.blue);
        detailsLabel.setText("[Details]");
        detailsLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        detailsLabel.addMouseListener(new LicenseDetailsListener(this));
        licensePanel.add(detailsLabel);
        headerPanel.add(licensePanel, BorderLayout.CENTER);
        buttonPanel.setOpaque(false);
        // The starting icon matches a visible side panel, the state that toggleSidePanel expects
        // on its first call.
        toggleViewButton.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/main/images/theme/arrow_out.png"))); // NOI18N
        toggleViewButton.setToolTipText("3D-Ansicht vergrößern");
        toggleViewButton.setMargin(new Insets(2, 2, 2, 2));
        toggleViewButton.addActionListener(new ToggleViewSizeAction(this));
        buttonPanel.add(toggleViewButton);
        headerPanel.add(buttonPanel, BorderLayout.EAST);
        titlePanel.setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 1));
        titlePanel.setOpaque(false);
        titlePanel.setLayout(new BorderLayout());
        productLabel.setFont(new Font("Arial", Font.BOLD, 14));
        productLabel.setText("Vektoris3D 2.5 PLUS");
        titlePanel.add(productLabel, BorderLayout.CENTER);
        headerPanel.add(titlePanel, BorderLayout.WEST);
        centerPanel.add(headerPanel, BorderLayout.PAGE_START);
        rootPanel.add(centerPanel, BorderLayout.CENTER);
        getContentPane().add(rootPanel, BorderLayout.CENTER);
        fileMenu.setText(languageBundle.getString("menu_file"));
        fileMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
        fileMenu.addMenuListener(new FileMenuListener(this));
        fileMenu.addActionListener(new FileMenuAction(this));
        // New uses Ctrl+N, Open Ctrl+Shift+O and Save Ctrl+S, on top of the global shortcut
        // listener that the full version registers.
        newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
        newItem.setFont(new Font("Dialog", Font.PLAIN, 12));
        newItem.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/main/images/theme/page_white_text.png"))); // NOI18N
        newItem.setText(languageBundle.getString("menu_file_new"));
        newItem.addActionListener(new NewDocumentAction(this));
        fileMenu.add(newItem);
        openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        openItem.setFont(new Font("Dialog", Font.PLAIN, 12));
        openItem.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/main/images/theme/folder_page_white.png"))); // NOI18N
        openItem.setText("Öffnen...");
        openItem.addActionListener(new OpenDocumentAction(this));
        fileMenu.add(openItem);
        saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
        saveItem.setFont(new Font("Dialog", Font.PLAIN, 12));
        saveItem.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/main/images/theme/disk.png"))); // NOI18N
        saveItem.setText(languageBundle.getString("menu_file_save"));
        saveItem.addActionListener(new SaveDocumentAction(this));
        fileMenu.add(saveItem);
        saveAsItem.setFont(new Font("Dialog", Font.PLAIN, 12));
        saveAsItem.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/main/images/theme/disk.png"))); // NOI18N
        saveAsItem.setText("Speichern unter...");
        saveAsItem.addActionListener(new SaveDocumentAsAction(this));
        fileMenu.add(saveAsItem);
        fileMenu.add(saveSeparator);
        recentMenu.setText("Letzte Dateien");
        fileMenu.add(recentMenu);
        fileMenu.add(exitSeparator);
        exitItem.setText("Beenden");
        exitItem.addActionListener(new ExitAction(this));
        fileMenu.add(exitItem);
        menuBar.add(fileMenu);
        examplesMenu.setText(languageBundle.getString("menu_examples"));
        examplesMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
        examplesMenu.addMenuListener(new ExamplesMenuListener(this));
        menuBar.add(examplesMenu);
        extrasMenu.setText("Extras");
        extrasMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
        extrasMenu.addMenuListener(new ExtrasMenuListener(this));
        // The Webshare item is disabled by loadLicense in trial mode.
        webshareItem.setFont(new Font("Dialog", Font.PLAIN, 12));
        webshareItem.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/main/images/theme/arrow_refresh_small_orange.png")));
        webshareItem.setText("Webshare");
        webshareItem.addActionListener(new WebshareAction(this));
        extrasMenu.add(webshareItem);
        extrasMenu.add(webshareSeparator);
        aboutItem.setFont(new Font("Dialog", Font.PLAIN, 12));
        aboutItem.setText("\u00dcber Vektoris3D...");
        aboutItem.addActionListener(new AboutAction(this));
        extrasMenu.add(aboutItem);
        websiteItem.setFont(new Font("Dialog", Font.PLAIN, 12));
        websiteItem.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/main/images/ico_renvidex.png")));
        websiteItem.setText(languageBundle.getString("menu_extra_renvidex_website"));
        websiteItem.addActionListener(new WebsiteAction(this));
        extrasMenu.add(websiteItem);
        // This separator and the item below are hidden by the constructor.
        extrasMenu.add(systemPropertiesSeparator);
        systemPropertiesItem.setText("Systemeigenschaften");
        systemPropertiesItem.addActionListener(new SystemPropertiesAction(this));
        extrasMenu.add(systemPropertiesItem);
        menuBar.add(extrasMenu);
        helpMenu.setText(languageBundle.getString("menu_help"));
        helpMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
        helpMenu.addMenuListener(new HelpMenuListener(this));
        menuBar.add(helpMenu);
        // Both update menus are added here; the constructor then hides one of them depending on
        // AppConstants.UPDATE_AVAILABLE.
        updateAvailableMenu.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/main/images/theme/table_refresh.png")));
        updateAvailableMenu.setToolTipText("Update verf\u00fcgbar");
        updateAvailableMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
        updateAvailableMenu.addMenuListener(new UpdateAvailableMenuListener(this));
        downloadUpdateItem.setFont(new Font("Dialog", Font.PLAIN, 12));
        downloadUpdateItem.setText("Verf\u00fcgbares Update herunterladen...");
        downloadUpdateItem.addActionListener(new DownloadUpdateAction(this));
        updateAvailableMenu.add(downloadUpdateItem);
        menuBar.add(updateAvailableMenu);
        updatesMenu.setText("Updates");
        updatesMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
        updatesMenu.addMenuListener(new UpdatesMenuListener(this));
        checkUpdatesItem.setFont(new Font("Dialog", Font.PLAIN, 12));
        checkUpdatesItem.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/main/images/theme/table_refresh.png")));
        checkUpdatesItem.setText("Bei vendor.example nach Updates suchen...");
        checkUpdatesItem.addActionListener(new CheckUpdatesAction(this));
        updatesMenu.add(checkUpdatesItem);
        menuBar.add(updatesMenu);
        // The menu bar is installed last, once all its menus are filled.
        this.setJMenuBar(menuBar);
    }
}
