@file:JvmName("DirectionEventKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * This is a kotlin extension property that converts the [DirectionEvent] object to a [CoreElement] object.
 */
internal val DirectionEvent.coreElementForDirectionEvent: CoreElement
    get() = CoreElement.fromDirectionEvent(coreDirectionEvent)
