/*
 * Models privilege realms as a sealed set of five singleton objects plus an Unknown class that
 * keeps unrecognized text. The companion turns strings into instances: decoder lists the known
 * ones, and unknownCase supplies the Unknown value.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.KSerializer

public sealed class PortalPrivilegeRealm(public override val encoding: String) :
    UnknownStringEncodable {

    public object Features : PortalPrivilegeRealm("features")

    public object Marketplace : PortalPrivilegeRealm("marketplace")

    public object OpenData : PortalPrivilegeRealm("opendata")

    public object Portal : PortalPrivilegeRealm("portal")

    public object Premium : PortalPrivilegeRealm("premium")

    /**
     * A realm for an unrecognized encoding. The encoding is
     * saved in [unknownState].
     */
    public class Unknown(public val unknownState: String) : PortalPrivilegeRealm(unknownState)

    public companion object : SealedClassStringDecoderWithUnknownEncoding<PortalPrivilegeRealm>() {

        /**
         * Keeps the raw string, which Unknown also uses as its encoding, so it is written back
         * unchanged.
         */
        override fun unknownCase(unknownEncoding: String): PortalPrivilegeRealm =
            Unknown(unknownEncoding)

        /**
         * Unknown is a class rather than an object, so its objectInstance is null and mapNotNull
         * drops it. The map is rebuilt by reflection on each read.
         */
        override val decoder: Map<String, PortalPrivilegeRealm>
            get() =
            PortalPrivilegeRealm::class.sealedSubclasses
                .mapNotNull { it.objectInstance }
                .associateBy { it.encoding }

        /**
         * The kotlinx serializer.
         */
        public fun serializer(): KSerializer<PortalPrivilegeRealm> = PortalPrivilegeRealmSerializer
    }
}
