package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreReticleTool

/**
 * Base class for the geometry editor tools that use a GeometryEditorReticle.
 *
 * @see ProgrammaticReticleTool
 */
public sealed class ReticleTool(
    internal val coreReticleTool: CoreReticleTool
) : GeometryEditorTool(coreReticleTool) {

    /**
     * Caches the public reticle, so repeated reads return one instance and the core reticle is
     * converted only once.
     */
    private var _reticle: GeometryEditorReticle? = null
    /**
     * The GeometryEditorReticle.
     */
    public var reticle: GeometryEditorReticle
        get() = _reticle ?: GeometryEditorReticle.Factory.convertToPublic(coreReticleTool.reticle)!!.also { _reticle = it }
        set(value) {
            // The cache is updated together with the core, so a later read returns the very
            // instance that was set.
            _reticle = value
            coreReticleTool.reticle = value.coreGeometryEditorReticle
    }

    /**
     * Builds the public tool that matches the core reticle tool.
     */
    internal object Factory : ReticleToolFactory()
}
