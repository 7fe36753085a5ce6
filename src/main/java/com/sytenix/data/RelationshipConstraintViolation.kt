/*
 * Wraps each native relationship-constraint violation type in one of three singleton public
 * objects, and each object keeps the native value it stands for. Factory converts in the other
 * direction, from a native value back to the matching object.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreRelationshipConstraintViolationType
import unnamed.ErrorReporter

/**
 * Describes the possible types of violations that may occur in relation to editing related
 * tables.
 */
public sealed class RelationshipConstraintViolation(
  internal val coreRelationshipConstraintViolationType: CoreRelationshipConstraintViolationType
) {

  /**
   * A cardinality constraint violation.
   */
  public object Cardinality : RelationshipConstraintViolation(
    coreRelationshipConstraintViolationType =
    CoreRelationshipConstraintViolationType.CARDINALITY)

  /**
   * No violation.
   */
  public object None : RelationshipConstraintViolation(
    coreRelationshipConstraintViolationType =
    CoreRelationshipConstraintViolationType.NONE)

  /**
   * An orphaned feature violation.
   */
  public object Orphaned : RelationshipConstraintViolation(
    coreRelationshipConstraintViolationType =
    CoreRelationshipConstraintViolationType.ORPHANED)

  internal object Factory {

    /**
     * Returns the shared singleton for a known value, so results can be compared by identity. For
     * example, NONE always yields the same None instance.
     */
    fun convertToPublic(
      coreRelationshipConstraintViolationType: CoreRelationshipConstraintViolationType): RelationshipConstraintViolation? {
      return when (coreRelationshipConstraintViolationType) {
        CoreRelationshipConstraintViolationType.NONE -> None
        CoreRelationshipConstraintViolationType.CARDINALITY -> Cardinality
        CoreRelationshipConstraintViolationType.ORPHANED -> Orphaned
        else -> {
          // An unmapped native value is reported rather than thrown, and null is returned, so each
          // caller must handle the null.
          ErrorReporter.reportError("Could not convert internal " +
            "CoreRelationshipConstraintViolationType enum value to public type.")
          null
        }
      }
    }
  }
}
