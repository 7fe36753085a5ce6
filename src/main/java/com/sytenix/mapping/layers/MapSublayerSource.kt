package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreMapSublayerSource
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Thin wrapper with no state of its own. Each property reads or writes the core sublayer source
 * directly.
 */
public class MapSublayerSource internal constructor(
    internal val coreMapSublayerSource: CoreMapSublayerSource,
) : SublayerSource(coreMapSublayerSource) {

    /** The ID of the layer, group layer, or table as defined in the service. */
    public val mapSublayerId: Long
        get() = coreMapSublayerSource.mapSublayerId

    /** The geodatabase version to open. */
    public var geodatabaseVersion: String
        get() = coreMapSublayerSource.geodatabaseVersion
        set(value) {
            coreMapSublayerSource.geodatabaseVersion = value
        }

    /**
     * Builds a new core source for the given sublayer ID rather than wrapping an existing one.
     */
    public constructor(mapSublayerId: Long) : this(CoreMapSublayerSource(mapSublayerId))

    /**
     * Unlike the caching factories, this one's constructor takes no addToCache flag.
     */
    public object Factory :
        WrappingFactory<CoreMapSublayerSource, MapSublayerSource>(::MapSublayerSource)

}
