package com.sytenix.geometry

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Transforming serializer for JSON strings.
 */
internal object GeometryTransformingSerializer :
    JsonTransformingSerializer<Geometry>(GeometrySerializer) {
    /**
     * Wraps an object element as a string of its own text form before returning it.
     */
    override public fun transformDeserialize(element: JsonElement): JsonElement {
        return if (element is JsonObject) JsonPrimitive(element.toString()) else element
    }
}
