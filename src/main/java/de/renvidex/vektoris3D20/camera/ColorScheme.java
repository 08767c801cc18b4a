/*
 * Holds a light and a dark palette of four Color3f entries each, built from AWT colors or gray
 * levels, plus a public index that starts at 0.
 */
package de.renvidex.vektoris3D20.camera;

import java.awt.Color;

import javax.vecmath.Color3f;

public final class ColorScheme
{
  
  public Color3f[] lightColors = new Color3f[]{
      
      new Color3f( new Color(0.95f, 0.95f, 0.95f) ),
      
      new Color3f( new Color(0.975f, 0.975f, 0.975f) ),
      
      new Color3f( Color.WHITE ), new Color3f( Color.WHITE ),
      
      };
  
  public Color3f[] darkColors = new Color3f[]{
      
      new Color3f( 0.85f, 0.85f, 0.85f ), new Color3f( Color.LIGHT_GRAY ),
      
      new Color3f( Color.GRAY ), new Color3f( Color.LIGHT_GRAY ) };
  
  public int index = 0;
}
