/*
 * Maps the core interaction device values onto three singleton public objects. Each object keeps
 * the core value it wraps so it can be passed back to the core layer, and Factory.convertToPublic
 * turns a core value into the matching object.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreInteractionDeviceType
import unnamed.ErrorReporter

/**
 * Types of devices that can interact with the map/scene view.
 */
public sealed class InteractionDeviceType (
  internal val coreInteractionDeviceType: CoreInteractionDeviceType
) {

  public object Mouse : InteractionDeviceType(CoreInteractionDeviceType.MOUSE)

  public object Stylus : InteractionDeviceType(CoreInteractionDeviceType.STYLUS)

  public object Touch : InteractionDeviceType(CoreInteractionDeviceType.TOUCH)

  /** Converts a [CoreInteractionDeviceType] to the public [InteractionDeviceType]. **/
  internal object Factory {
    fun convertToPublic(coreInteractionDeviceType: CoreInteractionDeviceType):
            InteractionDeviceType? {
      // Core values with no matching object fall to ErrorReporter.fail instead of yielding a
      // device type.
      return when (coreInteractionDeviceType) {
        CoreInteractionDeviceType.MOUSE -> Mouse
        CoreInteractionDeviceType.TOUCH -> Touch
        CoreInteractionDeviceType.STYLUS -> Stylus
        else -> ErrorReporter.fail("Could not convert internal CoreInteractionDeviceType enum " +
                  "value to public type.")
      }
    }
  }
}
