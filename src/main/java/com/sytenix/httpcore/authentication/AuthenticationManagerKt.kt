/*
 * Opens an encrypted SharedPreferences file for a credential store, with AES-256-SIV keys and
 * AES-256-GCM values under a master key from MasterKeys. If opening fails with a protocol buffer
 * parse error, it logs a warning, deletes the file and creates it again, so the stored credentials
 * are lost.
 */
package com.sytenix.httpcore.authentication

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/**
 * Compared with the end of the exception's canonical name, so any package prefix before it still
 * matches.
 */
private const val PROTOBUF_INVALID_PROTOCOL_BUFFER_EXCEPTION = "protobuf.InvalidProtocolBufferException"

internal fun createEncryptedSharedPreferencesAndDeleteOnFailure(fileName: String, applicationContext: Context, credentialStoreName: String): SharedPreferences {
    return try {
        EncryptedSharedPreferences.create(
            fileName,
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            applicationContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    } catch (e: Exception) {
        // A null canonical name, as for anonymous classes, is not equal to true and falls through
        // to the rethrow.
        if (e::class.java.canonicalName?.endsWith(PROTOBUF_INVALID_PROTOCOL_BUFFER_EXCEPTION) == true) {
            val errorMessage = buildString {
                append("Failed to read credentials from the encrypted ")
                append(credentialStoreName)
                append(". Clearing the store and creating a new one.\n")
                append(e.stackTraceToString())
            }
            Log.w("ArcGIS Maps SDK", errorMessage)
            // The second create starts from an empty file, and if it throws, that exception
            // escapes this catch.
            applicationContext.deleteSharedPreferences(fileName)
            EncryptedSharedPreferences.create(
                fileName,
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                applicationContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } else {
            // Any other failure reaches the caller unchanged.
            throw e
        }
    }
}
