/*
 * Persists network credentials in an encrypted preferences file whose name differs from the ArcGIS
 * store's, mapping each entry key's JSON to the credential's JSON. The application context is
 * taken when the store is built, and the file is opened lazily on the first add, read or removal.
 * Adding again with a key that has the same JSON replaces the stored credential.
 */
package com.sytenix.httpcore.authentication

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.sytenix.ArcGISEnvironment
import com.sytenix.checkApplicationContext

/**
 * An encrypted persistent network credential store implementation backed by [EncryptedSharedPreferences].
 */
public class EncryptedPersistentNetworkCredentialStore private constructor() : PersistentNetworkCredentialStore {

    /**
     * The application context.
     */
    private lateinit var applicationContext: Context

    /**
     * A [SharedPreferences] where the credentials are persisted.
     */
    private val encryptedSharedPreferences: SharedPreferences by lazy {
        createEncryptedSharedPreferencesAndDeleteOnFailure(
            fileName = "com.sytenix.authentication.networkcredentials",
            applicationContext = applicationContext,
            credentialStoreName = "NetworkCredentialStore"
        )
    }

    init {
        ArcGISEnvironment.checkApplicationContext()
        // This must be set before the lazy preferences are first read, because their initializer
        // uses this context. The !! throws when no context is set.
        applicationContext = ArcGISEnvironment.applicationContext!!
    }

    public override suspend fun add(entry: PersistentNetworkCredentialStore.Entry) {
        encryptedSharedPreferences.edit {
            putString(entry.key.toJson(), entry.credential.toJson())
        }
    }

    public override suspend fun getCredentials(): List<PersistentNetworkCredentialStore.Entry> {
        return encryptedSharedPreferences.all.mapNotNull { (key, value) ->
            val networkCredentialStoreKey = NetworkCredentialStore.Key.fromJsonOrNull(key)
            // If either the key or the value fails to parse, that pair is dropped from the result
            // without being deleted from the file.
            val networkCredential = NetworkCredential.fromJsonOrNull(value as String)
            if (networkCredentialStoreKey != null && networkCredential != null)
                PersistentNetworkCredentialStore.Entry(networkCredentialStoreKey, networkCredential)
            else null
        }
    }

    @Suppress("RedundantSuspendModifier")
    public override suspend fun remove(entry: PersistentNetworkCredentialStore.Entry) {
        encryptedSharedPreferences.edit {
            // Removal finds the preference by the key's JSON, the same string add used as its
            // name, so the entry's credential plays no part.
            remove(entry.key.toJson())
        }
    }

    @Suppress("RedundantSuspendModifier")
    public override suspend fun removeAll() {
        encryptedSharedPreferences.edit {
            // Clears every preference in this store's file, applied the same way as the other
            // edits.
            clear()
        }
    }

    public companion object {
        /**
         * Create an [EncryptedPersistentNetworkCredentialStore].
         */
        public fun create(): EncryptedPersistentNetworkCredentialStore {
            return EncryptedPersistentNetworkCredentialStore()
        }
    }
}
