package com.sytenix.portal

/**
 * The order of the results of a portal query, sent as its [encoding].
 */
public sealed class PortalQuerySortOrder(internal val encoding: String) {

    public object Ascending : PortalQuerySortOrder("asc")

    public object Descending : PortalQuerySortOrder("desc")
}
