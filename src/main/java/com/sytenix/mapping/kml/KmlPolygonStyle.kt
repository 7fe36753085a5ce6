package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.internal.jni.CoreKMLPolygonStyle
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * [KmlPolygonStyle] entities determine how a polygon geometry entity
 * inside the KML document is displayed.
 * You can alter the color of a polygon feature by adjusting the [KmlColorStyle.color] property.
 */
public class KmlPolygonStyle(internal val coreKmlPolygonStyle: CoreKMLPolygonStyle) :
  KmlColorStyle(coreKmlPolygonStyle) {
  /**
   * Constructs a [KmlPolygonStyle] with the given [color], white by default.
   */
  public constructor(color: Color = Color.white) : this(CoreKMLPolygonStyle(color.coreColor))

  /**
   * Indicates whether the polygon is filled.
   */
  public var isFilled: Boolean
    get() = coreKmlPolygonStyle.isFilled
    set(newValue) {
      // Written straight to the core object with no local copy, so the getter always reads the
      // core value.
      coreKmlPolygonStyle.isFilled = newValue
    }

  /**
   * Indicates whether the polygon is outlined.
   */
  public var isOutlined: Boolean
    get() = coreKmlPolygonStyle.isOutlined
    set(newValue) {
      coreKmlPolygonStyle.isOutlined = newValue
    }

  /**
   * Wraps existing core polygon styles through the primary constructor.
   */
  internal object Factory: WrappingFactory<CoreKMLPolygonStyle, KmlPolygonStyle>(::KmlPolygonStyle)
}
