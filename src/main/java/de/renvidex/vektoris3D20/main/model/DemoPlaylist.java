package de.renvidex.vektoris3D20.main.model;

import java.io.File;
import java.util.ArrayList;

/**
 * Playlist für den Demo-Modus, wird von DemoModeControls verwendet.
 */
public final class DemoPlaylist {                     
    /**
     * Public and changed directly by the view listeners. After any change, reset() must run so
     * that remaining does not keep stale entries.
     */
    public ArrayList files = new ArrayList();
    /**
     * Files still to be drawn in the current round; each file is drawn at most once per round.
     */
    private ArrayList remaining = new ArrayList();

    //Dateien und Verzeichnisse in den Bestand aufnehmen
    public final void addFile(File file) {
        // There is no duplicate check, so a file added twice is played twice per round.
        this.files.add(file);
    }

    /**
     * dir must be a readable directory, otherwise listFiles yields null and the loop throws.
     */
    public final void addDirectory(File dir) {
        //Dateien in diesem Verzeichnis hinzufügen
        for (File file : dir.listFiles(new DemoFileFilter())) {
            addFile(file);
        }

        //Verzeichnisse hier rekursiv hinzufügen
        for (File subDirectory : dir.listFiles(new DirectoryFileFilter())) {
            addDirectory(subDirectory);
        }
    }

    //zufällige Datei, unter den restlichen der Playlist, wenn leer reset() und dann hier entnehmen
    public final File next() {
        if(remaining.isEmpty()) reset();
        //leere Playlist: keine Datei
        if(remaining.isEmpty()) return null;
        
        // Math.random() is in [0,1), so pos is always a valid index; for 5 entries it is 0..4.
        final int pos = (int)(Math.random() * remaining.size());
        final File file = (File) this.remaining.get(pos);
        this.remaining.remove(pos);
        return file;
    }

    public final void reset() {
        // Discards the draws left in the current round and starts a new one.
        this.remaining.clear();
        this.remaining.addAll(this.files);
    }
}
