package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CorePresetColorRampType

/**
 * An enum that is used to populate the ColorRamp property when creating a
 * [com.sytenix.mapping.symbology.raster.ColormapRenderer] or  [com.sytenix.mapping.symbology.raster.HillshadeRenderer].
 */
public sealed class PresetColorRampType(
  internal val corePresetColorRampType: CorePresetColorRampType
) {

  /**
   * The corresponding ColorRamp isn't stored.
   */
  public object None : PresetColorRampType(CorePresetColorRampType.NONE)

  /**
   * ColorRamp for elevation.
   */
  public object Elevation : PresetColorRampType(CorePresetColorRampType.ELEVATION)

  /**
   * ColorRamp for DEM with screen effects.
   */
  public object DemScreen : PresetColorRampType(CorePresetColorRampType.DEMSCREEN)

  /**
   * ColorRamp for DEM with lighter color.
   */
  public object DemLight : PresetColorRampType(CorePresetColorRampType.DEMLIGHT)

  internal object Factory {
    /**
     * Each core value maps to a shared object, so results can be compared by identity.
     */
    fun convertToPublic(corePresetColorRampType: CorePresetColorRampType): PresetColorRampType {
      return when (corePresetColorRampType) {
        CorePresetColorRampType.NONE -> None
        CorePresetColorRampType.ELEVATION -> Elevation
        CorePresetColorRampType.DEMSCREEN -> DemScreen
        CorePresetColorRampType.DEMLIGHT -> DemLight
        else -> {
          // Any other core value throws IllegalStateException instead of falling back to None, so
          // each new core value needs its own case above.
          error("Could not convert internal CorePresetColorRampType enum value to public type.")
        }
      }
    }
  }
}
