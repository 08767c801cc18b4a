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
	 * @param file File
	 * @return boolean
	 */
	public final boolean accept(File file) {
		if (file.isDirectory()) {
			return true;
		} else if (file.getName().toLowerCase().endsWith(".html")) {
			return true;
		} else {
			return false;
		}
	}
}
