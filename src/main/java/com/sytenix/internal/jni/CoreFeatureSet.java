package com.sytenix.internal.jni;

/**
 * Implemented by wrappers of native feature collections that can be iterated.
 */
public interface CoreFeatureSet {
  CoreIterator iterator();
  CoreArray getFields();
  CoreGeometryType getGeometryType();
  CoreSpatialReference getSpatialReference();
}
