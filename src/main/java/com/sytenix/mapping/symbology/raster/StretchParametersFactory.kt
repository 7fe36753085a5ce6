package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreHistogramEqualizationStretchParameters
import com.sytenix.internal.jni.CoreMinMaxStretchParameters
import com.sytenix.internal.jni.CorePercentClipStretchParameters
import com.sytenix.internal.jni.CoreStandardDeviationStretchParameters
import com.sytenix.internal.jni.CoreStretchParameters
import com.sytenix.internal.jni.CoreStretchParametersType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory for converting instances of the internal Core [CoreStretchParameters] that has a
 * public class that is polymorphic to an instance of the correct [StretchParameters] type.
 */
internal open class StretchParametersFactory : ArcGISFactory<CoreStretchParameters, StretchParameters>() {
  /**
   * Returns the subclass wrapper that matches the core type. UNKNOWN, null and any type not listed
   * give null, and no error is reported.
   */
  override fun convertToPublic(coreObject: CoreStretchParameters?): StretchParameters? {
    // The type tag picks the branch, so each cast below runs only when the tag matches. A null
    // coreObject makes the subject null and falls through to else.
    return when (coreObject?.objectType) {
      CoreStretchParametersType.HISTOGRAMEQUALIZATIONSTRETCHPARAMETERS -> {
        HistogramEqualizationStretchParameters.Factory.convertToPublic(coreObject as CoreHistogramEqualizationStretchParameters) as StretchParameters
      }
      CoreStretchParametersType.MINMAXSTRETCHPARAMETERS -> {
        MinMaxStretchParameters.Factory.convertToPublic(coreObject as CoreMinMaxStretchParameters) as StretchParameters
      }
      CoreStretchParametersType.PERCENTCLIPSTRETCHPARAMETERS -> {
        PercentClipStretchParameters.Factory.convertToPublic(coreObject as CorePercentClipStretchParameters) as StretchParameters
      }
      CoreStretchParametersType.STANDARDDEVIATIONSTRETCHPARAMETERS -> {
        StandardDeviationStretchParameters.Factory.convertToPublic(coreObject as CoreStandardDeviationStretchParameters) as StretchParameters
      }
      else -> {
        // If there is an internal error if another StretchParameters subclass is added and not handled,
        // or if coreObject is null, a null result is returned.
        null
      }
    }
  }
}
