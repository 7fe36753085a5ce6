package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CorePopupAttachmentsDisplayType {
  LIST(0),
  PREVIEW(1),
  AUTO(2);

  private final int mValue;
  CorePopupAttachmentsDisplayType(int value)
  {
    mValue = value;
  }

  /**
   * Values must equal the native ints 0 to 2. Any other value goes to
   * ErrorReporter.throwUnsupported with a message naming it; null is returned only if that call
   * returns.
   */
  public static CorePopupAttachmentsDisplayType fromValue(int value)
  {
    for(CorePopupAttachmentsDisplayType e : CorePopupAttachmentsDisplayType.values())
    {
      if(value == e.getValue())
        return e;
    }

    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CorePopupAttachmentsDisplayType.values()"));
    return null;
  }

  public int getValue()
  {
    return mValue;
  }
}
