package com.sytenix.mapping.symbology

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Hands the JSON text of the element to [SymbolSerializer] as a string when reading.
 */
internal object SymbolTransformingSerializer : JsonTransformingSerializer<Symbol>(SymbolSerializer) {
    /**
     * Only reading is changed. The whole element is wrapped as one string primitive, so {"a":1}
     * reaches SymbolSerializer as the string "{\"a\":1}". Writing passes through unchanged.
     */
    public override fun transformDeserialize(element: JsonElement): JsonElement =
        JsonPrimitive(element.toString())
}
