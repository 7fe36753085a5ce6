package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Feed types as exchanged with native code. mValue is the integer passed across, not the ordinal.
 */
public enum CoreGeotriggerFeedType {
   LOCATIONGEOTRIGGERFEED(0);

   private final int mValue;

   private CoreGeotriggerFeedType(int value) {
      this.mValue = value;
   }

   /**
    * Linear search over values(); for example, 0 gives LOCATIONGEOTRIGGERFEED. An unmatched value
    * goes to ErrorReporter.invalidArgument, and null is returned if that call returns.
    */
   public static CoreGeotriggerFeedType fromValue(int value) {
      CoreGeotriggerFeedType[] types = values();
      int length = types.length;

      int index = 0;
      CoreGeotriggerFeedType type;
      while (true) {
         if (index >= length) {
            type = null;
            break;
         }

         type = types[index];
         if (value == type.mValue) {
            break;
         }

         ++index;
      }

      if (type != null) {
         return type;
      } else {
         ErrorReporter.invalidArgument(ErrorReporter.concat(value, "Value ", " not found in CoreGeotriggerFeedType.values()"));
         return null;
      }
   }

   public int getValue() {
      return this.mValue;
   }
}
