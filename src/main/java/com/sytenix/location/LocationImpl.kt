/*
 * Wraps a CoreLocation as the concrete Location and lets callers build one from plain values by
 * packing them into a new CoreLocation.
 */
package com.sytenix.location

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreLocation
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.platformextensions.coreDateTime
import java.time.Instant

internal class LocationImpl(coreLocation: CoreLocation) : Location(coreLocation) {
    /**
     * The arguments are reordered for the native constructor as timestamp, position, course,
     * speed, then horizontal and vertical accuracy; the extra properties become a dictionary of
     * string keys and variant values.
     */
    constructor(
        position: Point,
        horizontalAccuracy: Double,
        verticalAccuracy: Double,
        speed: Double,
        course: Double,
        lastKnown: Boolean,
        timestamp: Instant,
        additionalSourceProperties: Map<String, Any?>
    ) : this(
        CoreLocation(
            timestamp.coreDateTime,
            position.corePoint,
            course,
            speed,
            horizontalAccuracy,
            verticalAccuracy,
            lastKnown,
            additionalSourceProperties.createCoreDictionary(
                CoreElementType.STRING,
                CoreElementType.VARIANT
            )
        )
    ) {
        // Keeps the caller's original Instant in the inherited field, alongside the converted core
        // date-time.
        _timestamp = timestamp
    }
}
