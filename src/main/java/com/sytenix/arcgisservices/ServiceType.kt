package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreServiceType

/**
 * Represents a type of a service.
 */
public sealed class ServiceType constructor(
  internal val coreServiceType: CoreServiceType
) {
  /**
   * Factory for converting between [ServiceType]
   * and [CoreServiceType].
   */
  public object Factory {
    /**
     * Converts a [CoreServiceType] into a [ServiceType].
     */
    public fun convertToPublic(coreServiceType: CoreServiceType): ServiceType {
      // Each core value maps to its singleton object. A core value with no case here throws
      // IllegalStateException instead of falling back to Unknown.
      return when (coreServiceType) {
      CoreServiceType.UNKNOWN -> Unknown
      CoreServiceType.FEATURESERVICE -> FeatureService
      CoreServiceType.IMAGESERVICE -> ImageService
      CoreServiceType.MAPSERVICE -> MapService
      else -> {
          throw IllegalStateException("Could not convert internal CoreServiceType enum value to public type.")
      }

      }
    }
  }
  /**
   * A feature service.
   */
  public object FeatureService : ServiceType(CoreServiceType.FEATURESERVICE)

  /**
   * An image service.
   */
  public object ImageService : ServiceType(CoreServiceType.IMAGESERVICE)

  /**
   * A map service.
   */
  public object MapService : ServiceType(CoreServiceType.MAPSERVICE)

  /**
   * Unknown service type.
   */
  public object Unknown : ServiceType(CoreServiceType.UNKNOWN)
}
