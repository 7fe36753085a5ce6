package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreCodedValueDescription
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The coded value types describe an object-based value ("code") for storage.
 */
public class CodedValueDescription internal constructor(
    internal val coreCodedValueDescription: CoreCodedValueDescription
) {

    /**
     * Holds the public value object so that reads return the instance that was passed in or set,
     * not a fresh conversion.
     */
    private var _value: Any? = null

    /** The name of the `CodedValueDescription`.
     */
    public var name: String
        get() = coreCodedValueDescription.name
        set(value) {
            // The name is not cached, so it writes straight through to the core object.
            coreCodedValueDescription.name = value
        }

    /** The value of the `CodedValueDescription`.
     */
    public var value: Any
        get() = _value ?: coreCodedValueDescription.value.convertToPublic<Any>()!!.also { _value = it }
        set(newValue) {
            // Updates the cache and the core element together so later reads of value match what
            // was set.
            _value = newValue
            coreCodedValueDescription.value = newValue.coreElement
        }

    /**
     * Constructs the CodedValueDescription object.
     *
     * @param name the name of the CodedValueDescription.
     * @param value  the value of the CodedValueDescription.
     */
    public constructor(name: String, value: Any) : this(
        CoreCodedValueDescription(name, value.coreElement)
    ) {
        // Seeds the cache so that value returns this exact object rather than a conversion of the
        // core element.
        _value = value
    }

    internal object Factory : WrappingFactory<CoreCodedValueDescription, CodedValueDescription>(
        ::CodedValueDescription
    )
}

internal val CodedValueDescription.coreElementForCodedValueDescription:
    CoreElement get() = CoreElement.fromCodedValueDescription(coreCodedValueDescription)
