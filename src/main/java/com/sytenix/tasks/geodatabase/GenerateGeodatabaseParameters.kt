package com.sytenix.tasks.geodatabase

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGenerateGeodatabaseParameters
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Parameters for a task that generate geodatabase.
 * An instance of this class specifies areas, layers and settings, which together define the
 * data that will be taken offline into a geodatabase.
 */
public class GenerateGeodatabaseParameters internal constructor(
    internal val coreGenerateGeodatabaseParameters: CoreGenerateGeodatabaseParameters,
    addToCache: Boolean
) {

    /**
     * A new core object is created here, and this wrapper is always cached against it.
     */
    public constructor() : this(CoreGenerateGeodatabaseParameters(), true)

    init {
        if (addToCache) {
            Factory.cache(coreGenerateGeodatabaseParameters, this)
        }
    }

    /**
     * Determines which related records and attachments are included in the exported geodatabase.
     */
    public var attachmentSyncDirection: AttachmentSyncDirection
        get() = AttachmentSyncDirection.Factory.convertToPublic(
            coreGenerateGeodatabaseParameters.attachmentSyncDirection
        )
        set(value) {
            // Writes straight through to the core object. The getter converts again on every read
            // and gets the shared singleton back.
            coreGenerateGeodatabaseParameters.attachmentSyncDirection = value.coreAttachmentSyncDirection
        }

    /**
     * The extent to which to clip all data included in the geodatabase.
     * The values in the extent parameter limit which features a layer in the map
     * can contribute to the generated geodatabase.
     */
    private var _extent: Geometry? = null
    /**
     * The wrapper is cached in _extent so that a get after a set returns the same Geometry
     * instance. While the core extent is null, every get asks the core again.
     */
    public var extent: Geometry?
        get() {
            return if (_extent != null) {
                _extent
            } else {
                _extent = Geometry.Factory.convertToPublic(coreGenerateGeodatabaseParameters.extent)
                _extent
            }
        }
        set(value) {
            _extent = value
            // Setting null clears both the cached wrapper and the core extent.
            coreGenerateGeodatabaseParameters.extent = value?.coreGeometry
        }

    /**
     * A list of layer options that specify which data will be downloaded to the geodatabase and
     * how to build a query for each layer to apply to the source data.
     */
    private lateinit var _layerOptions: MutableListImpl<GenerateLayerOption>
    public val layerOptions: List<GenerateLayerOption>
        get() {
            // The core list is converted only on the first read. Later reads return that same
            // list, exposed read-only as List.
            return if (::_layerOptions.isInitialized) {
                _layerOptions
            } else {
                val coreLayerOptions = coreGenerateGeodatabaseParameters.layerOptions
                _layerOptions = coreLayerOptions.convertToPublic()
                _layerOptions
            }
        }

    /**
     * The spatial reference in which database should be generated.
     */
    private var _outSpatialReference: SpatialReference? = null
    /**
     * Cached the same way as extent. A null cache means the next get reads the core again.
     */
    public var outSpatialReference: SpatialReference?
        get() {
            return if (_outSpatialReference != null) {
                _outSpatialReference
            } else {
                _outSpatialReference =
                    SpatialReference.Factory.convertToPublic(
                        coreGenerateGeodatabaseParameters.outSpatialReference
                    )
                _outSpatialReference
            }
        }
        set(value) {
            _outSpatialReference = value
            // Setting null clears the core spatial reference as well as the cached wrapper.
            coreGenerateGeodatabaseParameters.outSpatialReference = value?.coreSpatialReference
        }

    /**
     * If true, the server will return feature attachments as part of generating the geodatabase.
     * If false, only the features will be returned and populated into the geodatabase.
     */
    public var returnAttachments: Boolean
        get() = coreGenerateGeodatabaseParameters.returnAttachments
        set(value) {
            coreGenerateGeodatabaseParameters.returnAttachments = value
        }

    /**
     * If true, the server will do annotation synchronization based on individual updates.
     * If false, the server will do annotation synchronization based on object IDs and global IDs.
     */
    public var syncAnnotations: Boolean
        get() = coreGenerateGeodatabaseParameters.syncAnnotations
        set(value) {
            coreGenerateGeodatabaseParameters.syncAnnotations = value
        }

    /**
     * If true, the server will do attribute rules synchronization based on individual updates.
     * If false, the server will do attribute rules synchronization based on re-validation.
     */
    public var syncAttributeRules: Boolean
        get() = coreGenerateGeodatabaseParameters.syncAttributeRules
        set(value) {
            coreGenerateGeodatabaseParameters.syncAttributeRules = value
        }

    /**
     * If true, the server will do contingent values synchronization based on individual updates.
     * If false, the server will not do contingent values synchronization.
     */
    public var syncContingentValues: Boolean
        get() = coreGenerateGeodatabaseParameters.syncContingentValues
        set(value) {
            coreGenerateGeodatabaseParameters.syncContingentValues = value
        }

    /**
     * If true, the server will do dimension synchronization based on individual updates.
     * If false, the server will do dimension synchronization based on object IDs and global IDs.
     */
    public var syncDimensions: Boolean
        get() = coreGenerateGeodatabaseParameters.syncDimensions
        set(value) {
            coreGenerateGeodatabaseParameters.syncDimensions = value
        }

    /**
     * The sync model used for the generated geodatabase.
     */
    public var syncModel: SyncModel
        get() = SyncModel.Factory.convertToPublic(
            coreGenerateGeodatabaseParameters.syncModel
        )
        set(value) {
            coreGenerateGeodatabaseParameters.syncModel = value.coreSyncModel
        }

    /**
     * Specifies which utility network elements will be included in the generated geodatabase
     */
    public var utilityNetworkSyncMode: UtilityNetworkSyncMode
        get() = UtilityNetworkSyncMode.Factory.convertToPublic(
            coreGenerateGeodatabaseParameters.utilityNetworkSyncMode
        )
        set(value) {
            coreGenerateGeodatabaseParameters.utilityNetworkSyncMode =
                value.coreUtilityNetworkSyncMode
        }

    /**
     * Returns a duplicate copy of this object.
     */
    public fun clone(): GenerateGeodatabaseParameters {
        // Clones the core object and wraps the copy. The cached extent, layer options and spatial
        // reference are not carried over; the clone rebuilds them from its own core when first
        // read. !! assumes a wrapper always comes back for a fresh clone.
        return Factory.convertToPublic(
            coreGenerateGeodatabaseParameters.clone()
        )!!
    }

    /**
     * Its constructor reference gives the factory a way to build wrappers for core objects it has
     * not seen before.
     */
    internal object Factory :
        WrapperCachingFactory<CoreGenerateGeodatabaseParameters, GenerateGeodatabaseParameters>(
            ::GenerateGeodatabaseParameters
        )
}
