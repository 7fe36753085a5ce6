package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreIdInfoType
import unnamed.ErrorReporter

/**
 * Each object wraps exactly one CoreIdInfoType constant. Adding a constant here also needs a
 * matching branch in convertToPublic below.
 */
public sealed class IdInfoType(internal val coreIdInfoType: CoreIdInfoType) {

  /** A `IdInfoType` type representing an ID Info layer. */
  public object IdInfo : IdInfoType(CoreIdInfoType.IDINFO)

  /** A `IdInfoType` type representing a Map Service Layer ID Info. */
  public object MapServiceLayerIdInfo : IdInfoType(CoreIdInfoType.MAPSERVICELAYERIDINFO)

  /** A `IdInfoType` type representing a Feature Service Layer ID Info. */
  public object FeatureServiceLayerIdInfo : IdInfoType(CoreIdInfoType.FEATURESERVICELAYERIDINFO)

  /** A `IdInfoType` type representing an unknown ID Info. */
  public object Unknown : IdInfoType(CoreIdInfoType.UNKNOWN)

  /** Maps between public and core IdInfoType enum.
   */
  internal object Factory {
    /**
     * Any core value not listed below is reported and returns null. Callers must handle null as
     * well as Unknown.
     */
    fun convertToPublic(coreIdInfoType: CoreIdInfoType): IdInfoType? {
      return when (coreIdInfoType) {
        CoreIdInfoType.IDINFO -> IdInfo
        CoreIdInfoType.MAPSERVICELAYERIDINFO -> MapServiceLayerIdInfo
        CoreIdInfoType.FEATURESERVICELAYERIDINFO -> FeatureServiceLayerIdInfo
        CoreIdInfoType.UNKNOWN -> Unknown
        else -> {
          ErrorReporter.report("Could not convert internal CoreIdInfoType enum value to public type.")
          null
        }
      }
    }
  }
}
