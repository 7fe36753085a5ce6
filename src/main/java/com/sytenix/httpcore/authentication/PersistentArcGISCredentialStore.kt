package com.sytenix.httpcore.authentication

/**
 * An interface for persisting a set of ArcGIS credentials.
 */
public interface PersistentArcGISCredentialStore {
	/**
	 * A class used to bundle an [ArcGISCredential] with an [ArcGISCredentialStore.Key] for
	 * storage in a persistent store implementation.
	 *
	 * @property key a key to uniquely identify one set of login credentials from any others
	 * @property credential an ArcGIS credential
	 */
	public data class Entry(
		val key: ArcGISCredentialStore.Key,
		val credential: ArcGISCredential
	)

	/**
	 * Retrieves the credentials from the underlying persistent store. **Note:**
	 * It is expected that the credentials that are retrieved were registered through the [PersistentArcGISCredentialStore.add] method.
	 */
	public suspend fun getCredentials(): List<Entry>

	/**
	 * A new entry must be appended to the underlying persistent store. **Note:** That if duplicate
	 * values are appended all duplicates must be returned when `getCredentials` is called.
	 *
	 * @param entry An entry that must be added to the persistent store.
	 */
	public suspend fun add(entry: Entry)

	/**
	 * An update request for the [PersistentArcGISCredentialStore.Entry] must be processed by
	 * the underlying persistent store.
	 *
	 * @param entry An entry that should be updated in the persistent store.
	 */
	public suspend fun update(entry: Entry)

	/**
	 * A remove request for the [PersistentArcGISCredentialStore.Entry] must be processed by the
	 * underlying persistent store.
	 *
	 * @param entry That entry that must be removed from the persistent store.
	 */
	public suspend fun remove(entry: Entry)

	/**
	 * The underlying persistent store must remove all entries.
	 */
	public suspend fun removeAll()
}
