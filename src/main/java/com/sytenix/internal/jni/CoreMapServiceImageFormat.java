/*
 * Maps integer codes from native code to image format constants and back. fromValue scans values()
 * in order, so 5 gives JPG and -1 gives UNKNOWN. An unlisted code such as 12 is passed to
 * ErrorReporter.throwUnsupported, and null is returned if that call returns.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreMapServiceImageFormat {

    UNKNOWN(-1),
    DEFAULT(0),
    PNG(1),
    PNG8(2),
    PNG24(3),
    PNG32(4),
    JPG(5),
    JPGPNG(6),
    BMP(7),
    GIF(8),
    TIFF(9)
    ;

  private final int mValue;

  private CoreMapServiceImageFormat(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static CoreMapServiceImageFormat fromValue(int value) {
      CoreMapServiceImageFormat match = null;
      for(CoreMapServiceImageFormat item : values()) {
          if (value == item.mValue) {
              match = item;
              break;
          }
      }
      if (match != null) {
          return match;
      } else {
          ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreMapServiceImageFormat.values()"));
          return null;
      }
  }

}
