package com.sytenix.internal.io

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * A class for creating a [JsonTransformingSerializer] on a list (where a list may be encoded as a single object).
 *
 * >Example:
 * Consider the `Group` type, which has a group `id`, `username`, and a list
 * of user ids in the group. Most of the time, the list of user ids contains
 * multiple items:
 * ```
 * {"userId": "id1234", "username": "user", "users": ["id4321", "id5678"]}
 * ```
 * But, sometimes there is only one user in the group.
 * Instead of the following in the JSON response:
 * ```
 * {"userId": "id1234", "username": "user", "users": ["id4321"]}
 * ```
 * the service returns:
 * ```
 * {"userId": "id1234", "username": "user", "users": "id4321"}
 * ```
 * To handle this case, the `users` property is deserialized with this serializer.
 *
 * In [transformDeserialize], an element which is a [JsonArray] is returned as it is. Anything
 * else is a single object from a list, which is wrapped in a JSON array.
 */
internal open class ListOrSingletonSerializer<T>(tSerializer: KSerializer<T>) : JsonTransformingSerializer<List<T>>(
    ListSerializer(tSerializer)
) {
    /**
     * Only the shape changes. Elements still go through the item serializer, so a bare item must
     * be valid for it. JSON null is not an array, so it becomes [null]. Serializing always writes
     * an array, even for one item.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return if (element !is JsonArray) {
            JsonArray(listOf(element))
        }
        else {
            element
        }
    }
}
