package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

// * Preference for how a server sends curve geometries to a client.

public enum CoreServiceCurveGeometryMode {
   
   /**
    * Codes are sparse (0 and 2, with no constant for 1), so use getValue, not ordinal, when
    * talking to native code.
    */
   DENSIFYCURVES(0),
   
   TRUECURVECLIENT(2);
   
   /**
    * Returns the corresponding enum from the value.
    * 
    * @param p value
    * 
    * @return corresponding enum
    */
   public static CoreServiceCurveGeometryMode fromValue(int p) {
      for (CoreServiceCurveGeometryMode enm : values()) {
         if (p == enm.mValue) {
            return enm;
         }
      }
      // Any code without a constant, including 1, is reported here. Null comes back only if this
      // call returns.
      ErrorReporter.throwUnsupported(ErrorReporter.concat(p, "Value ", " not found in CoreServiceCurveGeometryMode.values()"));
      return null;
   }
   
   /**
    * Returns the integer value of the enumeration constant.
    * 
    * @return int value
    */
   public int getValue() {
      return mValue;
   }
   
   
   private CoreServiceCurveGeometryMode(int p) {
      mValue = p;
   }

   private final int mValue;

}
