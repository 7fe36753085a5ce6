/*
 * Exposes a SyncLayerResult as a CoreElement built from its core layer result.
 */
@file:JvmName("SyncLayerResultKt")

package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement

internal val SyncLayerResult.coreElementForSyncLayerResult: CoreElement
    get() = CoreElement.fromSyncLayerResult(coreSyncLayerResult)
