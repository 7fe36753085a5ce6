package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import com.sytenix.internal.jni.CorePortalAccess
import kotlinx.serialization.KSerializer

/**
 * The access level of a portal resource.
 */
public sealed class PortalAccess private constructor(internal val corePortalAccess: CorePortalAccess, override val encoding: String) : UnknownStringEncodable {

    /**
     * Access is shared with the organization.
     */
    public object Organization: PortalAccess(corePortalAccess = CorePortalAccess.ORGANIZATION, encoding = "org")

    /**
     * Access is private.
     */
    public object Private: PortalAccess(corePortalAccess = CorePortalAccess.PRIVATE, encoding = "private")

    /**
     * Access is public.
     */
    public object Public: PortalAccess(corePortalAccess = CorePortalAccess.PUBLIC, encoding = "public")

    /**
     * Access is shared.
     */
    public object Shared: PortalAccess(corePortalAccess = CorePortalAccess.SHARED, encoding = "shared")

    /**
     * An unknown access level with a raw [unknownState].
     */
    public class Unknown internal constructor(public val unknownState: String): PortalAccess(corePortalAccess = CorePortalAccess.UNKNOWN, encoding = unknownState)

    /**
     * The companion object which holds the string encoding of the access levels.
     */
    public companion object : SealedClassStringDecoderWithUnknownEncoding<PortalAccess>() {
        /**
         * Any encoding missing from the decoder becomes Unknown, which keeps the raw string as its
         * own encoding so it encodes back unchanged.
         */
        override fun unknownCase(unknownEncoding: String): PortalAccess = Unknown(unknownEncoding)

        /**
         * Builds the map from encoding string to access level out of the sealed object subclasses.
         */
        override val decoder: Map<String, PortalAccess>
            get() = PortalAccess::class.sealedSubclasses.mapNotNull { it.objectInstance }.associateBy { it.encoding }

        /**
         * A serializer for the sealed class.
         */
        public fun serializer(): KSerializer<PortalAccess> = PortalAccessSerializer
    }

    /**
     * Converts core access levels to public ones.
     */
    internal object Factory {
        /**
         * Converts a [CorePortalAccess] to a [PortalAccess].
         */
        fun convertToPublic(corePortalAccess: CorePortalAccess): PortalAccess {
            // There is no else branch, and this when is an expression, so a constant added to
            // CorePortalAccess stops compilation here until it is mapped.
            return when (corePortalAccess) {
                // The core value carries no raw string, so unknownState is empty. Each call builds
                // a new Unknown, and Unknown is not a data class, so test it with is rather than
                // ==.
                CorePortalAccess.UNKNOWN -> Unknown("")
                CorePortalAccess.ORGANIZATION -> Organization
                CorePortalAccess.PRIVATE -> Private
                CorePortalAccess.PUBLIC -> Public
                CorePortalAccess.SHARED -> Shared
            }
        }
    }
}
