package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreStrokeSymbolLayer

/**
 * A StrokeSymbolLayer class defines how the stroke symbol layer is drawn in the form of
 * a line, for example the boundary of an area.
 *
 * @see StrokeSymbolLayerCapStyle
 * @see StrokeSymbolLayerLineStyle3D
 */
public sealed class StrokeSymbolLayer(
  internal val coreStrokeSymbolLayer: CoreStrokeSymbolLayer
) : SymbolLayer(coreStrokeSymbolLayer) {

  /**
   * Creates a clone of this StrokeSymbolLayer object.
   *
   * @return a clone of the StrokeSymbolLayer object
   */
  override fun clone(): StrokeSymbolLayer = Factory.convertToPublic(
    coreStrokeSymbolLayer.clone() as CoreStrokeSymbolLayer
  )!!

  /**
   * The end cap style of the stroke. All line geometries in the scene have a start and end.
   * This property indicates how the stroke will appear at both of those ends.
   */
  public var capStyle: StrokeSymbolLayerCapStyle
    get() = StrokeSymbolLayerCapStyle.Factory.convertToPublic(
      coreStrokeSymbolLayer.getCapStyle()
    )!!
    set(value) {
      // The wrapper keeps no copy of the value. The setter writes to the core layer, so the getter
      // always reads back what the core holds.
      coreStrokeSymbolLayer.setCapStyle(value.coreStrokeSymbolLayerCapStyle)
    }

  /**
   * The line style 3D.
   */
  public var lineStyle3D: StrokeSymbolLayerLineStyle3D
    get() = StrokeSymbolLayerLineStyle3D.Factory.convertToPublic(
      coreStrokeSymbolLayer.getLineStyle3D()
    )!!
    set(value) {
      // The core has no public counterpart for some values. For those, convertToPublic returns
      // null and the getter's !! throws NullPointerException.
      coreStrokeSymbolLayer.setLineStyle3D(value.coreStrokeSymbolLayerLineStyle3D)
    }

  /**
   * The base width of the stroke (line symbol).
   */
  public var width: Double
    get() = coreStrokeSymbolLayer.width
    set(value) {
      // No range check is made here. Any Double, including zero or negative, goes to the core
      // layer as is.
      coreStrokeSymbolLayer.width = value
    }

  /**
   * A factory to create StrokeSymbolLayer objects.
   */
  public object Factory : StrokeSymbolLayerFactory()
}
