/*
 * Pairs each native USNG label unit with one public singleton, so a public value can hand over its
 * native value directly, while values read from the native side are mapped back through Factory.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreUSNGGridLabelUnit

import unnamed.ErrorReporter

/** An enumeration of the possible values for the UsngGrid label unit.
 *
 * @see UsngGrid.labelUnit
 */
public sealed class UsngGridLabelUnit private constructor(
  internal val coreUsngGridLabelUnit: CoreUSNGGridLabelUnit
) {
  public object KilometersMeters : UsngGridLabelUnit(CoreUSNGGridLabelUnit.KILOMETERSMETERS)

  public object Meters : UsngGridLabelUnit(CoreUSNGGridLabelUnit.METERS)

  internal object Factory {
    /**
     * Matches the two known native values to their singletons and passes any other value to
     * ErrorReporter.report.
     */
    fun convertToPublic(coreUsngGridLabelUnit: CoreUSNGGridLabelUnit): UsngGridLabelUnit =
      when (coreUsngGridLabelUnit) {
        CoreUSNGGridLabelUnit.KILOMETERSMETERS -> KilometersMeters
        CoreUSNGGridLabelUnit.METERS -> Meters
        else -> ErrorReporter.report("Could not convert internal CoreUSNGGridLabelUnit enum value to public type.")
      }
  }
}
