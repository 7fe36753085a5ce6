package com.sytenix

import com.sytenix.internal.jni.CoreScreenCoordinateType
import unnamed.ErrorReporter

/**
 * The types of screen coordinate.
 */
public sealed class ScreenCoordinateType(internal val coreScreenCoordinateType: CoreScreenCoordinateType) {

  /**
   * Screen coordinates measured in device independent pixels.
   */
  public object Dips : ScreenCoordinateType(CoreScreenCoordinateType.DIPS)

  /**
   * Screen coordinates measured in physical screen pixels.
   */
  public object Pixels : ScreenCoordinateType(CoreScreenCoordinateType.PIXELS)

  internal object Factory {
    fun convertToPublic(coreScreenCoordinateType: CoreScreenCoordinateType): ScreenCoordinateType? {
      // Each core value maps to its singleton, so callers can compare results by identity.
      return when (coreScreenCoordinateType) {
        CoreScreenCoordinateType.DIPS -> Dips
        CoreScreenCoordinateType.PIXELS -> Pixels
        else -> {
          // An unknown core value is reported and mapped to null instead of throwing, so callers
          // must handle null.
          ErrorReporter.report("Could not convert internal CoreScreenCoordinateType enum value to public type.")
          null
        }
      }
    }
  }
}
