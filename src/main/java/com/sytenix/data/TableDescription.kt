package com.sytenix.data

import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTableDescription
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A description of a table.
 *
 * @property tableName The table name.
 * @property geometryType The table geometry type.
 * @property spatialReference The table spatial reference.
 * @property fieldDescriptions The table field descriptions.
 * @property hasZ Indicates whether the table has z values.
 * @property hasM Indicates whether the table has m values.
 * @property hasAttachments Indicates whether the table has attachments.
 */
public class TableDescription(internal val coreTableDescription: CoreTableDescription) {

    /**
     * Field description wrappers, built on the first read of fieldDescriptions and then reused, so
     * each later read returns the same list object.
     */
    private var _fieldDescriptions: MutableListImpl<FieldDescription>? = null
    /**
     * Holds the instance given to the constructor or setter, so the getter returns that object
     * instead of converting the core value again.
     */
    private var _spatialReference: SpatialReference? = null

    public constructor(
        name: String,
        spatialReference: SpatialReference,
        geometryType: GeometryType
    ) : this(
        CoreTableDescription(
            name,
            spatialReference.coreSpatialReference,
            geometryType.coreGeometryType
        )
    ) {
        // Runs after the property initializers, so this value is not reset to null by the
        // _spatialReference declaration.
        _spatialReference = spatialReference
    }

    public constructor(name: String) : this(CoreTableDescription(name))

    public var tableName: String
        get() = coreTableDescription.tableName
        set(value) { coreTableDescription.tableName = value }

    public var geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreTableDescription.geometryType)!!
        set(value) { coreTableDescription.geometryType = value.coreGeometryType }

    /**
     * If the core value converts to null, null is cached, so the next read converts again.
     */
    public var spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreTableDescription.spatialReference).also {
            _spatialReference = it
        }
        set(value) {
            // The cached wrapper and the core value are set together so they stay in step; null
            // clears both.
            _spatialReference = value
            coreTableDescription.spatialReference = value?.coreSpatialReference
        }

    public val fieldDescriptions: List<FieldDescription>
        get() = _fieldDescriptions
            ?: coreTableDescription.fieldDescriptions.convertToPublic<FieldDescription>().also {
            _fieldDescriptions = it
        }

    public var hasZ: Boolean
        get() = coreTableDescription.hasZ
        set(value) { coreTableDescription.hasZ = value }

    public var hasM: Boolean
        get() = coreTableDescription.hasM
        set(value) { coreTableDescription.hasM = value }

    public var hasAttachments: Boolean
        get() = coreTableDescription.hasAttachments
        set(value) { coreTableDescription.hasAttachments = value }

    /**
     * Wraps an existing core table description; the spatial reference and field lists are built
     * from the core object on first read.
     */
    internal object Factory : WrappingFactory<CoreTableDescription, TableDescription>(
        creator = { TableDescription(it) }
    )
}
