package com.sytenix.httpcore.authentication

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Mock implementation of a PersistentNetworkCredentialStore using a backed map.
 */
public class MockPersistentNetworkCredentialStore(
    val credentials: MutableMap<NetworkCredentialStore.Key, NetworkCredential> = mutableMapOf()
) : PersistentNetworkCredentialStore {

    /**
     * The size of the backing map is emitted when a credential has been added.
     */
    val credentialAdded = MutableStateFlow(credentials.size)

    /**
     * The size of the backing map is emitted when a credential has been removed.
     */
    val credentialRemoved = MutableStateFlow(credentials.size)

    /**
     * The size of the backing map is emitted when all credentials have been removed.
     */
    val allCredentialsRemoved = MutableStateFlow(credentials.size)

    /**
     * Adds a new network credential entry into the map.
     */
    override suspend fun add(entry: PersistentNetworkCredentialStore.Entry) {
        // The flow holds the map size. StateFlow skips equal values, so replacing an existing key
        // emits nothing new.
        credentials[entry.key] = entry.credential
        credentialAdded.value = credentials.size
    }

    /**
     * Gets the list of network credentials in the map.
     */
    override suspend fun getCredentials(): List<PersistentNetworkCredentialStore.Entry> {
        // Returns a new snapshot list on each call.
        return credentials.entries.map {
            PersistentNetworkCredentialStore.Entry(
                it.key,
                it.value
            )
        }
    }

    /**
     * Removes a network credential from the map.
     */
    override suspend fun remove(entry: PersistentNetworkCredentialStore.Entry) {
        // Removing an absent key leaves the size the same, so collectors see no new value.
        credentials.remove(entry.key)
        credentialRemoved.value = credentials.size
    }

    /**
     * Removes all network credentials from the map.
     */
    override suspend fun removeAll() {
        credentials.clear()
        // After the clear the value is always 0. If it was already 0, for example for an empty
        // store, nothing new is emitted.
        allCredentialsRemoved.value = credentials.size
    }
}
