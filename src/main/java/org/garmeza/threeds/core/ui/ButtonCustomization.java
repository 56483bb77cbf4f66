/*
 * Adds a background color and corner radius to the inherited text styling; the color must pass
 * validateHexColorCode, and a negative radius throws InvalidInputException.
 */
package org.garmeza.threeds.core.ui;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

public class ButtonCustomization extends Customization {
  private String backgroundColor;
  /**
   * Stays 0 until set; 0 itself is accepted.
   */
  private int cornerRadius;
  
  public String getBackgroundColor() {
    return backgroundColor;
  }
  
  public int getCornerRadius() {
    return cornerRadius;
  }
  
  public void setBackgroundColor(String backgroundColor) {
    validateHexColorCode(backgroundColor, "backgroundColor");
    this.backgroundColor = backgroundColor;
  }
  
  public void setCornerRadius(int cornerRadius) {
    if (cornerRadius < 0) {
      throw new InvalidInputException("'cornerRadius' can not be negative!", null);
    }
    
    this.cornerRadius = cornerRadius;
  }
 }
