package com.sytenix.mapping.kml

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Color
import com.sytenix.geometry.Envelope
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreIconUpdatedCallbackCallbackListener
import com.sytenix.internal.jni.CoreKMLNode
import com.sytenix.internal.jni.CoreRefreshStatusChangedCallbackCallbackListener
import com.sytenix.mapping.TimeExtent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Contains features of KML nodes that are common to all types. Concrete subclasses include [KmlDocument],
 * [KmlFolder], [KmlNetworkLink], [KmlPlacemark], [KmlGroundOverlay], [KmlScreenOverlay], and [KmlPhotoOverlay].
 */
public sealed class KmlNode(internal val coreKmlNode: CoreKMLNode) {

    /** Returns a String describing the mailing address of the KML node. */
    public var address: String
        get() = coreKmlNode.address
        set(address) {
            coreKmlNode.address = address
        }

    /**
     * Gets the balloon background color of the [KmlNode]. The balloons here are the KML popups.
     */
    public val balloonBackgroundColor: Color
        get() = Color.Factory.convertToPublic(coreKmlNode.balloonBackgroundColor)!!

    /** Gets the text that will be displayed in a popup for the node. */
    public val balloonContent: String
        get() = coreKmlNode.balloonContent

    /** Returns a String describing the description of the KML node. */
    public var description: String
        get() = coreKmlNode.description
        set(description) {
            coreKmlNode.description = description
        }

    /** Gets or sets the arbitrary data associated with the [KmlNode]. */
    public var extendedNonSchemaData: KmlNonSchemaData?
        get() = _extendedNonSchemaData ?: KmlNonSchemaData.Factory.convertToPublic(coreKmlNode.extendedNonSchemaData).also {
            // Only a non-null conversion is cached. A null result makes every read go back to the
            // core node until a value appears.
            _extendedNonSchemaData = it
        }
        set(extendedData) {
            // The cache is updated before the core node, so the next read returns this exact
            // object. Null clears both.
            _extendedNonSchemaData = extendedData
            coreKmlNode.extendedNonSchemaData = extendedData?.coreKmlNonSchemaData
        }

    /**
     * Gets the list of extended data elements associated with this [KmlNode].
     *
     * A KML file can reference scalar data fields defined in a `<Schema>` element. This
     * property will return a collection of [KmlSchemaData] elements found as children
     * of an [KmlNode] element in the KML file.
     */
    public val extendedSchemaData: List<KmlSchemaData>
        get() = _extendedSchemaData ?: coreKmlNode.extendedSchemaData.convertToPublic<KmlSchemaData>().also {
            _extendedSchemaData = it
        }

    /**
     * Gets the extent of the [KmlNode].
     */
    public val extent: Envelope?
        get() = _extent ?: Envelope.Factory.convertToPublic(coreKmlNode.extent).also {
            // Once non-null, the cached envelope is returned for the life of this wrapper and is
            // not re-read from the core node.
            _extent = it
        }

    /**
     * A highlight-style defines the appearance of the node when it is "highlighted".
     */
    public var highlightStyle: KmlStyle?
        get() = _highlightStyle ?: KmlStyle.Factory.convertToPublic(coreKmlNode.highlightStyle).also {
            _highlightStyle = it
        }
        set(highlightStyle) {
            _highlightStyle = highlightStyle
            coreKmlNode.highlightStyle = highlightStyle?.coreKmlStyle
        }

    /** Returns whether or not this node is highlighted. */
    public var isHighlighted: Boolean
        get() = coreKmlNode.isHighlighted
        set(isHighlighted) {
            coreKmlNode.isHighlighted = isHighlighted
        }

    /** Returns the visibility of the node. */
    public var isVisible: Boolean
        get() = coreKmlNode.isVisible
        set(isVisible) {
            coreKmlNode.isVisible = isVisible
        }

    /** A unique identifier of the node. */
    public var id: String
        get() = coreKmlNode.id
        set(id) {
            coreKmlNode.id = id
        }

    /**
     * The KmlNodeType describing the type of item the node represents.
     *
     * @suppress
     */
    internal val objectType: KmlNodeType
        get() = KmlNodeType.Factory.convertToPublic(coreKmlNode.objectType)

    /** The name of the KmlNode. */
    public var name: String
        get() = coreKmlNode.name
        set(name) {
            coreKmlNode.name = name
        }

    /** Returns the parent node of this node within the KML hierarchy. */
    public val parentNode: KmlNode?
        get() = _parentNode ?: Factory.convertToPublic(coreKmlNode.parentNode).also {
            // The parent wrapper is cached on first non-null read. It is null for a top-level node
            // or one whose type the factory cannot map.
            _parentNode = it
        }

    /** Returns the snippet of the KML node. */
    public var snippet: String
        get() = coreKmlNode.snippet
        set(snippet) {
            coreKmlNode.snippet = snippet
        }

    /**
     * Gets or sets the maximum number of lines that should be displayed in the balloon of
     * the [KmlNode]. The balloons here are the KML popups.
     */
    public var snippetMaxLines: Int
        get() = coreKmlNode.snippetMaxLines
        set(snippetMaxLines) {
            coreKmlNode.snippetMaxLines = snippetMaxLines
        }

    /**
     * Gets or sets the style of the [KmlNode].
     */
    public var style: KmlStyle?
        get() = _style ?: KmlStyle.Factory.convertToPublic(coreKmlNode.style).also {
            _style = it
        }
        set(style) {
            _style = style
            coreKmlNode.style = style?.coreKmlStyle
        }

    /** Gets or sets the [TimeExtent] time extent for this KML node. */
    public var timeExtent: TimeExtent?
        get() = _timeExtent ?: TimeExtent.Factory.convertToPublic(coreKmlNode.timeExtent).also {
            _timeExtent = it
        }
        set(timeExtent) {
            _timeExtent = timeExtent
            coreKmlNode.timeExtent = timeExtent?.coreTimeExtent
        }

    /** Returns an icon for the user experience. */
    public val uxIcon: BitmapDrawable?
        get() = _uxIcon ?: coreKmlNode.uxIcon?.bitmapDrawable.also {
            _uxIcon = it
        }

    /** Gets the color for the [uxIcon]. */
    public val uxIconColor: Color
        get() = Color.Factory.convertToPublic(coreKmlNode.uxIconColor)!!

    /** Returns the identifier of the [uxIcon]. */
    public val uxIconId: Int
        get() = coreKmlNode.uxIconId

    /**
     * Gets or sets the viewpoint defined for the KML node.
     */
    public var viewpoint: KmlViewpoint?
        get() = _viewpoint ?: KmlViewpoint.Factory.convertToPublic(coreKmlNode.viewpoint).also {
            _viewpoint = it
        }
        set(viewpoint) {
            _viewpoint = viewpoint
            coreKmlNode.viewpoint = viewpoint?.coreKmlViewpoint
        }

    /**
     * Current refresh status.
     */
    private val _refreshStatus = MutableStateFlow(
        KmlRefreshStatus.Factory.convertToPublic(coreKmlNode.refreshStatus, coreKmlNode.refreshError?.convertToPublic())
    )
    /**
     * Seeded with the status at construction, so a new collector sees the current status before
     * any change event arrives.
     */
    public val refreshStatus: StateFlow<KmlRefreshStatus> = _refreshStatus.asStateFlow()

    /** Callback triggered when the node's [KmlRefreshStatus] has changed. */
    private val refreshStatusChangedEventCallbackListener = CoreRefreshStatusChangedCallbackCallbackListener {
        // The callback takes no arguments, so status and error are read back from the core node
        // together. This keeps the pair consistent at the moment of the change.
        val status =
            KmlRefreshStatus.Factory.convertToPublic(
                coreKmlNode.refreshStatus,
                coreKmlNode.refreshError?.convertToPublic()
            )
        _refreshStatus.value = status
    }

    /**
     * A [SharedFlow] that provides updates when the icon stored in a [KmlNode]
     * has been updated. The [iconUpdate] flow is designed to simply signal icon updates.
     */
    private val _iconUpdate = MutableSharedFlow<Unit>(
        1, 1, BufferOverflow.DROP_OLDEST
    )
    /**
     * Carries no data. Collectors re-read uxIcon when they are signalled.
     */
    internal val iconUpdate: SharedFlow<Unit> = _iconUpdate.asSharedFlow()

    /**
     * The callback triggered when the icon stored in a [KmlNode] has been updated.
     */
    private val iconUpdateCallbackListener = CoreIconUpdatedCallbackCallbackListener {
        // With DROP_OLDEST, tryEmit never suspends and always succeeds. The native callback
        // therefore never blocks, and with no collectors the signal just goes into the buffer.
        _uxIcon = null
        _iconUpdate.tryEmit(Unit)
    }

    /**
     * Runs after the two listener properties above are initialized, because Kotlin initializes in
     * declaration order. Moved above them, the init block would pass null listeners to the core
     * node.
     */
    init {
        coreKmlNode.setIconUpdateCallback(iconUpdateCallbackListener)
        coreKmlNode.setRefreshStatusChangedEventCallback(refreshStatusChangedEventCallbackListener)
    }

    /**
     * Saves the KML node to the given file path.
     */
    public suspend fun saveAs(filePath: String): Result<Unit> {
        val result = runCatching {
            // The non-null assertion requires the core to always return a task. await suspends
            // until the save finishes and rethrows its failure, which runCatching then captures.
            CoreTaskWrapper.Factory.convertToPublic(coreKmlNode.saveAsAsync(filePath))!!.await<Unit>()
            // Discards the task's value so the result is Result<Unit>.
            Unit
        }
        // cancellation is propagated instead of being reported as a failed result
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        // Any failure other than cancellation is returned as a failed Result, not thrown.
        return result
    }

    /**
     * These caches are initialized after the init block. Nothing that runs during construction
     * reads them.
     */
    private var _extendedNonSchemaData: KmlNonSchemaData? = null
    private var _extendedSchemaData: MutableListImpl<KmlSchemaData>? = null
    private var _highlightStyle: KmlStyle? = null
    private var _parentNode: KmlNode? = null
    private var _style: KmlStyle? = null
    private var _timeExtent: TimeExtent? = null
    private var _uxIcon: BitmapDrawable? = null
    private var _viewpoint: KmlViewpoint? = null
    private var _extent: Envelope? = null

    /** @suppress */
    public object Factory : KmlNodeFactory()
}
