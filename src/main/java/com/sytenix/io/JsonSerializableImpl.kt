package com.sytenix.io

import com.sytenix.internal.jni.CoreJSONSerializable

/**
 * Provides a method to serialize objects into JSON.
 */
public class JsonSerializableImpl(internal val coreJsonSerializable: CoreJSONSerializable) : JsonSerializable {

    /**
     * Convert this object into a JSON string.
     */
    override fun toJson(): String {
        // Serialization is left entirely to the core object.
        return coreJsonSerializable.toJSON()
    }
}
