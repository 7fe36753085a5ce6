package com.sytenix.mapping

import com.sytenix.internal.jni.CoreLocalItemType
import unnamed.ErrorReporter

public sealed class LocalItemType(internal val coreLocalItemType: CoreLocalItemType) {

  /**
   * The local file is an unknown type.
   */
  public object Unknown : LocalItemType(CoreLocalItemType.UNKNOWN)

  /**
   * The local file is an ArcGIS mobile map.
   */
  public object MobileMap : LocalItemType(CoreLocalItemType.MOBILEMAP)

  /**
   * The local file is an ArcGIS mobile scene.
   */
  public object MobileScene : LocalItemType(CoreLocalItemType.MOBILESCENE)

  /**
   * The local file is an ArcGIS mobile map package.
   */
  public object MobileMapPackage : LocalItemType(CoreLocalItemType.MOBILEMAPPACKAGE)

  /**
   * The local file is an ArcGIS mobile scene package.
   */
  public object MobileScenePackage : LocalItemType(CoreLocalItemType.MOBILESCENEPACKAGE)

  public object Factory {

    /**
     * Converts an [CoreLocalItemType] to a [LocalItemType]
     */
    public fun convertToPublic(
      coreLocalItemType: CoreLocalItemType
    ): LocalItemType {
      // Each core value must map to exactly one object above. A core value added without a branch
      // here reaches the else branch and fails.
      return when (coreLocalItemType) {
        CoreLocalItemType.UNKNOWN -> Unknown
        CoreLocalItemType.MOBILEMAP -> MobileMap
        CoreLocalItemType.MOBILESCENE -> MobileScene
        CoreLocalItemType.MOBILEMAPPACKAGE -> MobileMapPackage
        CoreLocalItemType.MOBILESCENEPACKAGE -> MobileScenePackage
        else -> {
          // The result of fail stands as the value of this when, so it must either throw or yield
          // a LocalItemType.
          ErrorReporter.fail(
            "Could not convert internal CoreLocalItemType enum value to public type."
          )
        }
      }
    }

  }

}
