@file:JvmName("ContingencyKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Internal extension property for Contingency
 */
internal val Contingency.coreElementForContingency: CoreElement
    get() = CoreElement.fromContingency(
        (this as Contingency).coreContingency
    )
