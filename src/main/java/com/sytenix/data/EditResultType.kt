package com.sytenix.data

import com.sytenix.internal.jni.CoreEditResultType
import unnamed.ErrorReporter

/**
 * An enumeration of edit result types.
 */
public sealed class EditResultType(internal val coreEditResultType: CoreEditResultType) {
  /**
   * The edit result type of a plain edit result.
   */
  public object EditResult : EditResultType(CoreEditResultType.EDITRESULT)

  /**
   * The edit result type of a feature edit result.
   */
  public object FeatureEditResult : EditResultType(CoreEditResultType.FEATUREEDITRESULT)

  /**
   * The unknown edit result type.
   */
  public object Unknown : EditResultType(CoreEditResultType.UNKNOWN)

  internal object Factory {
    /**
     * Maps each core value to its public singleton. Unmatched core values are reported through
     * ErrorReporter and yield null rather than throwing.
     */
    fun convertToPublic(coreEditResultType: CoreEditResultType): EditResultType? {
      return when (coreEditResultType) {
        CoreEditResultType.EDITRESULT -> EditResult
        CoreEditResultType.FEATUREEDITRESULT -> FeatureEditResult
        CoreEditResultType.UNKNOWN -> Unknown
        else -> {
          ErrorReporter.report("Could not convert internal CoreEditResultType enum value to public type.")
          null
        }
      }
    }
  }
}
