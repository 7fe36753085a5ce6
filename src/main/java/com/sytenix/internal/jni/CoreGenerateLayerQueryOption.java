/*
 * Maps the integer codes 0, 1 and 2 used by native layer-option code to ALL, NONE and USEFILTER
 * and back again.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreGenerateLayerQueryOption {
   ALL(0),
   NONE(1),
   USEFILTER(2);

   private final int mValue;

   private CoreGenerateLayerQueryOption(int value) {
      this.mValue = value;
   }

   public int getValue() {
      return this.mValue;
   }

   /**
    * Linear scan of values(); for example 1 matches NONE, while 7 matches nothing and goes to
    * ErrorReporter.throwUnsupported.
    */
   public static CoreGenerateLayerQueryOption fromValue(int value) {
        CoreGenerateLayerQueryOption found = null;
        for (CoreGenerateLayerQueryOption enumValue : CoreGenerateLayerQueryOption.values()) {
            if (value == enumValue.getValue()) {
                found = enumValue;
                break;
            }
        }
        if (found != null) {
            return found;
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreGenerateLayerQueryOption.values()"));
        return null;
    }
}
