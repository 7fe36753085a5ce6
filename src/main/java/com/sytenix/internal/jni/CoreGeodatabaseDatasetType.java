package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Values mirror the native integer codes, and -1 stands for UNKNOWN.
 */
public enum CoreGeodatabaseDatasetType {
  UNKNOWN( -1 ),
  TRANSPORTATIONNETWORKDATASET( 0 );

  /**
   * Linear search over the constants. An unmatched value goes to ErrorReporter.throwUnsupported,
   * and null is returned only if that call returns.
   */
  public static CoreGeodatabaseDatasetType fromValue(int value) {
    for (CoreGeodatabaseDatasetType v : values()) {
      if (value == v.getValue())
        return v;
    }
    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreGeodatabaseDatasetType.values()"));
    return null;
  }

  private CoreGeodatabaseDatasetType(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  private final int mValue;
}
