package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilter

/**
 * The factory builds this for plain filters. The public constructor caches the wrapper under its
 * new core filter.
 */
internal class DisplayFilterImpl(coreDisplayFilter: CoreDisplayFilter, addToCache: Boolean) : DisplayFilter(coreDisplayFilter, addToCache) {
    /**
     * Creates a display filter with the given name and where clause.
     */
    constructor(name: String, whereClause: String) : this(CoreDisplayFilter(name, whereClause), true)
}
