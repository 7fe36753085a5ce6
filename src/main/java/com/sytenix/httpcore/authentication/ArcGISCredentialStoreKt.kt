package com.sytenix.httpcore.authentication

/**
 * Creates an [ArcGISCredentialStore.Key] for the given [ArcGISCredential].
 *
 * If a URL is provided, the key will be of type [ArcGISCredentialStore.Key.Url],
 * otherwise it will be of type [ArcGISCredentialStore.Key.ServerContext].
 */
public fun ArcGISCredential.createKey(
    url: String? = null
): ArcGISCredentialStore.Key =
    if (url.isNullOrEmpty()) {
        // An empty URL is treated like null, so createKey("") keys by server context rather than
        // by an empty URL.
        ArcGISCredentialStore.Key.ServerContext(serverContext = serverContext)
    } else {
        ArcGISCredentialStore.Key.Url(url = url)
    }

/**
 * Helper function to update a [PersistentArcGISCredentialStore] based on a [ArcGISCredentialStore.StoreChangedEvent]'s [Action].
 *
 * @param event The event to update the store with.
 */
internal suspend fun PersistentArcGISCredentialStore.update(
    event: ArcGISCredentialStore.StoreChangedEvent
) {
    // Each action maps to the store operation of the same kind, pairing its key with the
    // credential it carries; AllCredentialsRemoved carries no key and clears the store.
    when (val action = event.action) {
        is ArcGISCredentialStore.StoreChangedEvent.Action.CredentialAdded ->
            this.add(
                PersistentArcGISCredentialStore.Entry(
                    action.key, action.addedCredential
                )
            )

        is ArcGISCredentialStore.StoreChangedEvent.Action.CredentialUpdated ->
            this.update(
                PersistentArcGISCredentialStore.Entry(
                    action.key, action.updatedCredential
                )
            )

        is ArcGISCredentialStore.StoreChangedEvent.Action.CredentialRemoved ->
            this.remove(
                PersistentArcGISCredentialStore.Entry(
                    action.key, action.removedCredential
                )
            )

        is ArcGISCredentialStore.StoreChangedEvent.Action.AllCredentialsRemoved ->
            this.removeAll()
    }
}
