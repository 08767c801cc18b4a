package de.renvidex.vektoris3D20.main.view;

/**
 * Zeigt DemoModeControls eigenständig an (aus main gestartet)
 */
final class DemoModeControlsLauncher implements Runnable {
        @Override
        public final void run() {
            // main uses this class; it runs on the event dispatch thread.
            new DemoModeControls(null, null).setVisible(true);
        }
    }
