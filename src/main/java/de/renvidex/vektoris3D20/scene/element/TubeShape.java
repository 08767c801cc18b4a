/*
 * Draws a Cone2 model as a rod of the cone's radius from its start point to its end point, without
 * any label.
 */
package de.renvidex.vektoris3D20.scene.element;

import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.shapes.Rod;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.Cone2;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;

/**
 * Darstellung eines Kegels als Stab zwischen Start- und Endpunkt.
 */
public final class TubeShape extends SceneNode {

    /** Das Stabmodell. */
    private Rod tube;

    /**
     * Standard-Konstruktor.
     */
    public TubeShape(final GeometricObject model, final Appearance appearance, final Box2 bounds, final float size) {
        super(model, appearance, false, bounds, size);
    }

    @Override
    public final BranchGroup createBody() {
        final Cone2 cone = (Cone2) this.model;
        final BranchGroup bg = new BranchGroup();
        // The rod is kept in tube so applyAppearance can restyle it.
        tube = new Rod(cone.radius, cone.start, cone.end, appearance, 20);
        bg.addChild(tube);
        return bg;
    }

    @Override
    protected final void applyAppearance(final Appearance appearance) {
        // tube is set only in createBody, so this must not run before it.
        tube.setAppearance(appearance);
    }

    @Override
    protected final BranchGroup createInner() {
        // An empty group, because this shape has no label.
        return new BranchGroup();
    }

    @Override
    protected final boolean isPrebuilt() {
        return true;
    }
}
