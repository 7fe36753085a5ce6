/*
 * Gives each kind of feature service layer entry the integer code the native side uses, and turns
 * a code back into its constant.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The kind of a layer or table entry in a feature service.
 */
public enum CoreArcGISFeatureLayerInfoServiceType {
  UNKNOWN(-1),
  LAYER(0),
  TABLE(1),
  GROUPLAYER(2),
  ANNOTATIONLAYER(3),
  DIMENSIONLAYER(4);

  private final int mValue;

  CoreArcGISFeatureLayerInfoServiceType(int value) {
    mValue = value;
  }

  /**
   * Scans the constants in declaration order for a matching code, e.g. 3 gives ANNOTATIONLAYER; an
   * unmatched code such as 5 goes to ErrorReporter.throwUnsupported with the value in its message.
   */
  public static CoreArcGISFeatureLayerInfoServiceType fromValue(int value) {
    for (CoreArcGISFeatureLayerInfoServiceType type : CoreArcGISFeatureLayerInfoServiceType.values()) {
      if (type.mValue == value) {
        return type;
      }
    }
    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreArcGISFeatureLayerInfoServiceType.values()"));
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
