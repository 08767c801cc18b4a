package de.renvidex.vektoris3D20.main;

import java.io.File;

final class ExampleFileFilter implements java.io.FileFilter {

	/**
	 * FileFilter für Beispieldateien (.v3d), ohne Verzeichnisse.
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
		return in.isFile() && in.getName().toLowerCase().endsWith(".v3d");
	}
}
