/*
 * Derives a native element from a locator attribute's native object on every access, caching
 * nothing.
 */
@file:JvmName("LocatorAttributeKt")

package com.sytenix.tasks.geocode

import com.sytenix.internal.jni.CoreElement

internal val LocatorAttribute.coreElementForLocatorAttribute: CoreElement
    get() = CoreElement.fromLocatorAttribute(coreLocatorAttribute)
