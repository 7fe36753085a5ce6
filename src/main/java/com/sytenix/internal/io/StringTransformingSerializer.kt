package com.sytenix.internal.io

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

internal open class StringTransformingSerializer<T: StringEncodable>(
    serializer: SealedClassStringSerializer<T>,
) : JsonTransformingSerializer<T>(serializer) {

    /**
     * This method takes the string representation of a [JsonElement] and drops the surrounding
     * characters which are not letters or digits, such as quotes, so that it can be properly
     * deserialized as a string.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // For JSON "circle", toString gives the quoted text, which is trimmed to circle. A number
        // 42 becomes the string "42".
        return JsonPrimitive(element.toString().droppingSurroundingText)
    }
}
