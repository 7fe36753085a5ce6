/*
 * Serializable holder for one helper service URL, which is an empty string when missing from the
 * decoded input.
 */
package com.sytenix.portal

import kotlinx.serialization.Serializable

@Serializable
public data class HelperServiceUrl(
    val url: String = ""
)
