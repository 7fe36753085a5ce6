package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRendererSceneProperties
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains properties on an ArcGIS Scene renderer.
 */
public class RendererSceneProperties internal constructor(
    internal val coreRendererSceneProperties: CoreRendererSceneProperties
) {
    /**
     * Contains properties on an ArcGIS Scene renderer.
     *
     * @param[extrusionExpression] defines the height of features in the scene.
     * @param[extrusionMode] defines how the features are extruded in a scene renderer.
     */
    public constructor(
        extrusionExpression: String = "",
        extrusionMode: ExtrusionMode = ExtrusionMode.None
    ) : this(coreRendererSceneProperties = CoreRendererSceneProperties(extrusionExpression, extrusionMode.coreExtrusionMode))

    /**
     * Contains properties on an ArcGIS Scene renderer.
     *
     * @param[headingExpression] gets or sets a value expression defining the heading of the model
     * symbol.
     * @param[pitchExpression] gets or sets a value expression defining the pitch of the model
     * symbol.
     * @param[rollExpression] gets or sets a value expression defining the roll of the model symbol.
     */
    public constructor(
        headingExpression: String,
        pitchExpression: String,
        rollExpression: String
    ): this(coreRendererSceneProperties = CoreRendererSceneProperties(headingExpression, pitchExpression, rollExpression))

    /**
     * Defines the height of features in the scene.
     */
    public var extrusionExpression: String
        get() = coreRendererSceneProperties.extrusionExpression
        set(value) {
            // Every property reads and writes the core object directly and this wrapper keeps no
            // state of its own. Two wrappers holding the same core object therefore see each
            // other's changes.
            coreRendererSceneProperties.extrusionExpression = value
        }

    /**
     * Defines how the features are extruded in a scene renderer.
     */
    public var extrusionMode: ExtrusionMode
        get() = ExtrusionMode.Factory.convertToPublic(coreRendererSceneProperties.extrusionMode)!!
        set(value) {
            // Only the core value of the mode is stored. The getter converts it back through
            // ExtrusionMode.Factory on every read.
            coreRendererSceneProperties.extrusionMode = value.coreExtrusionMode
        }

    /**
     * Gets or sets a value expression defining the heading of the model symbol.
     */
    public var headingExpression: String
        get() = coreRendererSceneProperties.headingExpression
        set(value) {
            // Both public constructors build the same kind of core object, so these expressions
            // can also be set on an instance made with the extrusion constructor, and the reverse.
            coreRendererSceneProperties.headingExpression = value
        }

    /**
     * Gets or sets a value expression defining the pitch of the model symbol.
     */
    public var pitchExpression: String
        get() = coreRendererSceneProperties.pitchExpression
        set(value) {
            // The value is passed to the core object unchanged; an empty string is not treated
            // specially here.
            coreRendererSceneProperties.pitchExpression = value
        }

    /**
     * Gets or sets a value expression defining the roll of the model symbol.
     */
    public var rollExpression: String
        get() = coreRendererSceneProperties.rollExpression
        set(value) {
            // The value is passed to the core object unchanged; an empty string is not treated
            // specially here.
            coreRendererSceneProperties.rollExpression = value
        }

    /**
     * Builds wrappers through the internal constructor, which keeps the given core object by
     * reference rather than creating a new one.
     */
    internal object Factory : WrappingFactory<CoreRendererSceneProperties, RendererSceneProperties>(::RendererSceneProperties)
}
