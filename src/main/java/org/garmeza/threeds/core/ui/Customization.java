/*
 * Base styling for 3DS UI elements: text color, font name and font size, extended by the button,
 * label, text box and toolbar classes. Each setter validates before assigning, so a rejected value
 * throws InvalidInputException and the old value stays.
 */
package org.garmeza.threeds.core.ui;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

public class Customization implements Serializable {
  protected String textColor;
  protected String textFontName;
  protected int textFontSize;
  
  public String getTextColor() {
    return textColor;
  }
  
  public String getTextFontName() {
    return textFontName;
  }
  
  public int getTextFontSize() {
    return textFontSize;
  }
  
  public void setTextColor(String textColor) {
    validateHexColorCode(textColor, "textColor");
    this.textColor = textColor;
  }
  
  public void setTextFontName(String textFontName) {
    if (TextUtils.isEmpty(textFontName)) {
      throw new InvalidInputException("'textFontName' can not be null or empty!", null);
    }
    
    this.textFontName = textFontName;
  }
  
  public void setTextFontSize(int textFontSize) {
    if (textFontSize < 0) {
      throw new InvalidInputException("'textFontSize' can not be negative!", null);
    }
    
    this.textFontSize = textFontSize;
  }
  
  /**
   * Rejects null, then lets Color.parseColor judge the format: "#FF0000" passes, while "FF0000"
   * without the hash throws and is reported as invalid under the field name, with the original
   * cause dropped.
   */
  void validateHexColorCode(String hexColorCode, String fieldName) {
    if (hexColorCode == null) {
      throw new InvalidInputException(String.format("'%s' can not be null!", fieldName), null);
    }
    
    try {
      Color.parseColor(hexColorCode);
    }
    catch (Throwable t) {
      throw new InvalidInputException(String.format("Invalid '%s'!", fieldName), null);
    }
  }
}
