package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

//This class should only be used internally.
public enum CoreRendererClassificationMethod {
  DEFINEDINTERVAL(0),
  EQUALINTERVAL(1),
  GEOMETRICALINTERVAL(2),
  NATURALBREAKS(3),
  QUANTILE(4),
  STANDARDDEVIATION(5),
  MANUAL(6);


  private final int mValue;

  CoreRendererClassificationMethod(int value) {
    mValue = value;	}

  /**
   * Codes must match the native values. The lookup scans values() by mValue, so declaration order
   * does not matter. Unknown codes go to ErrorReporter.throwUnsupported.
   */
  public static CoreRendererClassificationMethod fromValue(int value) {
    CoreRendererClassificationMethod enumerator = null;

    for (CoreRendererClassificationMethod e: values())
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
      ErrorReporter.throwUnsupported("Value " + value + " not found in CoreRendererClassificationMethod.values()");
      return null;
    }
  }

  public int getValue() {
    return mValue;
  }

}
