package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreExtrusionMode
import unnamed.ErrorReporter

/**
 * Defines how attribute values are mapped to an extrusion (or height) in scene units for 3D symbols.
 */
public sealed class ExtrusionMode(
  internal val coreExtrusionMode: CoreExtrusionMode
) {

  /** The height in scene units is specified directly by the attribute value. */
  public object AbsoluteHeight : ExtrusionMode(CoreExtrusionMode.ABSOLUTEHEIGHT)

  /** Represents the base height of the geometry. */
  public object BaseHeight : ExtrusionMode(CoreExtrusionMode.BASEHEIGHT)

  /** The maximum value of all graphic elements' extrusion values, at each mesh layer.  */
  public object Maximum : ExtrusionMode(CoreExtrusionMode.MAXIMUM)

  /** The minimum value of all graphic elements' extrusion values, at each mesh layer.  */
  public object Minimum : ExtrusionMode(CoreExtrusionMode.MINIMUM)

  /** The attribute is not used to determine the extrusion of scene elements.  */
  public object None : ExtrusionMode(CoreExtrusionMode.NONE)

  /**
   * Each core value maps to a singleton object, so modes can be compared by identity.
   */
  internal object Factory {
    fun convertToPublic(coreExtrusionMode: CoreExtrusionMode): ExtrusionMode? {
      return when (coreExtrusionMode) {
        CoreExtrusionMode.NONE -> None
        CoreExtrusionMode.MINIMUM -> Minimum
        CoreExtrusionMode.MAXIMUM -> Maximum
        CoreExtrusionMode.ABSOLUTEHEIGHT -> AbsoluteHeight
        CoreExtrusionMode.BASEHEIGHT -> BaseHeight
        else -> {
          // An unknown core value is reported and yields null instead of throwing, so callers must
          // handle null.
          ErrorReporter.reportError("Could not convert internal CoreExtrusionMode enum value to public type.")
          null
        }
      }
    }
  }
}
