package com.sytenix.mapping

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * A [JsonTransformingSerializer] for Basemap that hands a rebuilt element to [BasemapSerializer].
 */
internal object BasemapTransformingSerializer : JsonTransformingSerializer<Basemap>(BasemapSerializer) {

    /**
     * Transform the Basemap JSON element, so that a [BasemapSerializer] can be used to deserialize.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // rebuild the element from its string form
        return Json.parseToJsonElement(element.toString())
    }
}
