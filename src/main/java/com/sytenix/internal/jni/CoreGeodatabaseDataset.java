package com.sytenix.internal.jni;

/**
 * Implemented by wrappers of datasets stored in a geodatabase.
 */
public interface CoreGeodatabaseDataset {
  String getName();
  CoreGeodatabase getGeodatabase();
  CoreGeodatabaseDatasetType getType();
}
