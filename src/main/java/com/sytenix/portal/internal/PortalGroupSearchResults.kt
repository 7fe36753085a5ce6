package com.sytenix.portal.internal

import com.sytenix.portal.Portal
import com.sytenix.portal.PortalGroup
import com.sytenix.portal.PortalGroupLoadableData
import com.sytenix.portal.PortalQueryParameters
import com.sytenix.portal.PortalQueryResultSet
import com.sytenix.portal.toPortalGroup
import kotlinx.serialization.Serializable

/**
 * Represents a result set from a query of Portal group content. Allows to
 * fetch the next result set using information from the query and convert the
 * deserialized results into the requested result type.
 */
@Serializable
internal data class PortalGroupSearchResults(
    val total: Int = 0,
    val nextStart: Int = 1,
    val results: List<PortalGroupLoadableData> = listOf()
) {
    /**
     * nextStart comes from the response and defaults to 1 when the field is absent; it sets where
     * the next query starts.
     */
    fun toPortalQueryResultSet(queryParameters: PortalQueryParameters, portal: Portal): PortalQueryResultSet<PortalGroup> =
        PortalQueryResultSet(
            queryParameters = queryParameters,
            nextQueryParameters = queryParameters.nextRequestParameters(nextStart),
            total = total,
            results = results.map {
                // Each group is bound to the portal that ran the query.
                it.toPortalGroup(portal)
            }.toList()
        )
}
