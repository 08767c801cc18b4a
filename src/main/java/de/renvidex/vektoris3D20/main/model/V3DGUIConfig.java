/*
 * Stores the GUI settings: coordinate system rotation and visibility, first-octant display, the
 * three grid planes, the scale factor, the last open and save directories, a short
 * most-recent-first file list, and whether the licence notice was acknowledged. A new instance
 * starts from the defaults set in the constructor. saveTo writes the whole object as XML with
 * XStream, and loadFrom rebuilds it while accepting only this class, ArrayList, String, primitives
 * and null.
 */
package de.renvidex.vektoris3D20.main.model;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Hält die Einstellungen zur GUI.
 */
public class V3DGUIConfig implements Serializable {

    /**
     * Upper bound on the length of recentFiles, enforced by addRecentFile.
     */
    private static int INT_DEFAULT_FILELIST_MAX_LENGTH = 6;

    private boolean rotateCS;

    private boolean showFrstOctant;
    //Achsen sichtbar?
    private boolean showCS;
    private boolean showX1X2Grid;
    private boolean showX2X3Grid;
    private boolean showX1X3Grid;
    private float selectedScaleFactor;
    //Verzeichnisse für Öffnen/Speichern
    private String openFileDirectoryPath;
    private String saveFileDirectoryPath;
    //zuletzt offene Dateien
    private ArrayList recentFiles;
    private boolean licenceInfoNoticed;

    // -- Getter & Setter

    public final boolean getRotateCS() {
        return rotateCS;
    }

    public final void setRotateCS(boolean bool) {
        this.rotateCS = bool;
    }

    public final boolean getShowFrstOctant() {
        return showFrstOctant;
    }

    public final void setShowFrstOctant(boolean showFrstOctant) {
        this.showFrstOctant = showFrstOctant;
    }

    public final boolean getShowX1X2Grid() {
        return showX1X2Grid;
    }

    public final void setShowX1X2Grid(boolean showX1X2Grid) {
        this.showX1X2Grid = showX1X2Grid;
    }

    public final boolean getShowX2X3Grid() {
        return showX2X3Grid;
    }

    public final void setShowX2X3Grid(boolean showX2X3Grid) {
        this.showX2X3Grid = showX2X3Grid;
    }

    public final boolean getShowX1X3Grid() {
        return showX1X3Grid;
    }

    public final void setShowX1X3Grid(boolean showX1X3Grid) {
        this.showX1X3Grid = showX1X3Grid;
    }

    public final float getSelectedScaleFactor() {
        return selectedScaleFactor;
    }

    public final void setSelectedScaleFactor(float selectedScaleFactor) {
        this.selectedScaleFactor = selectedScaleFactor;
    }

    public final boolean getShowCS() {
        return showCS;
    }

    public final void setShowCS(boolean showCS) {
        this.showCS = showCS;
    }

    public final String getOpenFileDirectoryPath() {
        return this.openFileDirectoryPath;
    }

    public final void setOpenFileDirectoryPath(String path) {
        this.openFileDirectoryPath = path;
    }

    public final String getSaveFileDirectoryPath() {
        return this.saveFileDirectoryPath;
    }

    public final void setSaveFileDirectoryPath(String path) {
        this.saveFileDirectoryPath = path;
    }

    //der Pfad wird vorne eingefügt, ein schon vorhandener Eintrag vorher entfernt;
    // die Liste wird auf INT_DEFAULT_FILELIST_MAX_LENGTH Einträge begrenzt
    public final void addRecentFile(String path) {
        // Example with the limit of 6: starting from [a,b,c,d,e,f], adding c gives [c,a,b,d,e,f]
        // and the size stays 6. Adding g instead gives [g,a,b,c,d,e,f], which has 7 entries, so f
        // is dropped from the end.
        if(recentFiles.contains(path)) recentFiles.remove(path);
        recentFiles.add(0, path);
        if(recentFiles.size() > INT_DEFAULT_FILELIST_MAX_LENGTH){
            recentFiles.remove(recentFiles.size()-1);
        }
    }

    public final String[] getRecentFiles() {
        // Returns a new array, so callers cannot change the stored list through it.
        return (String[]) this.recentFiles.toArray(new String[0]);
    }

    public final boolean getLicenceInfoNoticed() {
        return licenceInfoNoticed;
    }

    /**
     * Nothing sets the flag back to false; once acknowledged, it stays true and is saved with the
     * rest.
     */
    public final void acknowledgeLicenceInfo() {
        this.licenceInfoNoticed = true;
    }

    /**
     * Defaults: both directories start at the user's home, every display option is on except the
     * X1X3 grid, the scale factor is 10 and the recent list is empty.
     */
    public V3DGUIConfig() {
        openFileDirectoryPath = System.getProperty("user.home");
        saveFileDirectoryPath = System.getProperty("user.home");
        rotateCS = true;
        showFrstOctant = true;
        this.showCS = true;
        this.showX1X2Grid = true;
        this.showX2X3Grid = true;
        this.showX1X3Grid = false;
        this.selectedScaleFactor = 10;
        this.recentFiles = new ArrayList();
    }

    //Konfiguration speichern/laden
    //per XStream als XML
    public final void saveTo(OutputStream out) {
        new XStream().toXML(this, out);
    }

    /**
     * NoTypePermission.NONE first clears all permissions. After that only null, primitives and the
     * three listed classes are allowed, so XStream rejects XML that names any other type. The
     * stream is not closed here; closing it is left to the caller.
     */
    public static V3DGUIConfig loadFrom(InputStream in) {
        XStream xs = new XStream();
        xs.addPermission(NoTypePermission.NONE);
        xs.addPermission(NullPermission.NULL);
        xs.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xs.allowTypes(new Class[]{V3DGUIConfig.class, ArrayList.class, String.class});
        return (V3DGUIConfig) xs.fromXML(in);
    }
}
