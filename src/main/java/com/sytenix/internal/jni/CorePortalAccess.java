package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Specifies the access types of a PortalItem available on a Portal.
 */

public enum CorePortalAccess {

  /**
   * The access is unknown.
   */
  UNKNOWN(-1),

  /**
   * The item is shared with the organization.
   */
  ORGANIZATION(0),

  /**
   * The item is private and accessible only by the owner.
   */
  PRIVATE(1),

  /**
   * The item is accessible to the general public.
   */
  PUBLIC(2),

  /**
   * The item is accessible to specified groups or the organization as specified in the share inventory.
   */
  SHARED(3);

  /**
   * The number exchanged with native code. fromValue matches on this field, not on ordinal().
   * UNKNOWN is -1, so every ordinal is one above its value.
   */
  private final int mValue;

  CorePortalAccess(int value) {
    mValue = value;
  }

  /**
   * Get the CorePortalAccess corresponding to a particular integer value.
   *
   * @param value The integer value
   * @return The CorePortalAccess
   */
  public static CorePortalAccess fromValue(int value) {
    CorePortalAccess match = null;
    for (CorePortalAccess t : values()) {
      if (value == t.mValue) {
        match = t;
        break;
      }
    }

    if (match != null) {
      return match;
    }

    // Reached for any integer with no constant here. The null return is only reached if
    // throwUnsupported returns instead of throwing.
    ErrorReporter.throwUnsupported("Value " + value + " not found in CorePortalAccess.values()");
    return null;
  }

  /**
   * Get the integer value for this CorePortalAccess.
   *
   * @return The integer value
   */
  public int getValue() {
    return mValue;
  }
}
