package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.jni.CoreLayer
import com.sytenix.internal.jni.CoreVisibilityChangedCallbackListener
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.mapping.Item
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.sytenix.internal.jni.CoreElement

/**
 * The base class for concrete map layers.
 */
public sealed class Layer(internal val coreLayer: CoreLayer) :
    LayerContent by LayerContentImpl(coreLayer),
    Loadable by LoadableImplWithCore(coreLayer) {

    /**
     * Compares this Layer with the [other] object to check if both layers point to the
     * same internal [coreLayer].
     *
     * @return `true` if both Layers point to the same internal [coreLayer], otherwise returns `false`
     */
    override fun equals(other: Any?): Boolean {
        // Equality depends only on the wrapped core layer, so two wrappers around the same core
        // layer are equal even if they are different objects.
        return if (other == null) false
        else if (other !is Layer) false
        else coreLayer == other.coreLayer
    }

    /**
     * The attribution text for this layer.
     */
    public open val attribution: String
        get() = coreLayer.attribution

    /**
     * The description for this layer.
     */
    public var description: String
        get() = coreLayer.description
        set(value) {
            coreLayer.description = value
        }

    // backing property for [fullExtent]
    internal var _fullExtent: Envelope? = null

    /**
     * The full extent for this layer.
     */
    public val fullExtent: Envelope?
        get() {
            // return the previously cached full extent
            _fullExtent?.let { return it }
            // convert and cache the core full extent
            return Envelope.Factory.convertToPublic(coreLayer.fullExtent)
                .also { _fullExtent = it }
        }

    /**
     * The id for this layer.
     */
    public var id: String
        get() = coreLayer.id
        set(value) {
            coreLayer.id = value
        }

    /**
     * Hashes the core layer, matching [equals], so wrappers around the same core layer land in the
     * same hash bucket.
     */
    override fun hashCode(): Int {
        return coreLayer.hash.toInt()
    }

    /**
     * Backs [visibilityChanged]. The flow can have multiple collectors and drops the oldest
     * events once its buffer is full.
     */
    private val _visibilityChanged = MutableSharedFlow<Boolean>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Because replay is 1, a new collector receives only the latest visibility value, not every
     * past one. With DROP_OLDEST, tryEmit never suspends and always succeeds, so the core
     * callback never blocks.
     */
    public val visibilityChanged: SharedFlow<Boolean> = _visibilityChanged.asSharedFlow()

    // forwards visibility changes of the core layer to [_visibilityChanged]
    private val visibilityChangedCallbackListener =
        CoreVisibilityChangedCallbackListener { visibility -> _visibilityChanged.tryEmit(visibility) }

    // set the visibility changed callback listener
    init {
        // This init must stay below the declaration of visibilityChangedCallbackListener.
        // Initializers run in source order, so an earlier init would register a null listener.
        coreLayer.setVisibilityChangedCallback(visibilityChangedCallbackListener)
    }

    /**
     * A name for this layer.
     */
    override var name: String
        get() = coreLayer.name
        set(value) {
            coreLayer.name = value
        }

    // backing property for [item]
    internal var _item: Item? = null

    /**
     * The item associated with this layer.
     */
    public val item: Item?
        get() {
            // return the cached item
            _item?.let { return it }
            // convert and cache the core item
            return Item.Factory.convertToPublic(coreLayer.item).also { _item = it }
        }

    /**
     * The max scale for this layer, or null if it is not set.
     */
    public var maxScale: Double?
        get() {
            // The core uses 0.0 for "no max scale". Zero, anything lte 0.0 and NaN all read as
            // null. The setter writes null, NaN and negatives as 0.0, so setting -5.0 reads back
            // as null.
            val value = coreLayer.maxScale
            return if (value.lte(0.0) || value.isNaN()) null else value
        }
        set(value) { coreLayer.maxScale = value?.let { if (it.isNaN() || it < 0.0) 0.0 else it } ?: 0.0 }

    /**
     * The minimum scale for this layer, or null if it is not set.
     */
    public var minScale: Double?
        get() {
            // Same mapping as [maxScale]: 0.0, negative or NaN in the core reads as null, and
            // null, NaN or negative input is stored as 0.0.
            val value = coreLayer.minScale
            return if (value.lte(0.0) || value.isNaN()) null else value
        }
        set(value) { coreLayer.minScale = value?.let { if (it.isNaN() || it < 0.0) 0.0 else it } ?: 0.0 }

    /**
     * The object type for this layer.
     */
    internal val objectType: LayerType
        get() = LayerType.Factory.convertToPublic(coreLayer.objectType)!!

    /**
     * The opacity value for this layer.
     */
    public var opacity: Float
        get() = coreLayer.opacity
        set(value) {
            coreLayer.opacity = value
        }

    // backing property for [spatialReference]
    private var _spatialReference: SpatialReference? = null

    /**
     * The spatial reference for this layer.
     */
    public val spatialReference: SpatialReference?
        get() {
            // return the cached spatial reference
            _spatialReference?.let { return it }
            // convert and cache the core spatial reference
            return SpatialReference.Factory.convertToPublic(coreLayer.spatialReference)
                .also { _spatialReference = it }
        }

    /**
     * True if identify is enabled for this layer.
     */
    public val isIdentifyEnabled: Boolean
        get() = coreLayer.isIdentifyEnabled

    /**
     * Creates a duplicate of this layer.
     */
    public abstract fun clone(): Layer

    /**
     * The companion object for Layer.
     */
    public companion object {
        /**
         * Returns Id which represents an invalid Layer Id.
         */
        internal fun invalidId(): Int {
            return CoreLayer.invalidId().toInt()
        }
    }

    /**
     * Creates public Layer wrappers.
     */
    internal object Factory : LayerFactory()
}

/** Gets the core element for this layer. */
internal val Layer.coreElementForLayer: CoreElement
    get() = CoreElement.fromLayer(this.coreLayer)
