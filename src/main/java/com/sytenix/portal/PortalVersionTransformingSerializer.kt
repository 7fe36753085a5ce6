package com.sytenix.portal

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Wraps a [PortalVersionStringSerializer] so that the text of any JSON element, numeric or string,
 * is deserialized as a version string.
 */
internal object PortalVersionTransformingSerializer : JsonTransformingSerializer<PortalVersion>(
    tSerializer = PortalVersionStringSerializer
) {
    /**
     * toString gives a number's text, such as 10.5, or a string with its quotes. Both are
     * re-wrapped as a string.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement = JsonPrimitive(element.toString())
}
