/*
 * Holds a subscription's expiry, read from the "expDate" field, and its state, which has a default
 * when the field is missing.
 */
package com.sytenix.portal

import com.sytenix.internal.io.InstantMillisecondsSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SubscriptionInfo(
    @SerialName("expDate") @Serializable(InstantMillisecondsSerializer::class) val expiryDate: Instant,
    @Serializable(with = SubscriptionStateSerializer::class) val state: SubscriptionState = SubscriptionState.Unknown("")
)
