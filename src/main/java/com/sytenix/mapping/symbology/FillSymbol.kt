package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreFillSymbol

/**
 * Specifies how a polygon or extruded polyline will be filled.
 *
 * @property color the color of the fill symbol
 * @property outline the outline of the fill symbol
 * @property coreFillSymbol the [CoreFillSymbol] that is wrapped by this [FillSymbol]
 */
public sealed class FillSymbol(
  internal val coreFillSymbol: CoreFillSymbol
) : Symbol(coreFillSymbol) {

  /**
   * Wrapper of the core outline, filled on the first read or by the setter.
   */
  internal var _outline: LineSymbol? = null

  override fun clone(): FillSymbol {
    // The factory maps only picture and simple fill symbols; any other core type gives null here
    // and the !! throws.
    return Factory.convertToPublic(coreFillSymbol.clone() as CoreFillSymbol)!!
  }

  /**
   * Equality follows the wrapped core objects, so two wrappers of the same core fill symbol are
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other == null || other !is FillSymbol) return false
    return coreFillSymbol == other.coreFillSymbol
  }

  /**
   * The color of the fill symbol.
   */
  public var color: Color
    get() = Color.Factory.convertToPublic(coreFillSymbol.color)!!
    set(value) {
      coreFillSymbol.color = value.coreColor
    }

  /**
   * The outline of the fill symbol.
   */
  public var outline: LineSymbol?
    get() = _outline ?: LineSymbol.Factory.convertToPublic(coreFillSymbol.outline).also { _outline = it }
    set(value) {
      _outline = value
      // The wrapper and the core object are updated together; null clears both.
      coreFillSymbol.outline = value?.coreLineSymbol
    }

  public object Factory : FillSymbolFactory()
}
