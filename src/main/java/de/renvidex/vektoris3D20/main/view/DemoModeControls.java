/*
 * Builds the demo player window, which plays a DemoPlaylist of files in a MainFrame one after
 * another on a Swing timer. The listener classes of this package receive the window itself and
 * work directly on its package-private fields: the timer, the list model, the choosers, the
 * playlist, the player and the status widgets. Start runs the timer, and each tick draws a random
 * file and opens it. stopDemo halts the timer and refills the playlist, so the next run starts
 * from all files. The list model mirrors playlist.files, and each listener that adds or removes
 * files keeps the two in step by hand.
 */
package de.renvidex.vektoris3D20.main.view;

import de.renvidex.vektoris3D20.main.MainFrame;
import de.renvidex.vektoris3D20.main.model.DemoPlaylist;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class DemoModeControls extends JFrame {

 //Intervall zwischen zwei Dateien in ms
    private static int playbackIntervalMs = 8000;
    /**
     * Fires PlaybackTimerListener every playbackIntervalMs, which is 8000 ms, with no initial
     * delay, so a start opens the first file at once.
     */
    Timer playTimer;
    /**
     * Shown by demoList; its entries are the File objects of the playlist.
     */
    DefaultListModel listModel = new DefaultListModel();

    JFileChooser fileChooser, directoryChooser;
    DemoPlaylist playlist;
    MainFrame player;
    private JButton startButton;
    private JButton addDirectoryButton;
    private JButton addFileButton;
    private JButton nextButton;
    private JButton removeButton;
    private JButton stopButton;
    JLabel busyIndicator;

    JList demoList;
    private JPanel controlPanel;
    private JPanel listPanel;
    private JPanel buttonPanel;
    private JScrollPane listScrollPane;
    private JSeparator separator;
    JTextField statusField;

    public DemoModeControls(MainFrame player, DemoPlaylist playlist) {

        controlPanel = new JPanel();
        startButton = new JButton();
        stopButton = new JButton();
        nextButton = new JButton();
        statusField = new JTextField();
        busyIndicator = new JLabel();
        listPanel = new JPanel();
        buttonPanel = new JPanel();
        removeButton = new JButton();
        addFileButton = new JButton();
        addDirectoryButton = new JButton();
        listScrollPane = new JScrollPane();
        demoList = new JList();
        separator = new JSeparator();
        // Closing goes through WindowCloseListener, which stops the demo and only hides the
        // window, so the window can be shown again with its playlist intact.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Vektoris3D - Demo Player");
        setAlwaysOnTop(true);
        setResizable(false);
        addWindowListener(new WindowCloseListener(this));
        getContentPane().setLayout(new BorderLayout(0, 5));
        controlPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        startButton.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/main/images/theme/control_play.png")));
        startButton.setText("Start");
        startButton.setMargin(new Insets(2, 8, 2, 8));
        startButton.addActionListener(new StartButtonListener(this));
        controlPanel.add(startButton);

        stopButton.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/main/images/theme/control_stop.png")));
        stopButton.setText("Stop");
        stopButton.setMargin(new Insets(2, 8, 2, 8));
        stopButton.addActionListener(new StopButtonListener(this));
        controlPanel.add(stopButton);

        nextButton.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/main/images/theme/control_fastforward.png")));
        nextButton.setText("Next");
        nextButton.setMargin(new Insets(2, 8, 2, 8));
        nextButton.addActionListener(new NextButtonListener(this));
        controlPanel.add(nextButton);

        statusField.setColumns(20);
        statusField.setEditable(false);
        statusField.setText("Stop");
        controlPanel.add(statusField);

        busyIndicator.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/main/images/theme/busy_indicator.gif")));
        controlPanel.add(busyIndicator);

        getContentPane().add(controlPanel, BorderLayout.NORTH);

        listPanel.setLayout(new BorderLayout());

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        removeButton.setText("Entfernen");
        removeButton.addActionListener(new RemoveButtonListener(this));
        buttonPanel.add(removeButton);

        addFileButton.setText("Datei hinzufügen...");
        addFileButton.addActionListener(new AddFileButtonListener(this));
        buttonPanel.add(addFileButton);

        addDirectoryButton.setText("Verzeichnis hinzufügen...");
        addDirectoryButton.addActionListener(new AddDirectoryButtonListener(this));
        buttonPanel.add(addDirectoryButton);

        listPanel.add(buttonPanel, BorderLayout.PAGE_END);

        demoList.addMouseListener(new PlaylistClickListener(this));
        demoList.addListSelectionListener(new DemoModeSelectionListener(this));
        listScrollPane.setViewportView(demoList);

        listPanel.add(listScrollPane, BorderLayout.CENTER);
        listPanel.add(separator, BorderLayout.PAGE_START);

        getContentPane().add(listPanel, BorderLayout.CENTER);

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

        // Centers a 430 by 300 box on the screen; on 1920 by 1080 it lands at x 745, y 390. The
        // pack() call below then resizes the window to its preferred size and keeps that position.
        setBounds((dim.width - 430) / 2, (dim.height - 300) / 2, 430, 300);
        // The listeners read player and playlist when events arrive, not when they are attached,
        // so setting the fields here still reaches them.
        this.player = player;
        this.playlist = playlist;
        pack();

        playTimer = new Timer(playbackIntervalMs, new PlaybackTimerListener(this));
        // With an initial delay of 0, start() and restart() fire at once instead of after 8000 ms.
        playTimer.setInitialDelay(0);

        // The directory chooser allows only directories, while the file chooser accepts several
        // .v3d files at once.
        directoryChooser = new JFileChooser();
        directoryChooser.setFileFilter(new DirectoryOnlyFileFilter());
        directoryChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        directoryChooser.setDialogTitle("Verzeichnis hinzufügen");

        fileChooser = new JFileChooser();
        fileChooser.setFileFilter(new V3dFileFilter());
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setMultiSelectionEnabled(true);
        fileChooser.setDialogTitle("Dateien hinzufügen");

        // The model is attached last, and the list stays empty until a file is added.
        demoList.setModel(listModel);
        // Hidden until playback starts: StartButtonListener shows it and stopDemo hides it again.
        this.busyIndicator.setVisible(false);
    }

    /**
     * Runs the demo player on its own. It picks the Nimbus look and feel when that is installed,
     * logs any failure and keeps the default, then builds the windows on the event dispatch
     * thread.
     */
    public static void main(String args[]) {
        //Nimbus-Look aktivieren
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(DemoModeControls.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(DemoModeControls.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(DemoModeControls.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(DemoModeControls.class.getName()).log(Level.SEVERE, null, ex);
        }

        EventQueue.invokeLater(new DemoModeControlsLauncher());
    }

    /** Entfernen nur bei ausgewählten Einträgen freigeben */
    final void updateState() {
        this.removeButton.setEnabled(!this.demoList.isSelectionEmpty());
    }

    /**
     * Shared by the stop button, list clicks and window closing. Resetting the playlist means the
     * next run draws from every file again, not just the ones left over.
     */
    final void stopDemo() {
        this.playTimer.stop();
        this.playlist.reset();
        this.statusField.setText("Stop");
        this.busyIndicator.setVisible(false);
    }
}
