/*
 * Maps native job type codes onto constants, with -1 as UNKNOWN and 0 to 9 for concrete job kinds.
 * CoreJob.createFromHandle uses the result to choose which subclass factory takes a handle.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreJobType {
  UNKNOWN(-1),
  GENERATEGEODATABASEJOB(0),
  SYNCGEODATABASEJOB(1),
  EXPORTTILECACHEJOB(2),
  ESTIMATETILECACHESIZEJOB(3),
  GEOPROCESSINGJOB(4),
  GENERATEOFFLINEMAPJOB(5),
  EXPORTVECTORTILESJOB(6),
  OFFLINEMAPSYNCJOB(7),
  DOWNLOADPREPLANNEDOFFLINEMAPJOB(8),
  UTILITYNETWORKVALIDATIONJOB(9);

  /**
   * A linear scan of values() returns the constant whose code matches, for example 7 gives
   * OFFLINEMAPSYNCJOB.
   */
  public static CoreJobType fromValue(int value) {

    CoreJobType result = null;

    for (CoreJobType element : CoreJobType.values()) {
      if (value == element.getValue()) {
        result = element;
        break;
      }
    }

    if (null != result) {
      return result;
    }

    
 // Codes outside -1 to 9 go to ErrorReporter, and null is returned only if that call comes back.
 ErrorReporter.throwUnsupported("Value " + value + " not found in CoreJobType.values()");
    return null;

  }

  private final int mValue;

  CoreJobType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }
}
