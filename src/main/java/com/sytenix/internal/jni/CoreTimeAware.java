package com.sytenix.internal.jni;

/**
 * Implemented by layers whose content can be filtered by time.
 */
public interface CoreTimeAware {
  CoreTimeExtent getFullTimeExtent();
  boolean getIsTimeFilteringEnabled();
  boolean getSupportsTimeFiltering();
  CoreTimeValue getTimeInterval();
  CoreTimeValue getTimeOffset();
  void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener fullTimeExtentChangedCallbackListener);
  void setIsTimeFilteringEnabled(boolean value);
  void setTimeOffset(CoreTimeValue timeValue);
}
