package com.sytenix.internal.jni;

/**
 * Implemented by layers and sublayers: the part of a layer shown in a legend or table of contents.
 */
public interface CoreLayerContent {
  CoreTask fetchLegendInfos();
  boolean getCanChangeVisibility();
  Long getInstanceId();
  boolean getIsVisible();
  String getName();
  boolean getShowInLegend();
  CoreArrayObservable getSubLayerContents();
  boolean isVisibleAtScale(double value);
  void setIsVisible(boolean value);
  void setShowInLegend(boolean value);
  void setSubLayerContentChangedCallback(CoreSubLayerContentChangedCallbackListener subLayerContentChangedCallbackListener);
}
