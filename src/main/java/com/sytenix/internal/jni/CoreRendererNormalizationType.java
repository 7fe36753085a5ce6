/*
 * Maps the native renderer normalization codes to enum constants, with fromValue finding a
 * constant by its stored code and getValue returning that code for native calls.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

//This class should only be used internally.
public enum CoreRendererNormalizationType {
  BYFIELD(0),
  BYLOG(1),
  BYPERCENTOFTOTAL(2),
  /**
   * NONE has code 3, not 0, so a zero code means BYFIELD. A caller that assumes zero means no
   * normalization would pick the wrong mode.
   */
  NONE(3);


  private final int mValue;

  CoreRendererNormalizationType(int value) {
    mValue = value;	}

  /**
   * Lookup is by mValue. Unknown codes go to ErrorReporter.throwUnsupported.
   */
  public static CoreRendererNormalizationType fromValue(int value) {
    CoreRendererNormalizationType enumerator = null;

    for (CoreRendererNormalizationType e: values())
    {
      if (value == e.mValue)
      {
        enumerator = e;
        break;
    }
  }

    if (enumerator != null) {
      return enumerator;
    } else {
      ErrorReporter.throwUnsupported("Value " + value + " not found in CoreRendererNormalizationType.values()");
      return null;
    }
  }

  public int getValue() {
    return mValue;
  }

}
