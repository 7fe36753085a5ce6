/*
 * Derives a native element from a geocode result's native object on every read, uncached.
 */
@file:JvmName("GeocodeResultKt")

package com.sytenix.tasks.geocode

import com.sytenix.internal.jni.CoreElement

internal val GeocodeResult.coreElementForGeocodeResult: CoreElement
    get() = CoreElement.fromGeocodeResult(coreGeocodeResult)
