package com.sytenix.portal

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

public object PortalPrivilegeSerializer :
    JsonTransformingSerializer<PortalPrivilege>(PortalPrivilegeStringSerializer) {

    // Wraps the element's JSON text in a string primitive for the string serializer.
    override fun transformDeserialize(element: JsonElement): JsonElement =
        JsonPrimitive(element.toString())
}
