/*
 * Builds a new CoreElement from the stop's coreStop per read.
 */
@file:JvmName("StopKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

public val Stop.coreElementForStop: CoreElement
    get() = CoreElement.fromStop(coreStop)
