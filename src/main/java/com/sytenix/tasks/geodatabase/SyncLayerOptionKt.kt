/*
 * Exposes a SyncLayerOption as a CoreElement built from its core layer option.
 */
@file:JvmName("SyncLayerOptionKt")

package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement

internal val SyncLayerOption.coreElementForSyncLayerOption: CoreElement
    get() = CoreElement.fromSyncLayerOption(coreSyncLayerOption)
