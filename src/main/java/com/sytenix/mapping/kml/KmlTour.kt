/*
 * Wraps a core KML tour and publishes its status as a read-only StateFlow. The flow starts from
 * the core's status at construction and is then updated by a callback registered on the core tour.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLTour
import com.sytenix.internal.jni.CoreTourStatusChangedCallbackCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class KmlTour(
    internal val coreKmlTour: CoreKMLTour,
    addToCache: Boolean
) : KmlNode(coreKmlTour) {

    /**
     * The !! throws if the core status has no public mapping, so construction fails instead of
     * starting the flow with null.
     */
    private val _status = MutableStateFlow(KmlTourStatus.Factory.convertToPublic(coreKmlTour.tourStatus)!!)

    public val status: StateFlow<KmlTourStatus> = _status.asStateFlow()

    /**
     * Held in a field so the listener stays reachable as long as this wrapper does; StateFlow
     * drops updates equal to the current status.
     */
    private val tourStatusChangedCallbackListener = CoreTourStatusChangedCallbackCallbackListener {
        _status.value = KmlTourStatus.Factory.convertToPublic(it)!!
    }

    init {
        // Registers this wrapper in the factory cache under its core tour before the status
        // callback is attached.
        if (addToCache) {
            Factory.cache(coreKmlTour, this)
        }
        coreKmlTour.setTourStatusChangedCallback(tourStatusChangedCallbackListener)
    }

    /**
     * Factory object for creating [KmlTour] objects.
     */
    internal object Factory : WrapperCachingFactory<CoreKMLTour, KmlTour>(::KmlTour)
}
