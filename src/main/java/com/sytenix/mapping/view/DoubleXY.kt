package com.sytenix.mapping.view

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

public data class DoubleXY(val x: Double, val y: Double) {

  /**
   * Built once on first access and cached. Later reads return the same mutable array, so writing
   * to it changes what later reads see.
   */
  internal val coreCoordinate: DoubleArray by lazy {
    toDoubleArray()
  }

  public operator fun plus(other: DoubleXY): DoubleXY {
    return DoubleXY(x + other.x, y + other.y)
  }

  public operator fun minus(other: DoubleXY): DoubleXY {
    return DoubleXY(x - other.x, y - other.y)
  }

  /**
   * Dividing by 0.0 gives Infinity or NaN components and never throws.
   */
  public operator fun div(divisor: Double): DoubleXY {
    return DoubleXY(x / divisor, y / divisor)
  }

  public val absoluteValue: DoubleXY
    get() = DoubleXY(abs(x), abs(y))

  public fun length(): Double {
    return hypot(x, y)
  }

  override fun toString(): String {
    return "DoubleXY($x, $y)"
  }

  public companion object {}

  public object Factory {
    /**
     * Reads only indices 0 and 1. A shorter array throws IndexOutOfBoundsException, and extra
     * elements are ignored.
     */
    internal fun convertToPublic(coreCoordinate: DoubleArray) : DoubleXY {
      return DoubleXY(coreCoordinate[0], coreCoordinate[1])
    }
  }
}

/**
 * Offsets coordinates by an amount
 *
 * @param offset the offset amount
 * @return the offset coordinate
 */
public fun DoubleXY.offset(offset: DoubleXY): DoubleXY {
  return this + offset
}

/**
 * Rotate coordinates by an angle (in radians) around a center.
 *
 * @param rotateByAngle angle to rotate by in radians
 * @param center center of rotation coordinate
 * @return the rotated coordinate
 */
public fun DoubleXY.rotate(rotateByAngle: Double, center:DoubleXY = DoubleXY.zero): DoubleXY {
  val offsetX: Double
  val offsetY: Double
  val offset = this - center
  // This is a standard rotation about center. For example, (1, 0) rotated by π/2 about zero gives
  // about (0, 1), with a tiny x left over from floating point.
  offsetX = cos(rotateByAngle) * offset.x - sin(rotateByAngle) * offset.y
  offsetY = sin(rotateByAngle) * offset.x + cos(rotateByAngle) * offset.y
  return DoubleXY(offsetX, offsetY) + center
}

/**
 * Convert the [DoubleXY] values to an [DoubleArray]
 */
public fun DoubleXY.toDoubleArray(): DoubleArray {
  return doubleArrayOf(this.x, this.y)
}

/**
 * DoubleXY with zero values
 */
public val DoubleXY.Companion.zero: DoubleXY
  get() = DoubleXY(0.0,0.0)
