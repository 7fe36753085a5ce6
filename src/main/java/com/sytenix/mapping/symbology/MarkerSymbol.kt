package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSymbol

/**
 * A symbol used to display points and multipoints.
 */
public sealed class MarkerSymbol(internal val coreMarkerSymbol: CoreMarkerSymbol) : Symbol(coreMarkerSymbol) {

  /**
   * The angle of the marker.
   */
  public var angle: Float
    get() = coreMarkerSymbol.angle
    set(value) {
      coreMarkerSymbol.angle = value
    }

  /**
   * The alignment of the angle for [MarkerSymbol].
   */
  public var angleAlignment: SymbolAngleAlignment
    get() = SymbolAngleAlignment.Factory.convertToPublic(coreMarkerSymbol.angleAlignment)
    set(value) {
      // Only the core enum is stored. Reads convert it back to the public enum each time.
      coreMarkerSymbol.angleAlignment = value.coreSymbolAngleAlignment
    }

  /**
   * The x offset of the leader line.
   */
  public var leaderOffsetX: Float
    get() = coreMarkerSymbol.leaderOffsetX
    set(value) {
      coreMarkerSymbol.leaderOffsetX = value
    }

  /**
   * The y offset of the leader line.
   */
  public var leaderOffsetY: Float
    get() = coreMarkerSymbol.leaderOffsetY
    set(value) {
      coreMarkerSymbol.leaderOffsetY = value
    }

  /**
   * The x offset of the symbol.
   */
  public var offsetX: Float
    get() = coreMarkerSymbol.offsetX
    set(value) {
      coreMarkerSymbol.offsetX = value
    }

  /**
   * The y offset of the symbol.
   */
  public var offsetY: Float
    get() = coreMarkerSymbol.offsetY
    set(value) {
      coreMarkerSymbol.offsetY = value
    }

  /**
   * The copy is made on the core side and rewrapped by the factory. It throws if the core type has
   * no public mapping.
   */
  public override fun clone(): MarkerSymbol = MarkerSymbol.Factory.convertToPublic(
    coreMarkerSymbol.clone() as CoreMarkerSymbol
  )!!

  /**
   * Factory for creating instances of [MarkerSymbol] for internal use.
   */
  internal object Factory : MarkerSymbolFactory()

  /**
   * Equality compares the wrapped core objects, not wrapper identity. Two wrappers around equal
   * core symbols are therefore equal.
   */
  override fun equals(other: Any?): Boolean {
    return when {
      other === null || other !is MarkerSymbol -> false
      else -> this.coreMarkerSymbol == other.coreMarkerSymbol
    }
  }
}
