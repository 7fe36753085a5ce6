package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreMGRSGridLabelUnit

/**
 * Defines the label units of coordinates.
 */
public sealed class MgrsGridLabelUnit(internal val coreMgrsGridLabelUnit: CoreMGRSGridLabelUnit) {

  /** The label unit backed by [CoreMGRSGridLabelUnit.KILOMETERSMETERS]. */
  public object KilometersMeters : MgrsGridLabelUnit(CoreMGRSGridLabelUnit.KILOMETERSMETERS)

  /** The label unit backed by [CoreMGRSGridLabelUnit.METERS]. */
  public object Meters : MgrsGridLabelUnit(CoreMGRSGridLabelUnit.METERS)

  /**
   * Factory to create instances of the [MgrsGridLabelUnit] class.
   */
  public object Factory {

    /** Converts a [CoreMGRSGridLabelUnit] to one of the strongly typed public subclasses of the
     * [MgrsGridLabelUnit] base class. Consumers of this class can use Kotlin's `when` statement to then
     * perform exhaustive branches on the resulting type. */
    public fun convertToPublic(
      coreMgrsGridLabelUnit: CoreMGRSGridLabelUnit
    ): MgrsGridLabelUnit =
      when (coreMgrsGridLabelUnit) {
        // Each core value maps to its singleton object, so results can be compared by identity.
        // Any core value other than these two throws IllegalArgumentException instead of falling
        // back to a default.
        CoreMGRSGridLabelUnit.KILOMETERSMETERS -> KilometersMeters
        CoreMGRSGridLabelUnit.METERS -> Meters
        else -> throw IllegalArgumentException("Could not convert internal CoreMGRSGridLabelUnit enum value to public type.")
      }
  }
}
