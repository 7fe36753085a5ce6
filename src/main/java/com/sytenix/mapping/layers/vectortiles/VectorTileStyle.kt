package com.sytenix.mapping.layers.vectortiles

import com.sytenix.internal.jni.CoreVectorTileStyle
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Information for styling vector tiles. This class is read-only.
 *
 * @property coreVectorTileStyle The wrapped [CoreVectorTileStyle].
 */
public class VectorTileStyle internal constructor(
    internal val coreVectorTileStyle: CoreVectorTileStyle,
) {
    /**
     * An absolute URI to the style resource; it is a path to a style.json file.
     */
    public val sourceUri: String
        get() = coreVectorTileStyle.sourceURI

    /**
     * The version of the style resource json file.
     */
    public val version: String
        get() = coreVectorTileStyle.version

    /**
     * Builds a VectorTileStyle around a given core style. It keeps no state, so sourceUri and
     * version are read from the core on every access.
     */
    internal object Factory :
        WrappingFactory<CoreVectorTileStyle, VectorTileStyle>({ VectorTileStyle(it) })
}
