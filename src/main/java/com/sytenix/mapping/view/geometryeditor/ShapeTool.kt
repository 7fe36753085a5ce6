package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreShapeTool
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The tool used by the Geometry editor that provides shape editing capabilities.
 */
public class ShapeTool internal constructor(internal val coreShapeTool: CoreShapeTool) :
  GeometryEditorTool(coreShapeTool) {

  /**
   * Returns a new [ShapeTool] object.
   */
  public constructor(
    shapeType: ShapeToolType
  ) : this(
    coreShapeTool = CoreShapeTool.create(
      shapeType.coreShapeToolType
    )
  )

  /**
   * The configuration that controls the specific rotation or scaling behavior when editing
   * geometries.
   */
  public var configuration: InteractionConfiguration
    get() {
      // The first read wraps the core configuration and caches it, so repeated reads return the
      // same instance.
      return _configuration ?: InteractionConfiguration.Factory.convertToPublic(
        coreShapeTool.configuration
      )!!.also { _configuration = it }
    }
    set(value) {
      // The cache and the core are set together, so a later read returns exactly the assigned
      // object.
      _configuration = value
      coreShapeTool.configuration = value.coreInteractionConfiguration
    }

  private var _configuration: InteractionConfiguration? = null

  /**
   * The type of shape to draw.
   */
  public val shapeType: ShapeToolType?
    get() {
      // Not cached: this converts the core shape type on every read and yields null for a value
      // with no public mapping.
      return ShapeToolType.Factory.convertToPublic(
        coreShapeTool.shapeType
      )
    }

  /**
   * A factory used to create instances of [ShapeTool]. Used internally.
   */
  internal object Factory : WrappingFactory<CoreShapeTool, ShapeTool>(::ShapeTool)
}
