/*
 * Maps mosaic operation constants to fixed integer codes and back: getValue yields a constant's
 * code, and fromValue turns a code, such as one read from native code, into its constant.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreMosaicOperation {
   FIRST(0),
   LAST(1),
   MIN(2),
   MAX(3),
   MEAN(4),
   BLEND(5),
   SUM(6);

   private final int mValue;

   private CoreMosaicOperation(int v) {
      this.mValue = v;
   }

   public int getValue() {
      return this.mValue;
   }

   /**
    * Finds the constant by a linear scan. An unmatched value is passed to
    * ErrorReporter.throwUnsupported.
    */
   public static CoreMosaicOperation fromValue(int value) {
      CoreMosaicOperation result = null;
      CoreMosaicOperation[] values = values();
      int length = values.length;
      int index = 0;

      // The loop ends by break on a match or by running past the array; fromValue(4) stops at
      // index 4 with MEAN, while fromValue(7) ends with result still null.
      while(true) {
         if (index >= length) {
            if (result == null) {
               ErrorReporter.throwUnsupported("Value " + value + " not found in CoreMosaicOperation.values()");
            }

            return result;
         }

         CoreMosaicOperation value1 = values[index];
         if (value == value1.mValue) {
            result = value1;
            break;
         }

         ++index;
      }

      return result;
   }
}
