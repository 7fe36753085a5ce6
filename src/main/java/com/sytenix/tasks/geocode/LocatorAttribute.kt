package com.sytenix.tasks.geocode

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreLocatorAttribute
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The locator [LocatorAttribute] represents a field name and its display name.
 * Display names are meant to be easily read by users.
 */
public class LocatorAttribute internal constructor(internal val coreLocatorAttribute: CoreLocatorAttribute) {

    /**
     * The attribute display name.
     */
    public val displayName: String
        get() = coreLocatorAttribute.displayName

    /**
     * The attribute name.
     */
    public val name: String
        get() = coreLocatorAttribute.name

    /**
     * True if the attribute is required, otherwise it's optional.
     */
    public val required: Boolean
        get() = coreLocatorAttribute.required

    /**
     * The attribute element type.
     */
    internal val type: CoreElementType
        get() = coreLocatorAttribute.type

    /**
     * Wraps an existing CoreLocatorAttribute. Nothing is cached, so every property reads straight
     * from the core object.
     */
    internal object Factory : WrappingFactory<CoreLocatorAttribute, LocatorAttribute>(::LocatorAttribute)
}
