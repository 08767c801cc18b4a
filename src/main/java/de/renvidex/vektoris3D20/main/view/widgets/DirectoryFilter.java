/*
 * As a java.io.FileFilter, for example in File.listFiles, this passes a File only when it is an
 * existing directory.
 */
package de.renvidex.vektoris3D20.main.view.widgets;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts only directories.
 */
public final class DirectoryFilter implements FileFilter
{
	public final boolean accept(File file)
	{
		return file.isDirectory();
	}
}
