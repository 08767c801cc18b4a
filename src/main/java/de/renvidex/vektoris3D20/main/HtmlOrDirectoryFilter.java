package de.renvidex.vektoris3D20.main;

import java.io.File;
import java.io.FileFilter;

final class HtmlOrDirectoryFilter implements java.io.FileFilter {
	
	/**
	 * FileFilter für HTML-Dateien oder Verzeichnisse.
	 * 
	 */

	/**
	 * Prozedur accept.
	 * Akzeptierte Dateien
	 * 
	 * @param dir File
	 * @return boolean
	 */
	public final boolean accept(File dir) {
		if (dir.isDirectory()) {
			return true;
		} else if (dir.getName().toLowerCase().endsWith(".html")) {
			return true;
		} else {
			return false;
		}
	}
}
