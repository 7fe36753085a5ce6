package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The axis order for OGC data.
 */
public enum CoreOGCAxisOrder {


   /**
    * The axis order is chosen automatically.
    */
   AUTO(0),
   /**
    * The axes are swapped.
    */
   SWAP(1),
   /**
    * The axes are not swapped.
    */
   NOSWAP(2);


   /**
    * The integer exchanged with native code, kept distinct from ordinal().
    */
   private final int mValue;

   CoreOGCAxisOrder(int value) {

      mValue = value;
   }

   /**
    * Returns the enum value represented by the key code
    *
    * @param value key code
    * @return enum value
    */
   public static CoreOGCAxisOrder fromValue(int value) {

      CoreOGCAxisOrder type = null;

      // Linear scan over a fresh copy of values(). The first constant whose code matches wins.
      for (CoreOGCAxisOrder currentType : CoreOGCAxisOrder.values()) {
         if (value == currentType.mValue) {
            type = currentType;

            break;
         }
      }

      if (type != null) {
         return type;
      }

      // An unmatched code reaches ErrorReporter.fail with a message naming the value. If that
      // returns, the caller gets null.
      ErrorReporter.fail(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreOGCAxisOrder.values()"));
      return null;
   }
   /**
    * The key code of the enum value
    *
    * @return key code
    */
   public int getValue() {

      return mValue;
   }
}
