/*
 * UI tests that drive a single MainFrame under a display. The frame is built once for the whole
 * class, so each test starts from newDocument and from an empty list of captured dialog texts.
 * Every Swing call runs on the event thread through onEdt, while assertions mostly run on the test
 * thread. The tests press the frame's buttons or call its methods, then check the scene nodes, the
 * table rows, the script text, the title and the history.
 */
package de.renvidex.vektoris3D20.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.geometry.math.GeometryUtils;
import de.renvidex.vektoris3D20.main.model.DemoPlaylist;
import de.renvidex.vektoris3D20.main.model.DisplayedElementsTableModel;
import de.renvidex.vektoris3D20.main.view.DemoModeControls;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Main window under a display: the licence notices it shows are closed by a watcher thread,
 * which keeps their texts; user.home points at a temporary folder.
 */
public class MainFrameTest {

    /**
     * Shared by all tests; whatever one test leaves behind, such as an open file or the history,
     * is still there for the next test except for what newDocument resets.
     */
    private static MainFrame frame;
    /**
     * The watcher thread adds texts while test threads read and stream the list, so a
     * copy-on-write list is used.
     */
    private static final List<String> messages = new CopyOnWriteArrayList<String>();
    private static Thread watcher;

    @BeforeClass
    public static void startFrame() throws Exception {
        // Set before the frame is created, so whatever the frame derives from user.home points at
        // the temporary folder.
        System.setProperty("user.home", Files.createTempDirectory("v3dhome").toString());
        watcher = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    for (Window w : Window.getWindows()) {
                        // A modal dialog opened on the event thread blocks that thread until it
                        // closes, so an onEdt call would hang without this.
                        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
                            JOptionPane pane = findPane(w);
                            if (pane != null) {
                                // String.valueOf also copes with a null message or one that is not
                                // a String.
                                messages.add(String.valueOf(pane.getMessage()));
                            }
                            // Disposed on the event thread, as Swing components are meant to be
                            // used there.
                            SwingUtilities.invokeLater(w::dispose);
                        }
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        // An interrupt that arrives while the windows are being scanned leaves the
                        // flag set, so the next sleep throws at once and the loop ends.
                        return;
                    }
                }
            }
        });
        // A daemon thread does not keep the JVM running if stopWatcher is never reached.
        watcher.setDaemon(true);
        watcher.start();
        // The frame is built after the watcher starts, so any notice it shows while starting up is
        // already closed by the watcher.
        frame = onEdt(() -> {
            MainFrame f = new MainFrame();
            f.setSize(1000, 700);
            f.setVisible(true);
            return f;
        });
    }

    @AfterClass
    public static void stopWatcher() throws Exception {
        watcher.interrupt();
        watcher.join();
    }

    /**
     * Depth-first search for the first JOptionPane. A null result still lets the dialog be closed;
     * it only means no text is recorded.
     */
    private static JOptionPane findPane(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JOptionPane) {
                return (JOptionPane) child;
            }
            if (child instanceof Container) {
                JOptionPane p = findPane((Container) child);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * FutureTask lets a value come back from the event thread. task.get rethrows any exception
     * from the job, assertion failures included, wrapped in an ExecutionException, so they fail
     * the test.
     */
    private static <T> T onEdt(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<T>(job);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    private static void parse(String script) throws Exception {
        onEdt(() -> {
            frame.scriptPanel.getScriptArea().setText(script);
            // doClick runs the button's listeners before it returns, so the parse has run by the
            // time onEdt returns.
            frame.scriptPanel.getParseButton().doClick();
            return null;
        });
    }

    /**
     * Documents are compared by their CSV text, which covers elements and their display settings
     * in one string.
     */
    private static String csv(GeometryMath doc) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GeometryUtils.writeAsCsv(out, doc);
        return out.toString("UTF-8");
    }

    @Before
    public void newDocument() throws Exception {
        onEdt(() -> {
            frame.newDocument();
            return null;
        });
        // Cleared after the reset, so texts from earlier dialogs do not count for this test.
        messages.clear();
    }

    @Test
    public void startsInTrialModeWithAllCardsAndExamples() throws Exception {
        assertTrue(frame.isShowing());
        // One card for each view in the combo box; selecting index 1 below must show card 1 and
        // hide card 0.
        assertEquals(8, frame.cardPanel.getComponentCount());
        assertEquals(8, frame.viewComboBox.getItemCount());
        // no licence here: the check keeps the program in trial mode
        assertTrue(frame.trialMode);
        // examples/de holds three documents
        assertEquals(3, frame.getJMenuBar().getMenu(1).getItemCount());
        onEdt(() -> {
            frame.viewComboBox.setSelectedIndex(1);
            return null;
        });
        assertTrue(frame.cardPanel.getComponent(1).isVisible());
        assertFalse(frame.cardPanel.getComponent(0).isVisible());
    }

    @Test
    public void parseButtonBuildsSceneAndTableAndUndoRedoStepThroughHistory() throws Exception {
        parse("A:Punkt(1,0,2)\nB:Punkt(3,4,1)\ng:Gerade(A,B)");
        assertTrue(frame.sceneManager.nodes.keySet().containsAll(List.of("A", "B", "g")));
        assertEquals(3, frame.tablePanel.getTableModel().getRowCount());
        // After the first parse there is no earlier state in the history to undo to.
        assertFalse(frame.scriptPanel.getUndoButton().isEnabled());

        parse("A:Punkt(1,0,2)\nB:Punkt(3,4,1)\ng:Gerade(A,B)\nC:Punkt(0,0,1)");
        assertTrue(frame.sceneManager.nodes.containsKey("C"));
        assertTrue(frame.scriptPanel.getUndoButton().isEnabled());

        onEdt(() -> {
            frame.scriptPanel.getUndoButton().doClick();
            return null;
        });
        // Undo restores the previous script and its scene, so C leaves both the scene and the
        // editor.
        assertFalse(frame.sceneManager.nodes.containsKey("C"));
        assertFalse(frame.scriptPanel.getScriptArea().getText().contains("C:"));
        assertEquals(3, frame.tablePanel.getTableModel().getRowCount());
        assertTrue(frame.scriptPanel.getRedoButton().isEnabled());

        onEdt(() -> {
            frame.scriptPanel.getRedoButton().doClick();
            return null;
        });
        assertTrue(frame.sceneManager.nodes.containsKey("C"));
        assertEquals(4, frame.tablePanel.getTableModel().getRowCount());
        // Redo is disabled again once the newest entry is reached.
        assertFalse(frame.scriptPanel.getRedoButton().isEnabled());
    }

    @Test
    public void scriptWithMistakeShowsParserErrorAndKeepsDocument() throws Exception {
        parse("A:Punkt(1,0,2)");
        GeometryMath before = frame.document;
        // The missing closing bracket makes the parse fail; the document object, the single
        // history entry and the scene must stay as they were.
        parse("A:Punkt(1,0,2)\nB:Punkt(1,2");
        assertSame(before, frame.document);
        assertEquals(1, frame.history.size());
        assertEquals(List.of("A"), List.copyOf(frame.sceneManager.nodes.keySet()));
        String error = MainFrame.languageBundle.getString("ScriptEditorPanel.lbl_error");
        // The error text starts with the localized error label; the captured texts are the
        // assertion message, to help when it fails.
        assertTrue(messages.toString(), messages.stream().anyMatch(m -> m.startsWith(error)));
    }

    @Test
    public void openingExampleLoadsItWithUnmodifiedTitle() throws Exception {
        File example = new File("examples/de/Gerade_durch_zwei_Punkte.v3d");
        assertTrue(onEdt(() -> frame.openFile(example, false, true, true)));
        assertTrue(frame.sceneManager.nodes.keySet().containsAll(List.of("A", "B", "g", "s")));
        assertEquals(4, frame.tablePanel.getTableModel().getRowCount());
        assertTrue(frame.scriptPanel.getScriptArea().getText().contains("g:Gerade(A,B)"));
        assertTrue(frame.getTitle().endsWith(" - " + example.getName()));
    }

    @Test
    public void trialModeBlocksOtherFilesAndBrokenFileKeepsDocument() throws Exception {
        parse("A:Punkt(1,0,2)");
        GeometryMath before = frame.document;
        File example = new File("examples/de/Koerper.v3d");
        // trial mode: only files allowed in trial (examples, demo) open
        assertFalse(onEdt(() -> frame.openFile(example, false, true, false)));
        File broken = Files.createTempFile("broken", ".v3d").toFile();
        Files.write(broken.toPath(), "A:Punkt(1,0;3;true;true\n".getBytes("UTF-8"));
        // The file's content does not parse, so opening it fails and the error text must name the
        // file's path.
        assertFalse(onEdt(() -> frame.openFile(broken, false, true, true)));
        assertSame(before, frame.document);
        assertTrue(messages.toString(), messages.stream().anyMatch(m -> m.contains(broken.getPath())));
    }

    @Test
    public void savedDocumentOpensAgainWithSameContent() throws Exception {
        assertTrue(onEdt(() -> frame.openFile(new File("examples/de/Koerper.v3d"), false, true, true)));
        parse(frame.scriptPanel.getScriptArea().getText() + "\nQ:Punkt(1,1,1)");
        GeometryMath saved = frame.document;
        File file = new File(Files.createTempDirectory("v3dsave").toFile(), "doc.v3d");
        // Setting currentFile directly makes saveDocument write to the temporary file, and the
        // title then shows that file's name.
        frame.currentFile = file;
        assertTrue(onEdt(() -> frame.saveDocument()));
        assertTrue(frame.getTitle().endsWith(" - doc.v3d"));

        onEdt(() -> {
            frame.newDocument();
            return null;
        });
        assertTrue(onEdt(() -> frame.openFile(file, false, true, true)));
        assertNotNull(frame.document);
        // Reopened after newDocument, the file must give the same CSV as the document that was
        // saved, including the added Q.
        assertEquals(csv(saved), csv(frame.document));
        assertTrue(frame.sceneManager.nodes.containsKey("Q"));
    }

    @Test
    public void newDocumentClearsSceneAndPanels() throws Exception {
        assertTrue(onEdt(() -> frame.openFile(new File("examples/de/Koerper.v3d"), false, true, true)));
        assertFalse(frame.sceneManager.nodes.isEmpty());
        onEdt(() -> {
            MainFrame.requestNewDocument(frame);
            return null;
        });
        assertTrue(frame.sceneManager.nodes.isEmpty());
        assertEquals(0, frame.document.getSortedElements().length);
        assertEquals(0, frame.tablePanel.getTableModel().getRowCount());
        assertEquals("", frame.scriptPanel.getScriptArea().getText());
        // The title has no trailing "*" after New.
        assertFalse(frame.getTitle().endsWith("*"));

        // a script after New does not bring back the old document's elements
        parse("P:Punkt(1,2,3)");
        // Only P exists afterwards, so nothing from the opened example is merged back in.
        assertEquals(List.of("P"), List.copyOf(frame.sceneManager.nodes.keySet()));
    }

    @Test
    public void uncheckingVisibleInTheTableDetachesTheNode() throws Exception {
        parse("E:EbeneKF(0,0,1,2)\nK:Kugel(0,0,0,1)\n");
        onEdt(() -> {
            DisplayedElementsTableModel table = frame.tablePanel.getTableModel();
            // The row order of the two elements is not fixed, so K's row is found by name; column
            // 3 is the visible checkbox.
            int row = table.getElementAt(0).getName().equals("K") ? 0 : 1;
            assertTrue(frame.sceneManager.getNode("K").body.isLive());
            table.setValueAt(Boolean.FALSE, row, 3);
            // Unchecking detaches only K's body from the live scene; E's body stays live.
            assertFalse(frame.sceneManager.getNode("K").body.isLive());
            assertTrue(frame.sceneManager.getNode("E").body.isLive());
            return null;
        });
    }

    @Test
    public void demoPlayerOpensTheNextDocumentOfItsPlaylist() throws Exception {
        // The playlist is private in DemoModeControls, so it is read by reflection.
        Field field = DemoModeControls.class.getDeclaredField("playlist");
        field.setAccessible(true);
        DemoPlaylist playlist = (DemoPlaylist) field.get(frame.demoControls);
        playlist.addDirectory(new File("examples/de"));
        try {
            onEdt(() -> {
                for (Component c : frame.demoControls.getContentPane().getComponents()) {
                    clickNext(c);
                }
                return null;
            });
            String title = frame.getTitle();
            // The part of the title after the last " - " names the document shown, which must be a
            // file in examples/de.
            File shown = new File("examples/de", title.substring(title.lastIndexOf(" - ") + 3));
            assertTrue(title, shown.isFile());
            assertEquals(csv(GeometryUtils.readDocument(new java.io.FileInputStream(shown))), csv(frame.document));
        } finally {
            // The playlist belongs to the shared frame, so it is emptied even if an assertion
            // fails.
            playlist.files.clear();
        }
    }

    private static void clickNext(Component c) {
        // Clicks every button labelled "Next" anywhere below c; a matching button is not searched
        // further.
        if (c instanceof JButton && "Next".equals(((JButton) c).getText())) {
            ((JButton) c).doClick();
        } else if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                clickNext(child);
            }
        }
    }
}
