package com.sytenix.mapping.layers

import com.sytenix.data.Field
import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreTableQuerySublayerSource
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A table query sublayer source is a sublayer source whose source is an SQL query against a
 * workspace.
 */
public class TableQuerySublayerSource internal constructor(
  internal val coreTableQuerySublayerSource: CoreTableQuerySublayerSource
) : SublayerSource(coreTableQuerySublayerSource) {

  /**
   * The object ID field names are passed to the core source as an array of STRING elements.
   */
  public constructor(
    workspaceId: String,
    sqlQuery: String,
    objectIdFieldNames: Iterable<String>
  ) : this(CoreTableQuerySublayerSource(workspaceId, sqlQuery, objectIdFieldNames.createCoreArray(
    CoreElementType.STRING)))

  internal object Factory : WrappingFactory<CoreTableQuerySublayerSource, TableQuerySublayerSource>(
    ::TableQuerySublayerSource
  )

  /** The fields for the table query source.
   */
  private var _fields: MutableListImpl<Field>? = null
  /**
   * Converted on the first access and cached. No setter exists, so the list is never rebuilt.
   */
  internal val fields: List<Field>
    get() = _fields
      ?: coreTableQuerySublayerSource.fields.convertToPublic<Field>()
        .also { _fields = it }

  /**
   * The geometry type of the table query source.
   */
  public var geometryType: GeometryType
    get() = GeometryType.Factory.convertToPublic(coreTableQuerySublayerSource.geometryType)!!
    set(value) {
      // Only the core object is updated. The getter converts the core value again on every read
      // instead of caching it.
      coreTableQuerySublayerSource.geometryType = value.coreGeometryType
    }

  /**
   * The ObjectID fields for the table query source.
   */
  public val objectIdFieldNames: List<String>
    get() = coreTableQuerySublayerSource.objectIdFieldNames.convertToPublic()

  /**
   * The SQL query defining the table query source.
   */
  public val sqlQuery: String
    get() = coreTableQuerySublayerSource.sqlQuery

  /**
   * The spatial reference for the table query source.
   */
  private var _spatialReference: SpatialReference? = null
  /**
   * A null value is not cached, so while the spatial reference is null every read consults the
   * core source again.
   */
  public var spatialReference: SpatialReference?
    get() = _spatialReference
      ?: SpatialReference.Factory.convertToPublic(coreTableQuerySublayerSource.spatialReference)
        .also { _spatialReference = it }
    set(value) {
      // The given instance is cached so reads return it unchanged. Passing null clears the cache
      // and sets the core value to null.
      _spatialReference = value
      coreTableQuerySublayerSource.spatialReference = value?.coreSpatialReference
    }

  /**
   * The workspace ID for the table query source.
   */
  public val workspaceId: String
    get() = coreTableQuerySublayerSource.workspaceId

}
