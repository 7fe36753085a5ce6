package com.sytenix.geometry

import unnamed.JsonParser
import unnamed.JsonValue
import unnamed.TransformingSerializer

/**
 * Transforming serializer for JSON strings.
 */
internal object GeometryTransformingSerializer :
    TransformingSerializer<Geometry>(GeometrySerializer) {
    /**
     * Re-parses the element from its own text form before returning it.
     */
    override public fun transformDeserialize(element: JsonValue): JsonValue {
        return JsonParser.parse(element.toString())
    }
}
