package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CorePopupAttachmentType {
  IMAGE(0),
  VIDEO(1),
  DOCUMENT(2),
  OTHER(3);

  private final int mValue;
  CorePopupAttachmentType(int value)
  {
    mValue = value;
  }

  /**
   * Values must equal the native ints 0 to 3. Any other value goes to
   * ErrorReporter.throwUnsupported with a message naming it; null is returned only if that call
   * returns.
   */
  public static CorePopupAttachmentType fromValue(int value)
  {
    for(CorePopupAttachmentType e : CorePopupAttachmentType.values())
    {
      if(value == e.getValue())
        return e;
    }

    ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CorePopupAttachmentType.values()"));
    return null;
  }

  public int getValue()
  {
    return mValue;
  }
}
