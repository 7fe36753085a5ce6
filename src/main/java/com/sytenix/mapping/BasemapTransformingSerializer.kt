package com.sytenix.mapping

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * A [JsonTransformingSerializer] for Basemap that hands an object element to [BasemapSerializer] as its JSON text.
 */
internal object BasemapTransformingSerializer : JsonTransformingSerializer<Basemap>(BasemapSerializer) {

    /**
     * Transform the Basemap JSON element, so that a [BasemapSerializer] can be used to deserialize.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // wrap an object element as a string of its own text form
        return if (element is JsonObject) JsonPrimitive(element.toString()) else element
    }
}
