/*
 * Wraps the two core snap source enabling behaviors in public singleton objects. Each object keeps
 * its core value, which SnapSettings.syncSourceSettings passes back to the core, and Factory turns
 * a core value into the matching object.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreSnapSourceEnablingBehavior

/**
 * Contains the behaviors of source enabling.
 */
public sealed class SnapSourceEnablingBehavior(internal val coreSnapSourceEnablingBehavior: CoreSnapSourceEnablingBehavior) {
  /**
   * Preserves current source enables of current SnapSourceSettings.
   */
  public data object Preserve: SnapSourceEnablingBehavior(CoreSnapSourceEnablingBehavior.PRESERVE) {
    override fun toString(): String = "Preserve"
  }

  /**
   * Enables or disables source according to current snap rules.
   */
  public data object SetFromRules: SnapSourceEnablingBehavior(CoreSnapSourceEnablingBehavior.SETFROMRULES) {
    override fun toString(): String = "SetFromRules"
  }

  public object Factory {
    public fun convertToPublic(
      coreSnapSourceEnablingBehavior: CoreSnapSourceEnablingBehavior
    ): SnapSourceEnablingBehavior {
      // Any core value other than PRESERVE or SETFROMRULES throws IllegalArgumentException instead
      // of returning null, so each new core value needs its own branch here.
      return when(coreSnapSourceEnablingBehavior) {
        CoreSnapSourceEnablingBehavior.PRESERVE -> Preserve
        CoreSnapSourceEnablingBehavior.SETFROMRULES -> SetFromRules
        else -> throw IllegalArgumentException("Could not convert internal CoreSnapSourceEnablingBehavior enum value to public type.")
      }
    }
  }
}
