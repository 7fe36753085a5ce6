@file:JvmName("ArcadeEvaluationResultKt")

package com.sytenix.arcade

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] that is encapsulated in the [ArcadeEvaluationResult].
 */
internal val ArcadeEvaluationResult.coreElementForArcadeEvaluationResult: CoreElement
    get() = CoreElement.fromArcadeEvaluationResult(coreArcadeEvaluationResult)
