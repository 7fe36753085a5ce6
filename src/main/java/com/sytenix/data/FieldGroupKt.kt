/*
 * Gives code in this module a generic core element for a field group.
 */
@file:JvmName("FieldGroupKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val FieldGroup.coreElementForFieldGroup: CoreElement
    get() = CoreElement.fromFieldGroup(coreFieldGroup)
