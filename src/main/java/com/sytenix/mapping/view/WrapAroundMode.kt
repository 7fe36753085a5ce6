/*
 * Pairs each native wrap around mode with one public singleton, and Factory.convertToPublic maps
 * native values back to those singletons.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreWrapAroundMode

import unnamed.ErrorReporter

/**
 * An enumeration of the wrap around modes.
 */
sealed class WrapAroundMode private constructor(
  internal val coreWrapAroundMode: CoreWrapAroundMode
) {
  /**
   * WrapAround is disabled.
   */
  object Disabled : WrapAroundMode(CoreWrapAroundMode.DISABLED)

  /**
   * WrapAround is enabled when supported.
   */
  object EnabledWhenSupported : WrapAroundMode(CoreWrapAroundMode.ENABLEDWHENSUPPORTED)

  internal object Factory {
    /**
     * Unlike the label unit conversion, this returns null after reporting a native value outside
     * the two listed, so callers must handle null.
     */
    fun convertToPublic(coreWrapAroundMode: CoreWrapAroundMode): WrapAroundMode? {
      return when (coreWrapAroundMode) {
        CoreWrapAroundMode.ENABLEDWHENSUPPORTED -> EnabledWhenSupported
        CoreWrapAroundMode.DISABLED -> Disabled
        else -> {
          ErrorReporter.report("Could not convert internal CoreWrapAroundMode enum value to public type.")
          null
        }
      }
    }
  }
}
