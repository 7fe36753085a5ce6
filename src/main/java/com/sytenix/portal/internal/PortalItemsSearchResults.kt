package com.sytenix.portal.internal

import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.PortalItemListSerializer
import kotlinx.serialization.Serializable

/**
 * [PortalItem] search results.
 *
 * @property [total] the total number of query results.
 * @property [nextStart] the start index for the next set of query results.
 * @property [results] items satisfying the original search criteria.
 */
@Serializable
internal data class PortalItemsSearchResults(
    val total: Int,
    val nextStart: Int
) {
    /**
     * Declared in the body, so it stays out of equals and toString; a missing "results" field
     * decodes to an empty list.
     */
    @Serializable(with = PortalItemListSerializer::class)
    val results: List<PortalItem> = mutableListOf()
}
