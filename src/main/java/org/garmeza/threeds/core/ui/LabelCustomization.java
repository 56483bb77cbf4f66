/*
 * Adds a separate heading style to the inherited body text style, under the same rules: the color
 * goes through validateHexColorCode, the font name must be non-null and non-empty, and the size
 * must not be negative. Heading values do not fall back to the inherited text values; their
 * getters return null or 0 until set.
 */
package org.garmeza.threeds.core.ui;

import android.text.TextUtils;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

public class LabelCustomization extends Customization {
  private String headingTextColor;
  private String headingTextFontName;
  private int headingTextFontSize;

  public String getHeadingTextColor() {
    return headingTextColor;
  }
  
  public String getHeadingTextFontName() {
    return headingTextFontName;
  }
  
  public int getHeadingTextFontSize() {
    return headingTextFontSize;
  }
  
  public void setHeadingTextColor(String headingTextColor) {
    validateHexColorCode(headingTextColor, "headingTextColor");
    
    this.headingTextColor = headingTextColor;
  }
  
  public void setHeadingTextFontName(String headingTextFontName) {
    if (TextUtils.isEmpty(headingTextFontName)) {
      throw new InvalidInputException("'headingTextFontName' can not be null or empty!", null);
    }
    
    this.headingTextFontName = headingTextFontName;
  }
  
  /**
   * Zero passes the check, so a heading size of 0 can be stored.
   */
  public void setHeadingTextFontSize(int headingTextFontSize) {
    if (headingTextFontSize < 0) {
      throw new InvalidInputException("'headingTextFontSize' can not be negative!", null);
    }
    
    this.headingTextFontSize = headingTextFontSize;
  }
}
