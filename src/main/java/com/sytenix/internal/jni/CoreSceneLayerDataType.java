/*
 * Maps integer codes from native calls to scene layer data types and back; fromValue scans the
 * constants in declaration order for a matching code and passes any unmatched code to
 * ErrorReporter.throwUnsupported.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSceneLayerDataType {
/** An unknown type. */
  UNKNOWN(0),
  SCENEOBJECT(1),
  POINT(2),
  INTEGRATEDMESH(3);

  private final int mValue;

  CoreSceneLayerDataType(int value) {
    mValue = value;
  }

  public static CoreSceneLayerDataType fromValue(int value) {
    CoreSceneLayerDataType resultCastObject = null;
    CoreSceneLayerDataType[] allValues = CoreSceneLayerDataType.values();
    for (CoreSceneLayerDataType enumCaseCandidate : allValues) {
      if (value == enumCaseCandidate.mValue) {
        resultCastObject = enumCaseCandidate;
        break;
      }
    }
    if (resultCastObject != null) {
      return resultCastObject;
    }
    else {
      // For example, a code of 4 matches none of the four constants (0 to 3), so the message built
      // here names 4.
      ErrorReporter.throwUnsupported(ErrorReporter.buildMessage(value, "Value ", " not found in CoreSceneLayerDataType.values()"));
      return null;
    }
  }

  public int getValue() {
    return mValue;
  }
}
