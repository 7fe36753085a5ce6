package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The CoreKMLRefreshStatus specifies the current status of the refresh process
 */
public enum CoreKMLRefreshStatus {

  /**
   * None - Never refreshed or reloaded yet.
   *
   */
  NONE(0),

  /**
   * InProgress - Currently refreshing or reloading.
   *
   */
  INPROGRESS(1),

  /**
   * Completed - Just finished refreshing or reloading.
   *
   */
  COMPLETED(2),

  /**
   * Failed - The last refresh failed.
   *
   */
  FAILED(3);

  /**
   * The numbers 0 to 3 are the values exchanged through getValue and fromValue. Renumbering a
   * constant changes what an existing integer maps to.
   */
  private final int mValue;

  CoreKMLRefreshStatus(int value) {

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
   * CoreKMLRefreshStatus corresponding to an integer constant (value must be one of CoreKMLRefreshStatus.values())
   *
   * @param value Integer constant mapping to a CoreKMLRefreshStatus
   */
  public static CoreKMLRefreshStatus fromValue(int value) {

    // This is a linear search over four constants. Each call to values() allocates a new array.
    for (CoreKMLRefreshStatus t : CoreKMLRefreshStatus.values()) {
      if (value == t.mValue) {
        return t;
      }
    }
    // Reached for any integer outside 0 to 3. The null return is reached only if throwUnsupported
    // returns normally.
    ErrorReporter.throwUnsupported("Value " + value + " not found in CoreKMLRefreshStatus.values()");
    return null;
  }
}
