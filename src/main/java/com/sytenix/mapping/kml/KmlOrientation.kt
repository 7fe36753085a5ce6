package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLOrientation
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * [KmlOrientation] entities contain heading, tilt and roll attributes.
 */
public class KmlOrientation internal constructor(internal val coreKmlOrientation: CoreKMLOrientation){

  /**
   * Creates a [KmlOrientation] with a set of attributes.
   *
   * @param heading the heading
   * @param tilt the tilt
   * @param roll the roll
   */
  public constructor(heading: Double, tilt: Double, roll: Double) : this(
    CoreKMLOrientation(heading, tilt, roll)
  )

  /** The heading of the orientation.
   */
  public val heading: Double
    get() = coreKmlOrientation.heading

  /** The roll of the orientation.
   */
  public val roll: Double
    get() = coreKmlOrientation.roll

  /** The tilt of the orientation.
   */
  public val tilt: Double
    get() = coreKmlOrientation.tilt

  /**
   * Checks whether this [KmlOrientation] is equal to [other].
   *
   * @param other the object to compare with this [KmlOrientation]
   */
  override fun equals(other: Any?): Boolean {
    // Null and any other type are never equal.
    if (other !is KmlOrientation)
      return false

    // Equality is decided by the wrapped core objects, so two separate wrappers can be equal.
    return coreKmlOrientation == other.coreKmlOrientation
  }

  /**
   * Gets a hash code value for this [KmlOrientation].
   */
  override fun hashCode(): Int {
    // Derived from the same core object that equals compares, converted to Int with toInt().
    return coreKmlOrientation.hash().toInt()
  }

  internal object Factory : WrappingFactory<CoreKMLOrientation, KmlOrientation>(::KmlOrientation)
}
