package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable

/**
 * The type part of a [PortalPrivilege] (the third part of "realm:role:type"). Every type is kept
 * as its own string in [Unknown], so it encodes back unchanged.
 */
public sealed class PortalPrivilegeType(public override val encoding: String) : UnknownStringEncodable {

    /**
     * A privilege type, saved in [unknownState].
     */
    public class Unknown(public val unknownState: String) : PortalPrivilegeType(unknownState)

    public companion object : SealedClassStringDecoderWithUnknownEncoding<PortalPrivilegeType>() {

        override fun unknownCase(unknownEncoding: String): PortalPrivilegeType = Unknown(unknownEncoding)

        override val decoder: Map<String, PortalPrivilegeType>
            get() = emptyMap()
    }
}
