package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public  enum CoreVoiceGuidanceType {

  /**
   * These numbers are the codes passed to and from native code through getValue and fromValue.
   */
  APPROACHINGMANEUVER(0),
  ATMANEUVER(1),
  APPROACHINGDESTINATION(2)
  ;

    private final int mValue;

  CoreVoiceGuidanceType(int value) {
    mValue = value;
  }

  /**
   * Searches the constants one by one. An unknown code goes to ErrorReporter.fail, and null
   * is returned if that call returns.
   */
  public static CoreVoiceGuidanceType fromValue(int value) {
    boolean found = false;
    CoreVoiceGuidanceType result = null;
    for (CoreVoiceGuidanceType item : values()) {
      if (value == item.mValue) {
        found = true;
        result = item;
        break;
      }
    }

    if (!found) {
      ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreVoiceGuidanceType.values()"));
    }

    return result;
  }

  public int getValue() {
    return mValue;
  }
}
