@file:JvmName("DynamicEntityObservationKt")

package com.sytenix.realtime

import com.sytenix.internal.jni.CoreElement

/** Creates a [CoreElement] from a [DynamicEntityObservation].
 */
internal val DynamicEntityObservation.coreElementForDynamicEntityObservation: CoreElement
    get() = CoreElement.fromDynamicEntityObservation(coreDynamicEntityObservation)
