package de.renvidex.vektoris3D20.main;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class V3dFileFilter extends FileFilter {

	/**
	 * Prozedur accept.
	 * 
	 * Akzeptierte Dateien
	 * 
	 * @param file File
	 * @return boolean
	 */
	public final boolean accept(File file) {
		// Directories always pass so the chooser can navigate. The extension check ignores case,
		// so SCENE.V3D is accepted.
		if (file.getName().toLowerCase().endsWith(".v3d") || file.isDirectory()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Prozedur getDescription.
	 * V3D
	 * 
	 * @return String
	 */
	public final String getDescription() {
		return MainFrame.languageBundle.getString("filechooser_filetype_description");
	}
}
