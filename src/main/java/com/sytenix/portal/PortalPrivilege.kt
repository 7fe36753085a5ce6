/*
 * Holds one privilege as four encodable parts and renders it as a colon-separated string, the form
 * PortalPrivilegeStringSerializer writes and reads.
 */
package com.sytenix.portal

import kotlinx.serialization.KSerializer

public class PortalPrivilege(
    public val realm: PortalPrivilegeRealm,
    public val role: PortalPrivilegeRole,
    public val type: PortalPrivilegeType,
    public val subtype: PortalPrivilegeSubtype = PortalPrivilegeSubtype.None
) {
    public companion object {
        /**
         * The kotlinx serializer.
         */
        public fun serializer(): KSerializer<PortalPrivilege> = PortalPrivilegeSerializer
    }

    // realm:role:type, with ":subtype" appended unless the subtype is None.
    override fun toString(): String =
        buildString {
            append(realm.encoding)
            append(':')
            append(role.encoding)
            append(':')
            append(type.encoding)
            // A None subtype is left out, so the output has three parts. Reading such a three-part
            // string back yields the None default again.
            if (subtype != PortalPrivilegeSubtype.None) {
                append(':')
                append(subtype.encoding)
            }
        }
}
