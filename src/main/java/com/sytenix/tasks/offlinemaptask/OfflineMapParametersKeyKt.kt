/*
 * Exposes an internal extension that wraps a key's native handle as a generic CoreElement.
 */
@file:JvmName("OfflineMapParametersKeyKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

internal val OfflineMapParametersKey.coreElementForOfflineMapParametersKey: CoreElement get() =  CoreElement.fromOfflineMapParametersKey(coreOfflineMapParametersKey)
