package com.sytenix.internal.jni;

/**
 * Implemented by wrappers of native objects that round-trip through JSON; members the native side
 * does not understand are kept in the unknown and unsupported dictionaries.
 */
public interface CoreJSONSerializable {
  String toJSON();
  CoreDictionary getUnknownJSON();
  CoreDictionary getUnsupportedJSON();
}
