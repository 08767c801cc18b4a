package de.renvidex.vektoris3D20.main.model;

import java.io.File;
import java.io.FileFilter;

/**
 * Filter, der nur .v3d-Dateien akzeptiert.
 */
final class DemoFileFilter implements FileFilter {

    /**
     * Used by DemoPlaylist.addDirectory for the files of a directory.
     */
    @Override
    public final boolean accept(File pathname) {
        return pathname.isFile() && pathname.getName().toLowerCase().endsWith(".v3d");
    }
}
