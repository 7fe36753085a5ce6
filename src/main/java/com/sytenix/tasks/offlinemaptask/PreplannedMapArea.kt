/*
 * Wraps a core pre-planned map area as a public, loadable type, with loading delegated to
 * LoadableImplWithCore over the same core object. On first read, most properties convert a core
 * value to its public wrapper and keep it in a private field, so later reads return that same
 * instance. packagingStatus is instead converted again on every read. Instances made by the public
 * constructor register themselves in the Factory cache, keyed by their core object.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CorePreplannedMapArea
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents a pre-planned map area.
 */
public class PreplannedMapArea internal constructor(
    internal val corePreplannedMapArea: CorePreplannedMapArea,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(corePreplannedMapArea) {

    public constructor(portalItem: PortalItem): this(CorePreplannedMapArea(portalItem.corePortalItem), true) {
        // This body runs after the property initializers and the init block, so the null
        // initializer of _portalItem cannot overwrite it, and the portalItem getter returns the
        // caller's own instance.
        _portalItem = portalItem
    }

    /**
     * The area of interest geometry.
     */
    public val areaOfInterest: Geometry
        get() = _areaOfInterest ?: Geometry.Factory.convertToPublic(corePreplannedMapArea.areaOfInterest)!!.also {
                // The !! throws if the conversion yields null, and in that case nothing is cached.
                _areaOfInterest = it
            }

    /**
     * The package items of the pre-planned map area.
     */
    public fun getPackageItems(): StateFlow<List<PortalItem>> =
        _packageItems ?: ObservableListFlow<PortalItem>(corePreplannedMapArea.packageItems).also {
            _packageItems = it
        }

    /**
     * The packaging status of the pre-planned map area.
     */
    public val packagingStatus: PreplannedPackagingStatus?
        get() = PreplannedPackagingStatus.Factory.convertToPublic(corePreplannedMapArea.packagingStatus)

    /**
     * The portal item of the pre-planned map area.
     */
    public val portalItem: PortalItem
        get() = _portalItem ?: (PortalItem.Factory.convertToPublic(corePreplannedMapArea.portalItem) as PortalItem).also {
                // The cast throws if the converted value is null or not a PortalItem.
                _portalItem = it
            }

    /**
     * The update capabilities of the pre-planned map area.
     */
    public fun getUpdateCapabilities(): OfflineMapUpdateCapabilities =
        _updateCapabilities ?: OfflineMapUpdateCapabilities.Factory.convertToPublic(corePreplannedMapArea.updateCapabilities)!!.also {
                _updateCapabilities = it
            }

    internal object Factory : WrapperCachingFactory<CorePreplannedMapArea, PreplannedMapArea>(::PreplannedMapArea)

    private var _areaOfInterest: Geometry? = null
    private var _packageItems: StateFlow<List<PortalItem>>? = null
    private var _updateCapabilities: OfflineMapUpdateCapabilities? = null
    private var _portalItem: PortalItem? = null

    init {
        if (addToCache) {
            // Registers this wrapper under its core object; the public constructor always passes
            // true here.
            Factory.cache( corePreplannedMapArea, this)
        }
    }
}
