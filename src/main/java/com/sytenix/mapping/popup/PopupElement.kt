package com.sytenix.mapping.popup

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePopupElement
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.JsonNullElementConverter

/** An interface for managing popup elements for a [Popup]. */
public sealed class PopupElement(internal val corePopupElement: CorePopupElement) :
    JsonSerializable by JsonSerializableImpl(corePopupElement) {

    public companion object {

        /** Creates a [PopupElement] from a JSON string. */
        public fun fromJsonOrNull(json: String): PopupElement? =
            try {
                // Any failure, whether from malformed JSON or from the conversion, yields null.
                // Null also comes back when the factory maps the element type to no wrapper.
                Factory.convertToPublic(CorePopupElement.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
    }

    /**
     * Dispatches on the core element's type to the matching subclass factory.
     */
    public object Factory : PopupElementFactory()

    /** The popup element type. */
    internal val objectType: PopupElementType?
        get() = PopupElementType.Factory.convertToPublic(corePopupElement.objectType)

    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /** The unknown JSON of this popup element. */
    internal val unknownJson: Map<String, Any?>
        get() = _unknownJson ?: run {
            // Converted once on the first read and cached, so later reads return the same map.
            corePopupElement.unknownJSON.let {
                it.convertToPublic<String, Any?>(JsonNullElementConverter())
            }.also {
                _unknownJson = it
            }
        }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /** The unsupported JSON of this popup element. */
    internal val unsupportedJson: Map<String, Any?>
        get() = _unsupportedJson ?: run {
            corePopupElement.unsupportedJSON.let {
                it.convertToPublic<String, Any?>(JsonNullElementConverter())
            }.also {
                _unsupportedJson = it
            }
        }

    /** If the popup element information was previously evaluated. */
    public val isEvaluated: Boolean
        get() = corePopupElement.isEvaluated
}

/** Gets the core element for this popup element. */
internal fun PopupElement.getCoreElementForPopupElement(): CoreElement =
    CoreElement.fromPopupElement(corePopupElement)
