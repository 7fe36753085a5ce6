package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilter

/**
 * A display filter is a named set of conditions, given as a where clause.
 *
 * @see [DisplayFilterDefinition]
*/
public sealed class DisplayFilter(
    internal val coreDisplayFilter: CoreDisplayFilter,
    addToCache: Boolean
) {

    /**
     * Callers only ever get a DisplayFilterImpl. The sealed base cannot be built directly.
     */
    public companion object {

        /**
         * Creates a display filter with the given [name] and [whereClause].
         */
        public fun createWithNameAndWhereClause(
            name: String,
            whereClause: String
        ): DisplayFilter = DisplayFilterImpl(name, whereClause)
    }

    /**
     * Caching keys the wrapper by its core filter, so later conversions of the same core object
     * return this instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreDisplayFilter, this)
        }
    }

    /**
     * The ID of the DisplayFilter.
     */
    public val filterId: String
        get() = coreDisplayFilter.filterId

    /**
     * The name of the DisplayFilter.
     */
    public var name: String
        get() = coreDisplayFilter.name
        set(value) {
            coreDisplayFilter.name = value
        }

    /**
     * The object type of the DisplayFilter.
     */
    internal val objectType: DisplayFilterType
        get() = DisplayFilterType.Factory.convertToPublic(coreDisplayFilter.objectType)!!

    /**
     * The where clause of the DisplayFilter.
     */
    public var whereClause: String
        get() = coreDisplayFilter.whereClause
        set(value) {
            coreDisplayFilter.whereClause = value
        }

    /**
     * Turns core filters into public wrappers. The logic is inherited from DisplayFilterFactory.
     */
    internal object Factory : DisplayFilterFactory()
}
