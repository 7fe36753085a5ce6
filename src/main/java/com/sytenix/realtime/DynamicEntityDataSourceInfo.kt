package com.sytenix.realtime

import com.sytenix.data.Field
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDynamicEntityDataSourceInfo
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/** The descriptive information about the data associated with the data source. */
public class DynamicEntityDataSourceInfo
internal constructor(
    internal val coreDynamicEntityDataSourceInfo: CoreDynamicEntityDataSourceInfo
) {

    /** Constructor for creating the descriptive information about the data associated with the data source.
     * @param entityIdFieldName The name of the field that contains the unique entity ID value.
     * @param fields The fields contained within the DynamicEntityDataSource. */
    public constructor(entityIdFieldName: String, fields: Iterable<Field>) : this(
        CoreDynamicEntityDataSourceInfo(entityIdFieldName, fields.createCoreArray(CoreElementType.FIELD))
    )

    /** The description of the data source. */
    public var description: String
        get() = coreDynamicEntityDataSourceInfo.getDescription()
        set(description) {
            // Description has no local cache, so the getter always reads the current core value.
            coreDynamicEntityDataSourceInfo.setDescription(description)
        }

    /** The name of the field that contains the unique entity ID value. */
    public val entityIdFieldName: String
        get() = coreDynamicEntityDataSourceInfo.getEntityIdFieldName()

    /** The fields contained within the DynamicEntityDataSource. */
    public val fields: List<Field>
        get() = coreDynamicEntityDataSourceInfo.getFields().convertToPublic()

    /** The full extent of data published by the data source. */
    public var fullExtent: Envelope?
        get() = _fullExtent ?: Envelope.Factory.convertToPublic(coreDynamicEntityDataSourceInfo.getFullExtent())
            .also {
                // Only a non-null extent is cached; a null one is fetched from the core on every
                // read.
                _fullExtent = it
            }
        set(fullExtent) {
            // The local cache is updated with the core value, so the getter returns the very
            // instance that was set. Setting null clears the cache and passes null to the core.
            _fullExtent = fullExtent
            coreDynamicEntityDataSourceInfo.setFullExtent(fullExtent?.coreEnvelope)
        }

    private var _fullExtent: Envelope? = null

    /** The spatial reference of the data published by the data source. */
    public var spatialReference: SpatialReference?
        get() = _spatialReference
            ?: SpatialReference.Factory.convertToPublic(coreDynamicEntityDataSourceInfo.getSpatialReference())
                .also {
                    _spatialReference = it
                }
        set(spatialReference) {
            // Same pattern as fullExtent: the cache holds the assigned instance, and null falls
            // back to reading the core.
            _spatialReference = spatialReference
            coreDynamicEntityDataSourceInfo.setSpatialReference(spatialReference?.coreSpatialReference)
        }

    private var _spatialReference: SpatialReference? = null

    /**
     * Factory to create [DynamicEntityDataSourceInfo] objects from [CoreDynamicEntityDataSourceInfo] objects.
     */
    internal object Factory :
        WrappingFactory<CoreDynamicEntityDataSourceInfo, DynamicEntityDataSourceInfo>(
            ::DynamicEntityDataSourceInfo
        )
}
