package de.renvidex.vektoris3D20.main;

import java.io.File;

final class LicenseFileFilter implements java.io.FileFilter {

	/**
	 * FileFilter für mögliche Lizenzdateien: nur Dateien, keine Verzeichnisse.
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
		return in.isFile();
	}
}
