/*
 * Gathers the styling for label, text box, toolbar and per-type buttons, plus an optional theme
 * ID, into one serializable object. Buttons are kept in a map keyed by ButtonType; the String
 * overloads match the text against the enum constant names ignoring case, then call the ButtonType
 * overloads. Setters reject null, so a part cannot be cleared once set, and each getter returns
 * null until its part is set.
 */
package org.garmeza.threeds.core.ui;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

public class UiCustomization implements Serializable {
  private LabelCustomization labelCustomization;
  private TextBoxCustomization textBoxCustomization;
  private ToolbarCustomization toolbarCustomization;
  /**
   * Holds at most one customization per button type; setting a type again replaces the earlier
   * one.
   */
  private Map<ButtonType, ButtonCustomization> buttonCustomizations = new HashMap<>();
  private String templateId;
  private Integer theme;
  
  public ButtonCustomization getButtonCustomization(String buttonType) {
    // A null buttonType matches no constant, because equalsIgnoreCase(null) is false, so null ends
    // in the unsupported-type exception rather than the null check of the enum overload.
    for (ButtonType type : ButtonType.values()) {
      if (type.name().equalsIgnoreCase(buttonType)) {
        return getButtonCustomization(type);
      }
    }
    
    throw new InvalidInputException("Such button type is not supported", null);
  }
  
  public ButtonCustomization getButtonCustomization(ButtonType buttonType) {
    if (buttonType == null) {
      throw new InvalidInputException("'buttonType' can not be null!", null);
    }
    
    // Returns null for a supported type that has no customization yet.
    return buttonCustomizations.get(buttonType);
  }
  
  public LabelCustomization getLabelCustomization() {
    return labelCustomization;
  }
  
  public TextBoxCustomization getTextBoxCustomization() {
    return textBoxCustomization;
  }
  
  public Integer getTheme() {
    return theme;
  }
  
  public ToolbarCustomization getToolbarCustomization() {
    return toolbarCustomization;
  }
  
  public void setButtonCustomization(ButtonCustomization buttonCustomization, String buttonType) {
    // Unlike the getter, this overload checks for null or empty before matching, so those inputs
    // get their own message.
    if (TextUtils.isEmpty(buttonType)) {
      throw new InvalidInputException("'buttonType' can not be null or empty!", null);
    }
    
    for (ButtonType type : ButtonType.values()) {
      // A name in any letter case matches, such as the lowercase form of a constant name.
      if (type.name().equalsIgnoreCase(buttonType)) {
        setButtonCustomization(buttonCustomization, type);
        return;
      }
    }
    
    throw new InvalidInputException("Such button type is not supported", null);
  }
  
  public void setButtonCustomization(ButtonCustomization buttonCustomization, ButtonType buttonType) {
    if (buttonCustomization == null) {
      throw new InvalidInputException("'buttonCustomization' can not be null!", null);
    }
    
    if (buttonType == null) {
      throw new InvalidInputException("'buttonType' can not be null!", null);
    }
    
    buttonCustomizations.put(buttonType, buttonCustomization);
  }
  
  public void setLabelCustomization(LabelCustomization labelCustomization) {
    if (labelCustomization == null) {
      throw new InvalidInputException("'labelCustomization' can not be null!", null);
    }
    
    this.labelCustomization = labelCustomization;
  }
  
  public void setTextBoxCustomization(TextBoxCustomization textBoxCustomization) {
    if (textBoxCustomization == null) {
      throw new InvalidInputException("'textBoxCustomization' can not be null!", null);
    }
    
    this.textBoxCustomization = textBoxCustomization;
  }
  
  public void setTheme(Integer themeId) {
    if (themeId == null) {
      throw new InvalidInputException("'themeId' can not be null!", null);
    }
    
    this.theme = themeId;
  }
  
  public void setToolbarCustomization(ToolbarCustomization toolbarCustomization) {
    if (toolbarCustomization == null) {
      throw new InvalidInputException("'toolbarCustomization' can not be null!", null);
    }
    
    this.toolbarCustomization = toolbarCustomization;
  }
}
