/*
 * File-chooser filter that accepts directories and files ending in .v3d in any letter case, with a
 * localized description.
 */
package de.renvidex.vektoris3D20.main;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class V3dDocumentFilter extends FileFilter {
	
	@Override
	public final boolean accept(File file) {
		if (file.getName().toLowerCase().endsWith(".v3d") || file.isDirectory()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final String getDescription() {
		return MainFrame.languageBundle.getString("filechooser_filetype_description");
	}

}
