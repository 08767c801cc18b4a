package com.cyberio.main;

import java.lang.reflect.Method;

/**
 * Shows a launcher error message as a modal Swing error dialog when run, for example through an
 * event-queue invocation.
 */
final class b implements Runnable {
	private final String a;

	b(String msg) {
		this.a = msg;
	}

	@Override
	public final void run() {
		try {
			// show the message in a Swing error dialog, looked up via reflection
			Class<?> jComponentClass = Class.forName("java.awt.Component");
			Class<?> jOpClass = Class.forName("javax.swing.JOptionPane");
			int pane_prop = jOpClass.getField("ERROR_MESSAGE").getInt(null);
			Method m = jOpClass.getMethod("showMessageDialog",
					jComponentClass, Object.class, String.class, Integer.TYPE);
			m.invoke(null, new Object[] {null, a,
					"JavaFX Launcher Error", pane_prop});
		} catch (Exception e) {
			// Any failure, including missing Swing classes, is only printed, so run never throws.
			e.printStackTrace();
		}
	}
}
