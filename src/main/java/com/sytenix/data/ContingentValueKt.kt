@file:JvmName("ContingentValueKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Internal extension property for ContingentValue
 */
internal val ContingentValue.coreElementForContingentValue: CoreElement
    get() = CoreElement.fromContingentValue(
        (this as ContingentValue).coreContingentValue
    )
