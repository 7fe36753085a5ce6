/*
 * Exposes a GeodatabaseDeltaInfo as a CoreElement built from its core delta info.
 */
@file:JvmName("GeodatabaseDeltaInfoKt")

package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement

internal val GeodatabaseDeltaInfo.coreElementForGeodatabaseDeltaInfo: CoreElement
    get() = CoreElement.fromGeodatabaseDeltaInfo(coreGeodatabaseDeltaInfo)
