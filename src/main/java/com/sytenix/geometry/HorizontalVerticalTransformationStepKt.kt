@file:JvmName("HorizontalVerticalTransformationStepKt")

package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement

/**
 * The reference to the element of the [HorizontalVerticalTransformationStep]. This property is non-public because is for
 * internal use only.
 */
internal val HorizontalVerticalTransformationStep.coreElementForHorizontalVerticalTransformationStep: CoreElement
    get() = CoreElement.fromHorizontalVerticalTransformationStep(coreHorizontalVerticalTransformationStep)
