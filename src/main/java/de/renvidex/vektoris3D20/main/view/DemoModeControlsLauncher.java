package de.renvidex.vektoris3D20.main.view;

import de.renvidex.vektoris3D20.main.MainFrame;
import de.renvidex.vektoris3D20.main.model.DemoPlaylist;

import java.awt.GraphicsEnvironment;

/**
 * Zeigt DemoModeControls eigenständig an (aus main gestartet)
 */
final class DemoModeControlsLauncher implements Runnable {
        @Override
        public final void run() {
            // main uses this class; it runs on the event dispatch thread. The controls play their
            // files in a main window of their own.
            MainFrame player = new MainFrame();
            player.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
            player.setVisible(true);
            new DemoModeControls(player, new DemoPlaylist()).setVisible(true);
        }
    }
