/*
 * Pairs the two map source kinds with the integer codes native code uses. fromValue returns WEBMAP
 * for 0 and MOBILEMAPPACKAGE for 1. It hands any other code, such as 2, to
 * ErrorReporter.throwUnsupported and returns null if that call returns.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreMapSourceType {

    WEBMAP(0),
    MOBILEMAPPACKAGE(1)
    ;

  private final int mValue;

  private CoreMapSourceType(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static CoreMapSourceType fromValue(int value) {
      CoreMapSourceType match = null;
      for(CoreMapSourceType item : values()) {
          if (value == item.mValue) {
              match = item;
              break;
          }
      }
      if (match != null) {
          return match;
      } else {
          ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreMapSourceType.values()"));
          return null;
      }
  }

}
