package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.KSerializer

/**
 * The kind of login a portal uses.
 */
@Deprecated("")
public sealed class PortalLoginType(override val encoding: String) : UnknownStringEncodable {

    public object ClientCertificate : PortalLoginType("clientcertificate")

    public object OAuth : PortalLoginType("oauth")

    /**
     * A login type for an unrecognized encoding. The encoding is
     * saved in [unknownState].
     */
    public class Unknown(public val unknownState: String) : PortalLoginType(unknownState)

    public object UsernamePassword : PortalLoginType("usernamepassword")

    /**
     * Unknown is a class, not an object, so objectInstance skips it and it never enters the
     * decoder map.
     */
    public companion object : SealedClassStringDecoderWithUnknownEncoding<PortalLoginType>() {

        /**
         * Any encoding missing from the decoder map becomes an Unknown that keeps the original
         * string, so its encoding reads back unchanged.
         */
        override fun unknownCase(unknownEncoding: String): PortalLoginType =
            Unknown(unknownEncoding)

        // Maps the encoding of every object subclass to its instance.
        override val decoder: Map<String, PortalLoginType>
            get() =
            PortalLoginType::class.sealedSubclasses
                .mapNotNull { it.objectInstance }
                .associateBy { it.encoding }

        /**
         * The kotlinx serializer.
         */
        public fun serializer(): KSerializer<PortalLoginType> = PortalLoginTypeSerializer
    }
}
