package com.sytenix.mapping.layers

import com.sytenix.data.Field
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRasterSublayerSource
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A sub-layer source based on a raster.
 */
public class RasterSublayerSource internal constructor(
    internal val coreRasterSublayerSource: CoreRasterSublayerSource
) : SublayerSource(coreRasterSublayerSource) {
    /**
     * Creates a raster sublayer source.
     *
     * @param workspaceId Identifier for workspace containing data.
     * @param dataSourceName Identifier for data source defining sub-layer.
     */
    public constructor(workspaceId: String, dataSourceName: String) : this(
        CoreRasterSublayerSource(
            workspaceId,
            dataSourceName
        )
    )

    /**
     * The identifier for data source defining sub-layer.
     */
    public val dataSourceName: String
        get() {
            return coreRasterSublayerSource.dataSourceName
        }

    /**
     * The fields that belong to the raster sub-layer. Only used when data is from a workspace.
     */
    private var _fields: MutableListImpl<Field>? = null
    /**
     * The core field list is converted on the first read, and that same list object is returned on
     * every later read.
     */
    internal val fields: List<Field>
        get() {
            return _fields ?: coreRasterSublayerSource.fields.convertToPublic<Field>().also {
                _fields = it
            }
        }

    /**
     * The identifier for workspace containing data.
     */
    public val workspaceId: String
        get() {
            return coreRasterSublayerSource.workspaceId
        }

    internal object Factory : WrappingFactory<CoreRasterSublayerSource, RasterSublayerSource>(
        ::RasterSublayerSource
    )
}
