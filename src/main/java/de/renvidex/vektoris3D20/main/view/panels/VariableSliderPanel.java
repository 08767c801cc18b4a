/*
 * Shows one ranged variable as a labelled slider whose integer position holds the value in
 * thousandths. The constructor sets the bounds, ticks and start position from the Variable.
 * setValue and getValue convert between doubles and positions. The slider's own change listener
 * keeps the value label in step. SlidersPanel reads slider, nameLabel and variable directly.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import de.renvidex.vektoris3D20.variables.Variable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *    Schieberegler für eine Variable mit Wertebereich.
 *  Der Regler arbeitet in Tausendsteln des Wertes.
 */

public final class VariableSliderPanel extends JPanel
{
	/**
	 * Position 2500 reads as 2.5, so the precision is one thousandth.
	 */
	final double getValue()
	{
		return slider.getValue() / 1000D;
	}

	/**
	 * v must have a non-null range and number. Bounds are scaled by 1000 and truncated, so the
	 * range [-2, 3] gives positions -2000 to 3000. It also gives a major tick every 1250, that is
	 * at -2, -0.75, 0.5, 1.75 and 3.
	 */
	public VariableSliderPanel(Variable v)
	{
		initComponents();
		variable = v;
		String label = v.getName();
		double value = v.getNumber().doubleValue();
		double max = v.getRange().max;
		double min = v.getRange().min;
		nameLabel.setText(label);
		valueLabel.setText(String.valueOf(value));
		slider.setMinimum((int) (1000D * min));
		slider.setMaximum((int) (1000D * max));
		slider.setMajorTickSpacing((int) (1000D * (max - min) / 4D));
		// The start position is set after the bounds, so the default 0 to 100 range of the slider
		// does not clamp it. The slider model pulls a value outside the range to the nearer bound.
		// The change event then replaces valueLabel with the value read back from the slider:
		// 1.2345 is shown as 1.234.
		setValue(value);
		minLabel.setText(String.valueOf(min));
		maxLabel.setText(String.valueOf(max));
		((TitledBorder) super.getBorder()).setTitle("Variable " + v.getName());
	}

	private void initComponents() {

	//GEN-BEGIN:initComponents
		  headerPanel = new JPanel();
		  labelPanel = new JPanel();
		  openBracketLabel = new JLabel();
		  minLabel = new JLabel();
		  commaLabel = new JLabel();
		  maxLabel = new JLabel();
		  closeBracketLabel = new JLabel();
		  spacerLabel = new JLabel();
		  nameLabel = new JLabel();
		  equalsLabel = new JLabel();
		  valueLabel = new JLabel();
		  sliderPanel = new JPanel();
		  slider = new JSlider();

		  // The placeholder title and label texts set here are overwritten by the Variable
		  // constructor.
		  setBorder(BorderFactory.createTitledBorder("Variable a"));
		  setLayout(new BorderLayout());

		  headerPanel.setLayout(new BorderLayout());

		  labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		  openBracketLabel.setText("[");
		  labelPanel.add(openBracketLabel);

		  minLabel.setText("jLabel5");
		  labelPanel.add(minLabel);

		  commaLabel.setText(",");
		  labelPanel.add(commaLabel);

		  maxLabel.setText("jLabel6");
		  labelPanel.add(maxLabel);

		  closeBracketLabel.setText("]");
		  labelPanel.add(closeBracketLabel);

		  spacerLabel.setText("     ");
		  labelPanel.add(spacerLabel);

		  nameLabel.setText("variable");
		  labelPanel.add(nameLabel);

		  equalsLabel.setText("=");
		  labelPanel.add(equalsLabel);

		  valueLabel.setText("jLabel6");
		  labelPanel.add(valueLabel);

		  headerPanel.add(labelPanel, BorderLayout.CENTER);

		  add(headerPanel, BorderLayout.NORTH);

		  sliderPanel.setLayout(new BorderLayout());

		  slider.setMajorTickSpacing(5);
		  slider.setPaintTicks(true);
		  slider.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		  // Fires for programmatic changes too, including setValue, so valueLabel always shows the
		  // current position divided by 1000.
		  slider.addChangeListener(new ChangeListener() {
		    public void stateChanged(ChangeEvent evt) {
		      sliderChanged(evt);
		    }
		  });

		  sliderPanel.add(slider, BorderLayout.CENTER);

		  add(sliderPanel, BorderLayout.CENTER);

	}//GEN-END:initComponents

	 private void sliderChanged(ChangeEvent evt) {//GEN-FIRST:event_sliderChanged
	 valueLabel.setText(String.valueOf(getValue()));
	 }//GEN-LAST:event_sliderChanged


	/**
	 * Truncates toward zero, so 1.2345 becomes 1234 and reads back as 1.234, and -0.0019 becomes
	 * -1.
	 */
	final void setValue(double d)
	{
		slider.setValue((int) (d * 1000D));
	}

//GEN-BEGIN:variables
//Variablendeklaration - nicht modifizieren
 private JLabel equalsLabel;
 private JLabel openBracketLabel;
 private JLabel commaLabel;
 private JLabel closeBracketLabel;
 private JLabel spacerLabel;
 JLabel valueLabel;
 private JLabel minLabel;
 private JLabel maxLabel;
 JLabel nameLabel;
 private JPanel labelPanel;
 private JPanel headerPanel;
 private JPanel sliderPanel;
 JSlider slider;
//Ende der Variablendeklaration//GEN-END:variables


	 private VariableSliderPanel() {
		 // Builds only the components. variable stays null and the labels keep their placeholder
		 // texts.
		 initComponents();
	 }

	 /**
	  * The Variable the panel was built from, kept unchanged so that a reset can restore its
	  * number.
	  */
	 Variable variable;
}
