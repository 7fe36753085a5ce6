/*
 * Wraps a UniqueValue's core object as a generic CoreElement for internal use.
 */
@file:JvmName("UniqueValueKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

internal val UniqueValue.coreElementForUniqueValue: CoreElement
    get() {
        // Runs the conversion on every read, since the getter stores nothing.
        return CoreElement.fromUniqueValue(coreUniqueValue)
    }
