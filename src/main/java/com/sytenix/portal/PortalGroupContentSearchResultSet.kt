package com.sytenix.portal

import com.sytenix.mapping.PortalItem

/**
 * PortalGroupContentSearchResultSet stores the result of a search for items belonging to a group.
 */
public data class PortalGroupContentSearchResultSet(

    /** The search parameters used to generate this result set. */
    public val searchParameters: PortalGroupContentSearchParameters,

    /** The parameters for the next query of the next set of results. */
    public val nextSearchParameters: PortalGroupContentSearchParameters? = null,

    /** The total number of results for the query. */
    public val totalResults: Int = 0,

    /**
     * The results.
     */
    public val results: List<PortalItem> = emptyList()
)
