package com.sytenix.portal

import com.sytenix.geometry.Envelope
import com.sytenix.httpcore.Request

/**
 * Parameters of a search for portal items or groups: the query string and the page, sorting and
 * area settings sent with it.
 */
public class PortalQueryParameters(

    /**
     * The query string to search with.
     */
    public var query: String = ""
) {

    /**
     * The maximum number of results of one page. Values above 100 are capped at 100.
     */
    public var limit: Int = 10
        set(value) {
            field = if (value > 100) 100 else value
        }

    /**
     * Index of the first result to include, from 1.
     */
    public var startIndex: Int = 1

    /**
     * The Envelope used to limit the searched area.
     */
    public var boundingBox: Envelope? = null

    /**
     * Categories to refine the search.
     */
    public val categories: MutableList<String> by lazy { ArrayList<String>() }

    /**
     * The field the results are sorted by; empty for the portal's own order.
     */
    public var sortField: String = ""

    /**
     * The order of the sorted results.
     */
    public var sortOrder: PortalQuerySortOrder = PortalQuerySortOrder.Ascending

    /**
     * Whether to search public content as well as the organization's.
     */
    public var searchPublic: Boolean = true

    /**
     * Groups the searched items must belong to.
     */
    private val groupIds = mutableListOf<String>()

    /**
     * Limits the search to items of the group [groupId], besides any group added before.
     */
    internal fun addGroupId(groupId: String) {
        groupIds += groupId
    }

    /**
     * The request parameters of this query: q (the query, with the groups when [includeGroupIds]
     * and the organization when [organizationId] is given), start, num, and sortField/sortOrder,
     * bbox and categories when set.
     */
    internal fun getRequestParameters(
        includeGroupIds: Boolean = true,
        organizationId: String = ""
    ): List<Request.Parameter> {
        val terms = mutableListOf<String>()
        if (query.isNotEmpty()) terms += "($query)"
        if (includeGroupIds && groupIds.isNotEmpty()) {
            terms += groupIds.joinToString(" OR ", "(", ")") { "group:\"$it\"" }
        }
        if (organizationId.isNotEmpty()) terms += "orgid:$organizationId"
        return buildList {
            add(Request.Parameter("q", terms.joinToString(" AND ")))
            add(Request.Parameter("start", startIndex.toString()))
            add(Request.Parameter("num", limit.toString()))
            if (sortField.isNotEmpty()) {
                add(Request.Parameter("sortField", sortField))
                add(Request.Parameter("sortOrder", sortOrder.encoding))
            }
            boundingBox?.let { add(Request.Parameter("bbox", "${it.xMin},${it.yMin},${it.xMax},${it.yMax}")) }
            if (categories.isNotEmpty()) add(Request.Parameter("categories", categories.joinToString(",")))
        }
    }

    /**
     * The parameters of the next page, starting at [nextStart]; null when the server reports no
     * further page (a negative start).
     */
    internal fun nextRequestParameters(nextStart: Int): PortalQueryParameters? {
        if (nextStart < 0) return null
        return PortalQueryParameters(query).also {
            it.limit = limit
            it.startIndex = nextStart
            it.boundingBox = boundingBox
            it.categories.addAll(categories)
            it.sortField = sortField
            it.sortOrder = sortOrder
            it.searchPublic = searchPublic
            it.groupIds.addAll(groupIds)
        }
    }

    public companion object {

        /**
         * Parameters that find the item [itemId].
         */
        public fun item(itemId: String): PortalQueryParameters = PortalQueryParameters("id:$itemId")

        /**
         * Parameters that find items of the given [types], of [owner] when not empty, in the group
         * [groupId] when not empty, and matching [searchQuery] when not empty.
         */
        public fun items(
            types: Iterable<PortalItemType> = emptyList(),
            owner: String = "",
            groupId: String = "",
            searchQuery: String = ""
        ): PortalQueryParameters {
            val terms = mutableListOf<String>()
            if (types.any()) terms += types.joinToString(" OR ", "(", ")") { "type:\"${it.encoding}\"" }
            if (owner.isNotEmpty()) terms += "owner:$owner"
            if (searchQuery.isNotEmpty()) terms += "($searchQuery)"
            return PortalQueryParameters(terms.joinToString(" AND ")).also {
                if (groupId.isNotEmpty()) it.addGroupId(groupId)
            }
        }
    }
}
