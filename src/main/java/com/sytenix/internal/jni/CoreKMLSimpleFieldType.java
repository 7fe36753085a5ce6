package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * KMLSimpleFieldType specifies the data type of a simple field.
 *
 */
public enum CoreKMLSimpleFieldType {

  /**
   * boolean value.
   *
   */
  BOOLEAN(0),

  /**
   * short - Represents the numeric value of a signed 16-bit integer.
   *
   */
  INT16(1),

  /**
   * unsigned short - Represents the numeric value of an unsigned 16-bit
   * integer.
   *
   */
  UINT16(2),

  /**
   * Represents a 32-bit integer, which is the numeric value of a signed
   * integer.
   *
   */
  INT32(3),

  /**
   * Represents the numeric value of a 32-bit unsigned integer.
   *
   */
  UINT32(4),

  /**
   * long - Represents the numeric value of a 64-bit integer.
   *
   */
  INT64(5),

  /**
   * Represents the numeric value of a 64-bit unsigned integer.
   *
   */
  UINT64(6),

  /**
   * Float32 specifies a single precision floating point value.
   *
   */
  FLOAT32(7),

  /**
   * double - float64 specifies a double precision floating point numeric data
   * type.
   *
   */
  FLOAT64(8),

  /**
   * Specifies the date part of a date and time, with no time information.
   *
   */
  DATEONLY(9),

  /**
   * Specifies a date and time.
   *
   */
  DATE(10),

  /**
   * Specifies a string.
   *
   */
  STRING(11);

  /**
   * The numbers 0 to 11 are sent by the CoreKMLSimpleField constructor and read back by getType.
   * Renumbering a constant changes which type an existing integer maps to.
   */
  private final int mValue;

  CoreKMLSimpleFieldType(int value) {

    mValue = value;
  }

  /**
   * Corresponds to an integer constant used to refer to a given member of this
   * Enum
   */
  public int getValue() {
    return mValue;
  }

  /**
   * SimpleFieldType corresponding to an integer constant (value must be one of KMLSimpleFieldType.values())
   *
   * @param value Integer constant mapping to a SimpleFieldType
   */
  public static CoreKMLSimpleFieldType fromValue(int value) {

    // This is a linear search over twelve constants. Each call to values() allocates a new array.
    for (CoreKMLSimpleFieldType t : CoreKMLSimpleFieldType.values()) {
      if (value == t.mValue) {
        return t;
      }
    }
    // Reached for any integer outside 0 to 11. The null return is reached only if throwUnsupported
    // returns normally.
    ErrorReporter.throwUnsupported("Value " + value + " not found in CoreKMLSimpleFieldType.values()");
    return null;
  }

}
