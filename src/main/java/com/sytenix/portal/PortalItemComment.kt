package com.sytenix.portal

import com.sytenix.internal.io.InstantMillisecondsSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.Instant

/**
 * A comment on a portal item.
 *
 * @property comment the comment
 * @property owner owner of the comment
 * @property created comment creation time, milliseconds since Unix epoch
 * @property commentId unique identifier of the comment.
 */
@Serializable
public data class PortalItemComment internal constructor(
    public val comment: String,
    public val owner: String,
    @Serializable(with = InstantMillisecondsSerializer::class)
    public val created: Instant,
    @SerialName("id")
    public val commentId: String,
)
