package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreStretchParametersType
import unnamed.ErrorReporter

/**
 * A simple sealed class implementation acting as an enum for types of [StretchParameters].
 */
public sealed class StretchParametersType(internal val coreStretchParametersType: CoreStretchParametersType) {

  /** Object is an unknown type of [StretchParameters]. */
  public object Unknown : StretchParametersType(CoreStretchParametersType.UNKNOWN)

  /** Object is a type of [StretchParameters] is of type [MinMaxStretchParameters]. */
  public object MinMaxStretchParameters :
    StretchParametersType(CoreStretchParametersType.MINMAXSTRETCHPARAMETERS)

  /** Object is a type of [StretchParameters] is of type [StandardDeviationStretchParameters]. */
  public object StandardDeviationStretchParameters :
    StretchParametersType(CoreStretchParametersType.STANDARDDEVIATIONSTRETCHPARAMETERS)

  /** Object is a type of [StretchParameters] is of type [HistogramEqualizationStretchParameters]. */
  public object HistogramEqualizationStretchParameters :
    StretchParametersType(CoreStretchParametersType.HISTOGRAMEQUALIZATIONSTRETCHPARAMETERS)

  /** Object is a type of [StretchParameters] is of type [PercentClipStretchParameters]. */
  public object PercentClipStretchParameters :
    StretchParametersType(CoreStretchParametersType.PERCENTCLIPSTRETCHPARAMETERS)

  public object Factory {
    /**
     * Each core value maps to a singleton object, so results can be compared by identity. UNKNOWN
     * maps to Unknown, not to null; only values with no case give null.
     */
    public fun convertToPublic(coreStretchParametersType: CoreStretchParametersType): StretchParametersType? {
      return when (coreStretchParametersType) {
        CoreStretchParametersType.UNKNOWN ->
          Unknown
        CoreStretchParametersType.MINMAXSTRETCHPARAMETERS ->
          MinMaxStretchParameters
        CoreStretchParametersType.STANDARDDEVIATIONSTRETCHPARAMETERS ->
          StandardDeviationStretchParameters
        CoreStretchParametersType.HISTOGRAMEQUALIZATIONSTRETCHPARAMETERS ->
          HistogramEqualizationStretchParameters
        CoreStretchParametersType.PERCENTCLIPSTRETCHPARAMETERS ->
          PercentClipStretchParameters
        else -> {
          // An enum value with no case is reported before null is returned, so it appears as an
          // error instead of passing unnoticed.
          ErrorReporter.reportError("Could not convert internal CoreStretchParametersType enum value to public type.")
          null
        }
      }
    }
  }
}
