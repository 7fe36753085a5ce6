package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreReticleVertexTool
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The tool used by the Geometry editor that provides reticle vertex editing capabilities.
 */
public class ReticleVertexTool internal constructor(internal val coreReticleVertexTool: CoreReticleVertexTool) :
  ReticleTool(coreReticleVertexTool) {

  /**
   * Returns a new [ReticleVertexTool] object.
   */
  public constructor() : this(coreReticleVertexTool = CoreReticleVertexTool())

  /**
   * The configuration that controls the specific rotation or scaling behavior when editing
   * geometries.
   */
  public var configuration: ReticleInteractionConfiguration
    get() {
      // The first read wraps the core configuration and caches it, so later reads return that same
      // wrapper instead of creating a new one.
      return _configuration ?: ReticleInteractionConfiguration.Factory.convertToPublic(
        coreReticleVertexTool.configuration
      )!!.also { _configuration = it }
    }
    set(value) {
      // The cache and the core are updated together, so a later read returns exactly the assigned
      // object.
      _configuration = value
      coreReticleVertexTool.configuration = value.coreReticleInteractionConfiguration
    }

  private var _configuration: ReticleInteractionConfiguration? = null

  /**
   * A factory used to create instances of [ReticleVertexTool]. Used internally.
   */
  internal object Factory : WrappingFactory<CoreReticleVertexTool, ReticleVertexTool>(::ReticleVertexTool)
}
