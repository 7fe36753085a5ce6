@file:JvmName("ScaleRangeDisplayFilterKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/** Retrieve core element from scale range display filter */
internal val ScaleRangeDisplayFilter.coreElementForScaleRangeDisplayFilter: CoreElement
    get() = CoreElement.fromScaleRangeDisplayFilter(
        coreScaleRangeDisplayFilter
    )
