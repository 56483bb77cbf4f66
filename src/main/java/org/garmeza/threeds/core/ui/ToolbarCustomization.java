/*
 * Adds background color, button text and header text to the inherited text style; the color goes
 * through validateHexColorCode and both texts go through TextUtils.isEmpty.
 */
package org.garmeza.threeds.core.ui;

import android.text.TextUtils;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

public class ToolbarCustomization extends Customization {
  private String backgroundColor;
  private String buttonText;
  private String headerText;
  
  public String getBackgroundColor() {
    return backgroundColor;
  }
  
  public String getButtonText() {
    return buttonText;
  }
  
  public String getHeaderText() {
    return headerText;
  }
  
  public void setBackgroundColor(String backgroundColor) {
    validateHexColorCode(backgroundColor, "backgroundColor");
    
    this.backgroundColor = backgroundColor;
  }
  
  public void setButtonText(String buttonText) {
    // TextUtils.isEmpty only rejects null and zero length, so whitespace such as " " is accepted
    // as button text.
    if (TextUtils.isEmpty(buttonText)) {
      throw new InvalidInputException("'buttonText' can not be null or empty!", null);
    }
    
    this.buttonText = buttonText;
  }
  
  public void setHeaderText(String headerText) {
    // Same rule as buttonText: a string of spaces passes.
    if (TextUtils.isEmpty(headerText)) {
      throw new InvalidInputException("'headerText' can not be null or empty!", null);
    }
    
    this.headerText = headerText;
  }
}
