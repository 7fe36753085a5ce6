@file:JvmName("LabelStackSeparatorKt")

package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreElement

/**
 * Gets a Core object as a [CoreElement] for this [LabelStackSeparator].
 */
internal val LabelStackSeparator.coreElementForLabelStackSeparator: CoreElement
    get() = CoreElement.fromLabelStackSeparator(coreLabelStackSeparator)
