/*
 * Exposes SyncGeodatabaseParameters as a CoreElement, calling the factory on its core parameters
 * on every read.
 */
@file:JvmName("SyncGeodatabaseParametersKt")

package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement

internal val SyncGeodatabaseParameters.coreElementForSyncGeodatabaseParameters: CoreElement
    get() = CoreElement.fromSyncGeodatabaseParameters(coreSyncGeodatabaseParameters)
