/*
 * Persists ArcGIS credentials in an encrypted preferences file, one preference per entry, named by
 * the entry key's JSON and holding the credential's JSON. The constructor captures the application
 * context, but the preferences are opened lazily, on the first call to a store method, so creating
 * the store opens no file. Adding an entry whose key JSON already exists replaces the stored
 * credential, and update relies on that.
 */
package com.sytenix.httpcore.authentication

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.sytenix.ArcGISEnvironment
import com.sytenix.checkApplicationContext

/**
 * An encrypted persistent ArcGIS credential store implementation backed by [EncryptedSharedPreferences].
 */
public class EncryptedPersistentArcGISCredentialStore private constructor() : PersistentArcGISCredentialStore {

    /**
     * The application context.
     */
    private lateinit var applicationContext: Context

    /**
     * A [SharedPreferences] where the credentials are persisted.
     */
    private val encryptedSharedPreferences: SharedPreferences by lazy {
        createEncryptedSharedPreferencesAndDeleteOnFailure(
            fileName = "com.sytenix.authentication.arcgiscredentials",
            applicationContext = applicationContext,
            credentialStoreName = "ArcGISCredentialStore"
        )
    }

    init {
        ArcGISEnvironment.checkApplicationContext()
        // The !! throws when the environment holds no application context, so create fails here
        // rather than on a later store call.
        applicationContext = ArcGISEnvironment.applicationContext!!
    }

    override suspend fun add(entry: PersistentArcGISCredentialStore.Entry) {
        // edit without a commit flag applies the change, so memory updates at once and the disk
        // write happens in the background.
        encryptedSharedPreferences.edit {
            putString(entry.key.toJson(), entry.credential.toJson())
        }
    }

    override suspend fun getCredentials(): List<PersistentArcGISCredentialStore.Entry> {
        // Pairs whose key or credential JSON fails to parse are left out of the result but stay in
        // the file. The String cast holds for values written by add.
        return encryptedSharedPreferences.all.mapNotNull { (key, value) ->
            val arcGISCredentialStoreKey = ArcGISCredentialStore.Key.fromJsonOrNull(key)
            val arcGISCredential = ArcGISCredential.fromJsonOrNull(value as String)
            if (arcGISCredentialStoreKey != null && arcGISCredential != null)
                PersistentArcGISCredentialStore.Entry(arcGISCredentialStoreKey, arcGISCredential)
            else null
        }
    }

    @Suppress("RedundantSuspendModifier")
    override suspend fun remove(entry: PersistentArcGISCredentialStore.Entry) {
        encryptedSharedPreferences.edit {
            remove(entry.key.toJson())
        }
    }

    @Suppress("RedundantSuspendModifier")
    override suspend fun removeAll() {
        encryptedSharedPreferences.edit {
            clear()
        }
    }

    override suspend fun update(entry: PersistentArcGISCredentialStore.Entry) {
        // Writing under the same key JSON overwrites the existing preference, so update and add
        // behave alike.
        add(entry)
    }

    public companion object {
        /**
         * Create an [EncryptedPersistentArcGISCredentialStore].
         */
        public fun create(): EncryptedPersistentArcGISCredentialStore {
            return EncryptedPersistentArcGISCredentialStore()
        }
    }
}
