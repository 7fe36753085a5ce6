package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreDistanceSymbolRange
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a range for a symbol when symbolized by a DistanceCompositeSymbol.
 *
 * @property minDistance the start of the range in meters.
 * @property maxDistance the end of the range in meters.
 * @property symbol the actual symbol representing this range.
 * @property coreDistanceSymbolRange the [CoreDistanceSymbolRange] that is wrapped by this [DistanceSymbolRange].
 * @see [DistanceCompositeSceneSymbol]
 */
public class DistanceSymbolRange internal constructor(internal val coreDistanceSymbolRange: CoreDistanceSymbolRange) {

  /**
   * Holds the wrapper the caller passed or set, so symbol returns that same instance instead of
   * wrapping the core symbol again.
   */
  private var _symbol: Symbol? = null

  /**
   * Creates a DistanceSymbolRange with a symbol, min and max distance.
   *
   * @param symbol The symbol for the range.
   * @param minDistance the start of the range in meters.
   * If null, NaN or negative, the value is considered to be 0.0.
   * @param maxDistance the end of the range in meters.
   * If null, NaN or negative, the value is considered to be 0.0.
   */
  public constructor(symbol: Symbol, minDistance: Double? = null, maxDistance: Double? = null) : this(
    CoreDistanceSymbolRange(
      symbol.coreSymbol,
      when {
        // Example: -5.0, NaN or null is stored as 0.0, while 250.0 is stored unchanged; the
        // minDistance setter applies the same rule.
        minDistance == null || minDistance.isNaN() || minDistance < 0.0 -> 0.0
        else -> minDistance
      },
      when {
        // Clamped on its own, using the same rule as minDistance.
        maxDistance == null || maxDistance.isNaN() || maxDistance < 0.0 -> 0.0
        else -> maxDistance
      }
    )
  ) {
    // Keeps the caller's wrapper so the first read of symbol does not build a new one.
    _symbol = symbol
  }

  /**
   * Creates a DistanceSymbolRange.
   */
  public constructor() : this(CoreDistanceSymbolRange())

  /**
   * The end of the range in meter.
   * A null, NaN or negative value sets maxDistance to 0.0.
   * If the stored value is not greater than 0.0, maxDistance is null.
   */
  public var maxDistance: Double?
    get() = if (!coreDistanceSymbolRange.maxDistance.lte(0.0) && !coreDistanceSymbolRange.maxDistance.isNaN()) {
      // Only a stored value above 0.0 is returned; a stored 0.0 reads back as null.
      coreDistanceSymbolRange.maxDistance
    } else {
      null
    }
    set(value) {
      coreDistanceSymbolRange.maxDistance = when {
        // Example: setting -1.0 stores 0.0, and the getter then returns null, so null, 0.0 and
        // negative input all read back as null.
        value == null || value.isNaN() || value < 0.0 -> 0.0
        else -> value
      }
    }

  /**
   * The start of the range in meters.
   * A null, NaN or negative value sets minDistance to 0.0.
   * If the stored value is not greater than 0.0, minDistance is null.
   */
  public var minDistance: Double?
    get() = if (!coreDistanceSymbolRange.minDistance.lte(0.0) && !coreDistanceSymbolRange.minDistance.isNaN()) {
      coreDistanceSymbolRange.minDistance
    } else {
      null
    }
    set(value) {
      coreDistanceSymbolRange.minDistance = when {
        value == null || value.isNaN() || value < 0.0 -> 0.0
        else -> value
      }
    }

  /**
   * The symbol for the range.
   */
  public var symbol: Symbol?
    get() = _symbol ?: Symbol.Factory.convertToPublic(coreDistanceSymbolRange.symbol).also { _symbol = it }
    set(value) {
      // Updates the wrapper and the core object together so they agree; setting null clears both.
      _symbol = value
      coreDistanceSymbolRange.symbol = value?.coreSymbol
    }

  /**
   * A plain WrappingFactory, unlike the caching factory used by DistanceCompositeSceneSymbol.
   */
  internal object Factory : WrappingFactory<CoreDistanceSymbolRange, DistanceSymbolRange>(::DistanceSymbolRange)
}

/**
 * The [CoreElement] created from the [CoreDistanceSymbolRange] that is wrapped by this [DistanceSymbolRange].
 */
public val DistanceSymbolRange.coreElementForDistanceSymbolRange: CoreElement
  get() = CoreElement.fromDistanceSymbolRange(coreDistanceSymbolRange)
