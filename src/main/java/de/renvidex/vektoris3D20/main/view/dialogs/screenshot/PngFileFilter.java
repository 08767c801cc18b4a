/*
 * Restricts a file chooser to directories and files ending in .png, compared case-insensitively.
 */
package de.renvidex.vektoris3D20.main.view.dialogs.screenshot;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * PNG-Dateifilter
 *
 */
final class PngFileFilter extends FileFilter {

	@Override
	public final boolean accept(File f) {
                // Directories pass so the user can still navigate; "SHOT.PNG" matches after
                // lowercasing.
                if (f.isDirectory() || f.getName().toLowerCase().endsWith(".png")) {
			return true;
		}
		
		return false;
	}

	@Override
	public final String getDescription() {
		return "PNG-Bilddateien";
	}
}
