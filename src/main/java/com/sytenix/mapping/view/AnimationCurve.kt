package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreAnimationCurve
import unnamed.ErrorReporter

/**
 * A type-safe enum of easing curves that can be used to control the rate of change of the viewpoint
 * animation.
 */
public sealed class AnimationCurve(internal val coreAnimationCurve: CoreAnimationCurve) {

  /** The linear curve. */
  public object Linear : AnimationCurve(CoreAnimationCurve.LINEAR)

  /** The ease-in quadratic curve. */
  public object EaseInQuad : AnimationCurve(CoreAnimationCurve.EASEINQUAD)

  /** The ease-out quadratic curve. */
  public object EaseOutQuad : AnimationCurve(CoreAnimationCurve.EASEOUTQUAD)

  /** The ease-in-out quadratic curve. */
  public object EaseInOutQuad : AnimationCurve(CoreAnimationCurve.EASEINOUTQUAD)

  /** The ease-in cubic curve. */
  public object EaseInCubic : AnimationCurve(CoreAnimationCurve.EASEINCUBIC)

  /** The ease-out cubic curve. */
  public object EaseOutCubic : AnimationCurve(CoreAnimationCurve.EASEOUTCUBIC)

  /** The ease-in-out cubic curve. */
  public object EaseInOutCubic : AnimationCurve(CoreAnimationCurve.EASEINOUTCUBIC)

  /** The ease-in quartic curve. */
  public object EaseInQuart : AnimationCurve(CoreAnimationCurve.EASEINQUART)

  /** The ease-out quartic curve. */
  public object EaseOutQuart : AnimationCurve(CoreAnimationCurve.EASEOUTQUART)

  /** The ease-in-out quartic curve. */
  public object EaseInOutQuart : AnimationCurve(CoreAnimationCurve.EASEINOUTQUART)

  /** The ease-in quintic curve. */
  public object EaseInQuint : AnimationCurve(CoreAnimationCurve.EASEINQUINT)

  /** The ease-out quintic curve. */
  public object EaseOutQuint : AnimationCurve(CoreAnimationCurve.EASEOUTQUINT)

  /** The ease-in-out quintic curve. */
  public object EaseInOutQuint : AnimationCurve(CoreAnimationCurve.EASEINOUTQUINT)

  /** The ease-in sinusoidal curve. */
  public object EaseInSine : AnimationCurve(CoreAnimationCurve.EASEINSINE)

  /** The ease-out sinusoidal curve. */
  public object EaseOutSine : AnimationCurve(CoreAnimationCurve.EASEOUTSINE)

  /** The ease-in-out sinusoidal curve. */
  public object EaseInOutSine : AnimationCurve(CoreAnimationCurve.EASEINOUTSINE)

  /** The ease-in exponential curve. */
  public object EaseInExpo : AnimationCurve(CoreAnimationCurve.EASEINEXPO)

  /** The ease-out exponential curve. */
  public object EaseOutExpo : AnimationCurve(CoreAnimationCurve.EASEOUTEXPO)

  /** The ease-in-out exponential curve. */
  public object EaseInOutExpo : AnimationCurve(CoreAnimationCurve.EASEINOUTEXPO)

  /** The ease-in circular curve. */
  public object EaseInCirc : AnimationCurve(CoreAnimationCurve.EASEINCIRC)

  /** The ease-out circular curve. */
  public object EaseOutCirc : AnimationCurve(CoreAnimationCurve.EASEOUTCIRC)

  /** The ease-in-out circular curve. */
  public object EaseInOutCirc : AnimationCurve(CoreAnimationCurve.EASEINOUTCIRC)
  /**
   * Reverses each object's coreAnimationCurve: every listed core value maps back to the singleton
   * built with it, so a round trip returns the same object.
   */
  internal object Factory {
    fun convertToPublic(coreAnimationCurve: CoreAnimationCurve): AnimationCurve? {
      return when (coreAnimationCurve) {
        // These cases must stay in step with the objects above. An object with no case here
        // converts to null and causes an error report.
        CoreAnimationCurve.LINEAR -> Linear
        CoreAnimationCurve.EASEINQUAD -> EaseInQuad
        CoreAnimationCurve.EASEOUTQUAD -> EaseOutQuad
        CoreAnimationCurve.EASEINOUTQUAD -> EaseInOutQuad
        CoreAnimationCurve.EASEINCUBIC -> EaseInCubic
        CoreAnimationCurve.EASEOUTCUBIC -> EaseOutCubic
        CoreAnimationCurve.EASEINOUTCUBIC -> EaseInOutCubic
        CoreAnimationCurve.EASEINQUART -> EaseInQuart
        CoreAnimationCurve.EASEOUTQUART -> EaseOutQuart
        CoreAnimationCurve.EASEINOUTQUART -> EaseInOutQuart
        CoreAnimationCurve.EASEINQUINT -> EaseInQuint
        CoreAnimationCurve.EASEOUTQUINT -> EaseOutQuint
        CoreAnimationCurve.EASEINOUTQUINT -> EaseInOutQuint
        CoreAnimationCurve.EASEINSINE -> EaseInSine
        CoreAnimationCurve.EASEOUTSINE -> EaseOutSine
        CoreAnimationCurve.EASEINOUTSINE -> EaseInOutSine
        CoreAnimationCurve.EASEINEXPO -> EaseInExpo
        CoreAnimationCurve.EASEOUTEXPO -> EaseOutExpo
        CoreAnimationCurve.EASEINOUTEXPO -> EaseInOutExpo
        CoreAnimationCurve.EASEINCIRC -> EaseInCirc
        CoreAnimationCurve.EASEOUTCIRC -> EaseOutCirc
        CoreAnimationCurve.EASEINOUTCIRC -> EaseInOutCirc
        else -> {
          // Any core value not listed above is reported and becomes null, so callers must handle a
          // null curve.
          ErrorReporter.reportError("Could not convert internal CoreAnimationCurve enum value to public type.")
          null
        }
      }
    }
  }
}
