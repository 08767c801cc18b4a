/*
 * Builds a plane from three points taken from point-source children and returns it both as a
 * figure and, via toPlane, wrapped in a PlaneWrapper for nodes that need a plane. There is a
 * single signature, so createFigure handles only index 0. validateParameters rebuilds the plane
 * and rejects it first when two points coincide and then when all three lie on one line, each case
 * with its own message.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.geometry2.Plane;
import de.renvidex.vektoris3D20.geometry2.PlaneWrapper;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.errors.ValidationException;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.element.SurfaceShape;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.Symbol;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Plane through three points. Node.
 */
public final class Plane3P extends NonTerminal implements LineProvider {

    private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

    /**
     * This is the only index in the one-entry signature list; any other index leaves createFigure
     * returning null.
     */
    private static final int FORM1 = 0;

    public Plane3P(String name) {
        super(name);
    }

    /**
     * Signatures:
     * <ul>
     * <li>Point, Point, Point</li>
     * </ul>
     */
    @Override
    protected final ArrayList getSignatures() {
        ArrayList signatures = new ArrayList();
        // Point, Point, Point
        signatures.add(new Class[]{PointSource.class, PointSource.class, PointSource.class});
        return signatures;
    }

    @Override
    public final GeometricObject createFigure() {
        final int signum = super.findMatchingSignature();
        Plane e = null;
        Symbol[] c = children;

        switch (signum) {
            case FORM1:
                Point p1 = ((PointSource) c[0]).getPoint();
                Point p2 = ((PointSource) c[1]).getPoint();
                Point p3 = ((PointSource) c[2]).getPoint();
                // The Plane receives the three Point3d values in child order, and
                // validateParameters later reads them back as A, B and C.
                e = new Plane(name, p1.getPoint(), p2.getPoint(), p3.getPoint());
                break;
        }

        return e;
    }

    @Override
    public final String getTypeName() {
        return bundle.getString("NT_Plane3P.plane3p");
    }

    /**
     * Throws a ValidationException if 2 points are equal.
     * The three points must not be collinear, which can be checked using vector math.
     */
    @Override
    protected final void validateParameters() throws ValidationException {
        Plane pl = (Plane) createFigure();
        // Point3d.equals compares coordinates exactly, so points that differ by any tiny amount
        // pass here and are judged only by the collinearity test.
        if (pl.getPointA().equals(pl.getPointB()) || pl.getPointB().equals(pl.getPointC()) || pl.getPointC().equals(pl.getPointA())) {
            throw new ValidationException(bundle.getString("NT_Plane3P.validation_message1"), super.describeSignature());
        }
        Point3d A = pl.getPointA();
        Point3d B = pl.getPointB();
        Point3d C = pl.getPointC();
        // Both edge vectors start at B: dirB is A minus B, and dirC is C minus B.
        Vector3d dirB = new Vector3d(A);
        dirB.sub(B);
        Vector3d dirC = new Vector3d(C);
        dirC.sub(B);
        Vector3d crossProduct = new Vector3d();
        // The cross product is zero exactly when the edges are parallel; A=(0,0,0), B=(1,0,0),
        // C=(2,0,0) give dirB=(-1,0,0), dirC=(1,0,0) and a zero product, so they are rejected,
        // while A=(1,0,0), B=(0,0,0), C=(0,1,0) give (0,0,1) with length squared 1 and pass.
        crossProduct.cross(dirB, dirC);
        // Compared with exactly 0, so nearly collinear points still count as a valid plane.
        final double len2 = crossProduct.lengthSquared();
        final boolean collinear = len2 == 0;
        if (collinear) {
            throw new ValidationException(bundle.getString("NT_Plane3P.validation_message2"), super.describeSignature());
        }
    }

    @Override
    public final String getTitle() {
        return bundle.getString("NT_Plane3P.plane3p_description");
    }

    @Override
    public final PlaneWrapper toPlane() {
        Plane e = (Plane) createFigure();
        // Each call builds a fresh plane from the children and wraps it under this node's name.
        return new PlaneWrapper(name, e);
    }

    @Override
    public final Appearance createAppearance(Color3f color) {
        return AppearanceFactory.createDefaultAppearance(color);
    }

    @Override
    public final Color getColor() {
        return AppearanceFactory.palette[9];
    }

    @Override
    protected final String getImageFileName() {
        return "ico_ebene3p.png";
    }

    @Override
    public final SceneNode createRenderable(Box2 modelBounds, float scale) {
        Appearance appearance = AppearanceFactory.createDefaultAppearance(new Color3f(super.model.getColor()));
        return new SurfaceShape(createFigure(), appearance, modelBounds, scale);
    }
}
