package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Types of aggregate field statistic options.
 */
public enum CoreAggregateStatisticType
{
  /**
   * Count the number of fields/records.
   */
  COUNT(0),
  /**
   * Calculate the average of the values of the field.
   */
  AVERAGE(1),
  /**
   * Find the maximum value of the field.
   */
  MAX(2),
  /**
   * Find the minimum value of the field.
   */
  MIN(3),
  /**
   * Most common value of the field.
   */
  MODE(4),
  /**
   * Measures the spread of the values in the field.
   */
  STANDARDDEVIATION(5),
  /**
   * Summation of field values.
   */
  SUM(6),
  /**
   * Measure of how values vary from mean value.
   */
  VARIANCE(7);
  
  private final int mValue;
  
  CoreAggregateStatisticType(int value) {
    mValue = value;
  }
  
  public int getValue() {
    return mValue;
  }
  
  /**
   * Maps a native int to a constant by scanning values(). Codes 0 to 7 must stay identical to the
   * ints native code uses. Any other value goes to throwUnsupported.
   */
  public static CoreAggregateStatisticType fromValue(int value) {
    CoreAggregateStatisticType foundValue = null;
    
    for (CoreAggregateStatisticType item : CoreAggregateStatisticType.values()) {
      if (value == item.getValue()) {
        foundValue = item;
        break;
      }
    }
    
    if (foundValue != null) {
      
      return foundValue;
    }
    
    ErrorReporter.throwUnsupported("Value " + value + " not found in CoreAggregateStatisticType.values()");
    return null;
  }
}
