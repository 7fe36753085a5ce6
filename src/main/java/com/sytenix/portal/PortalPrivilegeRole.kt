/*
 * Lists privilege roles as singleton objects with their encodings, such as Administrator written
 * as admin, plus Unknown for any other text. The companion decodes strings and supplies the
 * serializer.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.KSerializer

public sealed class PortalPrivilegeRole(public override val encoding: String) :
    UnknownStringEncodable {

    public object Administrator : PortalPrivilegeRole("admin")

    public object Publisher : PortalPrivilegeRole("publisher")

    /**
     * A role for an unrecognized encoding. The encoding is
     * saved in [unknownState].
     */
    public class Unknown(public val unknownState: String) : PortalPrivilegeRole(unknownState)

    public object User : PortalPrivilegeRole("user")

    public companion object :
        SealedClassStringDecoderWithUnknownEncoding<PortalPrivilegeRole>() {

        /**
         * Keeps the unmatched text as both unknownState and encoding.
         */
        override fun unknownCase(unknownEncoding: String): PortalPrivilegeRole =
            Unknown(unknownEncoding)

        /**
         * Maps admin, publisher and user to their objects. Unknown has no objectInstance, so it is
         * left out of the map.
         */
        override val decoder: Map<String, PortalPrivilegeRole>
            get() =
            PortalPrivilegeRole::class.sealedSubclasses
                .mapNotNull { it.objectInstance }
                .associateBy { it.encoding }

        /**
         * The kotlinx serializer.
         */
        public fun serializer(): KSerializer<PortalPrivilegeRole> = PortalPrivilegeRoleSerializer
    }
}
