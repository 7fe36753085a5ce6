/*
 * Enumerates privilege subtypes as singleton objects with lowercase encodings, alongside None and
 * Unknown, a class that keeps unrecognized text. The companion builds a lookup from encoding to
 * object and supplies Unknown through unknownCase.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.KSerializer

public sealed class PortalPrivilegeSubtype(public override val encoding: String) :
    UnknownStringEncodable {

    public object ClosestFacility : PortalPrivilegeSubtype("closestfacility")

    public object LocationAllocation : PortalPrivilegeSubtype("locationallocation")

    /**
     * PortalPrivilege treats this object as absent: it is the constructor default, and toString
     * omits it. So for this object the encoding none never appears in a privilege string.
     */
    public object None : PortalPrivilegeSubtype("none")

    public object OptimizedRouting : PortalPrivilegeSubtype("optimizedrouting")

    public object OriginDestinationCostMatrix :
        PortalPrivilegeSubtype("origindestinationcostmatrix")

    public object Routing : PortalPrivilegeSubtype("routing")

    public object ServiceArea : PortalPrivilegeSubtype("servicearea")

    public object Stored : PortalPrivilegeSubtype("stored")

    public object Temporary : PortalPrivilegeSubtype("temporary")

    /**
     * A subtype for an unrecognized encoding. The encoding is
     * saved in [unknownState].
     */
    public class Unknown(public val unknownState: String) : PortalPrivilegeSubtype(unknownState)

    public object VehicleRouting : PortalPrivilegeSubtype("vehiclerouting")

    public companion object :
        SealedClassStringDecoderWithUnknownEncoding<PortalPrivilegeSubtype>() {

        override fun unknownCase(unknownEncoding: String): PortalPrivilegeSubtype =
            Unknown(unknownEncoding)

        /**
         * Ten objects enter the map. Unknown does not, having no object instance. Reflection runs
         * again on every read of this property.
         */
        override val decoder: Map<String, PortalPrivilegeSubtype>
            get() =
            PortalPrivilegeSubtype::class.sealedSubclasses
                .mapNotNull { it.objectInstance }
                .associateBy { it.encoding }

        /**
         * The kotlinx serializer.
         */
        public fun serializer(): KSerializer<PortalPrivilegeSubtype> =
            PortalPrivilegeSubtypeSerializer
    }
}
