package com.sytenix.mapping.featureforms

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreFormElement
import com.sytenix.internal.jni.CoreIsVisibleChangedCallbackListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.RawJsonApi
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.JsonNullElementConverter

/**
 * An element associated with a form.
 *
 * This is a base abstract class that acts like an interface type. You can use instanceof to inspect
 * the implementation type.
 */
public sealed class FormElement(internal val coreFormElement: CoreFormElement) {
    /**
     * Seeded with the current core value, so collectors get a value before the first callback
     * fires.
     */
    private val _isVisible = MutableStateFlow(coreFormElement.isVisible)

    /**
     * Specifies whether this form element is visible.
     */
    public val isVisible: StateFlow<Boolean> = _isVisible.asStateFlow()

    /**
     * Kept in a field so the listener stays referenced for as long as this element exists.
     */
    private val isVisibleChangedCallbackListener = CoreIsVisibleChangedCallbackListener { isVisible ->
        _isVisible.value = isVisible
    }

    init {
        // From here on, core visibility changes are pushed into _isVisible.
        coreFormElement.setIsVisibleChangedCallback(isVisibleChangedCallbackListener)
    }

    /**
     * Specifies the description of this form element.
     */
    public val description: String
        get() = coreFormElement.description

    /**
     * The FormElementType of this element.
     */
    internal val objectType: FormElementType
        get() = FormElementType.Factory.convertToPublic(coreFormElement.objectType)!!

    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null


    /**
     * The label of this element.
     */
    public val label: String
        get() = coreFormElement.label

    /**
     * Information about one or more properties that can not be currently understood.
     */
    @RawJsonApi
    public val unknownJson: Map<String, Any?>
        get() = _unknownJson ?: coreFormElement.unknownJSON.let { unknownJson ->
            unknownJson.convertToPublic<String, Any?>(JsonNullElementConverter())
        }.also {
            // The first conversion is cached, so later reads return the same map instance.
            _unknownJson = it
        }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Lists properties successfully decoded but unsupported by this API.
     */
    @RawJsonApi
    public val unsupportedJson: Map<String, Any?>
        get() = _unsupportedJson ?: coreFormElement.unsupportedJSON.let { unsupportedJson ->
            unsupportedJson.convertToPublic<String, Any?>(JsonNullElementConverter())
        }.also {
            // The first conversion is cached, so later reads return the same map instance.
            _unsupportedJson = it
        }

    /**
     * Converts the feature form element to its JSON representation.
     */
    public fun toJson(): String {
        return coreFormElement.toJSON()
    }

    override fun equals(other: Any?): Boolean {
        // Two elements are equal when they wrap equal core elements, whatever their wrapper
        // instances.
        return if (other == null || other !is FormElement) false else coreFormElement == other.coreFormElement
    }

    override fun hashCode(): Int {
        // The core hash is narrowed to Int, which keeps hashCode consistent with equals on the
        // core element.
        return coreFormElement.hash().toInt()
    }

    public object Factory : FormElementFactory()
}
