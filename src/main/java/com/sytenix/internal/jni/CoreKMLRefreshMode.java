package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The CoreKMLRefreshMode specifies how often data should be refreshed
 */
public enum CoreKMLRefreshMode {

  /**
   * onChange - Refresh the cached representation from the hosted address
   * whenever a new link's address is generated.
   *
   */
  ONCHANGE(0),

  /**
   * onInterval - Refresh the cached representation from the hosted address
   * at a regular interval.
   *
   */
  ONINTERVAL(1),

  /**
   * onExpire - Refresh the cached representation from the hosted address
   * only when the cached representation is invalid from the previous request.
   *
   */
  ONEXPIRE(2);

  /**
   * The numbers 0 to 2 are the values exchanged through getValue and fromValue. Renumbering a
   * constant changes what an existing integer maps to.
   */
  private final int mValue;

  CoreKMLRefreshMode(int value) {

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
   * CoreKMLRefreshMode corresponding to an integer constant (value must be one of CoreKMLRefreshMode.values())
   *
   * @param value Integer constant mapping to a CoreKMLRefreshMode
   */
  public static CoreKMLRefreshMode fromValue(int value) {

    // This is a linear search over three constants. Each call to values() allocates a new array.
    for (CoreKMLRefreshMode t : CoreKMLRefreshMode.values()) {
      if (value == t.mValue) {
        return t;
      }
    }
    // Reached for any integer other than 0, 1 or 2. The null return is reached only if
    // throwUnsupported returns normally.
    ErrorReporter.throwUnsupported("Value " + value + " not found in CoreKMLRefreshMode.values()");
    return null;
  }
}
