package com.sytenix.portal

/**
 * One page of the results of a portal query, with the parameters for the next page.
 */
public data class PortalQueryResultSet<T>(

    /** The parameters of the query that gave these results. */
    public val queryParameters: PortalQueryParameters,

    /** The parameters that fetch the next page, or null when this is the last page. */
    public val nextQueryParameters: PortalQueryParameters? = null,

    /** The number of results of the whole query. */
    public val total: Int = 0,

    /** The results of this page. */
    public val results: List<T> = emptyList()
)
