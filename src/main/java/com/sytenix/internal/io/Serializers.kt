package com.sytenix.internal.io

import com.sytenix.mapping.PortalItemStringSerializer
import com.sytenix.portal.Portal
import com.sytenix.portal.internal.PortalItemsSearchResults
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.StringFormat

/**
 * A specialized [decodeFromString] for strings which contain EsriJSON.
 *
 * @param serializer the deserializer for the object
 * @param encodedString the string containing the object's EsriJSON
 * @param lockableStringSerializer the serializer whose lock is held while decoding
 * @param resourceAction method executed while the lock is held to give the serializer access to its resource
 * @return the deserialized object of type T.
 */
internal suspend fun <T, S, R : Any> StringFormat.decodeFromStringWithLockingStringSerializer(
    serializer: KSerializer<T>,
    encodedString: String,
    lockableStringSerializer: LockableStringSerializer<S, R>,
    resourceAction: (LockableStringSerializer<S, R>) -> Unit = {}): T {
    // The lock is held across both setting the resource and decoding. Without that, another caller
    // could replace the shared serializer's resource between the two steps. Decodes through the
    // same serializer run one at a time.
    return lockableStringSerializer.lock.withLock {
        resourceAction.invoke(lockableStringSerializer)
        // This value becomes the result of withLock. The lock is released even if decoding throws.
        return@withLock decodeFromString(serializer, encodedString)
    }
}

/**
 * Decode a [PortalItemsSearchResults] from a portal.
 *
 * @param encodedString the EsriJSON representing the [PortalItemsSearchResults]
 * @param portal The portal this PortalItem will belong to.
 * @return the deserialized object
 */
internal suspend fun StringFormat.decodePortalItemsSearchResults(encodedString: String, portal: Portal): PortalItemsSearchResults =
    decodeFromStringWithLockingStringSerializer(
        PortalItemsSearchResults.serializer(),
        encodedString,
        PortalItemStringSerializer,
        { serializer -> serializer.resource = portal })
