/*
 * Swing chooser filter for the directory dialog: it accepts only directories and names itself that
 * way in the filter selector.
 */
package de.renvidex.vektoris3D20.main.view;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter mit Beschreibung, um Verzeichnisse auszuwählen
 */
final class DirectoryOnlyFileFilter extends FileFilter {
        @Override
        public final boolean accept(File f) {
            return f.isDirectory();
        }
        @Override
        public final String getDescription() {
            return "Verzeichnisse";
        }
    }
