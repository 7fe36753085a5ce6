package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLatitudeLongitudeGridLabelFormat
import unnamed.ErrorReporter

/**
 * The format of latitude/longitude grid labels.
 *
 * @see [com.sytenix.mapping.view.LatitudeLongitudeGrid.labelFormat]
 */
public sealed class LatitudeLongitudeGridLabelFormat(
  internal val coreLatitudeLongitudeGridLabelFormat: CoreLatitudeLongitudeGridLabelFormat
) {
  /**
   * Indicates the latitude/longitude grid labels are represented in decimal degrees.
   */
  public object DecimalDegrees : LatitudeLongitudeGridLabelFormat(
    CoreLatitudeLongitudeGridLabelFormat.DECIMALDEGREES
  )

  /**
   * Indicates the latitude/longitude grid labels are represented as degrees, minutes and
   * seconds.
   */
  public object DegreesMinutesSeconds : LatitudeLongitudeGridLabelFormat(
    CoreLatitudeLongitudeGridLabelFormat.DEGREESMINUTESSECONDS
  )

  /**
   * Converter to public type LatitudeLongitudeGridLabelFormat.
   */
  public object Factory {
    /**
     * Returns the shared object for a core format, so results can be compared by identity. A core
     * value other than the two listed formats goes to ErrorReporter.fail.
     */
    public fun  convertToPublic(
      coreLatitudeLongitudeGridLabelFormat: CoreLatitudeLongitudeGridLabelFormat
    ): LatitudeLongitudeGridLabelFormat {
      return when (coreLatitudeLongitudeGridLabelFormat) {
        CoreLatitudeLongitudeGridLabelFormat.DECIMALDEGREES -> DecimalDegrees
        // Add a branch here whenever a new public format object is added above.
        CoreLatitudeLongitudeGridLabelFormat.DEGREESMINUTESSECONDS -> DegreesMinutesSeconds
        else -> ErrorReporter.fail("Could not convert internal " +
                  "CoreLatitudeLongitudeGridLabelFormat enum value to public type.")
      }
    }
  }
}
