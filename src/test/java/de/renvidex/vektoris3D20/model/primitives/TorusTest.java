/*
 * Checks the Torus mesh fillers on GeometryData for a torus with 8 facets and 16 segments. For
 * quads, triangles and strips, the index count must match the mesh kind, and the indices must
 * reach every point of the grid and none outside it. For strips, the test also compares normals
 * filled together with the vertices against normals filled in a separate call.
 */
package de.renvidex.vektoris3D20.model.primitives;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.TreeSet;

import org.junit.Test;

/** Netze des Torus mit mehr Segmenten als Facetten. */
public class TorusTest {

    private static final int FACETS = 8;
    private static final int SEGMENTS = 16;
    /** Punkte des Gitters: facets + 2 Ringe zu je segments Punkten */
    private static final int GRID = (FACETS + 2) * SEGMENTS;

    /**
     * Sets only the type code that each test pairs with its index fill method.
     */
    private static GeometryData indexed(int type) {
        GeometryData data = new GeometryData();
        data.type = type;
        return data;
    }

    /** Die ersten count Indizes nutzen jeden Gitterpunkt und keinen außerhalb. */
    private static void assertCoversGrid(GeometryData data, int count) {
        assertEquals(count, data.indexCount);
        // The first count indices must contain GRID different values, the largest being GRID - 1.
        // With 10 rings of 16 points that is 160 values ending at 159.
        TreeSet<Integer> used = new TreeSet<Integer>();
        for (int i = 0; i < count; i++) {
            used.add(data.indices[i]);
        }
        assertEquals(GRID, used.size());
        assertEquals(GRID - 1, used.last().intValue());
    }

    @Test
    public void indexedMeshesJoinTheRingsOfTheGrid() {
        Torus torus = new Torus(0.25f, 1f, FACETS, SEGMENTS);
        GeometryData quads = indexed(2);
        torus.fillQuadIndices(quads);
        // 8 × 16 grid cells: 4 indices each gives 512 for quads, 6 each gives 768 for triangles.
        // Strips use (16 + 1) × 2 = 34 indices per facet, one pair more than the segments, so 272
        // in total.
        assertCoversGrid(quads, FACETS * SEGMENTS * 4);

        GeometryData triangles = indexed(1);
        torus.fillTriangleIndices(triangles);
        assertCoversGrid(triangles, FACETS * SEGMENTS * 6);

        GeometryData strips = indexed(3);
        torus.fillStripIndices(strips);
        assertCoversGrid(strips, FACETS * (SEGMENTS + 1) * 2);
    }

    @Test
    public void stripNormalsFollowTheStripVertices() {
        Torus torus = new Torus(0.25f, 1f, FACETS, SEGMENTS);
        GeometryData withNormals = new GeometryData();
        withNormals.flags = 2;
        // This object gets its normals in the same call as the vertices. The other object gets
        // them from the separate fillStripNormals call and uses a different flags value.
        torus.fillStripVertices(withNormals);

        // 3D-Textur: drei Werte je Punkt
        GeometryData separate = new GeometryData();
        separate.flags = 8;
        torus.fillStripVertices(separate);
        torus.fillStripNormals(separate);

        // Both ways must give the same normals within 1e-6.
        assertArrayEquals(withNormals.normals, separate.normals, 1e-6f);
        assertEquals(separate.vertexCount * 3, separate.textureCoords.length);
    }
}
