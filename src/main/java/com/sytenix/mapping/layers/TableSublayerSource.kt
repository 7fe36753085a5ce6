package com.sytenix.mapping.layers

import com.sytenix.data.Field
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTableSublayerSource
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A table sublayer source is a sublayer source whose source is a table in a workspace.
 */
public class TableSublayerSource internal constructor(
  internal val coreTableSublayerSource: CoreTableSublayerSource
) : SublayerSource(coreTableSublayerSource) {

  /**
   * Both identifiers go straight to the core source. Nothing is cached on the Kotlin side at
   * construction.
   */
  public constructor(
    workspaceId: String,
    dataSourceName: String
  ) : this(CoreTableSublayerSource(workspaceId, dataSourceName))

  internal object Factory : WrappingFactory<CoreTableSublayerSource, TableSublayerSource>(
    ::TableSublayerSource
  )

  /**
   * The name of the source table in the workspace.
   */
  public val dataSourceName: String
    get() = coreTableSublayerSource.dataSourceName

  /**
   * This stays null until the first read of fields. After that it holds the converted list for
   * reuse.
   */
  private var _fields: MutableListImpl<Field>? = null

  /** The fields for the table source.
   */
  internal val fields: List<Field>
    get() = _fields
      ?: coreTableSublayerSource.fields.convertToPublic<Field>()
        .also { _fields = it }

  /**
   * The ID of the geodatabase version for the table source.
   */
  public var geodatabaseVersion: String
    get() = coreTableSublayerSource.geodatabaseVersion
    set(value) {
      // Written straight to the core source with no local cache. The getter always reads the
      // current core value.
      coreTableSublayerSource.geodatabaseVersion = value
    }

  /**
   * The workspace ID for the table source.
   */
  public val workspaceId: String
    get() = coreTableSublayerSource.workspaceId

}
