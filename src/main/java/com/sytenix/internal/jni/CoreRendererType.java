package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

//This class should only be used internally.
public enum CoreRendererType {
  /**
   * UNKNOWN (-1) has no case in CoreRenderer.createFromHandle, so such handles are reported there
   * instead of being wrapped.
   */
  UNKNOWN(-1),
  CLASSBREAKSRENDERER(0),
  DICTIONARYRENDERER(1),
  SIMPLERENDERER(2),
  UNIQUEVALUERENDERER(3),
  UNSUPPORTEDRENDERER(4),
  HEATMAPRENDERER(5);


  private final int mValue;

  CoreRendererType(int value) {
    mValue = value;	}

  /**
   * Lookup is by mValue, not ordinal. Unknown codes go to ErrorReporter.throwUnsupported.
   */
  public static CoreRendererType fromValue(int value) {
    CoreRendererType enumerator = null;

    for (CoreRendererType e: values())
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
      ErrorReporter.throwUnsupported("Value " + value + " not found in CoreRendererType.values()");
      return null;
    }
  }

  public int getValue() {
    return mValue;
  }

}
