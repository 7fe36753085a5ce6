package com.sytenix.internal.jni;

/**
 * Implemented by layers that refresh their content on an interval, in milliseconds.
 */
public interface CoreRefreshable {
  long getRefreshInterval();
  void setRefreshInterval(long value);
}
