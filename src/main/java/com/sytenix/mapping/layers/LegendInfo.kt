package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreLegendInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.symbology.Symbol

/**
 * LegendInfo stores information about an individual item in a legend: the
 * item's name and the symbol that represents it.
 */
public class LegendInfo internal constructor(
  internal val coreLegendInfo: CoreLegendInfo
) {

  /** Cache for the [symbol] property. */
  private var _symbol: Symbol? = null

  /** The name that identifies the legend element. */
  public val name: String
    get() = coreLegendInfo.name

  /** The symbol of the legend element. */
  public val symbol: Symbol
    get() {
      // The converted symbol is cached on first read, so later reads return the same Symbol
      // object.
      return _symbol ?: run {
        Symbol.Factory.convertToPublic(coreLegendInfo.symbol)!!.also {
          _symbol = it
        }
      }
    }

  override fun hashCode(): Int {
    return coreLegendInfo.hash.toInt()
  }

  /**
   * Equality and hashing both follow the wrapped core object, so two wrappers of one core object
   * compare equal.
   */
  override fun equals(other: Any?): Boolean {
    return other is LegendInfo && coreLegendInfo == other.coreLegendInfo
  }

  public object Factory : WrappingFactory<CoreLegendInfo, LegendInfo>(::LegendInfo)
}
