package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreSublayerSource

internal abstract class SublayerSource private constructor(internal val coreSublayerSource: CoreSublayerSource) {

    object Factory : SublayerSourceFactory()

    /**
     * Null when the core type has no public counterpart.
     */
    internal val objectType get() = SublayerSourceType.Factory.convertToPublic(coreSublayerSource.objectType)
}
