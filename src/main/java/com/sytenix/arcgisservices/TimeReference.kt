package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreTimeReference
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Both properties are read from the core object on every access. Nothing is cached.
 */
public class TimeReference(internal val coreTimeReference: CoreTimeReference) {
    /**
     * True when the service follows daylight savings time for that time zone.
     */
    public val respectsDaylightSavings: Boolean
        get() = coreTimeReference.getRespectsDaylightSavings()

    /**
     * The service's time zone ID.
     */
    public val timeZone: String
        get() = coreTimeReference.getTimeZone()

    /**
     * Builds public wrappers from core objects through the constructor reference.
     */
    public object Factory : WrappingFactory<CoreTimeReference, TimeReference>(::TimeReference)
}
