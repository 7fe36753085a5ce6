package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreMarkerSceneSymbol

/**
 * Base class for 3D scene symbols.
 */
public sealed class MarkerSceneSymbol(internal val coreMarkerSceneSymbol: CoreMarkerSceneSymbol) :
  Symbol(coreMarkerSceneSymbol) {

  /**
   * The anchor position of the symbol.
   */
  public var anchorPosition: SceneSymbolAnchorPosition
    get() = SceneSymbolAnchorPosition.Factory.convertToPublic(coreMarkerSceneSymbol.anchorPosition)!!
    set(value) {
      // Setters write straight to the core object and nothing is cached here, so every getter
      // reads the current core state.
      coreMarkerSceneSymbol.anchorPosition = value.coreSceneSymbolAnchorPosition
    }

  /**
   * The color of the symbol.
   */
  public var color: Color
    get() = Color.Factory.convertToPublic(coreMarkerSceneSymbol.color)!!
    set(value) {
      // The getter builds a new Color wrapper on each read and throws if the core returns a null
      // color.
      coreMarkerSceneSymbol.color = value.coreColor
    }

  /**
   * The depth of the symbol.
   */
  public var depth: Double
    get() = coreMarkerSceneSymbol.depth
    set(value) {
      coreMarkerSceneSymbol.depth = value
    }

  /**
   * The heading of the symbol.
   */
  public var heading: Float
    get() = coreMarkerSceneSymbol.heading
    set(value) {
      coreMarkerSceneSymbol.heading = value
    }

  /**
   * The height of the symbol.
   */
  public var height: Double
    get() = coreMarkerSceneSymbol.height
    set(value) {
      coreMarkerSceneSymbol.height = value
    }

  /**
   * The pitch of the symbol.
   */
  public var pitch: Float
    get() = coreMarkerSceneSymbol.pitch
    set(value) {
      coreMarkerSceneSymbol.pitch = value
    }

  /**
   * The roll of the symbol.
   */
  public var roll: Float
    get() = coreMarkerSceneSymbol.roll
    set(value) {
      coreMarkerSceneSymbol.roll = value
    }

  /**
   * The width of the symbol.
   */
  public var width: Double
    get() = coreMarkerSceneSymbol.width
    set(value) {
      coreMarkerSceneSymbol.width = value
    }

  /**
   * The clone is made on the core side and rewrapped through the factory, which picks the concrete
   * subclass from the core type. It throws if that type has no mapping.
   */
  public override fun clone(): MarkerSceneSymbol = MarkerSceneSymbol.Factory.convertToPublic(coreMarkerSceneSymbol.clone() as CoreMarkerSceneSymbol)!!

  /**
   * Factory for creating instances of [MarkerSceneSymbol] for internal use.
   */
  internal object Factory : MarkerSceneSymbolFactory()
}
