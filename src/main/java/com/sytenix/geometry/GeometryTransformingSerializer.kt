package com.sytenix.geometry

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Transforming serializer for JSON strings.
 */
internal object GeometryTransformingSerializer :
    JsonTransformingSerializer<Geometry>(GeometrySerializer) {
    /**
     * Re-parses the element from its own text form before returning it.
     */
    override public fun transformDeserialize(element: JsonElement): JsonElement {
        return Json.parseToJsonElement(element.toString())
    }
}
