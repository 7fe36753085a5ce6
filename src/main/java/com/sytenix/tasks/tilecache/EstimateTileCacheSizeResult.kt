package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreEstimateTileCacheSizeResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The estimated size result of an [EstimateTileCacheSizeJob].
 */
public class EstimateTileCacheSizeResult(
    internal val coreEstimateTileCacheSizeResult: CoreEstimateTileCacheSizeResult
) {
    /**
     * The estimated file size.
     */
    public val fileSize: Long
        get() = coreEstimateTileCacheSizeResult.fileSize

    /**
     * The estimated tile count.
     */
    public val tileCount: Long
        get() = coreEstimateTileCacheSizeResult.tileCount

    /**
     * Unlike the job factories, this is not a caching factory, so the constructor takes no
     * addToCache flag.
     */
    internal object Factory : WrappingFactory<
            CoreEstimateTileCacheSizeResult,
            EstimateTileCacheSizeResult>(::EstimateTileCacheSizeResult)
}
