/*
 * Maps each spatial relationship kind to the integer code used on the native side, with UNKNOWN
 * holding -1 and the rest numbered from 0 to 10.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSpatialRelationship {
   UNKNOWN(-1),
   RELATE(0),
   EQUALS(1),
   DISJOINT(2),
   INTERSECTS(3),
   TOUCHES(4),
   CROSSES(5),
   WITHIN(6),
   CONTAINS(7),
   OVERLAPS(8),
   ENVELOPEINTERSECTS(9),
   INDEXINTERSECTS(10);
  

  CoreSpatialRelationship(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static CoreSpatialRelationship fromValue(int value) {
    for (CoreSpatialRelationship result : CoreSpatialRelationship.values()) {
      if (value == result.mValue) {
        return result;
      }
    }

    // Reached only when no constant carries the code, for example 11; the return null after it
    // runs only if the reporter call returns.
    ErrorReporter.throwUnsupported("Value " + value + " not found in CoreSpatialRelationship.values()");

    return null;
  }

  private final int mValue;
}
