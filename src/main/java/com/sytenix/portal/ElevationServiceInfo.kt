/*
 * Serializable record of an elevation service's id, layer type and URL; each defaults to an empty
 * string when missing from the decoded input.
 */
package com.sytenix.portal

import kotlinx.serialization.Serializable

@Serializable
public data class ElevationServiceInfo(
    public val id: String = "",
    public val layerType: String = "",
    public val url: String = ""
)
