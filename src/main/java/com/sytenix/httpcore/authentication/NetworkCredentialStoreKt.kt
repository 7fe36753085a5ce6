/*
 * Applies a credential store change event to the persistent store, so that the persisted entries
 * follow the in-memory store.
 */
@file:JvmName("NetworkCredentialStoreKt")

package com.sytenix.httpcore.authentication

/**
 * Updates the store based on a change event.
 */
internal suspend fun PersistentNetworkCredentialStore.update(event: NetworkCredentialStore.StoreChangedEvent) {
    when (val action = event.action) {
        is NetworkCredentialStore.StoreChangedEvent.Action.CredentialAdded -> {
            add(PersistentNetworkCredentialStore.Entry(action.key, action.addedCredential))
        }

        is NetworkCredentialStore.StoreChangedEvent.Action.CredentialUpdated -> {
            // An updated credential is written exactly as an added one, as an entry built from the
            // event's key and the new credential.
            add(PersistentNetworkCredentialStore.Entry(action.key, action.updatedCredential))
        }

        is NetworkCredentialStore.StoreChangedEvent.Action.AllCredentialsRemoved -> {
            // Clearing every credential empties the persistent store as well.
            removeAll()
        }
    }
}
