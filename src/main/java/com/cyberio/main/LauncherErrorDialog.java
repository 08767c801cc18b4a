/*
 * Reports a startup failure in a modal error dialog, and is meant to run on the event thread. The
 * dialog API is reached through reflection, and any failure there only prints its stack trace.
 */
package com.cyberio.main;

import java.lang.reflect.Method;

final class LauncherErrorDialog implements Runnable {
	private final String message;

	LauncherErrorDialog(String msg) {
		this.message = msg;
	}

	@Override
	public final void run() {
		try {
			// show the message in a Swing error dialog, looked up via reflection
			Class<?> componentClass = Class.forName("java.awt.Component");
			Class<?> optionPaneClass = Class.forName("javax.swing.JOptionPane");
			int errorMessageType = optionPaneClass.getField("ERROR_MESSAGE").getInt(null);
			Method showMessageDialog = optionPaneClass.getMethod("showMessageDialog",
					componentClass, Object.class, String.class, Integer.TYPE);
			// The null first argument means no parent component, so the dialog is not tied to any
			// window.
			showMessageDialog.invoke(null, new Object[] {null, message,
					"JavaFX Launcher Error", errorMessageType});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
