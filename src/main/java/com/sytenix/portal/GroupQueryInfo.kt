package com.sytenix.portal

import kotlinx.serialization.Serializable

/**
 * queryString is built once from title and owner; copy() rebuilds it.
 */
@Serializable
public data class GroupQueryInfo(
    val title: String,
    val owner: String
) {
    /**
     * String value that contains group information (ex. "title:\"IR Images\" AND owner:\"Portal\"")
     */
    val queryString: String = "title:\"$title\" AND owner:\"$owner\""
}
