package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The options for how the remaining stops are handled when a route is recalculated.
 */
public enum CoreReroutingStrategy {
  /**
   * Reroute to the next waypoint.
   */
  TONEXTWAYPOINT(0),
  /**
   * Reroute to the next stop.
   */
  TONEXTSTOP(1),
  /**
   * Reroute with the remaining stops resequenced.
   */
  RESEQUENCESTOPSONLY(2);

  private final int mValue;

  CoreReroutingStrategy(int value) {
    mValue = value;
  }

  /** @hide */
  public static CoreReroutingStrategy fromValue(int value) {
    CoreReroutingStrategy found = null;
    // Matches on the stored code, not ordinal(), so constants can be reordered safely as long as
    // every code stays unique.
    for (CoreReroutingStrategy candidate : values()) {
      if (value == candidate.mValue) {
        found = candidate;
        break;
      }
    }
    if (found != null) {
      return found;
    }
    ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreReroutingStrategy.values()"));
    // Reached only if fail(...) returns; an unknown code then yields null.
    return null;
  }

  /** @hide */
  public int getValue() {
    return mValue;
  }
}
