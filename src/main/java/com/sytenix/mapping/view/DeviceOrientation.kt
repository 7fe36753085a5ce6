/*
 * Maps the core device orientation enum onto four singleton subclasses of a sealed class, each
 * keeping its core value in coreDeviceOrientation so it can be passed back to the core. Public
 * code can match on the subclasses, and the Factory converts core values into them.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreDeviceOrientation
import unnamed.ErrorReporter

/**
 * The orientation of a device.
 */
public sealed class DeviceOrientation(internal val coreDeviceOrientation: CoreDeviceOrientation) {

  /**
   * Portrait orientation.
   */
  public object Portrait: DeviceOrientation(CoreDeviceOrientation.PORTRAIT)

  /**
   * LandscapeLeft orientation.
   */
  public object LandscapeLeft: DeviceOrientation(CoreDeviceOrientation.LANDSCAPELEFT)

  /**
   * ReversePortrait orientation.
   */
  public object ReversePortrait: DeviceOrientation(CoreDeviceOrientation.REVERSEPORTRAIT)

  /**
   * LandscapeRight orientation.
   */
  public object LandscapeRight: DeviceOrientation(CoreDeviceOrientation.LANDSCAPERIGHT)

  /**
   * Factory class for converting from core types to public subclasses.
   */
  public object Factory {
    /**
     * Each of the four known core values maps to its singleton. Any other value logs a warning and
     * returns null, so callers must handle a null result.
     */
    public fun convertToPublic(coreDeviceOrientation: CoreDeviceOrientation): DeviceOrientation? {
      return when (coreDeviceOrientation) {
        CoreDeviceOrientation.PORTRAIT -> Portrait
        CoreDeviceOrientation.LANDSCAPELEFT -> LandscapeLeft
        CoreDeviceOrientation.REVERSEPORTRAIT -> ReversePortrait
        CoreDeviceOrientation.LANDSCAPERIGHT -> LandscapeRight
        else -> {
          ErrorReporter.logW("Could not convert internal CoreDeviceOrientation enum value to public type.")
          null
        }
      }
    }
  }
}
