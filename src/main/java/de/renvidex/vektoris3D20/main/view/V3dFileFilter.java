/*
 * Accepts names ending in .v3d in any case, so Scene.V3D passes, while scene.v3dx and names
 * without the ending do not.
 */
package de.renvidex.vektoris3D20.main.view;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtert Dateien mit der .v3d-Endung
 */
final class V3dFileFilter extends FileFilter {
    @Override
    public final boolean accept(File f) {
        return f.getName().toLowerCase().endsWith(".v3d");
    }

    @Override
    public final String getDescription() {
        return ".v3d-Dateien";
    }
}
