package com.sytenix.httpcore.authentication

/**
 * An interface for persisting a set of network credentials.
 */
public interface PersistentNetworkCredentialStore {
	/**
	 * A class used to bundle a [NetworkCredential] with a [NetworkCredentialStore.Key] for storage in a
	 * persistent store implementation.
	 *
	 * @property key A key to uniquely identify one set of login credentials from any others.
	 * @property credential A network credential.
	 */
	public data class Entry(
		val key: NetworkCredentialStore.Key,
		val credential: NetworkCredential
	)

	/**
	 * Retrieves the credentials from the underlying persistent store. Note:
	 * It is expected that the credentials that are retrieved were registered through the [PersistentNetworkCredentialStore.add] method.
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
	 * A remove request for the [PersistentNetworkCredentialStore.Entry] must be processed by the
	 * underlying persistent store.
	 *
	 * @param entry That entry that must be removed from the persistent store.
	 */
	public suspend fun remove(entry: Entry)

	/**
	 * The underlying persistent store must remove all credential entries.
	 */
	public suspend fun removeAll()
}
