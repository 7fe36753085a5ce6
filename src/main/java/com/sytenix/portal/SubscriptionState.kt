package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.Serializable

/**
 * Indicates whether the subscription is currently active and functional.
 */
@Serializable(with = SubscriptionStateSerializer::class)
public sealed class SubscriptionState(override val encoding: String): UnknownStringEncodable {

    /** Indicates the subscription is active. */
    public object Active : SubscriptionState("active")

    /** Indicates the subscription was deleted. */
    public object Deleted : SubscriptionState("deleted")

    /** Indicates the subscription expired. */
    public object Expired : SubscriptionState("expired")

    /** Indicates the subscription was suspended. */
    public object Suspended : SubscriptionState("suspended")

    /** Indicates the subscription was canceled and is no longer active. */
    public object Canceled : SubscriptionState("cancelled")

    /** Indicates access was restricted. */
    public object Restricted : SubscriptionState("restricted")

    /**
     * Holds any encoding that matches no object state and keeps the raw string as its encoding. It
     * is a class rather than an object, so it has no objectInstance and never enters the decoder
     * map.
     */
    public class Unknown internal constructor(public val unknownState: String) : SubscriptionState(unknownState)

    /**
     * The decoder getter rebuilds the map from the sealed subclasses on every access, so a new
     * object state is decoded without editing this map.
     */
    public companion object: SealedClassStringDecoderWithUnknownEncoding<SubscriptionState>() {
        // Maps each object subclass's encoding to its instance.
        override val decoder: Map<String, SubscriptionState>
            get() = SubscriptionState::class.sealedSubclasses
                .mapNotNull { subclass -> subclass.objectInstance?.let { state -> state.encoding to state } }
                .toMap()

        override fun unknownCase(unknownEncoding: String): SubscriptionState {
            return Unknown(unknownEncoding)
        }
    }
}
