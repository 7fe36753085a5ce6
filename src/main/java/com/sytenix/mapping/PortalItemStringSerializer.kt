package com.sytenix.mapping

import com.sytenix.internal.io.LockableStringSerializer
import com.sytenix.internal.jni.CorePortalItem
import com.sytenix.portal.Portal
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Decoding depends on the Portal held in resource, and the item is built against that portal's
 * core object.
 */
internal object PortalItemStringSerializer : LockableStringSerializer<PortalItem, Portal>() {
    override fun serialize(encoder: Encoder, value: PortalItem) {
        // The item is written as its JSON string, the same form deserialize reads back.
        encoder.encodeString(value.toJson())
    }

    // expects an encoded json string that must be instantiated with the referencing Portal.
    override fun deserialize(decoder: Decoder): PortalItem =
        PortalItem(CorePortalItem(decoder.decodeString(), resource.corePortal), true)
}
