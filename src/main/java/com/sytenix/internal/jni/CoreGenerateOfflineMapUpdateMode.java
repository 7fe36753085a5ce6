/*
 * Maps the two update modes to fixed integer codes, 0 and 1, and back again, so that a mode can
 * cross the native boundary as a plain int.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreGenerateOfflineMapUpdateMode {
   SYNCWITHFEATURESERVICES(0),
   NOUPDATES(1);

   private final int mValue;

   private CoreGenerateOfflineMapUpdateMode(int value) {
      this.mValue = value;
   }

   /**
    * Scans values() linearly for the matching code, so fromValue(1) yields NOUPDATES, while an
    * unknown code such as 5 is passed to ErrorReporter.throwUnsupported and null is returned only
    * if that call returns.
    */
   public static CoreGenerateOfflineMapUpdateMode fromValue(int value) {
      CoreGenerateOfflineMapUpdateMode expected = null;

      for(CoreGenerateOfflineMapUpdateMode r : values()) {
         if (value == r.mValue) {
            expected = r;
            break;
         }
      }

      if (expected != null) {
         return expected;
      } else {
         ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreGenerateOfflineMapUpdateMode.values()"));
         return null;
      }
   }

   public int getValue() {
      return this.mValue;
   }
}
