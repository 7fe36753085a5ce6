package com.sytenix.internal.jni;

/**
 * Implemented by wrappers whose native object has a stable instance id; the SDK keys its wrapper
 * cache on it.
 */
public interface CoreInstanceId {
  Long getInstanceId();
}
