/*
 * Defines the sealed, serializable base for network credentials, which round-trips through JSON
 * using kotlinx.serialization's default Json instance. Each instance also carries a validation
 * status that starts as NotValidated and is marked transient, so it is never written to or read
 * from JSON.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.io.JsonSerializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * A network credential, like a password or certificate.
 */
@Serializable
public sealed class NetworkCredential : JsonSerializable {

    internal sealed class ValidationStatus {
        object Invalid : ValidationStatus()
        object NotValidated : ValidationStatus()
        object Valid : ValidationStatus()
    }

    /**
     * The validation status of the credential.
     */
    @Transient
    internal val validationStatus = MutableStateFlow<ValidationStatus>(ValidationStatus.NotValidated)

    /**
     * Encoding with the static type NetworkCredential uses the sealed-class serializer, so the
     * output names the concrete subclass that decoding relies on.
     */
    @PublicPreviewArcGISServicesFeature
    public override fun toJson(): String = Json.encodeToString(this)

    public companion object {
        // Any decode failure, such as malformed JSON or an unknown subclass, is caught and yields
        // null instead of throwing.
        @OptIn(PublicPreviewArcGISServicesFeature::class)
        public fun fromJsonOrNull(json: String): NetworkCredential? =
            runCatching { Json.decodeFromString<NetworkCredential>(json) }.getOrNull()
    }
}
