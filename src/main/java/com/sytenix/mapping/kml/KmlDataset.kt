package com.sytenix.mapping.kml

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreKMLDataset
import com.sytenix.internal.jni.CoreOnKMLNetworkLinkMessageReceivedCallbackListener
import com.sytenix.internal.jni.CoreOnKMLNodeBalloonVisibilityChangedCallbackListener
import com.sytenix.internal.jni.CoreOnKMLNodeRefreshStatusChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A KML dataset.
 *
 * ## Establish a KML dataset
 *
 * You can establish a KML dataset either with a URI or with a KML node.
 *
 * ### With a KML file
 *
 * Load a KML file, or a KMZ archive, by providing the URI.
 *
 * ```
 * // Create a KML file URI.
 * val lunchBoxUri = "AcaciaStreet.kmz"
 * // Create the KML dataset.
 * val lunchBoxDataset = KmlDataset(lunchBoxUri)
 * ```
 *
 * ### Or with a KML node
 *
 * Or create a KML dataset with a KML node to use as the root node of the dataset.
 *
 * ```
 * // Create a KML document.
 * val kmlDoc = KmlDocument()
 * // Create a KML dataset with the document as a root node.
 * val kmlDataset = KmlDataset(kmlDoc)
 * ```
 */
public class KmlDataset internal constructor(internal val coreKmlDataset: CoreKMLDataset, addToCache: Boolean) :
    Loadable by LoadableImplWithCore(coreKmlDataset) {

    /**
     * Creates a KML dataset.
     *
     * @param uri the URI of a KML file or KMZ archive
     */
    public constructor(uri: String) : this(CoreKMLDataset(uri), true)

    /**
     * Creates a KML dataset with [rootNode] to use as the root node of the dataset.
     */
    public constructor(rootNode: KmlNode) : this(CoreKMLDataset(rootNode.coreKmlNode), true)

    /**
     * The root nodes of the KML dataset.
     */
    public val rootNodes: List<KmlNode>
        get() = coreKmlDataset.rootNodes.convertToPublic()

    /**
     * The URI of the KML dataset.
     */
    public val uri: String
        get() = coreKmlDataset.uri

    /**
     * Emitted whenever a KML network link receives a message.
     */
    private val _kmlNetworkLinkMessageReceived = MutableSharedFlow<KmlDatasetKmlNetworkLinkMessageReceived>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Emitted whenever a KML network link receives a message.
     */
    public val kmlNetworkLinkMessageReceived: SharedFlow<KmlDatasetKmlNetworkLinkMessageReceived>
        = _kmlNetworkLinkMessageReceived.asSharedFlow()

    /**
     * tryEmit never suspends inside the core callback, and with DROP_OLDEST it does not report
     * failure. A collector receives only messages emitted after it subscribes.
     */
    private val kmlNetworkLinkMessageReceivedCallbackListener =
        CoreOnKMLNetworkLinkMessageReceivedCallbackListener { networkLink, message ->
            _kmlNetworkLinkMessageReceived.tryEmit(
                KmlDatasetKmlNetworkLinkMessageReceived(
                    KmlNetworkLink.Factory.convertToPublic(
                        networkLink
                    )!!, message
                )
            )
        }

    /**
     * Emitted whenever a KML Node balloon visibility changes.
     */
    private val _kmlNodeBalloonVisibilityChanged = MutableSharedFlow<KmlDatasetKmlNodeBalloonVisibilityChanged>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Emitted whenever a KML Node balloon visibility changes.
     */
    public val kmlNodeBalloonVisibilityChanged: SharedFlow<KmlDatasetKmlNodeBalloonVisibilityChanged>
        = _kmlNodeBalloonVisibilityChanged.asSharedFlow()

    /**
     * The balloon flag passes through unchanged. The !! throws if the node factory returns null
     * for the event target.
     */
    private val kmlNodeBalloonVisibilityChangedCallbackListener =
        CoreOnKMLNodeBalloonVisibilityChangedCallbackListener { eventTarget, balloonVisibility ->
            _kmlNodeBalloonVisibilityChanged.tryEmit(
                KmlDatasetKmlNodeBalloonVisibilityChanged(
                    KmlNode.Factory.convertToPublic(
                        eventTarget
                    )!!, balloonVisibility
                )
            )
        }

    /**
     * Emitted whenever the refresh status of a KML Node has changed.
     */
    private val _kmlNodeRefreshStatusChanged = MutableSharedFlow<KmlDatasetKmlNodeRefreshStatusChanged>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Emitted whenever the refresh status of a KML Node has changed.
     */
    public val kmlNodeRefreshStatusChanged: SharedFlow<KmlDatasetKmlNodeRefreshStatusChanged>
        = _kmlNodeRefreshStatusChanged.asSharedFlow()

    /**
     * The status and the error are combined into one public KmlRefreshStatus.
     */
    private val kmlNodeRefreshStatusChangedCallbackListener =
        CoreOnKMLNodeRefreshStatusChangedCallbackListener { eventTarget, refreshStatus ->
            val coreKmlRefreshError = eventTarget.refreshError
            // The error is read from the node when the callback runs. A node with no refresh error
            // yields a status with a null error.
            _kmlNodeRefreshStatusChanged.tryEmit(
                KmlDatasetKmlNodeRefreshStatusChanged(
                    KmlNode.Factory.convertToPublic(
                        eventTarget
                    )!!, KmlRefreshStatus.Factory.convertToPublic(
                        refreshStatus, if (coreKmlRefreshError != null) coreKmlRefreshError.convertToPublic() else null
                    )
                )
            )
        }

    /**
     * Property initializers run in declaration order before this block, so the flows and listeners
     * above already exist when they are registered.
     */
    init {
        if (addToCache) {
            // Maps the core dataset to this wrapper so the factory returns this instance for it.
            // Both public constructors pass true.
            KmlDataset.Factory.cache(coreKmlDataset, this)
        }
        // Each listener is attached only after its flow exists, so an event arriving from now on
        // can be emitted.
        coreKmlDataset.setKMLNetworkLinkMessageReceivedCallback(kmlNetworkLinkMessageReceivedCallbackListener)
        coreKmlDataset.setKMLNodeBalloonVisibilityChangedCallback(kmlNodeBalloonVisibilityChangedCallbackListener)
        coreKmlDataset.setKMLNodeRefreshStatusChangedCallback(kmlNodeRefreshStatusChangedCallbackListener)
    }

    /**
     * Object that can create [KmlDataset] instances.
     */
    public object Factory : WrapperCachingFactory<CoreKMLDataset, KmlDataset>(::KmlDataset)
}
