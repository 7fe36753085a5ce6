package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreSnapRuleBehavior
import unnamed.ErrorReporter

/**
 * The behavior of sketch editor when geometry does not meet feature template rules.
 */
public sealed class SnapRuleBehavior(internal val coreSnapRuleBehavior: CoreSnapRuleBehavior) {

  /**
   * Provides unrestricted snapping capability. No rule violation is enforced.
   */
  public data object None : SnapRuleBehavior(CoreSnapRuleBehavior.NONE)

  /**
   * Prevents snapping that could result in at least one rule violation or ignores rules that were already violated.
   */
  public data object RulesLimitSnapping : SnapRuleBehavior(CoreSnapRuleBehavior.RULESLIMITSNAPPING)

  /**
   * Prevents snapping that could result in rule violations.
   *
   * If the geometry already violates one or more rules, then no changes are allowed, except those that result in fewer violations than before.
   */
  public data object RulesPreventSnapping : SnapRuleBehavior(CoreSnapRuleBehavior.RULESPREVENTSNAPPING)

  internal object Factory {
    /**
     * Callers must handle null, which is returned for any core value without a public counterpart.
     */
    internal fun convertToPublic(coreSnapRuleBehavior: CoreSnapRuleBehavior): SnapRuleBehavior? {
      // Each core value maps to one data object, so equality and when-branches match on that
      // single instance.
      return when (coreSnapRuleBehavior) {
        CoreSnapRuleBehavior.NONE -> None
        CoreSnapRuleBehavior.RULESLIMITSNAPPING -> RulesLimitSnapping
        CoreSnapRuleBehavior.RULESPREVENTSNAPPING -> RulesPreventSnapping
        else -> {
          // An unrecognized core value is reported, not thrown, and the conversion yields null.
          ErrorReporter.reportError("Could not convert internal CoreSnapRuleBehavior enum value to public type.")
          return null
        }
      }
    }
  }
}
