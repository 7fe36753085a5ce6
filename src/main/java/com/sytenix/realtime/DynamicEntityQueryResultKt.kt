@file:JvmName("DynamicEntityQueryResultKt")

package com.sytenix.realtime

import com.sytenix.internal.jni.CoreElement

/** Creates a [CoreElement] from a [DynamicEntityQueryResult].
 */
internal val DynamicEntityQueryResult.coreElementForDynamicEntityQueryResult: CoreElement
    get() = CoreElement.fromDynamicEntityQueryResult(coreDynamicEntityQueryResult)
