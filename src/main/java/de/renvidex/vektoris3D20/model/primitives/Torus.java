/*
 * Builds a torus mesh into GeometryData in six layouts: indexed quads, triangles and strips over a
 * shared ring grid, or expanded per-vertex quads, triangles and strips. computePositions builds,
 * once per instance, a grid of facetCount + 2 rings of segmentCount points each. Rings 0 to
 * facetCount / 2 run from the outer equator over the top to the inner equator, and the following
 * rings repeat them with y negated. The indexed fill methods copy this grid into data.coordinates
 * through prepareCoordinates and then write indices. The vertex fill methods read the grid, write
 * the upper half, then mirror it in y with the vertex order reversed. tubeCentres is filled in the
 * same pass and feeds every normal computation, so normals can only be computed after the grid
 * exists.
 */
package de.renvidex.vektoris3D20.model.primitives;

import javax.vecmath.Vector3f;

/**
 * Extends NormalCalculator, whose normalizedDifference is called by every normal-producing method
 * below.
 */
public final class Torus extends NormalCalculator {

    private float tubeRadius;
    private float ringRadius;
    /**
     * Points around the tube cross-section; even and at least four, because the grid is built as
     * two mirrored halves of facetCount / 2 bands each.
     */
    private int facetCount;
    private int segmentCount;
    /**
     * Ring grid from computePositions: three floats per point, segmentCount points per ring, and
     * ring r starting at float r * segmentCount * 3.
     */
    private float[] positions;
    /**
     * Number of grid floats that prepareCoordinates copies, (facetCount + 2) * segmentCount * 3.
     */
    private int positionCount;
    /**
     * Set by the constructor and cleared by the first computePositions, so the grid is built once;
     * no shown code sets it again.
     */
    private boolean dirty;
    /**
     * Centre of the tube circle at each segment angle, on the y = 0 plane at ringRadius, three
     * floats per segment; the normal methods index it by segment offset only.
     */
    private float[] tubeCentres;

    public Torus() {
        // With these defaults the grid has 18 rings of 16 points.
        this(0.25f, 1f, 16, 16);
    }

    /**
     * Erzeugt einen Torus.
     *
     * @param tubeRadius   Radius der Torusröhre
     * @param ringRadius   Radius des Rings bis zur Mitte der Röhre
     * @param facetCount   Anzahl der poligonalen Facetten um den Schlauch
     * @param segmentCount Anzahl der Segmente auf der Außenreihe
     */
    public Torus(float tubeRadius, float ringRadius, int facetCount, int segmentCount) {
        if (facetCount < 4 || segmentCount < 4) {
            throw new IllegalArgumentException("Number of facets is < 4");
        }
        // An odd count is rejected because every layout splits the tube into facetCount / 2 upper
        // bands and as many mirrored lower bands.
        if (facetCount % 2 != 0) {
            throw new IllegalArgumentException("Inner facets not / 2");
        }
        this.tubeRadius = tubeRadius;
        this.ringRadius = ringRadius;
        this.facetCount = facetCount;
        this.segmentCount = segmentCount;
        // Marks the grid unbuilt so the first fill call computes positions and tubeCentres.
        dirty = true;
    }

    /**
     * Füllt die Indizes für Vierecke.
     *
     * @param data Zielgeometrie
     */
    final void fillQuadIndices(GeometryData data) {
        // prepareCoordinates must come first: it sizes data.coordinates, sets data.vertexCount and
        // builds the grid and tubeCentres that fillRingNormals and the texture sizing read.
        prepareCoordinates(data);
        // Flags: 2 = Normalen, 4 = 2D-Textur, 8 = 3D-Textur
        if ((data.flags & 2) != 0) {
            fillRingNormals(data);
        }
        if ((data.flags & 4) != 0) {
            allocateTexCoords2D(data);
        } else if ((data.flags & 8) != 0) {
            allocateTexCoords3D(data);
        }

        // Number of indices: four per quad, one quad per facet and segment
        int indexCount = facetCount * segmentCount << 2;
        // With 16 facets and 16 segments this is 16 * 16 * 4 = 1024 indices; << binds after *, so
        // the shift applies to the product. A caller array that is too short raises
        // GeometryException, and a longer one is kept.
        if (data.indices == null) {
            data.indices = new int[indexCount];
        } else if (data.indices.length < indexCount) {
            throw new GeometryException("Coordinates", data.indices.length, indexCount);
        }
        int[] ii = data.indices;
        data.indexCount = indexCount;

        // Compute indices
        int i0 = 0;
        // Upper bands join ring j to ring j + 1 for j below halfFacets, so the last one ends at
        // the inner equator, ring halfFacets.
        int halfFacets = facetCount / 2;
        int last = segmentCount - 1;
        for (int j = 0; j < halfFacets; j++) {
            int ro = j * segmentCount;   // Ringoffset
            int k = 0;
            for (; k < last; k++) {
                int kro = k + ro;
                // Quad corners are next ring point k, this ring point k, this ring point k + 1,
                // then next ring point k + 1; for 16 segments and j = 1, k = 1 that gives 33, 17,
                // 18, 34.
                ii[i0++] = kro + segmentCount;
                ii[i0++] = kro;
                ii[i0++] = kro + 1;
                ii[i0++] = kro + segmentCount + 1;
            }
            // The last segment wraps to point 0 of both rings, because point segmentCount would
            // already belong to the next ring.
            int kro = k + ro;
            ii[i0++] = kro + segmentCount;
            ii[i0++] = kro;
            ii[i0++] = ro;
            ii[i0++] = ro + segmentCount;
        }
        // Lower bands run from ring halfFacets + 1, the mirrored outer equator, to ring facetCount
        // + 1. The band from halfFacets to halfFacets + 1 would join the inner equator to the
        // outer one, so it is skipped. Corners are listed in the opposite turning order, because a
        // reflection reverses the sense of every mirrored quad.
        for (int j = halfFacets + 1; j <= halfFacets << 1; j++) {
            int ro = j * segmentCount;   // Ringoffset
            int k = 0;
            for (; k < last; k++) {
                int kro = k + ro;
                ii[i0++] = kro;
                ii[i0++] = kro + segmentCount;
                ii[i0++] = kro + segmentCount + 1;
                ii[i0++] = kro + 1;
            }
            int kro = k + ro;
            ii[i0++] = kro;
            ii[i0++] = kro + segmentCount;
            ii[i0++] = ro + segmentCount;
            ii[i0++] = ro;
        }
    }

    final void fillTriangleIndices(GeometryData data) {
        prepareCoordinates(data);
        if ((data.flags & 2) != 0) {
            fillRingNormals(data);
        }
        if ((data.flags & 4) != 0) {
            allocateTexCoords2D(data);
        } else if ((data.flags & 8) != 0) {
            allocateTexCoords3D(data);
        }

        // Number of indices: six per quad, one quad per facet and segment
        int indexCount = facetCount * segmentCount * 6;
        // Each quad becomes two triangles, so 16 facets and 16 segments give 16 * 16 * 6 = 1536
        // indices.
        if (data.indices == null) {
            data.indices = new int[indexCount];
        } else if (data.indices.length < indexCount) {
            throw new GeometryException("Coordinates", data.indices.length, indexCount);
        }
        int[] ii = data.indices;
        data.indexCount = indexCount;

        int i0 = 0;
        int halfFacets = facetCount / 2;
        int last = segmentCount - 1;
        for (int j = 0; j < halfFacets; j++) {
            int ro = j * segmentCount;   // Ringoffset
            int k = 0;
            for (; k < last; k++) {
                int kro = k + ro;
                // With a = next ring k, b = this ring k, c = this ring k + 1 and d = next ring k +
                // 1, the quad splits into triangles a, b, c and c, d, a, keeping the sense of
                // fillQuadIndices.
                ii[i0++] = kro + segmentCount;
                ii[i0++] = kro;
                ii[i0++] = kro + 1;
                ii[i0++] = kro + 1;
                ii[i0++] = kro + segmentCount + 1;
                ii[i0++] = kro + segmentCount;
            }
            int kro = k + ro;
            ii[i0++] = kro + segmentCount;
            ii[i0++] = kro;
            ii[i0++] = ro;
            ii[i0++] = ro;
            ii[i0++] = ro + segmentCount;
            ii[i0++] = kro + segmentCount;
        }
        // Lower bands are chosen as in fillQuadIndices, with each triangle listed in the reverse
        // turning order.
        for (int j = halfFacets + 1; j <= halfFacets << 1; j++) {
            int ro = j * segmentCount;   // Ringoffset
            int k = 0;
            for (; k < last; k++) {
                int kro = k + ro;
                ii[i0++] = kro;
                ii[i0++] = kro + segmentCount;
                ii[i0++] = kro + segmentCount + 1;
                ii[i0++] = kro + segmentCount + 1;
                ii[i0++] = kro + 1;
                ii[i0++] = kro;
            }
            int kro = k + ro;
            ii[i0++] = kro;
            ii[i0++] = kro + segmentCount;
            ii[i0++] = ro + segmentCount;
            ii[i0++] = ro + segmentCount;
            ii[i0++] = ro;
            ii[i0++] = kro;
        }
    }

    /**
     * Writes non-indexed strips: one strip per band of 2 * (segmentCount + 1) vertices,
     * alternating next-ring and this-ring points and closing on point 0. Unlike the other fill
     * methods, it also computes the strip normals itself when flag 2 is set.
     */
    public final void fillStripVertices(GeometryData data) {
        // Number of coordinates
        int vertexCount = facetCount * (segmentCount + 1) << 1;
        // With 16 facets and 16 segments, vertexCount is 16 * 17 * 2 = 544, which needs 1632
        // floats.
        if (data.coordinates == null) {
            data.coordinates = new float[vertexCount * 3];
        } else if (data.coordinates.length < vertexCount * 3) {
            throw new GeometryException("Coordinates", data.coordinates.length, vertexCount * 3);
        }
        float[] c = data.coordinates;
        data.vertexCount = vertexCount;
        // Builds positions and tubeCentres on the first call; later calls reuse them.
        computePositions();

        int halfFacets = facetCount / 2;
        // Both half and nextFacetAdd equal one ring's float length, segmentCount * 3, so adding it
        // moves from ring j to ring j + 1 at the same segment.
        int half = segmentCount * 3;
        int nextFacetAdd = half;
        int i0 = 0;
        for (int j = 0; j < halfFacets; j++) {
            int ro0 = j * nextFacetAdd;  // Ringoffset
            for (int k = 0; k < segmentCount; k++) {
                int ko0 = k * 3 + ro0;
                c[i0++] = positions[ko0 + nextFacetAdd];
                c[i0++] = positions[ko0 + nextFacetAdd + 1];
                c[i0++] = positions[ko0 + nextFacetAdd + 2];
                c[i0++] = positions[ko0];
                c[i0++] = positions[ko0 + 1];
                c[i0++] = positions[ko0 + 2];
            }
            // The closing pair repeats point 0 of both rings, so the strip ends where it began.
            c[i0++] = positions[ro0 + nextFacetAdd];
            c[i0++] = positions[ro0 + nextFacetAdd + 1];
            c[i0++] = positions[ro0 + nextFacetAdd + 2];
            c[i0++] = positions[ro0];
            c[i0++] = positions[ro0 + 1];
            c[i0++] = positions[ro0 + 2];
        }
        // i1 marks the end of the upper half; the loop reads only below it while writing above it,
        // so source and target never overlap.
        int i1 = i0;
        // Each six-float pair is written back with its two vertices swapped and y negated. This
        // mirrors the band below y = 0 while keeping the strip's turning sense consistent after
        // the reflection.
        for (int j = 0; j < i1; j += 6) {
            c[i0++] = c[j + 3];
            c[i0++] = -c[j + 4];
            c[i0++] = c[j + 5];
            c[i0++] = c[j];
            c[i0++] = -c[j + 1];
            c[i0++] = c[j + 2];
        }
        if ((data.flags & 2) != 0) {
            if (data.normals == null) {
                data.normals = new float[data.coordinates.length];
            } else if (data.normals.length < data.coordinates.length) {
                throw new GeometryException("Normals", data.normals.length, data.coordinates.length);
            }
            float[] n = data.normals;
            // Normals share the coordinate layout, so n0 also indexes the matching vertex in
            // data.coordinates.
            int n0 = 0;
            for (int j = 0; j < halfFacets; j++) {
                int ro = 0;   // Ringoffset
                // tubeCentres is indexed by segment only, so ro restarts at 0 for every band, and
                // both vertices of a pair share one tube centre.
                for (int k = segmentCount; --k >= 0; ro += 3) {
                    // The vertex at float index n0 is paired with the tube centre of segment ro /
                    // 3.
                    Vector3f v3f0 = normalizedDifference(data.coordinates, n0, tubeCentres, ro);
                    n[n0++] = v3f0.x;
                    n[n0++] = v3f0.y;
                    n[n0++] = v3f0.z;
                    v3f0 = normalizedDifference(data.coordinates, n0, tubeCentres, ro);
                    n[n0++] = v3f0.x;
                    n[n0++] = v3f0.y;
                    n[n0++] = v3f0.z;
                }
                // Strip schließen.
                Vector3f v3f0 = normalizedDifference(data.coordinates, n0, tubeCentres, 0);
                n[n0++] = v3f0.x;
                n[n0++] = v3f0.y;
                n[n0++] = v3f0.z;
                v3f0 = normalizedDifference(data.coordinates, n0, tubeCentres, 0);
                n[n0++] = v3f0.x;
                n[n0++] = v3f0.y;
                n[n0++] = v3f0.z;
            }
            // Untere Hälfte.
            int n1 = n0;
            // Reflecting a surface in the y = 0 plane reflects its normals the same way, so the
            // lower normals are the upper ones with y negated and each pair swapped, exactly like
            // the coordinates.
            for (int j = 0; j < n1; j += 6) {
                n[n0++] = n[j + 3];
                n[n0++] = -n[j + 4];
                n[n0++] = n[j + 5];
                n[n0++] = n[j];
                n[n0++] = -n[j + 1];
                n[n0++] = n[j + 2];
            }
        }
        if ((data.flags & 4) != 0) {
            allocateTexCoords2D(data);
        } else if ((data.flags & 8) != 0) {
            allocateTexCoords3D(data);
        }

        // Number of strips
        vertexCount = facetCount;
        // vertexCount is reused here as the strip count, facetCount; each strip holds
        // (segmentCount + 1) * 2 vertices, 34 for 16 segments.
        if (data.stripVertexCounts == null) {
            data.stripVertexCounts = new int[vertexCount];
        } else if (data.stripVertexCounts.length < vertexCount) {
            throw new GeometryException("Strip counts", data.stripVertexCounts.length, vertexCount);
        }
        int stripLength = (segmentCount + 1) << 1;
        int[] sc = data.stripVertexCounts;
        while (--vertexCount >= 0) {
            sc[vertexCount] = stripLength;
        }
    }

    /**
     * Builds indexed strips over the raw grid. The bands are the same as in fillQuadIndices, each
     * listed as pairs and closed on point 0. Each strip has (segmentCount + 1) * 2 indices, and
     * the total is facetCount * (segmentCount + 1) * 2.
     */
    final void fillStripIndices(GeometryData data) {
        prepareCoordinates(data);
        if ((data.flags & 2) != 0) {
            fillRingNormals(data);
        }
        if ((data.flags & 4) != 0) {
            allocateTexCoords2D(data);
        } else if ((data.flags & 8) != 0) {
            allocateTexCoords3D(data);
        }

        // Number of indices
        int vc = facetCount * (segmentCount + 1) << 1;
        int scc = facetCount;
        // vc matches the vertex count that prepareCoordinates sets for the strip types; for 16
        // facets and 16 segments it is 544.
        if (data.indices == null) {
            data.indices = new int[vc];
        } else if (data.indices.length < vc) {
            throw new GeometryException("Coordinates", data.indices.length, vc);
        }
        // Number of strips
        if (data.stripVertexCounts == null) {
            data.stripVertexCounts = new int[scc];
        } else if (data.stripVertexCounts.length < scc) {
            throw new GeometryException("Strip counts", data.stripVertexCounts.length, scc);
        }
        int[] ii = data.indices;
        int[] sc = data.stripVertexCounts;
        data.indexCount = vc;
        data.stripCount = scc;

        int i0 = 0;
        int halfFacets = facetCount / 2;
        for (int j = 0; j < halfFacets; j++) {
            int ro = j * segmentCount;   // Ringoffset
            sc[j] = (segmentCount + 1) << 1;
            int k = 0;
            for (; k < segmentCount; k++) {
                int kro = k + ro;
                // Upper strip j lists the next ring's point first, then ring j, as
                // fillStripVertices does.
                ii[i0++] = kro + segmentCount;
                ii[i0++] = kro;
            }
            ii[i0++] = ro + segmentCount;
            ii[i0++] = ro;
        }
        for (int j = halfFacets; j < halfFacets << 1; j++) {
            // Lower strip j uses rings j + 1 and j + 2, that is halfFacets + 1 up to facetCount +
            // 1, which skips the inner-to-outer equator pair. Each pair lists the nearer ring
            // first, the reverse of the upper strips.
            int ro = (j + 1) * segmentCount;   // Ringoffset
            sc[j] = (segmentCount + 1) << 1;
            int k = 0;
            for (; k < segmentCount; k++) {
                int kro = k + ro;
                ii[i0++] = kro;
                ii[i0++] = kro + segmentCount;
            }
            ii[i0++] = ro;
            ii[i0++] = ro + segmentCount;
        }
    }

    /**
     * Expands every triangle into its own three vertices, six per quad, in the corner order of
     * fillTriangleIndices, so no indices are needed.
     */
    final void fillTriangleVertices(GeometryData data) {
        // Number of coordinates
        int vc = facetCount * segmentCount * 6;
        // 16 facets and 16 segments give 1536 vertices and 4608 floats.
        if (data.coordinates == null) {
            data.coordinates = new float[vc * 3];
        } else if (data.coordinates.length < vc * 3) {
            throw new GeometryException("Coordinates", data.coordinates.length, vc * 3);
        }
        float[] c = data.coordinates;
        data.vertexCount = vc;
        computePositions();

        int halfFacets = facetCount / 2;
        // half is one ring's float length, the step from ring j to ring j + 1 at the same segment.
        int half = segmentCount * 3;
        int last = segmentCount - 1;
        int i0 = 0;
        for (int j = 0; j < halfFacets; j++) {
            int ro0 = j * half;   // Ringoffset
            int k = 0;
            for (; k < last; k++) {
                int ko0 = k * 3 + ro0;
                c[i0++] = positions[ko0 + half];
                c[i0++] = positions[ko0 + half + 1];
                c[i0++] = positions[ko0 + half + 2];
                c[i0++] = positions[ko0];
                c[i0++] = positions[ko0 + 1];
                c[i0++] = positions[ko0 + 2];
                // ko0 + 3 is point k + 1 of the same ring.
                c[i0++] = positions[ko0 + 3];
                c[i0++] = positions[ko0 + 4];
                c[i0++] = positions[ko0 + 5];
                c[i0++] = positions[ko0 + 3];
                c[i0++] = positions[ko0 + 4];
                c[i0++] = positions[ko0 + 5];
                c[i0++] = positions[ko0 + half + 3];
                c[i0++] = positions[ko0 + half + 4];
                c[i0++] = positions[ko0 + half + 5];
                c[i0++] = positions[ko0 + half];
                c[i0++] = positions[ko0 + half + 1];
                c[i0++] = positions[ko0 + half + 2];
            }
            // The last segment uses ro0, point 0, in place of point k + 1 to close the ring.
            int k0 = k * 3;
            int ko0 = k0 + ro0;
            c[i0++] = positions[ko0 + half];
            c[i0++] = positions[ko0 + half + 1];
            c[i0++] = positions[ko0 + half + 2];
            c[i0++] = positions[ko0];
            c[i0++] = positions[ko0 + 1];
            c[i0++] = positions[ko0 + 2];
            c[i0++] = positions[ro0];
            c[i0++] = positions[ro0 + 1];
            c[i0++] = positions[ro0 + 2];
            c[i0++] = positions[ro0];
            c[i0++] = positions[ro0 + 1];
            c[i0++] = positions[ro0 + 2];
            c[i0++] = positions[ro0 + half];
            c[i0++] = positions[ro0 + half + 1];
            c[i0++] = positions[ro0 + half + 2];
            c[i0++] = positions[ko0 + half];
            c[i0++] = positions[ko0 + half + 1];
            c[i0++] = positions[ko0 + half + 2];
        }
        int i1 = i0;
        // 18 floats hold one quad's two triangles. Each triangle is re-emitted in reverse vertex
        // order with y negated, so the mirrored lower half keeps a consistent turning sense.
        final int offset = 18;
        for (int j = 0; j < i1; j += offset) {
            c[i0++] = c[j + 6];
            c[i0++] = -c[j + 7];
            c[i0++] = c[j + 8];
            c[i0++] = c[j + 3];
            c[i0++] = -c[j + 4];
            c[i0++] = c[j + 5];
            c[i0++] = c[j];
            c[i0++] = -c[j + 1];
            c[i0++] = c[j + 2];
            c[i0++] = c[j + 15];
            c[i0++] = -c[j + 16];
            c[i0++] = c[j + 17];
            c[i0++] = c[j + 12];
            c[i0++] = -c[j + 13];
            c[i0++] = c[j + 14];
            c[i0++] = c[j + 9];
            c[i0++] = -c[j + 10];
            c[i0++] = c[j + 11];
        }
    }

    /**
     * Expands each quad into four vertices in the corner order of fillQuadIndices.
     */
    final void fillQuadVertices(GeometryData data) {
        // Number of coordinates
        int vc = facetCount * segmentCount << 2;
        // 16 facets and 16 segments give 1024 vertices and 3072 floats.
        if (data.coordinates == null) {
            data.coordinates = new float[vc * 3];
        } else if (data.coordinates.length < vc * 3) {
            throw new GeometryException("Coordinates", data.coordinates.length, vc * 3);
        }
        float[] c = data.coordinates;
        data.vertexCount = vc;
        computePositions();

        int halfFacets = facetCount / 2;
        int half = segmentCount * 3;
        int last = segmentCount - 1;

        int i0 = 0;
        for (int j = 0; j < halfFacets; j++) {
            int ro0 = j * half;    // Ringoffset
            int k = 0;
            for (; k < last; k++) {
                int ko0 = k * 3 + ro0;
                c[i0++] = positions[ko0 + half];
                c[i0++] = positions[ko0 + half + 1];
                c[i0++] = positions[ko0 + half + 2];
                c[i0++] = positions[ko0];
                c[i0++] = positions[ko0 + 1];
                c[i0++] = positions[ko0 + 2];
                c[i0++] = positions[ko0 + 3];
                c[i0++] = positions[ko0 + 4];
                c[i0++] = positions[ko0 + 5];
                c[i0++] = positions[ko0 + half + 3];
                c[i0++] = positions[ko0 + half + 4];
                c[i0++] = positions[ko0 + half + 5];
            }
            int k0 = k * 3;
            int ko0 = k0 + ro0;
            c[i0++] = positions[ko0 + half];
            c[i0++] = positions[ko0 + half + 1];
            c[i0++] = positions[ko0 + half + 2];
            c[i0++] = positions[ko0];
            c[i0++] = positions[ko0 + 1];
            c[i0++] = positions[ko0 + 2];
            c[i0++] = positions[ro0];
            c[i0++] = positions[ro0 + 1];
            c[i0++] = positions[ro0 + 2];
            c[i0++] = positions[ro0 + half];
            c[i0++] = positions[ro0 + half + 1];
            c[i0++] = positions[ro0 + half + 2];
        }
        int i1 = i0;
        // Each 12-float quad A, B, C, D becomes B, A, D, C with y negated, which is the reverse
        // turning order started at B.
        final int offset = 12;
        for (int j = 0; j < i1; j += offset) {
            c[i0++] = c[j + 3];
            c[i0++] = -c[j + 4];
            c[i0++] = c[j + 5];
            c[i0++] = c[j];
            c[i0++] = -c[j + 1];
            c[i0++] = c[j + 2];
            c[i0++] = c[j + 9];
            c[i0++] = -c[j + 10];
            c[i0++] = c[j + 11];
            c[i0++] = c[j + 6];
            c[i0++] = -c[j + 7];
            c[i0++] = c[j + 8];
        }
    }

    /**
     * Prüft den Geometrietyp, dimensioniert die Koordinatenfelder entsprechend
     * und kopiert die Torus-Punkte hinein.
     */
    private void prepareCoordinates(GeometryData data) {
        // Sicherheitscount für die Anzahl der Punkte
        int vc = 0;
        // vc follows the layout; for 4 facets and 4 segments it is 96 for triangles, 64 for quads
        // and 40 for the strip types. Any other type raises GeometryException before anything is
        // allocated.
        switch (data.type) {
            case 1:    // Dreiecke
                vc = facetCount * segmentCount * 6;
                break;
            case 2:    // Vierecke
                vc = facetCount * segmentCount << 2;
                break;
            case 3:
            case 5:
            case 6:
            case 7:
                // Number of coordinates
                vc = facetCount * (segmentCount + 1) << 1;
                break;
            default:
                throw new GeometryException("Unknown geometry type: " + data.type);
        }
        // For facetCount and segmentCount of at least four, vc * 3 is never below positionCount,
        // so the grid copy below fits.
        if (data.coordinates == null) {
            data.coordinates = new float[vc * 3];
        } else if (data.coordinates.length < vc * 3) {
            throw new GeometryException("Coordinates", data.coordinates.length, vc * 3);
        }
        float[] c = data.coordinates;
        // vertexCount becomes the layout size vc, and fillRingNormals later uses vertexCount * 3
        // as the end of its y negation.
        data.vertexCount = vc;
        computePositions();
        // Copies the whole grid unchanged, upper rings followed by mirrored rings, so grid vertex
        // r * segmentCount + k is point k of ring r.
        System.arraycopy(positions, 0, data.coordinates, 0, positionCount);
    }

    /**
     * This reads data.coordinates and tubeCentres, so fillTriangleVertices must have run first.
     * The normals follow its vertex layout one to one.
     */
    final void fillTriangleNormals(GeometryData data) {
        if (data.normals == null) {
            data.normals = new float[data.coordinates.length];
        } else if (data.normals.length < data.coordinates.length) {
            throw new GeometryException("Normals", data.normals.length, data.coordinates.length);
        }
        int halfFacets = facetCount / 2;
        float[] n = data.normals;
        int i0 = 0;
        // ro is reset for each band because tubeCentres holds one centre per segment, whatever the
        // ring.
        for (int j = 0; j < halfFacets; j++) {
            int ro = 0;   // Ringoffset
            int k;
            // Runs segmentCount - 1 times, after which ro points at the last segment for the wrap
            // quad below.
            for (k = segmentCount; --k > 0; ro += 3) {
                // Vorderseite.
                Vector3f v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, ro);
                n[i0++] = v3f0.x;
                n[i0++] = v3f0.y;
                n[i0++] = v3f0.z;
                v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, ro);
                n[i0++] = v3f0.x;
                n[i0++] = v3f0.y;
                n[i0++] = v3f0.z;
                // Corners C and D lie at segment k + 1, so they use the next centre, ro + 3; the
                // closing A goes back to ro.
                v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, ro + 3);
                n[i0++] = v3f0.x;
                n[i0++] = v3f0.y;
                n[i0++] = v3f0.z;
                v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, ro + 3);
                n[i0++] = v3f0.x;
                n[i0++] = v3f0.y;
                n[i0++] = v3f0.z;
                v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, ro + 3);
                n[i0++] = v3f0.x;
                n[i0++] = v3f0.y;
                n[i0++] = v3f0.z;
                v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, ro);
                n[i0++] = v3f0.x;
                n[i0++] = v3f0.y;
                n[i0++] = v3f0.z;
            }
            // Wrap quad: A and B at the last segment use ro, C and D at segment 0 use centre 0,
            // and the closing A uses ro again.
            Vector3f v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, ro);
            n[i0++] = v3f0.x;
            n[i0++] = v3f0.y;
            n[i0++] = v3f0.z;
            v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, ro);
            n[i0++] = v3f0.x;
            n[i0++] = v3f0.y;
            n[i0++] = v3f0.z;

            v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, 0);
            n[i0++] = v3f0.x;
            n[i0++] = v3f0.y;
            n[i0++] = v3f0.z;
            v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, 0);
            n[i0++] = v3f0.x;
            n[i0++] = v3f0.y;
            n[i0++] = v3f0.z;
            v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, 0);
            n[i0++] = v3f0.x;
            n[i0++] = v3f0.y;
            n[i0++] = v3f0.z;
            v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, ro);
            n[i0++] = v3f0.x;
            n[i0++] = v3f0.y;
            n[i0++] = v3f0.z;
        }
        int i1 = i0;
        final int offset = 18;
        // Mirrored exactly as in fillTriangleVertices, so normal i still belongs to coordinate i.
        for (int j = 0; j < i1; j += offset) {
            n[i0++] = n[j + 6];
            n[i0++] = -n[j + 7];
            n[i0++] = n[j + 8];
            n[i0++] = n[j + 3];
            n[i0++] = -n[j + 4];
            n[i0++] = n[j + 5];
            n[i0++] = n[j];
            n[i0++] = -n[j + 1];
            n[i0++] = n[j + 2];
            n[i0++] = n[j + 15];
            n[i0++] = -n[j + 16];
            n[i0++] = n[j + 17];
            n[i0++] = n[j + 12];
            n[i0++] = -n[j + 13];
            n[i0++] = n[j + 14];
            n[i0++] = n[j + 9];
            n[i0++] = -n[j + 10];
            n[i0++] = n[j + 11];
        }
    }

    /**
     * Recomputes the strip normals that fillStripVertices writes when flag 2 is set, with the same
     * values and order. It reads data.coordinates in that layout, so fillStripVertices must have
     * run first.
     */
    final void fillStripNormals(GeometryData data) {
        if (data.normals == null) {
            data.normals = new float[data.coordinates.length];
        } else if (data.normals.length < data.coordinates.length) {
            throw new GeometryException("Normals", data.normals.length, data.coordinates.length);
        }
        int halfFacets = facetCount / 2;
        float[] n = data.normals;
        int i0 = 0;
        for (int j = 0; j < halfFacets; j++) {
            int ro = 0;    // Ringoffset
            // Vorderseite.
            Vector3f v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, 0);
            // Vorderkante.
            n[i0++] = v3f0.x;
            n[i0++] = v3f0.y;
            n[i0++] = v3f0.z;
            v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, 0);
            n[i0++] = v3f0.x;
            n[i0++] = v3f0.y;
            n[i0++] = v3f0.z;
            int k;
            // Covers segments 1 to segmentCount - 1; segment 0 is handled before the loop and
            // again by the closing pair.
            for (k = segmentCount; --k > 0;) {
                ro += 3;
                v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, ro);
                n[i0++] = v3f0.x;
                n[i0++] = v3f0.y;
                n[i0++] = v3f0.z;
                // Both vertices of a strip pair share the tube centre of their segment.
                v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, ro);
                n[i0++] = v3f0.x;
                n[i0++] = v3f0.y;
                n[i0++] = v3f0.z;
            }
            // The closing pair repeats segment 0, so its centre offset is 0.
            v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, 0);
            n[i0++] = v3f0.x;
            n[i0++] = v3f0.y;
            n[i0++] = v3f0.z;
            v3f0 = normalizedDifference(data.coordinates, i0, tubeCentres, 0);
            n[i0++] = v3f0.x;
            n[i0++] = v3f0.y;
            n[i0++] = v3f0.z;
        }
        int i1 = i0;
        final int offset = 6;
        // Each pair is mirrored as 1, 0 with y negated, as the coordinates in fillStripVertices.
        for (int j = 0; j < i1; j += offset) {
            n[i0++] = n[j + 3];
            n[i0++] = -n[j + 4];
            n[i0++] = n[j + 5];
            n[i0++] = n[j];
            n[i0++] = -n[j + 1];
            n[i0++] = n[j + 2];
        }
    }

    /**
     * Füllt die Normalen.
     */
    private void fillRingNormals(GeometryData data) {
        // Produces one normal per grid point, in the grid order that prepareCoordinates copied
        // into data.coordinates.
        if (data.normals == null) {
            data.normals = new float[data.coordinates.length];
        } else if (data.normals.length < data.coordinates.length) {
            throw new GeometryException("Normals", data.normals.length, data.coordinates.length);
        }
        int halfFacets = facetCount / 2;
        float[] n = data.normals;
        int i0 = 0;
        // j runs to halfFacets inclusive to cover all halfFacets + 1 upper rings, and ro restarts
        // for each ring because centres depend only on the segment.
        for (int j = 0; j <= halfFacets; j++) {
            int ro = 0;   // Ringoffset
            for (int k = segmentCount; --k >= 0; ro += 3) {
                final Vector3f v3f = normalizedDifference(data.coordinates, i0, tubeCentres, ro);
                n[i0++] = v3f.x;
                n[i0++] = v3f.y;
                n[i0++] = v3f.z;
            }
        }
        // Untere Hälfte.
        int i1 = i0;
        // i1 is the float length of the upper rings, 432 for 16 facets and 16 segments, so the
        // copy lands exactly on the mirrored rings.
        System.arraycopy(n, 0, n, i1, i1);
        // The loop starts at vertexCount * 3 - 2, which is 1 mod 3 and so a y slot. It steps down
        // one vertex at a time until just above i1, negating every y of the copied half.
        for (int j = data.vertexCount * 3 - 2; j > i1; j -= 3) {
            n[j] = -n[j];
        }
    }

    /**
     * Dimensioniert das Feld für 2D-Texturkoordinaten.
     */
    static void allocateTexCoords2D(GeometryData data) {
        // Only sizes the array, at two floats per vertex, using the vertexCount set by the
        // preceding coordinate step. No values are written, and an existing array that is long
        // enough is kept.
        int texCoordCount = data.vertexCount << 1;
        if (data.textureCoords == null) {
            data.textureCoords = new float[texCoordCount];
        } else if (data.textureCoords.length < texCoordCount) {
            throw new GeometryException("2D Texture coordinates", data.textureCoords.length, texCoordCount);
        }
        float[] t = data.textureCoords;
    }

    /**
     * Dimensioniert das Feld für 3D-Texturkoordinaten.
     */
    static void allocateTexCoords3D(GeometryData data) {
        // This only sizes the array; nothing is written. It takes three floats per vertex.
        int headTexCount = data.vertexCount * 3;
        if (data.textureCoords == null) {
            data.textureCoords = new float[headTexCount];
        } else if (data.textureCoords.length < headTexCount) {
            throw new GeometryException("3D Texture coordinates", data.textureCoords.length, headTexCount);
        }
        float[] t = data.textureCoords;
    }

    /**
     * Builds positions and tubeCentres once per instance; every fill method that reads the grid
     * calls it first.
     */
    private void computePositions() {
        if (!dirty) {
            return;
        }
        dirty = false;
        // capacity counts grid points: facetCount + 2 rings of segmentCount, for example 18 * 16 =
        // 288 points and 864 floats with the defaults. The upper half has facetCount / 2 + 1 rings
        // because both equators belong to it, and the mirror doubles that.
        int capacity = facetCount * segmentCount + (segmentCount << 1);
        int requiredCoordinatesCount = capacity * 3;
        // tubeCentres is reallocated only together with positions.
        if (positions == null || requiredCoordinatesCount > positions.length) {
            positions = new float[requiredCoordinatesCount];
            tubeCentres = new float[segmentCount * 3];
        }
        positionCount = requiredCoordinatesCount;
        // The radius factors cancel, leaving steps of 2π / segmentCount and 2π / facetCount; for
        // 16 each, that is about 0.3927 radians.
        float diffpsi = (float) (Math.PI * 2 * ringRadius / segmentCount / ringRadius);
        float diffphi = (float) (Math.PI * 2 * tubeRadius / facetCount / tubeRadius);
        int halfFacets = facetCount / 2;
        int p = 0;
        float or = ringRadius + tubeRadius;
        // cis and sis cache the cosine and sine of each segment angle, so the later rings reuse
        // them.
        float[] cis = new float[segmentCount];
        float[] sis = new float[segmentCount];
        // Ring 0 is the outer equator: y = 0, radius ring + tube. The same loop fills tubeCentres
        // with the tube centre at each segment angle. Both arrays share the index p, which ends at
        // segmentCount * 3, the length of tubeCentres.
        for (int i = 0; i < segmentCount; i++) {
            cis[i] = (float) Math.cos(diffpsi * i);
            sis[i] = (float) Math.sin(diffpsi * i);
            positions[p] = or * cis[i];
            positions[p + 1] = 0;
            positions[p + 2] = -or * sis[i];
            tubeCentres[p++] = ringRadius * cis[i];
            tubeCentres[p++] = 0;
            tubeCentres[p++] = -ringRadius * sis[i];
        }
        // Tube angles diffphi * i for i from 1 to halfFacets - 1 lie strictly between 0 and π, so
        // these rings have y > 0 and radii shrinking inward. With the defaults, ring 1 has r ≈
        // 1.2310 and y ≈ 0.0957.
        for (int i = 1; i < halfFacets; i++) {
            float r = ringRadius + tubeRadius * (float) Math.cos(diffphi * i);
            float y = tubeRadius * (float) Math.sin(diffphi * i);
            for (int j = 0; j < segmentCount; j++) {
                positions[p++] = r * cis[j];
                positions[p++] = y;
                positions[p++] = -r * sis[j];
            }
        }
        // The inner equator, at tube angle π, closes the upper half at radius ringRadius -
        // tubeRadius, 0.75 with the defaults. p then equals (halfFacets + 1) * segmentCount * 3,
        // which is 432.
        or = ringRadius - tubeRadius;
        for (int i = 0; i < segmentCount; i++) {
            positions[p++] = or * cis[i];
            positions[p++] = 0;
            positions[p++] = -or * sis[i];
        }
        // Untere Hälfte.
        System.arraycopy(positions, 0, positions, p, p);
        // When positions holds exactly 2 * p floats, positions.length - 2 is the y slot of the
        // last point. The loop walks down one point at a time to p + 1, negating y in every copied
        // ring.
        for (int j = positions.length - 2; j > p; j -= 3) {
            positions[j] = -positions[j];
        }
    }
}
