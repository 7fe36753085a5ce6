@file:JvmName("SuggestResultKt")

package com.sytenix.tasks.geocode

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a [CoreElement] created from the core suggest result of this [SuggestResult] object.
 */
internal val SuggestResult.coreElementForSuggestResult: CoreElement
    get() = CoreElement.fromSuggestResult(coreSuggestResult)
