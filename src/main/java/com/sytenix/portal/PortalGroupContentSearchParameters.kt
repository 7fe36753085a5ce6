package com.sytenix.portal

import com.sytenix.geometry.Envelope
import com.sytenix.httpcore.Request

/**
 * Parameters for finding items belonging to a [PortalGroup].
 */
public class PortalGroupContentSearchParameters private constructor() {

    /**
     * The query string to search with.
     */
    public var query: String = ""
        /**
         * Only code inside this class, including the companion factories, can set the query;
         * callers choose one by picking a factory.
         */
        private set

    /**
     * The maximum number of results to be returned by a query. Values above 100 are capped at 100.
     */
    public var limit: Int = 10
        set(value) {
            // Only the upper bound is enforced: 250 is stored as 100, while zero or negative
            // values are kept as given.
            field = if (value > 100) 100 else value
        }

    /**
     * Index of the first result to include. The default value is 1.
     */
    public var startIndex: Int = 1

    /**
     * The Envelope used to limit the searched area.
     */
    public var boundingBox: Envelope? = null

    /**
     * Categories to refine the content searching.
     */
    public val categories: MutableList<String> by lazy { ArrayList<String>() }

    /**
     * The field being used for sorting. By default, the sort field is not specified.
     */
    public var sortField: String = ""

    /**
     * The ordering rule when sorting results. The default order is ascending.
     */
    public var sortOrder: PortalQuerySortOrder = PortalQuerySortOrder.Ascending

    /**
     * A flag indicating whether to search for public items. The default value is true.
     */
    public var searchPublic: Boolean = true

    /**
     * Creates a request parameters list from this query.
     */
    internal fun getRequestParameters(organizationId: String = ""): List<Request.Parameter> {
        // Each setting is copied onto a PortalQueryParameters so that the shared query builder
        // produces the request parameters.
        return PortalQueryParameters(query).apply {
            limit = this@PortalGroupContentSearchParameters.limit
            startIndex = this@PortalGroupContentSearchParameters.startIndex
            boundingBox = this@PortalGroupContentSearchParameters.boundingBox
            categories.addAll(this@PortalGroupContentSearchParameters.categories)
            sortField = this@PortalGroupContentSearchParameters.sortField
            sortOrder = this@PortalGroupContentSearchParameters.sortOrder
            searchPublic = this@PortalGroupContentSearchParameters.searchPublic
        }.getRequestParameters(organizationId = organizationId)
    }

    /**
     * Returns the next set of parameters, to be used to query for the next set of results.
     */
    internal fun nextRequestParameters(nextStart: Int): PortalGroupContentSearchParameters? {
        // A negative start index means there is no further page, so no parameters are returned.
        if (nextStart < 0) return null
        // Every setting except startIndex is carried over. Categories are added to the new
        // instance's own list, so later edits to this list do not change it.
        return PortalGroupContentSearchParameters().also {
            it.query = query
            it.limit = limit
            it.sortField = sortField
            it.sortOrder = sortOrder
            it.startIndex = nextStart
            it.searchPublic = searchPublic
            it.boundingBox = boundingBox
            it.categories.addAll(categories)
        }
    }

    public companion object {

        /**
         * Returns a default query parameters instance for searching for a specific
         * item given its [itemId].
         */
        public fun item(itemId: String): PortalGroupContentSearchParameters {
            return PortalGroupContentSearchParameters().also {
                // Only the query is taken from the item search; limit, startIndex and the other
                // settings keep their defaults.
                it.query = PortalQueryParameters.item(itemId).query
            }
        }

        /**
         * Returns query parameters for searching for portal item types.
         *
         * @param searchQuery a specific search term
         * @param types the set of item types to query for
         * @param owner a specific owner username to use as a filter, empty will search everyone
         */
        public fun items(
            types: Iterable<PortalItemType> = emptyList(),
            owner: String = "",
            searchQuery: String = ""
        ): PortalGroupContentSearchParameters {
            // Only the built query string is kept; all other settings stay at their defaults.
            val parameters = PortalQueryParameters.items(types, owner, searchQuery = searchQuery)
            return PortalGroupContentSearchParameters().also {
                it.query = parameters.query
            }
        }

        /**
         * Returns default query parameters with the given [query].
         */
        public fun query(query: String): PortalGroupContentSearchParameters {
            return PortalGroupContentSearchParameters().also {
                it.query = query
            }
        }
    }
}
