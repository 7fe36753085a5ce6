/*
 * Defines the four public shape kinds, each tied to one native shape value, and converts native
 * values back to the matching singleton.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreShapeToolType
import unnamed.ErrorReporter

/**
 * The type of shape to draw.
 */
public sealed class ShapeToolType(internal val coreShapeToolType: CoreShapeToolType) {

  public object Arrow : ShapeToolType(CoreShapeToolType.ARROW)

  public object Ellipse : ShapeToolType(CoreShapeToolType.ELLIPSE)

  public object Rectangle : ShapeToolType(CoreShapeToolType.RECTANGLE)

  public object Triangle : ShapeToolType(CoreShapeToolType.TRIANGLE)

  internal object Factory {
    public fun convertToPublic(coreShapeToolType: CoreShapeToolType): ShapeToolType? {
      // Each native value maps to one shared object, so callers can compare the results by
      // identity.
      return when (coreShapeToolType) {
        CoreShapeToolType.ARROW -> Arrow
        CoreShapeToolType.ELLIPSE -> Ellipse
        CoreShapeToolType.RECTANGLE -> Rectangle
        CoreShapeToolType.TRIANGLE -> Triangle
        else -> {
          // A native value with no public match is passed to ErrorReporter, and then null is
          // returned, which is why the return type is nullable.
          ErrorReporter.reportError("Could not convert internal CoreShapeToolType enum value to public type.")
          return null
        }
      }
    }
  }
}
