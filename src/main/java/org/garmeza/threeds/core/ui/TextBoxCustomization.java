/*
 * Adds border color, border width and corner radius to the inherited text style. Width and radius
 * start at 0 and reject negatives, and the border color must pass validateHexColorCode, so it can
 * never be set back to null.
 */
package org.garmeza.threeds.core.ui;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

public class TextBoxCustomization extends Customization {
  private String borderColor;
  private int borderWidth = 0;
  private int cornerRadius = 0;
  
  public String getBorderColor() {
    return borderColor;
  }
  
  public int getBorderWidth() {
    return borderWidth;
  }
  
  public int getCornerRadius() {
    return cornerRadius;
  }
  
  public void setBorderColor(String borderColor) {
    validateHexColorCode(borderColor, "borderColor");
    
    this.borderColor = borderColor;
  }
  
  public void setBorderWidth(int borderWidth) {
    // 0 is allowed; only negatives throw.
    if (borderWidth < 0) {
      throw new InvalidInputException("'borderWidth' can not be negative!", null);
    }
    
    this.borderWidth = borderWidth;
  }
  
  public void setCornerRadius(int cornerRadius) {
    if (cornerRadius < 0) {
      throw new InvalidInputException("'cornerRadius' can not be negative!", null);
    }
    
    this.cornerRadius = cornerRadius;
  }
}
