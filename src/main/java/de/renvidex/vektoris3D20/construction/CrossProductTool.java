/*
 * Builds an arrow-shaped Vector from two child frames: the arrow starts at the first frame's start
 * point, and its offset is the cross product of the two frames' directions. createFigure checks
 * the children against the single signature, reads both frames and computes the end point.
 * getFrame and createRenderable both call createFigure, so every request recomputes the arrow from
 * the children's current frames. Because the tool is a FrameSource itself, its result can feed
 * other tools that take a frame.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.Symbol;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.geometry2.Vector;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.scene.element.ArrowObject;
import de.renvidex.vektoris3D20.model2.Box2;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * ein Werkzeug, das den Stützvektor des ersten Objekts nutzt, und
 * als Richtung das Kreuzprodukt der beiden Richtungen verwendet
 */
public final class CrossProductTool extends NonTerminal implements FrameSource {

    //@todo was gibt dieses Produkt denn geometrisch richtig aus?

    /**
     * The bundle with strings
     */
    static private ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

    @Override
    protected final ArrayList getSignatures() {
        // There is one signature of two FrameSource children, and its list position is the index 0
        // that createFigure switches on.
        ArrayList result = new ArrayList();
        result.add(new Class[]{FrameSource.class, FrameSource.class});
        return result;
    }

    @Override
    public final GeometricObject createFigure() {
        int signatureIndex = super.findMatchingSignature();
        Symbol[] children = this.children;
        switch (signatureIndex) {
            case 0: {
                Vector baseFrame = ((FrameSource) children[0]).getFrame();
                Vector directionFrame = ((FrameSource) children[1]).getFrame();

                Vector3d direction = new Vector3d();
                // Vector3d.cross sets direction to the first direction crossed with the second, so
                // order matters and swapping the children flips the arrow; e.g. directions (1,0,0)
                // and (0,1,0) give (0,0,1).
                direction.cross(baseFrame.direction, directionFrame.direction);

                Point3d start = baseFrame.start;
                // The end point is the start plus the cross product, e.g. start (2,3,4) with
                // offset (0,0,1) ends at (2,3,5); parallel or zero-length directions give a zero
                // offset, so the end equals the start.
                return new Vector(this.name, start,
                        new Point3d(start.x + direction.x, start.y + direction.y, start.z + direction.z));
            }
            default: {
                return null;
            }
        }

    }

    /**
     * Creates the tool with the given name.
     */
    public CrossProductTool(String name) {
        super(name);
    }

    /**
     * @see Node
     */
    @Override
    public final String getTypeName() {
        return "Kreuzprodukt";
    }

    @Override
    protected final void validateParameters() {
    }

    /**
     * @see Tool
     */
    @Override
    public final String getTitle() {
        //@todo bundle
        return "Kreuzprodukt";
    }

    /**
     * @see FrameSource
     */
    @Override
    public final Vector getFrame() {
        // The frame is recomputed from the children on every call rather than stored.
        return (Vector) this.createFigure();
    }

    /**
     * @see Tool
     */
    @Override
    public final Appearance createAppearance(Color3f color) {
        return AppearanceFactory.createThinLineAppearance(color);
    }

    @Override
    public final Color getColor() {
        return AppearanceFactory.palette[3];
    }

    @Override
    protected final String getImageFileName() {
        return "ico_kreuzprodukt.gif";
    }

    @Override
    public final SceneNode createRenderable(Box2 modelBounds, float factorViewToModel) {
        // The arrow's colour comes from model.getColor(), not from this tool's getColor palette
        // entry.
        Appearance appearance = AppearanceFactory.createThinLineAppearance(
                new Color3f(model.getColor()));
        return new ArrowObject(this.getFrame(), appearance, modelBounds, factorViewToModel);
    }
}
