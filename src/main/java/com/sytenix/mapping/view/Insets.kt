package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreInsets
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Inset values on the left, right, top and bottom.
 */
public class Insets internal constructor(internal val coreInsets: CoreInsets) {

  /**
   * Creates insets with the given values.
   *
   * @param left the left value
   * @param right the right value
   * @param top the top value
   * @param bottom the bottom value
   */
  public constructor(left: Double, right: Double, top: Double, bottom: Double) :
    this(CoreInsets(left, right, top, bottom))

  /**
   * The bottom value.
   */
  public var bottom: Double
    get() = coreInsets.getBottom()
    set(value) {
      // Writes through to the core object. Nothing is kept here, so the getter always reads back
      // whatever the core now holds.
      coreInsets.setBottom(value)
    }

  /**
   * True if the insets are empty, otherwise false.
   */
  @get:JvmName("getIsEmpty")
  public val isEmpty: Boolean
    get() = coreInsets.isEmpty

  /**
   * The left value.
   */
  public var left: Double
    get() = coreInsets.getLeft()
    set(value) {
      coreInsets.setLeft(value)
    }

  /**
   * The right value.
   */
  public var right: Double
    get() = coreInsets.getRight()
    set(value) {
      coreInsets.setRight(value)
    }

  /**
   * The top value.
   */
  public var top: Double
    get() = coreInsets.getTop()
    set(value) {
      coreInsets.setTop(value)
    }

  /**
   * Wraps core insets by passing them to the internal constructor, so the wrapper shares the core
   * object instead of copying its four values.
   */
  internal object Factory :  WrappingFactory<CoreInsets, Insets>(::Insets)
}
