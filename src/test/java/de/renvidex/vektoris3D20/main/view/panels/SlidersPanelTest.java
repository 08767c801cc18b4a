/*
 * Builds a SlidersPanel as the main window does, from a SceneManager and the five calculator
 * panels. The same script is parsed separately for the scene and for the panel. The test then
 * moves the slider for variable a and checks that the scene's point P now has the new value. This
 * shows that a slider change re-parses the script and updates the scene.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import static de.renvidex.vektoris3D20.main.view.panels.PanelsTestSupport.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.renvidex.vektoris3D20.camera.Viewer3D;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.scene.SceneManager;

import org.junit.Test;

/** Schieberegler, gebaut wie in MainFrame (braucht ein X-Display). */
public class SlidersPanelTest {

    @Test
    public void movedSliderReparsesWithTheNewValue() throws Exception {
        Viewer3D viewer = new Viewer3D();
        SceneManager scene = new SceneManager(viewer);
        SlidersPanel panel = new SlidersPanel(scene, new PlanesCalculatorPanel(), new AngelsQueryPanel(viewer),
                new DistancesQueryPanel(viewer), new IntersectionsQueryPanel(viewer), new VectorLengthPanel());
        String script = "a=2[0,5]\nP:Punkt(a,1,0)\n";
        scene.update(parse(script), false);
        panel.setDiagram(parse(script));
        assertTrue(panel.hasSliders());

        // Sliders are stored by variable name.
        VariableSliderPanel slider = (VariableSliderPanel) panel.sliders.get("a");
        slider.setValue(4.5);

        Point p = (Point) scene.models.get("P");
        // P is Punkt(a,1,0), so x follows the slider to 4.5, which lies inside a's range [0,5],
        // while y stays 1.
        assertEquals(4.5, p.getPoint().x, 1e-9);
        assertEquals(1.0, p.getPoint().y, 1e-9);
    }
}
