/*
 * Maps native codes for editor element kinds to constants and back. Unlike the geometry and
 * builder types, the real kinds start at 0 rather than 1.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The concrete type of an element of the geometry editor; CoreGeometryEditorElement.createFromHandle
 * dispatches on it.
 */
public enum CoreGeometryEditorElementType {
  /**
   * Matched by fromValue, but it falls to the default case of
   * CoreGeometryEditorElement.createFromHandle, which reports it and returns null.
   */
  UNKNOWN(-1),
  GEOMETRYEDITORGEOMETRY(0),
  GEOMETRYEDITORPART(1),
  GEOMETRYEDITORVERTEX(2),
  GEOMETRYEDITORMIDVERTEX(3);

  private final int mValue;

  CoreGeometryEditorElementType(int value) {
    mValue = value;
  }

  public static CoreGeometryEditorElementType fromValue(int value) {
    for (CoreGeometryEditorElementType type : CoreGeometryEditorElementType.values()) {
      if (type.mValue == value) {
        return type;
      }
    }
    // Any code outside -1 to 3 goes to throwUnsupported, and null is returned only if that call
    // returns.
    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreGeometryEditorElementType.values()"));
    return null;
  }

  public int getValue() {
    return mValue;
  }
}
