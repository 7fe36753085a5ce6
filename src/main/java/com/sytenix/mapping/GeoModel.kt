package com.sytenix.mapping

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.FeatureTable
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.geometry.SpatialReference
import com.sytenix.geotriggers.GeotriggersInfo
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBasemapChangedCallbackListener
import com.sytenix.internal.jni.CoreGeoModel
import com.sytenix.mapping.floor.FloorManager
import com.sytenix.mapping.floor.GeoModelFloorDefinition
import com.sytenix.mapping.layers.Layer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * GeoModel is a common base class for Map and Scene.
 */
public sealed class GeoModel(
    internal val coreGeoModel: CoreGeoModel
) : Loadable by LoadableImplWithCore(coreGeoModel) {

    /**
     * Seeded once from the core basemap; after construction it changes only through setBasemap,
     * since the registered core callback does nothing.
     */
    private val _basemap = MutableStateFlow(Basemap.Factory.convertToPublic(coreGeoModel.basemap))

    /**
     * The basemap to be displayed in the map or scene view.
     */
    public val basemap: StateFlow<Basemap?> get() = _basemap.asStateFlow()

    private var _bookmarks: MutableListImpl<Bookmark>? = null

    /**
     * A collection of bookmarks of the model.
     */
    public val bookmarks: List<Bookmark> get() {
        // Converted on first read and cached, so later reads return the same list instance.
        if (_bookmarks == null) {
            _bookmarks = coreGeoModel.bookmarks.convertToPublic()
        }
        return _bookmarks!!
    }

    private var _floorDefinition: GeoModelFloorDefinition? = null

    /**
     * The definition of the floors in the model.
     */
    public var floorDefinition: GeoModelFloorDefinition?
        get() {
            // Only a non-null result is cached. While the core has no floor definition, every read
            // queries the core again.
            if (_floorDefinition == null) {
                _floorDefinition = GeoModelFloorDefinition.Factory.convertToPublic(coreGeoModel.floorDefinition)
            }
            return _floorDefinition
        }
        set(value) {
            // The cache is written before the core, and null clears both.
            _floorDefinition = value
            coreGeoModel.floorDefinition = value?.coreGeoModelFloorDefinition
        }

    private var _floorManager: FloorManager? = null

    /**
     * The [FloorManager] of the model.
     */
    public val floorManager: FloorManager? get() {
        if (_floorManager == null) {
            _floorManager = FloorManager.Factory.convertToPublic(coreGeoModel.floorManager)
        }
        return _floorManager
    }

    private var _geotriggersInfo: GeotriggersInfo? = null

    /**
     * The geotriggers info.
     */
    public val geotriggersInfo: GeotriggersInfo get() {
        if (_geotriggersInfo == null) {
            // Throws if the core returns no geotriggers info, so this getter never returns null.
            _geotriggersInfo = GeotriggersInfo.Factory.convertToPublic(coreGeoModel.geotriggersInfo)!!
        }
        return _geotriggersInfo!!
    }

    private var _initialViewpoint: Viewpoint? = null

    /**
     * The model's initial viewpoint.
     */
    public var initialViewpoint: Viewpoint?
        get() {
            // Only a non-null result is cached. A model without an initial viewpoint queries the
            // core on every read.
            if (_initialViewpoint == null) {
                _initialViewpoint = Viewpoint.Factory.convertToPublic(coreGeoModel.initialViewpoint)
            }
            return _initialViewpoint
        }
        set(value) {
            _initialViewpoint = value
            coreGeoModel.initialViewpoint = value?.coreViewpoint
        }

    internal var _item: Item? = null

    /**
     * The item of the model.
     */
    public var item: Item?
        get() {
            if (_item == null) {
                _item = Item.Factory.convertToPublic(coreGeoModel.item)
            }
            return _item
        }
        set(value) {
            _item = value
            coreGeoModel.item = value?.coreItem
        }

    private var _loadSettings: LoadSettings? = null

    /**
     * The load settings of the model.
     */
    public var loadSettings: LoadSettings
        get() {
            if (_loadSettings == null) {
                // Throws if the core returns no load settings, so this getter never returns null.
                _loadSettings = LoadSettings.Factory.convertToPublic(coreGeoModel.loadSettings)!!
            }
            return _loadSettings!!
        }
        set(value) {
            _loadSettings = value
            coreGeoModel.loadSettings = value.coreLoadSettings
        }

    // no action is taken when the core basemap changes
    private val basemapChangedCallbackListener: CoreBasemapChangedCallbackListener = CoreBasemapChangedCallbackListener { }

    /**
     * The listener property is declared above this block, so it is already set when it is
     * registered here.
     */
    init {
        // register the basemap changed callback listener
        coreGeoModel.setBasemapChangedCallback(basemapChangedCallbackListener)
    }

    /**
     * Returns an equivalent clone of the geomodel.
     */
    public abstract fun clone(): GeoModel

    internal val objectType: GeoModelType? get() = GeoModelType.Factory.convertToPublic(coreGeoModel.objectType)

    private var _operationalLayers: MutableListImpl<Layer>? = null

    /**
     * The operational layers to display on the map or scene.
     */
    public val operationalLayers: MutableList<Layer> get() {
        if (_operationalLayers == null) {
            _operationalLayers = coreGeoModel.operationalLayers.convertToPublic()
        }
        return _operationalLayers!!
    }

    internal var _spatialReference: SpatialReference? = null

    /**
     * The spatial reference of the model.
     */
    public val spatialReference: SpatialReference? get() {
        // A null spatial reference is not cached and is queried from the core on every read.
        if (_spatialReference == null) {
            _spatialReference = SpatialReference.Factory.convertToPublic(coreGeoModel.spatialReference)
        }
        return _spatialReference
    }

    private var _tables: MutableListImpl<FeatureTable>? = null

    /**
     * A collection of tables associated with the model.
     */
    public val tables: List<FeatureTable> get() {
        if (_tables == null) {
            _tables = coreGeoModel.tables.convertToPublic()
        }
        return _tables!!
    }

    /**
     * The collection of TransportationNetworkDataset instances associated with the model.
     */
    public val transportationNetworks: List<TransportationNetworkDataset> get() {
        // Not cached: each read builds a new converted list.
        return coreGeoModel.transportationNetworks.convertToPublic()
    }

    /**
     * The unused json.
     */
    public val unusedJson: String get() = coreGeoModel.unusedJSON

    /**
     * The model's version.
     */
    public val version: String get() = coreGeoModel.version

    /**
     * Sets the basemap of the GeoModel
     */
    public fun setBasemap(basemap: Basemap?) {
        // The flow is updated before the core, so collectors already see the new value before the
        // core call runs. Passing null clears both.
        _basemap.value = basemap
        coreGeoModel.setBasemap(basemap?.coreBasemap)
    }

    public object Factory : GeoModelFactory()
}
