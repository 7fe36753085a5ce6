/*
 * Gives each dynamic entity an internal core element property, and each read calls the core
 * conversion again.
 */
@file:JvmName("DynamicEntityKt")

package com.sytenix.realtime

import com.sytenix.internal.jni.CoreElement

internal val DynamicEntity.coreElementForDynamicEntity: CoreElement
    get() = CoreElement.fromDynamicEntity(coreDynamicEntity)
