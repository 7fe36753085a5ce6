package com.sytenix.mapping

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * A serializer used to serialize and deserialize [PortalItem] and flatten the resulting JSON
 * representation to its underlying json string representation.
 */
internal object PortalItemSerializer : JsonTransformingSerializer<PortalItem>(PortalItemStringSerializer) {
    /**
     * Invoked during deserialization to flatten the resulting JSON representation to its underlying
     * JSON string representation.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement = JsonPrimitive(element.toString())
}
