package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreArcGISCredentialStore
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The store of the [ArcGISCredential]s the core uses to access secured ArcGIS resources, keyed by
 * URL or by server context.
 */
public class ArcGISCredentialStore internal constructor(
    internal val coreArcGISCredentialStore: CoreArcGISCredentialStore
) {

    /**
     * Creates an empty store.
     */
    public constructor() : this(CoreArcGISCredentialStore())

    /**
     * The key a credential is stored under: the URL it was added for, or the server context of the
     * credential.
     */
    @Serializable
    public sealed class Key : JsonSerializable {

        /** The credential is used for [url] only. */
        @Serializable
        public data class Url(val url: String) : Key()

        /** The credential is used for every resource of [serverContext]. */
        @Serializable
        public data class ServerContext(val serverContext: String) : Key()

        override fun toJson(): String = Json.encodeToString(this)

        public companion object {
            /**
             * Decodes a key written by [toJson]; null when [json] is no such key.
             */
            public fun fromJsonOrNull(json: String): Key? =
                runCatching { Json.decodeFromString<Key>(json) }.getOrNull()
        }
    }

    /**
     * A change of the store's content.
     */
    public data class StoreChangedEvent(val action: Action) {

        /**
         * What changed, with the key and the credential concerned.
         */
        public sealed class Action {
            public data class CredentialAdded(val key: Key, val addedCredential: ArcGISCredential) : Action()

            public data class CredentialUpdated(val key: Key, val updatedCredential: ArcGISCredential) : Action()

            public data class CredentialRemoved(val key: Key, val removedCredential: ArcGISCredential) : Action()

            public object AllCredentialsRemoved : Action()
        }
    }

    /**
     * Wraps a core credential store.
     */
    public object Factory : WrappingFactory<CoreArcGISCredentialStore, ArcGISCredentialStore>(::ArcGISCredentialStore)
}
