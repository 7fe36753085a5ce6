package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreOGCFeatureCollectionInfo
import com.sytenix.internal.wrapping.WrapperCachingFactory

/** Information about an OGC feature collection. */
public class OgcFeatureCollectionInfo internal constructor(
    internal val coreOgcFeatureCollectionInfo: CoreOGCFeatureCollectionInfo,
    addToCache: Boolean
) {

    /**
     * Adds this wrapper to the factory cache only when addToCache is true.
     */
    init {
        if (addToCache) Factory.cache(coreOgcFeatureCollectionInfo, this)
    }

    /**
     * Holds the converted extent after the first non-null conversion. A null result counts as
     * missing, so a null extent is converted again on every read.
     */
    private var _extent: Envelope? = null

    /** The ID for the feature collection. */
    public val collectionId: String
        get() = coreOgcFeatureCollectionInfo.collectionId

    /** The description of the feature collection. */
    public val description: String
        get() = coreOgcFeatureCollectionInfo.description

    /**
     * The spatial extent of the feature collection.
     */
    public val extent: Envelope?
        get() = _extent ?: Envelope.Factory.convertToPublic(coreOgcFeatureCollectionInfo.extent)
            .also { value -> _extent = value }

    /** The title of the feature collection. */
    public val title: String
        get() = coreOgcFeatureCollectionInfo.title

    /**
     * Both the factory and the constructor are internal, so outside code cannot create these
     * objects directly.
     */
    internal object Factory :
        WrapperCachingFactory<CoreOGCFeatureCollectionInfo, OgcFeatureCollectionInfo>(
            ::OgcFeatureCollectionInfo
        )
}
