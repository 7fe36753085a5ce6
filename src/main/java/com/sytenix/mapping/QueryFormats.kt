package com.sytenix.mapping

import com.sytenix.internal.jni.CoreQueryFormats
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The query formats that a service supports.
 */
public class QueryFormats internal constructor(internal val coreQueryFormats: CoreQueryFormats) {

    /**
     * Indicates whether data can be transferred in the AMF format.
     */
    public val supportsAmf: Boolean
        get() = coreQueryFormats.supportsAMF

    /**
     * Indicates whether data can be transferred using JSON.
     */
    public val supportsJson: Boolean
        get() = coreQueryFormats.supportsJSON

    /**
     * Indicates whether data can be transferred as Protocol Buffer Binary Format (PBF) files.
     */
    public val supportsPbf: Boolean
        get() = coreQueryFormats.supportsPBF

    /**
     * The constructor is internal, so instances come only from core objects through this factory.
     * Each flag is read from the core object on every access and is never cached.
     */
    internal object Factory : WrappingFactory<CoreQueryFormats, QueryFormats>(::QueryFormats)
}
