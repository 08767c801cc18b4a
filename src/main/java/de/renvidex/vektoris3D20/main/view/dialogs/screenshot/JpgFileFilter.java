/*
 * Restricts a file chooser to directories and files ending in .jpg, compared case-insensitively.
 */
package de.renvidex.vektoris3D20.main.view.dialogs.screenshot;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * JPG-Dateifilter
 * 
 */
final class JpgFileFilter extends FileFilter {

	@Override
	public final boolean accept(File f) {
                // Directories pass so the user can still navigate; ".jpeg" is rejected.
                if (f.isDirectory() || f.getName().toLowerCase().endsWith(".jpg")) {
			return true;
		}
		
		return false;
	}

	@Override
	public final String getDescription() {
		return "JPG-Bilddateien";
	}
}
