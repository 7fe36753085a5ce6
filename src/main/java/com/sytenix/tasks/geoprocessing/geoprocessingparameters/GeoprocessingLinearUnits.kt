/*
 * Maps between the native linear-unit enum and a closed set of public singleton objects, each
 * holding its matching core value for calls into the native layer. Going outward, the nested
 * Factory turns a core value back into the same singleton, so identity comparisons such as `unit
 * == Meter` work. This is how GeoprocessingLinearUnit.getUnit produces its nullable result.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingLinearUnits
import unnamed.ErrorReporter

/**
 * The collection of supported linear units.
 */
public sealed class GeoprocessingLinearUnits(
  internal val coreGeoprocessingLinearUnits: CoreGeoprocessingLinearUnits
) {

  /**
   * A centimeter.
   */
  public object Centimeter : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.CENTIMETER)

  /**
   * A decimeter.
   */
  public object Decimeter : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.DECIMETER)

  /**
   * A kilometer.
   */
  public object Kilometer : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.KILOMETER)

  /**
   * A meter.
   */
  public object Meter : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.METER)

  /**
   * A millimeter.
   */
  public object Millimeter : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.MILLIMETER)

  // below class should be used for internal library use only, hence using internal visibility modifier
  internal object Factory {
    /**
     * Each listed core constant maps one-to-one onto a singleton, so, for example, METER returns
     * the Meter object declared above. Any value without a public counterpart yields null rather
     * than throwing, so callers must handle a null unit.
     */
    fun convertToPublic(coreGeoprocessingLinearUnits: CoreGeoprocessingLinearUnits): GeoprocessingLinearUnits? = when (coreGeoprocessingLinearUnits) {
      CoreGeoprocessingLinearUnits.CENTIMETER -> Centimeter
      CoreGeoprocessingLinearUnits.DECIMETER -> Decimeter
      CoreGeoprocessingLinearUnits.KILOMETER -> Kilometer
      CoreGeoprocessingLinearUnits.METER -> Meter
      CoreGeoprocessingLinearUnits.MILLIMETER -> Millimeter
      CoreGeoprocessingLinearUnits.POINT -> Point
      CoreGeoprocessingLinearUnits.USNAUTICALMILE -> UsNauticalMile
      CoreGeoprocessingLinearUnits.USSURVEYFOOT -> UsSurveyFoot
      CoreGeoprocessingLinearUnits.USSURVEYINCH -> UsSurveyInch
      CoreGeoprocessingLinearUnits.USSURVEYMILE -> UsSurveyMile
      CoreGeoprocessingLinearUnits.USSURVEYYARD -> UsSurveyYard
      // An explicit UNKNOWN is not treated as a unit: it returns null and reports its own message.
      CoreGeoprocessingLinearUnits.UNKNOWN -> null.also { 
        ErrorReporter.report("Could not convert internal GeoprocessingLinearUnits value to public type.") 
      }
      else -> null.also { 
        // Any other core value lands here. It also returns null, but with a message naming the
        // enum, so reports tell it apart from the UNKNOWN case.
        ErrorReporter.report("Could not convert internal CoreGeoprocessingLinearUnits enum value to public type.") 
      }
    }
  }

  /**
   * A point (1/72 inch).
   */
  public object Point : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.POINT)

  /**
   * A U.S. nautical mile.
   */
  public object UsNauticalMile : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.USNAUTICALMILE)

  /**
   * A U.S. survey foot.
   */
  public object UsSurveyFoot : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.USSURVEYFOOT)

  /**
   * A U.S. survey inch.
   */
  public object UsSurveyInch : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.USSURVEYINCH)

  /**
   * A U.S. survey mile.
   */
  public object UsSurveyMile : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.USSURVEYMILE)

  /**
   * A U.S. survey yard.
   */
  public object UsSurveyYard : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.USSURVEYYARD)
}
