package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSceneLocationVisibility
import unnamed.ErrorReporter

/**
 * A class to represent possible 3D scene location visibility states.
 */
public sealed class SceneLocationVisibility private constructor(
  @get:JvmSynthetic
  internal val coreSceneLocationVisibility: CoreSceneLocationVisibility) {

  /**
   * The point is visible.
   */
  public data object Visible : SceneLocationVisibility(CoreSceneLocationVisibility.VISIBLE)

  /**
   * The point is hidden by the base surface.
   */
  public data object HiddenByBaseSurface : SceneLocationVisibility(CoreSceneLocationVisibility.HIDDENBYBASESURFACE)

  /**
   * The point is hidden by the curvature of the earth.
   */
  public data object HiddenByEarth : SceneLocationVisibility(CoreSceneLocationVisibility.HIDDENBYEARTH)

  /**
   * The point is hidden by elevation.
   */
  public data object HiddenByElevation : SceneLocationVisibility(CoreSceneLocationVisibility.HIDDENBYELEVATION)

  /**
   * The point is not on screen.
   */
  public data object NotOnScreen : SceneLocationVisibility(CoreSceneLocationVisibility.NOTONSCREEN)

  /**
   * Reverse of coreSceneLocationVisibility; each core value maps to one singleton object, so
   * results can be compared by identity.
   */
  internal object Factory {
    /**
     * Converts an [CoreSceneLocationVisibility] to a [SceneLocationVisibility].
     */
    fun convertToPublic(coreSceneLocationVisibility: CoreSceneLocationVisibility): SceneLocationVisibility? {
      // A new public visibility state needs a branch here too, or its core value falls to else and
      // converts to null.
      return when (coreSceneLocationVisibility) {
        CoreSceneLocationVisibility.VISIBLE -> Visible
        CoreSceneLocationVisibility.HIDDENBYBASESURFACE -> HiddenByBaseSurface
        CoreSceneLocationVisibility.HIDDENBYEARTH -> HiddenByEarth
        CoreSceneLocationVisibility.HIDDENBYELEVATION -> HiddenByElevation
        CoreSceneLocationVisibility.NOTONSCREEN -> NotOnScreen
        else -> {
          // Unmatched values are reported rather than thrown, so the result is null and callers
          // must check it.
          ErrorReporter.reportError("Could not convert internal CoreSceneLocationVisibility enum value to public type.")
          null
        }
      }
    }
  }
}
