package de.renvidex.axes;

import javax.media.j3d.BranchGroup;

import de.renvidex.vektoris3D20.scene.shapes.Label;

/**
 * Class to place labels on the coordinate axes, i.e. axis ticks.
 * The labels are placed on the positive parts of the axes at
 * every multiple of 'step' up to 'length', i.e. [step, 0, 0], [2*step, 0, 0], ...,
 *                                               [0, step, 0], [0, 2*step, 0], ...,
 *                                               [0, 0, step], [0, 0, 2*step], ... ;
 * unless 'positiveOnly' is set, the negative parts of the axes are labelled as well.
 */
public final class AxisTicks extends BranchGroup {

    /** Extent of each axis to be labelled */
    private float length;
    /** Step size, i.e. position of ticks on the axes */
    private float step;
    /** Size of the text for the labels */
    private int textSize;
    /** Offset of the label position from the axis, derived from the step size */
    private float labelOffset;
    /** The color of the labels */
    private javax.vecmath.Color3f color;
    /** Flag to define whether to draw only positive or also negative axes values */
    private boolean positiveOnly;
    
    /**
	 * @param step step size to use for the ticks on the axes
	 * @param length extent of each axis to be labelled; unless positiveOnly
	 * 			is set, the axes are labelled from -length to length.
	 * @param lineColor the color of the labels
	 * @param fontSize the size the characters of the text should have.
	 * @param positiveOnly flag to define whether to show only positive axes values
	 */
	public AxisTicks(float step, float length, javax.vecmath.Color3f lineColor, int fontSize, boolean positiveOnly) {
	    super();
	    this.step = step;
	    this.length = length;
	    this.textSize = fontSize;
	    this.positiveOnly = positiveOnly;
	    this.color = lineColor;
	    // Labels sit off the axis line in both other coordinates, scaled by step: step 1.2 gives
	    // an offset of 0.1.
	    this.labelOffset = this.step / 12f;

	    // Ticks are added as children in x, y, z order, positive values first on each axis.
	    addXTicks();
	    addYTicks();
	    addZTicks();
	    
	    // ALLOW_DETACH lets this group be removed from a live scene, and non-pickable labels never
	    // catch mouse picks.
	    this.setCapability(BranchGroup.ALLOW_DETACH);
	    this.setPickable(false);
    }
    
	/**
	 * Add the labels on the X axis.
	 */
	private void addXTicks() {
	    // Place the labels on the positive values
	    for (int n = 1; n * step <= length; n++) {
	        float i = n * step;
	        this.addChild(new Label(formatNumber(i), 
	        			this.textSize, 
	        			this.color, 
	        			new javax.vecmath.Point3d(i, labelOffset, labelOffset),
	        			false));
	    }
	    // to display negative axes values as well:
	    if (!positiveOnly) {
		    // Mirrors the positive ticks: -step, -2*step, ... down to -length.
		    for (int n = 1; n * step <= length; n++) {
		    	float i = -n * step;
		    	this.addChild(new Label(formatNumber(i), 
		    								this.textSize, 
				        					this.color, 
				        					new javax.vecmath.Point3d(i, labelOffset, labelOffset),
				        					false));
		    }
	    }
	}
	
	/**
	 * Add the labels on the y axis.
	 */
	private void addYTicks() {
	    // Place the labels on the positive values
	    for (int n = 1; n * step <= length; n++) {
	        float i = n * step;
	        this.addChild(new Label(formatNumber(i),
	        					this.textSize,
	        					this.color, 
	        					new javax.vecmath.Point3d(labelOffset, i, labelOffset),
	        					false));
	    }
	    // to display negative axes values as well:
	    if (!positiveOnly) {
		    for (int n = 1; n * step <= length; n++) {
		    	float i = -n * step;
		    	this.addChild(new Label(formatNumber(i),
						    			this.textSize, 
				        				this.color, 
				        				new javax.vecmath.Point3d(labelOffset, i, labelOffset),
				        				false));
		    }
	    }
	}
	
	/**
	 * Add the labels on the z axis.
	 */
	private void addZTicks() {
	    // Place the labels on the positive values
	    for (int n = 1; n * step <= length; n++) {
	        float i = n * step;
	    	this.addChild(new Label(formatNumber(i),
						    			this.textSize,
				        				this.color, 
				        				new javax.vecmath.Point3d(labelOffset, labelOffset, i),
				        				false));
	    }
	    // to display negative axes values as well:
	    if (!positiveOnly) {
		    for (int n = 1; n * step <= length; n++) {
		    	float i = -n * step;
		    	this.addChild(new Label(formatNumber(i), 
						    			this.textSize, 
				        				this.color, 
				        				new javax.vecmath.Point3d(labelOffset, labelOffset, i),
				        				false));
		    }
	    }
	}

	
	/**
	 * Whole values print without a fraction: 3f gives "3", 2.5f gives "2.5".
	 */
	private static String formatNumber(float value) {
	    // The cast truncates toward zero, so only exact integers take the integer form.
	    int intvalue = (int)value;
	    if (intvalue == value)
	        return String.valueOf(intvalue);
	    else 
	        return String.valueOf(value);
	}
}
