package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoder
import com.sytenix.internal.io.StringEncodable
import kotlinx.serialization.KSerializer

/**
 * Specifies the direction, or the perspective of the relationship. The direction specifies whether the
 * relationship type and item URL are describing the target item (default) or the related item from the
 * perspective of the target item.
 */
public sealed class PortalItemRelationshipDirection(public override val encoding: String) : StringEncodable {

    internal companion object :
        SealedClassStringDecoder<PortalItemRelationshipDirection>() {

        public fun serializer(): KSerializer<PortalItemRelationshipDirection> = PortalItemRelationshipDirectionSerializer

        /**
         * Uses the same reflective lookup as PortalItemRelationship and is rebuilt on each read.
         * Only "forward" and "reverse" have entries, so any other string finds nothing in this
         * map.
         */
        override val decoder: Map<String, PortalItemRelationshipDirection>
            get() = PortalItemRelationshipDirection::class.sealedSubclasses.mapNotNull { subclass ->
                subclass.objectInstance?.let { direction -> direction.encoding to direction }
            }.toMap()
    }

    /**
     * Forward direction.
     */
    public object Forward : PortalItemRelationshipDirection("forward")

    /**
     * Reverse direction.
     */
    public object Reverse : PortalItemRelationshipDirection("reverse")
}
