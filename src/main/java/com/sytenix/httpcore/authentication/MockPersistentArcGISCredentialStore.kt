package com.sytenix.httpcore.authentication

import kotlinx.coroutines.CompletableDeferred

/**
 * Mock implementation of a PersistentArcGISCredentialStore using a backed map.
 */
public class MockPersistentArcGISCredentialStore(
    val credentials: MutableMap<ArcGISCredentialStore.Key, ArcGISCredential> = mutableMapOf()
) : PersistentArcGISCredentialStore {

    /**
     * A CompletableDeferred completes only once. awaitAdd resumes after the first add, and returns
     * at once after that.
     */
    private val deferredAdd = CompletableDeferred<Unit>()
    suspend fun awaitAdd() = deferredAdd.await()

    private val deferredRemove = CompletableDeferred<Unit>()
    suspend fun awaitRemove() = deferredRemove.await()

    private val deferredUpdate = CompletableDeferred<Unit>()
    suspend fun awaitUpdate() = deferredUpdate.await()

    private val deferredRemoveAll = CompletableDeferred<Unit>()
    suspend fun awaitRemoveAll() = deferredRemoveAll.await()

    /**
     * Adds a new ArcGIS credential entry into the map.
     */
    override suspend fun add(entry: PersistentArcGISCredentialStore.Entry) {
        // An entry with an existing key replaces the stored credential.
        credentials[entry.key] = entry.credential
        deferredAdd.complete(Unit)
    }

    /**
     * Gets the list of ArcGIS credentials in the map.
     */
    override suspend fun getCredentials(): List<PersistentArcGISCredentialStore.Entry> {
        // Builds a new list on each call, so later changes to the map do not alter a list already
        // returned.
        return credentials.entries.map { PersistentArcGISCredentialStore.Entry(it.key, it.value) }
    }

    /**
     * Removes an ArcGIS credential from the map.
     */
    override suspend fun remove(entry: PersistentArcGISCredentialStore.Entry) {
        // Removes by key only, so the entry's credential is not checked. A missing key still
        // completes the deferred.
        credentials.remove(entry.key)
        deferredRemove.complete(Unit)
    }

    /**
     * Removes all ArcGIS credentials from the map.
     */
    override suspend fun removeAll() {
        // Completes even when the map was already empty.
        credentials.clear()
        deferredRemoveAll.complete(Unit)
    }

    /**
     * Updates an ArcGIS credential entry in the backing map.
     */
    override suspend fun update(entry: PersistentArcGISCredentialStore.Entry) {
        // Same as add: the key's credential is replaced or inserted, and only the first update
        // resumes awaiters.
        credentials[entry.key] = entry.credential
        deferredUpdate.complete(Unit)
    }
}
