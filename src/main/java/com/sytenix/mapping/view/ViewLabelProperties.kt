package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreViewLabelProperties
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An object that is responsible for communication with geo views regarding feature labeling
 * behavior.
 */
public class ViewLabelProperties internal constructor(
  internal val coreViewLabelProperties: CoreViewLabelProperties
) {

  /** Creates a [ViewLabelProperties].
   *
   * @param animationEnabled  Determines whether labels can be animated.
   * @param labelingEnabled  Enables or disables labeling.
   */
  public constructor(animationEnabled: Boolean = false, labelingEnabled: Boolean = true) :
    this(CoreViewLabelProperties(animationEnabled, labelingEnabled))

  /** Determines whether labels can be animated.
   */
  public var isAnimationEnabled: Boolean
    get() = coreViewLabelProperties.isAnimationEnabled
    set(value) {
      // Nothing is cached in this wrapper. The getter always reflects the core object's current
      // state.
      coreViewLabelProperties.isAnimationEnabled = value
    }

  /** Enables or disables labeling.
   */
  public var isLabelingEnabled: Boolean
    get() = coreViewLabelProperties.isLabelingEnabled
    set(value) {
      // Writes through to the core object, like isAnimationEnabled.
      coreViewLabelProperties.isLabelingEnabled = value
    }

  /**
   * Wraps an existing core object as is, skipping the public constructor's defaults of animation
   * off and labeling on.
   */
  internal object Factory : WrappingFactory<CoreViewLabelProperties, ViewLabelProperties>(::ViewLabelProperties)
}
