/*
 * Models a user's role as a sealed type whose known roles are singleton objects, each holding its
 * wire string. Any other string becomes an Unknown instance that keeps the raw text as its
 * encoding. The companion gives its base decoder a lookup map and a fallback for unmatched
 * strings.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.Serializable

/**
 * The roles for a [PortalUser].
 */
@Serializable(with = PortalUserRoleSerializer::class)
public sealed class PortalUserRole private constructor(override val encoding: String) : UnknownStringEncodable {

    /**
     * The user role.
     *
     * Encoded as "org_user".
     */
    public object User : PortalUserRole("org_user")

    /**
     * The administrator role.
     *
     * Encoded as "org_admin".
     */
    public object Admin : PortalUserRole("org_admin")

    /**
     * The publisher role.
     *
     * Encoded as "org_publisher".
     */
    public object Publisher : PortalUserRole("org_publisher")

    /**
     * Unknown.
     */
    internal class Unknown(
        val unknownState: String
    ) : PortalUserRole(unknownState)

    /**
     * @suppress
     */
    internal companion object : SealedClassStringDecoderWithUnknownEncoding<PortalUserRole>() {
        /**
         * Reflection keeps only nested objects that are roles, so Unknown (a class) and the
         * companion itself drop out.
         */
        override val decoder = PortalUserRole::class.nestedClasses.mapNotNull { nestedClass ->
            (nestedClass.objectInstance as? PortalUserRole)?.let { nestedObject ->
                nestedObject.encoding to nestedObject
            }
        }.toMap()

        /**
         * For example "org_viewer" yields Unknown("org_viewer").
         */
        override fun unknownCase(unknownEncoding: String): PortalUserRole = Unknown(unknownEncoding)
    }
}
