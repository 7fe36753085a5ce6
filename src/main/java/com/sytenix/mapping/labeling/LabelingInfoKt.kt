@file:JvmName("LabelingInfoKt")

package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreElement

/** The [CoreElement] holding this labeling info. */
internal val LabelingInfo.coreElementForLabelingInfo: CoreElement
    get() = CoreElement.fromLabelingInfo(coreLabelingInfo)
