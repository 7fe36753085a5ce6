package com.sytenix.mapping.featureforms

import com.sytenix.exceptions.FeatureFormValidationException
import com.sytenix.data.Domain
import com.sytenix.data.FieldType
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreFieldFormElement
import com.sytenix.internal.jni.CoreFieldFormElementValidationErrorsChangedCallbackListener
import com.sytenix.internal.jni.CoreIsEditableChangedCallbackListener
import com.sytenix.internal.jni.CoreIsRequiredChangedCallbackListener
import com.sytenix.internal.jni.CoreValueChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A form element that displays a field of a feature form.
 */
public class FieldFormElement internal constructor(
    internal val coreFieldFormElement: CoreFieldFormElement,
    addToCache: Boolean
) : FormElement(coreFieldFormElement) {

    /**
     * The domain of this field form element.
     */
    public val domain: Domain?
        get() = _domain ?: Domain.Factory.convertToPublic(coreFieldFormElement.domain).also { _domain = it }
    /**
     * Only a non-null domain is cached. When the core reports no domain, each read asks the core
     * again.
     */
    private var _domain: Domain? = null


    /**
     * The field name that this field form element represents.
     */
    public val fieldName: String
        get() = coreFieldFormElement.fieldName

    /**
     * The field type of this field form element.
     */
    public val fieldType: FieldType
        get() = FieldType.Factory.convertToPublic(coreFieldFormElement.fieldType)

    /**
     * The formatted value of this field form element.
     */
    public val formattedValue: String
        get() = coreFieldFormElement.formattedValue

    /**
     * A flag indicating whether or not this field form element has a value expression.
     */
    public val hasValueExpression: Boolean
        get() = coreFieldFormElement.hasValueExpression

    /**
     * The hint of this field form element.
     */
    public val hint: String
        get() = coreFieldFormElement.hint

    /**
     * The input of this field form element.
     */
    public val input: FormInput
        get() {
            if (::_input.isInitialized) return _input
            // Throws if the core input cannot be converted. Once converted, the input is reused on
            // later reads.
            return FormInput.Factory.convertToPublic(coreFieldFormElement.input)!!
                .also { _input = it }
        }
    private lateinit var _input: FormInput


    /**
     * Starts from the core's current state and stays current through the listener below once init
     * registers it.
     */
    private val _isEditable: MutableStateFlow<Boolean> =
        MutableStateFlow(coreFieldFormElement.isEditable)
    /**
     * A state flow that produces whether this field form element is editable.
     */
    public val isEditable: StateFlow<Boolean> = _isEditable.asStateFlow()
    private val isEditableChangedCallbackListener = CoreIsEditableChangedCallbackListener {
        _isEditable.value = it
    }

    private val _isRequired: MutableStateFlow<Boolean> =
        MutableStateFlow(coreFieldFormElement.isRequired)
    /**
     * A state flow that produces whether this field form element is required to have a value.
     */
    public val isRequired: StateFlow<Boolean> = _isRequired.asStateFlow()

    private val isRequiredChangedCallbackListener = CoreIsRequiredChangedCallbackListener {
        _isRequired.value = it
    }

    /**
     * A null core value stays null and is not converted.
     */
    private val _value: MutableStateFlow<Any?> =
        MutableStateFlow(coreFieldFormElement.value?.convertToPublic())
    /**
     * A state flow that produces the current value of this field form element.
     */
    public val value: StateFlow<Any?> = _value.asStateFlow()

    private val valueChangedCallbackListener = CoreValueChangedCallbackListener {
        _value.value = it?.convertToPublic()
    }

    private val _validationErrors: MutableStateFlow<List<FeatureFormValidationException>> =
        MutableStateFlow(coreFieldFormElement.validationErrors.convertToPublic<FeatureFormValidationException>())
    /**
     * A state flow that produces a list of validation errors for this field form element.
     */
    public val validationErrors: StateFlow<List<FeatureFormValidationException>> = _validationErrors.asStateFlow()

    /**
     * The listeners are held in fields, so this wrapper keeps them referenced while the core may
     * still call them.
     */
    private val validationErrorsChangedCallbackListener =
        CoreFieldFormElementValidationErrorsChangedCallbackListener {
            _validationErrors.value = it.convertToPublic<FeatureFormValidationException>()
        }

    /**
     * Property initializers and init blocks run in textual order. This block must stay after the
     * listener properties, or it would register them before they are assigned.
     */
    init {
        // The wrapper is cached before the callbacks are set, and only when the caller requests
        // it.
        if (addToCache) {
            Factory.cache(coreFieldFormElement, this)
        }

        // set up callbacks for property changes
        coreFieldFormElement.setIsEditableChangedCallback(isEditableChangedCallbackListener)
        coreFieldFormElement.setIsRequiredChangedCallback(isRequiredChangedCallbackListener)
        coreFieldFormElement.setValueChangedCallback(valueChangedCallbackListener)
        coreFieldFormElement.setValidationErrorsChangedCallback(validationErrorsChangedCallbackListener)
    }

    /**
     * Update the value of the field form element.
     *
     * @param value the new value for the field form element.
     */
    public fun updateValue(value: Any?) {
        // The value flow is not set here. It changes only when the core reports the update through
        // the value callback.
        coreFieldFormElement.updateValue(value?.coreElement)
    }

    internal object Factory : WrapperCachingFactory<CoreFieldFormElement, FieldFormElement>(
        ::FieldFormElement
    )
}
