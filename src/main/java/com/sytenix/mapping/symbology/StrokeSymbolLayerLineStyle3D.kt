package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreStrokeSymbolLayerLineStyle3D
import unnamed.ErrorReporter

/**
 * This defines the transformation from a 2D line to a 3D line when a StrokeSymbolLayer
 * is used in a 3D scene.
 */
public sealed class StrokeSymbolLayerLineStyle3D(
  internal val coreStrokeSymbolLayerLineStyle3D: CoreStrokeSymbolLayerLineStyle3D
) {

  /**
   * Each line in the path is converted to a tube with a circular cross-section.
   */
  public object Tube : StrokeSymbolLayerLineStyle3D(CoreStrokeSymbolLayerLineStyle3D.TUBE)

  /**
   * A strip is represented by a mesh with a width corresponding to the `width` property of
   * this layer.
   */
  public object Strip : StrokeSymbolLayerLineStyle3D(CoreStrokeSymbolLayerLineStyle3D.STRIP)

  public object Factory {

    /**
     * Tube and Strip are the only values mapped. Anything else is reported and yields null, which
     * the lineStyle3D getter turns into a NullPointerException through !!.
     */
    fun convertToPublic(
      coreStrokeSymbolLayerLineStyle3D: CoreStrokeSymbolLayerLineStyle3D
    ): StrokeSymbolLayerLineStyle3D? = when (coreStrokeSymbolLayerLineStyle3D) {
      CoreStrokeSymbolLayerLineStyle3D.TUBE -> Tube
      CoreStrokeSymbolLayerLineStyle3D.STRIP -> Strip
      else -> {
        ErrorReporter.reportError(
          "Could not convert internal CoreStrokeSymbolLayerLineStyle3D enum value to " +
            "public type.")
        null
      }
    }
  }
}
