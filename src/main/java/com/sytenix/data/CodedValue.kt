package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreCodedValue
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The coded value types include an object-based value ("code") for storage and an accompanying
 * "name" which represents the value in a more human readable way.
 */
public class CodedValue internal constructor(
    internal val coreCodedValue: CoreCodedValue
) {

    /**
     * Caches the converted code. A null core code leaves this null, so it is read and converted
     * again on every access.
     */
    private var _code: Any? = null

    /** The value to store for this coded value.
     */
    public val code: Any?
        get() = _code ?: coreCodedValue.code?.convertToPublic<Any?>().also { _code = it }

    /** The human readable name of this coded value.
     */
    public val name: String
        get() = coreCodedValue.name

    internal object Factory : WrappingFactory<CoreCodedValue, CodedValue>(::CodedValue)
}

/**
 * Builds a new element around the same core coded value on each read.
 */
internal val CodedValue.coreElementForCodedValue: CoreElement get() = CoreElement.fromCodedValue(coreCodedValue)
