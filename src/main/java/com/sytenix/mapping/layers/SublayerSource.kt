/*
 * Public base for sublayer sources; holds the core object that Factory wraps and objectType reads.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreSublayerSource

public abstract class SublayerSource internal constructor(internal val coreSublayerSource: CoreSublayerSource) {

    internal object Factory : SublayerSourceFactory()

    internal val objectType get() = SublayerSourceType.Factory.convertToPublic(coreSublayerSource.objectType)
}
