package com.sytenix.mapping.view

import com.sytenix.geometry.Envelope
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGraphicsOverlay
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.reduction.FeatureReduction
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.view.geometryeditor.SnapSource
import com.sytenix.mapping.view.geometryeditor.SnapSourceImpl

/**
 * An overlay that holds and draws a list of graphics.
 *
 * @param coreGraphicsOverlay the core graphics overlay
 * @param addToCache whether to add the graphics overlay to the wrapper cache
 */
public class GraphicsOverlay internal constructor(
    internal val coreGraphicsOverlay: CoreGraphicsOverlay,
    addToCache: Boolean
) : PopupSource by PopupSourceImpl(coreGraphicsOverlay),
    SnapSource by SnapSourceImpl(coreGraphicsOverlay) {

    /**
     * Initialize a graphics overlay with a list of graphics and a graphics rendering mode.
     *
     * @param graphics a list of graphics to initialize the graphics overlay with
     * @param renderingMode the graphics rendering mode
     */
    public constructor(
        graphics: Iterable<Graphic> = emptyList(),
        renderingMode: GraphicsRenderingMode = GraphicsRenderingMode.Dynamic
    ) : this(CoreGraphicsOverlay(), true) {
        // This runs after the primary constructor and init, so the overlay is already registered
        // with Factory before any graphics are added.
        this.renderingMode = renderingMode
        this.graphics.addAll(graphics)
    }

    /**
     * Registers this wrapper with Factory under its core object. It is skipped when addToCache is
     * false.
     */
    init {
        if (addToCache) {
            Factory.cache(coreGraphicsOverlay, this)
        }
    }

    /**
     * Clears the current selection.
     */
    public fun clearSelection() {
        coreGraphicsOverlay.clearSelection()
    }

    /**
     * The 2D bounding box of the contents of the graphics overlay.
     */
    public val extent: Envelope?
        get() = Envelope.Factory.convertToPublic(coreGraphicsOverlay.extent)

    private var _featureReduction: FeatureReduction? = null

    /**
     * Returns the feature reduction associated with the overlay.
     */
    public var featureReduction: FeatureReduction?
        get() = _featureReduction
            ?: FeatureReduction.Factory.convertToPublic(coreGraphicsOverlay.featureReduction).also {
                // The first read converts the core value and keeps it, so later reads return the
                // same wrapper. If the conversion gives null, null is stored and the next read
                // converts again.
                _featureReduction = it
            }
        set(value) {
            // The wrapper is stored before the core is updated so the getter returns the exact
            // object assigned. Null clears both.
            _featureReduction = value
            coreGraphicsOverlay.featureReduction = value?.coreFeatureReduction
        }

    private var _graphics: MutableListImpl<Graphic>? = null

    /**
     * The list of [Graphic] objects in this [GraphicsOverlay].
     */
    public val graphics: MutableList<Graphic>
        get() = _graphics
            ?: coreGraphicsOverlay.graphics.convertToPublic<Graphic>().also {
                // The list wrapper is built once and kept, so every read returns the same
                // MutableList over the core collection.
                _graphics = it
            }

    /**
     * The id of the [GraphicsOverlay].
     */
    public var id: String
        get() = coreGraphicsOverlay.id
        set(value) {
            coreGraphicsOverlay.id = value
        }

    private var _labelDefinitions: MutableListImpl<LabelDefinition>? = null

    /**
     * The list of label definitions for labeling graphics.
     */
    public val labelDefinitions: MutableList<LabelDefinition>
        get() = _labelDefinitions
            ?: coreGraphicsOverlay.labelDefinitions.convertToPublic<LabelDefinition>().also {
                _labelDefinitions = it
            }

    /**
     * Whether or not to label the graphics in this [GraphicsOverlay].
     */
    public var labelsEnabled: Boolean
        get() = coreGraphicsOverlay.labelsEnabled
        set(value) {
            coreGraphicsOverlay.labelsEnabled = value
        }

    /**
     * The maximum scale at which the graphics overlay is visible, or null when no maximum is set.
     */
    public var maxScale: Double?
        get() = coreGraphicsOverlay.maxScale.takeIf {
            // Zero, negative and NaN all read as null, meaning no maximum. For example, a core
            // value of 0.0 reads as null and 1000.0 reads as 1000.0.
            !it.lte(0.0) && !it.isNaN()
        }
        set(value) {
            // Null, NaN and negative inputs are stored as 0.0, which the getter reads back as
            // null. For example, setting -5.0 then reading gives null.
            coreGraphicsOverlay.maxScale = if (value == null || value.isNaN() || value < 0) {
                0.0
            } else {
                value
            }
        }

    /**
     * The minimum scale at which the graphics overlay is visible, or null when no minimum is set.
     */
    public var minScale: Double?
        get() = coreGraphicsOverlay.minScale.takeIf {
            !it.lte(0.0) && !it.isNaN()
        }
        set(value) {
            // Same rule as maxScale: null, NaN and negatives become 0.0, and 0.0 reads back as
            // null.
            coreGraphicsOverlay.minScale = if (value == null || value.isNaN() || value < 0) {
                0.0
            } else {
                value
            }
        }

    /**
     * The opacity for the graphics overlay.
     */
    public var opacity: Float
        get() = coreGraphicsOverlay.opacity
        set(value) {
            coreGraphicsOverlay.opacity = value
        }

    private var _renderer: Renderer? = null

    /**
     * The renderer for graphics being drawn on the graphics overlay.
     */
    public var renderer: Renderer?
        get() = _renderer
            ?: Renderer.Factory.convertToPublic(coreGraphicsOverlay.renderer).also {
                _renderer = it
            }
        set(value) {
            _renderer = value
            coreGraphicsOverlay.renderer = value?.coreRenderer
        }

    /**
     * The rendering mode of the [GraphicsOverlay].
     */
    public var renderingMode: GraphicsRenderingMode
        get() = GraphicsRenderingMode.Factory.convertToPublic(coreGraphicsOverlay.renderingMode)
        set(value) {
            coreGraphicsOverlay.renderingMode = value.coreGraphicsRenderingMode
        }

    /**
     * Whether the symbols of the graphics in this [GraphicsOverlay] are scaled.
     */
    public var scaleSymbols: Boolean
        get() = coreGraphicsOverlay.scaleSymbols
        set(value) {
            coreGraphicsOverlay.scaleSymbols = value
        }

    private var _sceneProperties: LayerSceneProperties? = null

    /**
     * The scene properties of this [GraphicsOverlay].
     */
    public var sceneProperties: LayerSceneProperties
        get() = _sceneProperties
            ?: LayerSceneProperties.Factory.convertToPublic(coreGraphicsOverlay.sceneProperties)!!.also {
                // The !! above asserts the core always yields scene properties, which matches the
                // non-null type of this property and its setter.
                _sceneProperties = it
            }
        set(value) {
            _sceneProperties = value
            coreGraphicsOverlay.sceneProperties = value.coreLayerSceneProperties
        }

    /**
     * The list of graphics currently selected by the [GraphicsOverlay].
     */
    public val selectedGraphics: List<Graphic>
        get() = coreGraphicsOverlay.selectedGraphics.convertToPublic()

    /**
     * Whether the graphics in the overlay are visible.
     */
    public var isVisible: Boolean
        get() = coreGraphicsOverlay.isVisible
        set(value) {
            coreGraphicsOverlay.isVisible = value
        }

    /**
     * Selects the specified graphics.
     *
     * @param graphics the list of graphics to select
     */
    public fun selectGraphics(graphics: Iterable<Graphic>) {
        // The graphics are passed to the core as a vector typed as GRAPHIC elements.
        coreGraphicsOverlay.selectGraphics(graphics.createCoreVector(CoreElementType.GRAPHIC))
    }

    /**
     * Unselects the specified graphics.
     *
     * @param graphics the list of graphics to unselect.
     */
    public fun unselectGraphics(graphics: Iterable<Graphic>) {
        coreGraphicsOverlay.unselectGraphics(graphics.createCoreVector(CoreElementType.GRAPHIC))
    }

    /**
     * The primary constructor is used as the creation function for core overlays.
     */
    public object Factory : WrapperCachingFactory<CoreGraphicsOverlay, GraphicsOverlay>(::GraphicsOverlay)
}
