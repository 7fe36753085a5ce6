package com.sytenix.mapping

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer
import unnamed.bp2

/**
 * A [JsonTransformingSerializer] for Basemap that hands a rebuilt element to [BasemapSerializer].
 */
internal object BasemapTransformingSerializer : JsonTransformingSerializer<Basemap>(BasemapSerializer) {

    /**
     * Transform the Basemap JSON element, so that a [BasemapSerializer] can be used to deserialize.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // rebuild the element from its string form
        return bp2.b(element.toString())
    }
}
