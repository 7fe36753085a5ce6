/*
 * Converts core elements to public values, turning value-less array entries into JsonNull.
 * Dictionaries are converted with this same converter, so their nested values get the same
 * handling. Arrays get a smaller converter that only recognizes UNKNOWN elements.
 */
package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.io.JsonNull

/**
 * [CoreElementConverter] of [JsonNull] object type.
 */
internal class JsonNullElementConverter : CoreElementConverter<Any?> {
    override fun convertValueToPublic(coreElement: `CoreElement`): Any? {
        val coreElementObjectType = coreElement.getObjectType()

        return when (coreElementObjectType) {
            `CoreElementType`.DICTIONARY -> {
                val dictionary = coreElement.getValueAsDictionary().convertToPublic<Any?, Any?>(this)
                dictionary
            }
            `CoreElementType`.ARRAY -> {
                // Array elements without a value (type UNKNOWN) are unwrapped to a Kotlin [JsonNull].
                val array = coreElement.getValueAsArray().convertToPublic(
                    CoreElementConverter<JsonNull?> { element ->
                        when (element.getObjectType()) {
                            // Every other element type yields null, which makes ListImpl fall back
                            // to its default conversion for that element.
                            `CoreElementType`.UNKNOWN -> JsonNull
                            else -> null
                        }
                    }
                )
                array
            }
            else -> {
                // Other element types are not handled here and yield null.
                null
            }
        }
    }
}
