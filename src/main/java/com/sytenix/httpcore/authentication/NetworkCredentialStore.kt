package com.sytenix.httpcore.authentication

import com.sytenix.internal.kotlinextensions.createSupervisorScope
import com.sytenix.io.JsonSerializable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.Closeable
import java.util.Locale

/**
 * A store for credentials and their associated IDs.
 *
 * @property scope The [CoroutineScope] used for asynchronous operations.
 * @property persistentStore The optional persistent store that mirrors the credentials of this store.
 */
public class NetworkCredentialStore internal constructor(
    private val scope: CoroutineScope,
    internal val persistentStore: PersistentNetworkCredentialStore? = null
) : Closeable {

    /**
     * Callback invoked when the store has been cleared.
     *
     * This can be used to handle cleanup operations or other logic that needs to
     * occur after the store's data has been cleared.
     */
    internal var onStoreCleared: () -> Unit = {}

    /**
     * Message sent to the credential storage actor.
     *
     * This sealed class defines the types of operations that can be performed on the credential store, such as getting or
     * proposing a credential, retrieving the size of the store, or removing all entries.
     */
    private sealed class StoreMsg {
        /**
         * Retrieves a credential from the store.
         *
         * @property challenge The authentication challenge for which a credential is sought.
         * @property response The result of the credential retrieval operation.
         * @property credentialStoreType either a valid or proposed credential needs to be returned
         */
        data class GetCredential(
            val challenge: NetworkAuthenticationChallenge,
            val response: CompletableDeferred<NetworkCredential?>,
            val credentialStoreType: CredentialStoreType
        ) : StoreMsg()

        /**
         * Retrieves credentials from the store.
         *
         * @property hostname The hostname for which to retrieve credentials.
         * @property response The result of the credential retrieval operation.
         */
        data class GetCredentials(
            val hostname: String,
            val response: CompletableDeferred<List<NetworkCredential>>
        ) : StoreMsg()

        /**
         * Retrieves the size of the store.
         *
         * @property response The result of the size retrieval operation.
         * @property credentialStoreType either a valid or proposed credentials size needs to be returned
         */
        data class GetSize(
            val response: CompletableDeferred<Int>,
            val credentialStoreType: CredentialStoreType
        ) : StoreMsg()

        /**
         * Proposes a new credential to the store.
         *
         * @property credential The credential to propose.
         * @property key The key associated with the credential.
         * @property response The result of the credential proposal operation.
         */
        data class Propose(
            val credential: NetworkCredential,
            val key: Key,
            val response: CompletableDeferred<Unit>
        ) : StoreMsg()

        /**
         * Persists a credential into the store.
         *
         * @property credential The credential to persist.
         * @property key The key associated with the credential.
         * @property response The result of the persisting credential operation.
         */
        data class PutValid(
            val credential: NetworkCredential,
            val key: Key,
            val response: CompletableDeferred<Unit>
        ) : StoreMsg()

        /**
         * Removes all entries from the store.
         *
         * @property response The result of the remove all operation.
         */
        data class RemoveAll(
            val response: CompletableDeferred<Unit>
        ) : StoreMsg()

        /**
         * Specifies the type of credential store to act upon.
         */
        sealed class CredentialStoreType {
            /**
             * Represents valid credentials.
             */
            object Valid : CredentialStoreType()

            /**
             * Represents proposed credentials.
             */
            object Proposed : CredentialStoreType()
        }
    }

    /**
     * Unique key for credentials.
     *
     * @param hostname The hostname for which the credential is valid.
     * @param type The network authentication type.
     */
    @Serializable
    public data class Key private constructor(val hostname: String, val type: NetworkAuthenticationType) : JsonSerializable {

        /**
         * The JSON holds the hostname as stored, already lowercased when the key came from create,
         * together with the type.
         */
        override fun toJson(): String = Json.encodeToString(this)

        public companion object {

            /**
             * Creates a [Key] for the given [hostname] and [type].
             *
             * @param hostname The hostname for which the credential is valid.
             * @param type The network authentication type.
             * @return A [Key] instance.
             */
            public fun create(hostname: String, type: NetworkAuthenticationType): Key {
                // Keys built here are lowercased with the default locale, so "Example.COM" and
                // "example.com" give the same key. The constructor is private to force this path.
                return Key(hostname.lowercase(Locale.getDefault()), type)
            }

            /**
             * Parses a [Key] instance from a JSON string.
             *
             * @param json The JSON string representing the [Key].
             * @return A [Key] instance or `null` if the JSON is invalid.
             */
            public fun fromJsonOrNull(json: String): Key? {
                // Decoding goes through the serializer, not create, so the hostname keeps the
                // exact case it has in the JSON. Any Throwable, such as malformed JSON or an
                // unknown type, gives null.
                return try {
                    Json.decodeFromString<Key>(json)
                } catch (_: Throwable) {
                    null
                }
            }
        }
    }

    /**
     * Event information that is sent when the credential store changes.
     *
     * @property action The action that caused the store change, represented by the [Action] sealed class.
     * This property describes the specific operation that modified the credential store, such as adding,
     * updating, or removing credentials.
     */
    public data class StoreChangedEvent(val action: Action) {

        /**
         * Represents the specific action that triggered a [StoreChangedEvent].
         *
         * This sealed class defines the possible operations on the credential store, including
         * adding, updating, or removing credentials. It provides detailed information
         * about each action, such as the key and the affected credential.
         */
        public sealed class Action {
            /**
             * Represents the action of adding a new credential.
             *
             * @property key The unique [Key] associated with the added credential.
             * @property addedCredential The [NetworkCredential] that was added to the store.
             */
            public data class CredentialAdded(val key: Key, val addedCredential: NetworkCredential) : Action()

            /**
             * Represents the action of updating an existing credential.
             *
             * @property key The unique [Key] associated with the updated credential.
             * @property updatedCredential The [NetworkCredential] instance that replaced the previous one.
             */
            public data class CredentialUpdated(val key: Key, val updatedCredential: NetworkCredential) : Action()

            /**
             * Represents the action of removing all credentials from the store.
             *
             * This action indicates a complete clearing of the store.
             */
            public object AllCredentialsRemoved : Action()
        }
    }

    /**
     * Replay is unbounded, so a collector that starts late still receives every event emitted so
     * far, in order. With DROP_OLDEST, tryEmit never suspends and never reports failure.
     */
    private val _credentialStoreChanged = MutableSharedFlow<StoreChangedEvent>(
        replay = Int.MAX_VALUE,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A flow that emits events when the credential store changes.
     */
    public val credentialStoreChanged = _credentialStoreChanged.asSharedFlow()

    /**
     * Both maps live inside the actor and are touched only by its message loop and the watchers it
     * launches. Every public operation goes through a message rather than reaching the maps
     * directly. The loop and the watchers run one at a time, so they never touch the maps together.
     */
    private val storeActor = scope.actor<StoreMsg>(Dispatchers.Default.limitedParallelism(1)) {
        val validCredentials = mutableMapOf<Key, NetworkCredential>()
        val proposedCredentials = mutableMapOf<Key, NetworkCredential>()
        // An actor coroutine always has a Job, so checkNotNull only guards the assumption. The
        // watchers' scope is built from this job rather than from the outer scope.
        val job = checkNotNull(coroutineContext[Job])
        val supervisor = CoroutineScope(coroutineContext + SupervisorJob(job))

        // Messages are handled one at a time in the order they were sent, so a request sent after
        // a RemoveAll sees the cleared maps.
        for (msg in channel) {
            when (msg) {
                is StoreMsg.PutValid -> {
                    addCredentialAndNotify(validCredentials, msg.key, msg.credential)
                    msg.response.complete(Unit)
                }

                is StoreMsg.RemoveAll -> {
                    validCredentials.clear()
                    proposedCredentials.clear()
                    // Cancelling the pending validation watchers stops a proposal from before the
                    // clear from being added to validCredentials once it validates.
                    supervisor.coroutineContext.cancelChildren()
                    // The callback runs on the actor before the event is emitted and before the
                    // caller of removeAll resumes.
                    onStoreCleared()
                    _credentialStoreChanged.tryEmit(StoreChangedEvent(StoreChangedEvent.Action.AllCredentialsRemoved))
                    msg.response.complete(Unit)
                }

                is StoreMsg.GetSize -> {
                    val size = when (msg.credentialStoreType) {
                        StoreMsg.CredentialStoreType.Valid -> validCredentials.size
                        StoreMsg.CredentialStoreType.Proposed -> proposedCredentials.size
                    }
                    msg.response.complete(size)
                }

                is StoreMsg.Propose -> {
                    // A ServerTrust credential skips the proposed stage and becomes valid at once,
                    // emitting Added or Updated.
                    if (msg.credential is ServerTrust) {
                        addCredentialAndNotify(validCredentials, msg.key, msg.credential)
                    } else {
                        proposedCredentials[msg.key] = msg.credential
                        // The watcher waits for the first status other than NotValidated, then
                        // takes the key out of the proposed map. The credential moves to the valid
                        // map only if its status is Valid at that moment; any other outcome just
                        // drops it.
                        supervisor.launch {
                            // Wait until the proposed credential has left the not-validated state.
                            msg.credential.validationStatus
                                .filterNot { it == NetworkCredential.ValidationStatus.NotValidated }
                                .first()
                            proposedCredentials.remove(msg.key)
                            // This reads the current status value, not the element that first()
                            // returned.
                            if (msg.credential.validationStatus.value == NetworkCredential.ValidationStatus.Valid) {
                                addCredentialAndNotify(validCredentials, msg.key, msg.credential)
                            }
                        }
                    }
                    // The caller resumes as soon as the proposal is recorded; it does not wait for
                    // validation to finish.
                    msg.response.complete(Unit)
                }

                is StoreMsg.GetCredentials -> {
                    // The match ignores case, so "Example.COM" finds entries stored under
                    // "example.com" of every authentication type.
                    val result = validCredentials.filter { it.key.hostname.equals(msg.hostname, ignoreCase = true) }
                    msg.response.complete(result.values.toList())
                }

                is StoreMsg.GetCredential -> {
                    // The lookup key is rebuilt through create so the hostname is lowercased the
                    // same way as when it was stored.
                    val key = Key.create(msg.challenge.hostname, msg.challenge.networkAuthenticationType)
                    val credential = when (msg.credentialStoreType) {
                        StoreMsg.CredentialStoreType.Valid -> validCredentials[key]
                        StoreMsg.CredentialStoreType.Proposed -> proposedCredentials[key]
                    }
                    msg.response.complete(credential)
                }
            }
        }
    }

    /**
     * Creates a store without persistence that runs in a new supervisor scope.
     */
    public constructor() : this(createSupervisorScope())

    /**
     * Adds a [credential] to the provided [credentials] map, using the specified [key].
     * If the key already exists, the credential is updated, and an [StoreChangedEvent] with
     * the result [CredentialUpdated] is published to the [_credentialStoreChanged] flow. If the key does not
     * exist, a new credential is added, and an [StoreChangedEvent] with the action [CredentialAdded] is published
     * to the [_credentialStoreChanged] flow.
     */
    private fun addCredentialAndNotify(
        credentials: MutableMap<Key, NetworkCredential>,
        key: Key,
        credential: NetworkCredential
    ) {
        // Presence is checked before the write so the event tells a new key from a replaced one.
        // Putting the same credential again is still reported as CredentialUpdated.
        val previous = credentials.containsKey(key)
        credentials[key] = credential
        val action = if (previous) {
            StoreChangedEvent.Action.CredentialUpdated(key, credential)
        } else {
            StoreChangedEvent.Action.CredentialAdded(key, credential)
        }
        _credentialStoreChanged.tryEmit(StoreChangedEvent(action))
    }

    /**
     * Puts the [credential] into the valid credentials of the store using the provided [key].
     *
     * @param key The unique [Key] that identifies the credential in the store.
     * @param credential The [NetworkCredential] instance to be stored.
     */
    private suspend fun putValid(key: Key, credential: NetworkCredential) {
        val message = StoreMsg.PutValid(credential, key, CompletableDeferred<Unit>())
        // send suspends until the actor takes the message, and await suspends until the actor has
        // handled it. The call returns only after the change and its event have happened.
        storeActor.send(message)
        return message.response.await()
    }

    /**
     * Cleans up all resources and cancels any ongoing asynchronous operations.
     *
     * This cancels the children of the coroutine context of [scope].
     */
    override fun close() {
        // The actor and the persistence collector both run as children of scope, so this stops
        // message handling and mirroring. Requests sent afterwards are not served.
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Gets a credential for the given [challenge].
     *
     * @param challenge The authentication challenge.
     * @return A [NetworkCredential] instance if found, otherwise null.
     */
    internal suspend fun getCredential(challenge: NetworkAuthenticationChallenge): NetworkCredential? {
        val message = StoreMsg.GetCredential(challenge, CompletableDeferred<NetworkCredential?>(), StoreMsg.CredentialStoreType.Valid)
        storeActor.send(message)
        return message.response.await()
    }

    /**
     * Gets credentials for the given [hostname].
     *
     * @param hostname The hostname to search for credentials.
     * @return A [Result] containing a list of [NetworkCredential] instances if found, otherwise an empty list.
     */
    public suspend fun getCredentials(hostname: String): Result<List<NetworkCredential>> = runCatching {
        val message = StoreMsg.GetCredentials(hostname, CompletableDeferred<List<NetworkCredential>>())
        storeActor.send(message)
        return@runCatching message.response.await()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets a proposed credential for the given [challenge].
     *
     * @param challenge The authentication challenge.
     * @return A [NetworkCredential] instance representing the proposed credential for the given [challenge], otherwise null.
     */
    internal suspend fun getProposedCredential(challenge: NetworkAuthenticationChallenge): NetworkCredential? {
        val message = StoreMsg.GetCredential(challenge, CompletableDeferred<NetworkCredential?>(), StoreMsg.CredentialStoreType.Proposed)
        storeActor.send(message)
        return message.response.await()
    }

    /**
     * Gets the current number of proposed credentials that are still awaiting validation.
     *
     * @return The number of credentials.
     */
    internal suspend fun getProposedCredentialsSize(): Int {
        val message = StoreMsg.GetSize(CompletableDeferred<Int>(), StoreMsg.CredentialStoreType.Proposed)
        storeActor.send(message)
        return message.response.await()
    }

    /**
     * Gets the current number of credentials in the store.
     *
     * @return The number of credentials.
     */
    internal suspend fun getSize(): Int {
        val message = StoreMsg.GetSize(CompletableDeferred<Int>(), StoreMsg.CredentialStoreType.Valid)
        storeActor.send(message)
        return message.response.await()
    }

    /**
     * Proposes a [credential] for a given [hostname].
     *
     * @param hostname The hostname of the server.
     * @param credential The credential to propose.
     */
    internal suspend fun propose(hostname: String, credential: NetworkCredential) {
        // The key type comes from the credential itself, so a later challenge with the same
        // hostname and authentication type finds this proposal.
        val type = credential.toNetworkAuthenticationType()
        val message = StoreMsg.Propose(credential, Key.create(hostname, type), CompletableDeferred<Unit>())
        storeActor.send(message)
        return message.response.await()
    }

    /**
     * Removes all credentials from the store and cancels any ongoing asynchronous operations.
     *
     * @return A [Result] indicating the success or failure of the operation.
     */
    public suspend fun removeAll(): Result<Unit> = runCatching {
        val message = StoreMsg.RemoveAll(CompletableDeferred<Unit>())
        storeActor.send(message)
        return@runCatching message.response.await()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * This runs only when a persistent store exists. The collector lives in scope until close, and
     * it forwards each event to update one at a time in emission order.
     */
    private fun subscribeCredentialStoreChanged() {
        persistentStore?.let { persistentStore ->
            scope.launch {
                credentialStoreChanged.collect { event ->
                    persistentStore.update(event)
                }
            }
        }
    }

    internal companion object {

        /**
         * Creates a [NetworkCredentialStore] and populates it with data from an optional [persistentStore].
         *
         * This function initializes a new [NetworkCredentialStore] within a given [CoroutineScope].
         * If a [PersistentNetworkCredentialStore] is provided, it retrieves all credentials from it
         * and adds them to a newly created store. Otherwise, it just create an empty store.
         *
         * @param scope The `CoroutineScope` in which to run the store's operations.
         * @param persistentStore An optional [PersistentNetworkCredentialStore] from which to load
         * initial credentials.
         * @return A `Result` wrapping the created [NetworkCredentialStore].
         */
        internal suspend fun createWithPersistence(
            scope: CoroutineScope,
            persistentStore: PersistentNetworkCredentialStore?
        ): Result<NetworkCredentialStore> = runCatching {
            val store = NetworkCredentialStore(scope, persistentStore)
            // Persisted entries go in through the actor as valid credentials, so each one emits
            // CredentialAdded. A null persistentStore leaves the store empty.
            persistentStore?.getCredentials()?.forEach { credentialEntry ->
                store.putValid(credentialEntry.key, credentialEntry.credential)
            }
            // Subscribing only after the load still delivers the CredentialAdded events the load
            // emitted, because the flow replays them. Each loaded entry is therefore passed back
            // to persistentStore.update.
            store.subscribeCredentialStoreChanged()
            store
        }.onFailure { if (it is CancellationException) throw it }

        /**
         * Creates a [NetworkCredentialStore] with optional persistence.
         *
         * This function initializes a new [NetworkCredentialStore] and populates it with data from an optional
         * [PersistentNetworkCredentialStore].
         *
         * @param persistentStore An optional persistent credential store to load credentials from.
         * @return A [Result] containing the created [NetworkCredentialStore] on success, or the failure.
         */
        internal suspend fun createWithPersistence(persistentStore: PersistentNetworkCredentialStore? = null): Result<NetworkCredentialStore> {
            // The store takes ownership of this new scope, and close cancels the work started in
            // it.
            val scope = createSupervisorScope()
            return createWithPersistence(scope, persistentStore)
        }

        /**
         * Creates a [NetworkCredentialStore] with an encrypted persistent store.
         *
         * This is a convenience function that initializes an [EncryptedPersistentNetworkCredentialStore]
         * and then calls the other [createWithPersistence] function with the created store.
         *
         * @return A [Result] containing the created [NetworkCredentialStore] on success, or the failure.
         */
        suspend fun createWithPersistence(): Result<NetworkCredentialStore> {
            // A failure to create the encrypted store is returned as a failed Result instead of
            // being thrown.
            val encryptedPersistentNetworkCredentialStore = runCatching {
                EncryptedPersistentNetworkCredentialStore.create()
            }.getOrElse {
                return Result.failure(it)
            }
            return createWithPersistence(encryptedPersistentNetworkCredentialStore)
        }
    }
}
