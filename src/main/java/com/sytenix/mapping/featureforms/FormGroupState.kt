package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormGroupState
import unnamed.ErrorReporter

/**
 * The state of a group [FormElement].
 */
public sealed class FormGroupState(
  internal val coreFormGroupState: CoreFormGroupState
) {

  /**
   * Defines the factory for generating FormGroupState.
   */
  internal object Factory {
    /**
     * Converts from the internal core type [CoreFormGroupState] to
     * the public API type [FormGroupState].
     */
    fun convertToPublic(coreFormGroupState: CoreFormGroupState): FormGroupState? {
      // Only COLLAPSED and EXPANDED map to a state. Any other core value is reported and returns
      // null, so callers must handle null.
      return when (coreFormGroupState) {
        CoreFormGroupState.COLLAPSED -> Collapsed
        CoreFormGroupState.EXPANDED -> Expanded
        else -> {
          ErrorReporter.report("Could not convert internal CoreFormGroupState enum value to public type.")
          null
        }
      }
    }
  }

  /**
   * The group is collapsed.
   */
  public object Collapsed : FormGroupState(CoreFormGroupState.COLLAPSED)

  /**
   * The group is expanded.
   */
  public object Expanded : FormGroupState(CoreFormGroupState.EXPANDED)
}
