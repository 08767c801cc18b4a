/*
 * Adds two arrows head to tail and offers the result as a FrameSource, so other tools can use it
 * as an arrow. The sum keeps the first arrow's start and ends where the second arrow's direction,
 * applied at the first arrow's end, leads. getFrame and createRenderable rebuild the sum from the
 * current children on each call, and no parameters are validated.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.element.ArrowObject;
import de.renvidex.vektoris3D20.tree.Symbol;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.Vector;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;

/**
 * creates one vector from 3D addition of other vectors.
 * implements {@link FrameSource}.
 */
public final class SumVectorTool extends NonTerminal implements FrameSource {
    private static ResourceBundle bundle = ResourceBundle
            .getBundle("de/kapieren/vektoris3D20/resources/Language");

    public SumVectorTool(String name) {
        super(name);
    }

    @Override
    protected final ArrayList getSignatures() {
        ArrayList list = new ArrayList();
        // Exactly two arrow children are accepted; summing more needs nested sum tools.
        list.add(new Class[] {FrameSource.class, FrameSource.class });
        return list;
    }

    @Override
    public final GeometricObject createFigure() {
        int sigid = super.findMatchingSignature();
        Symbol[] kinder = this.children;

        switch (sigid) {
            case 0: {
                Vector xv = ((FrameSource) kinder[0]).getFrame();
                Vector xw = ((FrameSource) kinder[1]).getFrame();

                // der zweite Vektor wird an das Ende des ersten angehängt
                Point3d neue_pos = xv.start;
                // Copying the end point stops add from changing the first arrow's own end point.
                Point3d neues_ende = new Point3d(xv.end);
                neues_ende.add(xw.direction);
                // For example an arrow from (0,0,0) to (1,0,0) plus direction (0,2,0) gives an
                // arrow from (0,0,0) to (1,2,0).
                return new Vector(this.name, neue_pos, neues_ende);
            }
            default:
                // Any other signature index yields null.
                return null;
        }
    }

    /**
     * Every pair of arrows is accepted, including zero-length ones.
     */
    @Override
    protected final void validateParameters() {
    }

    // ------------------

    @Override
    public final String getTypeName() {
        return bundle.getString("NT_SumVector.sum_vector");
    }

    @Override
    public final String getTitle() {
        return bundle.getString("NT_SumVector.sum_vector");
    }

    @Override
    public final Vector getFrame() {
        // Consumers of FrameSource get a newly computed sum each time.
        return (Vector) createFigure();
    }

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
        return "ico_summenvektor.png";
    }

    @Override
    public final SceneNode createRenderable(Box2 creationPos, float suggestedSize) {
        // The arrow is drawn thin in the model's colour, not the palette entry from getColor.
        Color3f farbe = new Color3f(this.model.getColor());
        Appearance anmutung = AppearanceFactory.createThinLineAppearance(farbe);
        return new ArrowObject(this.getFrame(), anmutung, creationPos, suggestedSize);
    }
}
