/*
 * Defines the two portal modes as singleton objects, each carrying its string encoding. The
 * companion maps encodings back to instances and hands out the kotlinx serializer.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoder
import com.sytenix.internal.io.StringEncodable
import kotlinx.serialization.KSerializer

public sealed class PortalMode(override val encoding: String) : StringEncodable {

    public object MultiTenant : PortalMode("multitenant")

    public object SingleTenant : PortalMode("singletenant")

    public companion object : SealedClassStringDecoder<PortalMode>() {

        /**
         * The getter runs again on every read, rebuilding the map by reflecting over the object
         * subclasses.
         */
        override val decoder: Map<String, PortalMode>
            get() =
            PortalMode::class.sealedSubclasses
                .mapNotNull { it.objectInstance }
                .associateBy { it.encoding }

        /**
         * The kotlinx serializer.
         */
        public fun serializer(): KSerializer<PortalMode> = PortalModeSerializer
    }
}
