/*
 * Builds a generic core element from a field description's core object on every read.
 */
@file:JvmName("FieldDescriptionKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val FieldDescription.coreElementForFieldDescription: CoreElement
    get() = CoreElement.fromFieldDescription(coreFieldDescription)
