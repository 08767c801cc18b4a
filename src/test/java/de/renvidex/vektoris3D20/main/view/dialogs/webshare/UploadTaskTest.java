/*
 * Checks UploadTask against a WebshareServer started inside the test, and checks how the task
 * fails when nothing listens at the service address. setUp saves the static AppConstants service
 * and download URLs and builds a WebShareDialog holding a document read from a small script. Each
 * test then points those URLs at the local server or at a closed port. tearDown restores the saved
 * URLs and disposes the dialog, so later tests see the original addresses even after a failed
 * assertion. The task fills the dialog's code field, address field and buttons, and the tests read
 * those back.
 */
package de.renvidex.vektoris3D20.main.view.dialogs.webshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.renvidex.vektoris3D20.geometry.math.GeometryUtils;
import de.renvidex.vektoris3D20.main.AppConstants;
import de.renvidex.webshare.WebshareServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UploadTaskTest {

    /**
     * The point A uses the variable a, so the serialized document shows how a variable reference
     * is written back: as "A:Punkt(1, a, 3)" with spaced arguments, which the first test checks.
     */
    private static final String V3D = "# Beispiel\na=2[0,5]\nA:Punkt(1,a,3);3;true;true\nB:Punkt(3,4,1);6;false;true\n";

    /**
     * Values of the static AppConstants fields before the test, restored in tearDown.
     */
    private String oldWsdl;
    private String oldDownload;
    private WebShareDialog dialog;

    @Before
    public void setUp() throws Exception {
        oldWsdl = AppConstants.WEBSHARE_WSDL_URL;
        oldDownload = AppConstants.DOWNLOAD_URL;
        dialog = new WebShareDialog(null);
        dialog.setDocument(GeometryUtils.readDocument(new ByteArrayInputStream(V3D.getBytes("UTF-8"))));
    }

    @After
    public void tearDown() {
        AppConstants.WEBSHARE_WSDL_URL = oldWsdl;
        AppConstants.DOWNLOAD_URL = oldDownload;
        dialog.dispose();
    }

    /**
     * The timeout bounds the whole round trip: upload, response, and the two HTTP downloads.
     */
    @Test(timeout = 60000)
    public void uploadGivesCodeWhoseDownloadAddressReturnsTheDocument() throws Exception {
        WebshareServer server = new WebshareServer();
        server.start(0);
        try {
            // Both addresses come from the running server itself, so the test depends on no fixed
            // address.
            AppConstants.WEBSHARE_WSDL_URL = server.getWsdlUrl();
            AppConstants.DOWNLOAD_URL = server.getDownloadUrl();

            // A one-element array lets the listener lambda write a result that the test thread
            // reads afterwards.
            boolean[] onEventThread = {false};
            // Disabling first makes UploadTask's enabling a real change, so Swing fires the
            // "enabled" property event. If the button were already enabled, no event would fire
            // and the flag would stay false.
            dialog.copyCodeButton.setEnabled(false);
            dialog.copyCodeButton.addPropertyChangeListener("enabled", e -> onEventThread[0] = SwingUtilities.isEventDispatchThread());
            // run() is called directly on the test thread, not the event thread, so the listener
            // only sees true if UploadTask hands its dialog updates to the event thread.
            new UploadTask(dialog).run();
            // An empty invokeAndWait returns only after the events queued before it have run,
            // including the updates UploadTask posted.
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue("dialog updated off the event thread", onEventThread[0]);

            String code = dialog.uploadCodeField.getText();
            // The code must be non-empty and consist only of ASCII letters and digits.
            assertTrue(code, code.matches("[A-Za-z0-9]+"));
            assertEquals(server.getDownloadUrl() + "?id=" + code, dialog.uploadUrlField.getText());
            assertTrue(dialog.copyCodeButton.isEnabled());

            // The expected download body is the dialog's document serialized again with
            // writeAsCsv, so the server must return exactly that text, compared as UTF-8.
            ByteArrayOutputStream v3d = new ByteArrayOutputStream();
            GeometryUtils.writeAsCsv(v3d, dialog.document);
            HttpURLConnection con = (HttpURLConnection) new URL(dialog.uploadUrlField.getText()).openConnection();
            assertEquals(200, con.getResponseCode());
            try (InputStream in = con.getInputStream()) {
                assertEquals(v3d.toString("UTF-8"), new String(in.readAllBytes(), "UTF-8"));
            }
            assertTrue(v3d.toString("UTF-8").contains("A:Punkt(1, a, 3);3;true;true"));

            // An id the server never issued must give HTTP 404.
            con = (HttpURLConnection) new URL(server.getDownloadUrl() + "?id=unbekannt").openConnection();
            assertEquals(404, con.getResponseCode());
        } finally {
            // Stopping in finally frees the server even when an assertion above fails.
            server.stop();
        }
    }

    @Test
    public void uploadWithoutServerShowsErrorAndAllowsRetry() throws Exception {
        int port;
        // The socket binds a free loopback port and closes it at once, so connections to that port
        // are refused and the upload fails.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        AppConstants.WEBSHARE_WSDL_URL = "http://127.0.0.1:" + port + "/Webshare/WebshareService?wsdl";
        // Starting with the upload button disabled lets the final check show that the failure path
        // enables it again.
        dialog.uploadButton.setEnabled(false);

        // The task runs on its own thread so the test thread can keep polling for the error
        // message and close it.
        Thread upload = new Thread(new UploadTask(dialog));
        upload.start();

        JDialog message = null;
        String text = null;
        // The test polls up to 300 times at 100 ms, about 30 seconds, and stops at the first
        // showing JDialog that contains a JOptionPane.
        for (int i = 0; i < 300 && message == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                JOptionPane pane = w.isShowing() && w instanceof JDialog ? findOptionPane(w) : null;
                if (pane != null) {
                    message = (JDialog) w;
                    // String.valueOf turns any message object, including null, into text for the
                    // comparison.
                    text = String.valueOf(pane.getMessage());
                }
            }
        }
        assertNotNull("no error message shown", message);
        assertEquals("Beim Hochladen ist ein Fehler aufgetreten", text);
        final JDialog shown = message;
        // Closing the message on the event thread lets the upload thread go on. The join then
        // waits up to 10 seconds for it, and the empty invokeAndWait flushes the updates the
        // thread posted.
        SwingUtilities.invokeAndWait(shown::dispose);
        upload.join(10000);
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(dialog.uploadButton.isEnabled());
        // After a failed upload, no address is shown.
        assertEquals("", dialog.uploadUrlField.getText());
    }

    /**
     * Depth-first search of the component tree; it returns the first JOptionPane found, or null if
     * there is none.
     */
    private static JOptionPane findOptionPane(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JOptionPane) {
                return (JOptionPane) child;
            }
            if (child instanceof Container) {
                JOptionPane found = findOptionPane((Container) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
