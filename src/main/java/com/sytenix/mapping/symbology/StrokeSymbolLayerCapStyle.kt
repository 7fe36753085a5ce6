package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreStrokeSymbolLayerCapStyle
import unnamed.ErrorReporter

/**
 * The different geometries used to render the start and end points of a line.
 */
public sealed class StrokeSymbolLayerCapStyle(
  internal val coreStrokeSymbolLayerCapStyle: CoreStrokeSymbolLayerCapStyle
) {

  /**
   * The end of the stroke is squared off.
   */
  public object Butt : StrokeSymbolLayerCapStyle(CoreStrokeSymbolLayerCapStyle.BUTT)

  /**
   * The end of the stroke has rounded corners.
   */
  public object Round : StrokeSymbolLayerCapStyle(CoreStrokeSymbolLayerCapStyle.ROUND)

  /**
   * The end of the stroke is squared off at a distance which is one half the stroke symbol's width.
   */
  public object Square : StrokeSymbolLayerCapStyle(CoreStrokeSymbolLayerCapStyle.SQUARE)

  public object Factory {

    /**
     * Each core value maps to a singleton, so results can be compared by identity.
     */
    fun convertToPublic(
      coreStrokeSymbolLayerCapStyle: CoreStrokeSymbolLayerCapStyle
    ): StrokeSymbolLayerCapStyle? = when (coreStrokeSymbolLayerCapStyle) {
      CoreStrokeSymbolLayerCapStyle.BUTT -> Butt
      CoreStrokeSymbolLayerCapStyle.ROUND -> Round
      CoreStrokeSymbolLayerCapStyle.SQUARE -> Square
      else -> {
        // An unknown core value is reported rather than thrown. Callers get null, and
        // StrokeSymbolLayer.capStyle turns that into a NullPointerException through !!.
        ErrorReporter.reportError(
          "Could not convert internal CoreStrokeSymbolLayerCapStyle enum value to " +
            "public type.")
        null
      }
    }
  }
}
