package de.renvidex.vektoris3D20.model.primitives;

/**
 * Zielfelder einer Geometrie, die von {@link Torus} gefüllt werden. Felder, die
 * <code>null</code> sind, werden beim Füllen angelegt.
 */
public final class GeometryData {

    /** Geometrietyp: 1 Dreiecke, 2 Vierecke, 3, 5, 6, 7 Streifen */
    public int type;
    /** Flags: 2 = Normalen, 4 = 2D-Textur, 8 = 3D-Textur */
    public int flags;
    /** Koordinaten, x y z je Punkt */
    public float[] coordinates;
    /** Normalen, x y z je Punkt */
    public float[] normals;
    /** Texturkoordinaten */
    public float[] textureCoords;
    /** Indizes für indizierte Geometrien */
    public int[] indices;
    /** Anzahl der Punkte je Streifen */
    public int[] stripVertexCounts;
    /** Anzahl der Punkte */
    public int vertexCount;
    /** Anzahl der Indizes */
    public int indexCount;
    /** Anzahl der Streifen */
    public int stripCount;
}
