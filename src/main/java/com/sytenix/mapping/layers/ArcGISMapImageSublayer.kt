package com.sytenix.mapping.layers

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISMapImageSublayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.symbology.Renderer

/**
 * Wraps a core sublayer. Only the public constructor passes addToCache = true; wrappers built by
 * Factory decide for themselves whether to register.
 */
class ArcGISMapImageSublayer internal constructor(
    internal val coreArcGISMapImageSublayer: CoreArcGISMapImageSublayer,
    addToCache: Boolean
) : ArcGISSublayer(
    coreArcGISMapImageSublayer
) {

    /**
     * Constructs a new ArcGISMapImageSublayer with the specified ID.
     *
     * @param id the ID of the sublayer
     * @param sublayerSource the source of the sublayer, or null
     */
    constructor(
        id: Long,
        sublayerSource: SublayerSource? = null
    ) : this(
        if (sublayerSource != null) CoreArcGISMapImageSublayer(
            id,
            sublayerSource.coreSublayerSource
        )
        else CoreArcGISMapImageSublayer(id),
        true
    )


    init {
        if (addToCache) {
            // Registers this wrapper against its core object, so Factory.convertToPublic returns
            // this same instance for that core rather than a second wrapper.
            Factory.cache(coreArcGISMapImageSublayer, this)
        }
    }

    /**
     * Creates a copy of this instance.
     * The returned instance is a new instance with data copied from the current instance.
     *
     * @return the cloned instance
     */
    public override fun clone(): ArcGISMapImageSublayer {
        // The clone is a new core object, so Factory builds a new wrapper for it. The !! asserts
        // that a non-null core always yields a wrapper.
        return Factory.convertToPublic(coreArcGISMapImageSublayer.clone() as CoreArcGISMapImageSublayer)!!
    }

    /**
     * This property specifies whether the sublayer will be visible by default.
     */
    val defaultVisibility: Boolean
        get() = coreArcGISMapImageSublayer.defaultVisibility

    /**
     * The SQL where clause that will be used to filter features provided by the table.
     */
    override var definitionExpression: String
        get() = super.definitionExpression
        set(value) {
            // Only the core value is written. The getter reads through the base class, so no copy
            // is kept here.
            coreArcGISMapImageSublayer.definitionExpression = value
        }

    /**
     * Filled on the first read of labelDefinitions and never reset, so every later read returns
     * the same list object.
     */
    private var _labelDefinitions: MutableListImpl<LabelDefinition>? = null

    /**
     * The list of label definitions for the sublayer.
     */
    val labelDefinitions: List<LabelDefinition>
        get() = _labelDefinitions ?: coreArcGISMapImageSublayer.labelDefinitions.convertToPublic<LabelDefinition>()
            .also { _labelDefinitions = it }

    /**
     * Specifies whether the sublayer's labels will be shown.
     */
    override var labelsEnabled: Boolean
        get() = super.labelsEnabled
        set(value) {
            coreArcGISMapImageSublayer.labelsEnabled = value
        }

    /**
     * Specifies the largest scale at which this sublayer is visible.
     * Null, NaN or negative values are passed on as zero.
     */
    override var maxScale: Double?
        get() = super.maxScale
        set(value) {
            // null, negative and NaN all become 0.0, because NaN >= 0 is false. For example, -1.0
            // gives 0.0 and 5000.0 stays 5000.0.
            coreArcGISMapImageSublayer.maxScale = value?.takeIf { it >= 0 } ?: 0.0
        }

    /**
     * Specifies the smallest scale at which this sublayer is visible.
     * Null, NaN or negative values are passed on as zero.
     */
    override var minScale: Double?
        get() = super.minScale
        set(value) {
            // Same clamping as maxScale: null, negative and NaN values are sent to the core as
            // 0.0.
            coreArcGISMapImageSublayer.minScale = value?.takeIf { it >= 0 } ?: 0.0
        }

    /**
     * Specifies the name of the sublayer.
     */
    override var name: String
        get() = super.name
        set(value) {
            coreArcGISMapImageSublayer.name = value
        }

    /**
     * The opacity of the sublayer.
     */
    override var opacity: Float
        get() = super.opacity
        set(value) {
            coreArcGISMapImageSublayer.opacity = value
        }

    /**
     * Holds the wrapper last read or set, so the getter returns the exact Renderer object that was
     * assigned.
     */
    private var _renderer: Renderer? = null

    /**
     * The sublayer's renderer.
     */
    override var renderer: Renderer?
        get() = _renderer ?: Renderer.Factory.convertToPublic(coreArcGISMapImageSublayer.renderer)
            .also { _renderer = it }
        set(value) {
            _renderer = value
            // The cache is updated before the core. Assigning null clears it, so the next read
            // asks the core again.
            coreArcGISMapImageSublayer.renderer = value?.coreRenderer
        }
    /**
     * Specifies whether symbols are scaled in proportion to the current scale on the map.
     */
    override var scaleSymbols: Boolean
        get() = super.scaleSymbols
        set(value) {
            coreArcGISMapImageSublayer.scaleSymbols = value
        }

    /**
     * No setter exists, so once a non-null source is read it stays cached for the life of this
     * wrapper.
     */
    private var _source: SublayerSource? = null

    /**
     * Contains information that defines the SublayerSource used to create the Sublayer.
     */
    val source: SublayerSource?
        get() = _source ?: SublayerSource.Factory.convertToPublic(coreArcGISMapImageSublayer.source)
            .also { _source = it }

    private var _table: ServiceFeatureTable? = null

    /**
     * The underlying table of this sublayer.
     */
    val table: ServiceFeatureTable?
        get() = _table ?: ServiceFeatureTable.Factory.convertToPublic(
            coreArcGISMapImageSublayer.table
        ).also { _table = it }

    /**
     * Creates wrappers through the internal (core, addToCache) constructor.
     */
    public object Factory :
        WrapperCachingFactory<CoreArcGISMapImageSublayer, ArcGISMapImageSublayer>(
            ::ArcGISMapImageSublayer
        )
}
