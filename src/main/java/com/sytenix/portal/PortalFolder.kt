/*
 * Holds a portal folder's id, username, title and optional creation time as one serializable
 * value.
 */
package com.sytenix.portal

import com.sytenix.internal.io.InstantMillisecondsSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized keys "id" and "created" differ from the property names, and a missing creation
 * date decodes to its null default.
 */
@Serializable
public data class PortalFolder(@SerialName("id") public val folderId: String, public val username: String, public val title: String, @Serializable(with = InstantMillisecondsSerializer::class) @SerialName("created") public val creationDate: Instant? = null)
