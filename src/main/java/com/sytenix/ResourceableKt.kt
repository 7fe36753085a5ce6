@file:JvmName("ResourceableKt")

package com.sytenix

import com.sytenix.navigation.RouteTracker
import com.sytenix.tasks.networkanalysis.ClosestFacilityTask
import com.sytenix.tasks.networkanalysis.RouteTask
import com.sytenix.tasks.networkanalysis.ServiceAreaTask
import unnamed.ErrorReporter

/**
 * Gets this `Resourceable` as one of its public subclasses.
 *
 * @param T The specific type you wish to be returned.
 *
 * @return A `Resourceable` subclass instance.
 */
public inline fun <reified T> Resourceable.toPublicClass(): T? {
    // Only these four types convert. Because T is reified, the cast is checked, so requesting a
    // type this instance is not throws ClassCastException.
    return when (this) {
        is ClosestFacilityTask -> this as T
        is RouteTask -> this as T
        is RouteTracker -> this as T
        is ServiceAreaTask -> this as T
        else -> {
            ErrorReporter.throwUnsupported("Cannot convert Resourceable to a public class")
            // Reached only if throwUnsupported returns without throwing.
            null
        }
    }
}
