/*
 * Accepts only directories; DemoPlaylist.addDirectory uses it to find the subdirectories it
 * recurses into.
 */
package de.renvidex.vektoris3D20.main.model;

import java.io.File;
import java.io.FileFilter;

/**
 * Filter, der nur Verzeichnisse akzeptiert.
 */
final class DirectoryFileFilter implements FileFilter {

    @Override
    public final boolean accept(File pathname) {
        return pathname.isDirectory();
    }
}
