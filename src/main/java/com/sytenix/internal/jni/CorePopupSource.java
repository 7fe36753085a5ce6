package com.sytenix.internal.jni;

/**
 * Implemented by wrappers of native objects that can describe their content in a popup.
 */
public interface CorePopupSource {
  CorePopupDefinition getPopupDefinition();
  void setPopupDefinition(CorePopupDefinition popupDefinition);
  boolean getIsPopupEnabled();
  void setIsPopupEnabled(boolean value);
}
