package com.install4j.api.launcher;

import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * Stand-in for the install4j launcher API (com.install4j.api.launcher.ApplicationLauncher), whose
 * jar comes with the installer and is not on Maven Central. It holds only the members the program
 * calls. There is no updater and no update server here, so "launching the updater" shows a notice
 * that no update was found, and the callback (if any) then hears that the updater exited with 0.
 */
public class ApplicationLauncher {

    /** Notified when the launched application exits. */
    public interface Callback {
        void exited(int exitValue);
    }

    public static void launchApplication(String applicationId, String[] arguments,
            boolean blocking, Callback callback) throws IOException {
        JOptionPane.showMessageDialog(null, "Es wurde kein Update gefunden.",
                "Updates", JOptionPane.INFORMATION_MESSAGE);
        if (callback != null) {
            callback.exited(0);
        }
    }
}
