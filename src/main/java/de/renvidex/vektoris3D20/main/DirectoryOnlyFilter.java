package de.renvidex.vektoris3D20.main;

import java.io.File;
import java.io.FileFilter;

final class DirectoryOnlyFilter implements java.io.FileFilter {
	
	/**
	 * FileFilter, der nur Verzeichnisse akzeptiert.
	 * 
	 */

	/**
	 * Prozedur accept.
	 * Akzeptierte Dateien
	 * 
	 * @param in File
	 * @return boolean
	 */
	public final boolean accept(File in) {
		// Plain files are always rejected, whatever their name or extension.
		return in.isDirectory();
	}
}
