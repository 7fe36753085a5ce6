/*
 * Wraps a native KML folder as a KmlContainer; when addToCache is true, the init block registers
 * the pair with Factory's cache.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLFolder
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A KML folder, a [KmlContainer].
 */
public class KmlFolder internal constructor(
    internal val coreKmlFolder: CoreKMLFolder, addToCache: Boolean
) : KmlContainer(
    coreKmlFolder
) {

    init {
        // The public empty constructor always passes true here.
        if (addToCache) {
            Factory.cache(coreKmlFolder, this)
        }
    }

    /**
     * Creates an empty folder.
     */
    public constructor() : this(CoreKMLFolder(), true)

    internal object Factory : WrapperCachingFactory<CoreKMLFolder, KmlFolder>(::KmlFolder)
}
