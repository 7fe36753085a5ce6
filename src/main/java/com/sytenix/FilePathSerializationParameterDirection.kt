/*
 * Pairs each of the two native direction constants with a singleton public object that stores the
 * constant for passing back to native code. Factory.convertToPublic maps a constant back to its
 * object, and reports and returns null for any other value.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreFilePathSerializationParameterDirection
import unnamed.ErrorReporter

/**
 * The parameter directions for file path serialization.
 */
public sealed class FilePathSerializationParameterDirection(
    internal val coreFilePathSerializationParameterDirection: CoreFilePathSerializationParameterDirection
) {
    public object ToJson : FilePathSerializationParameterDirection(
        CoreFilePathSerializationParameterDirection.TOJSON
    )
    public object FromJson : FilePathSerializationParameterDirection(
        CoreFilePathSerializationParameterDirection.FROMJSON
    )

    internal object Factory {
        /**
         * The round trip holds:
         * convertToPublic(ToJson.coreFilePathSerializationParameterDirection) returns ToJson, and
         * the same is true for FromJson.
         */
        fun convertToPublic(coreFilePathSerializationParameterDirection: CoreFilePathSerializationParameterDirection): FilePathSerializationParameterDirection? {
            return when (coreFilePathSerializationParameterDirection) {
                CoreFilePathSerializationParameterDirection.TOJSON -> ToJson
                CoreFilePathSerializationParameterDirection.FROMJSON -> FromJson
                else -> {
                    ErrorReporter.reportError("Could not convert internal CoreFilePathSerializationParameterDirection enum value to public type.")
                    return null
                }
            }
        }
    }
}
