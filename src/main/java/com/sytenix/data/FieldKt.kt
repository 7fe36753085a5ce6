/*
 * Turns a field's core object into a generic core element, visible only within this module.
 */
@file:JvmName("FieldKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val Field.coreElementForField: CoreElement
    get() = CoreElement.fromField(coreField)
