/*
 * Exposes an internal extension that wraps the capabilities' native handle as a generic
 * CoreElement.
 */
@file:JvmName("OfflineMapCapabilitiesKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

internal val OfflineMapCapabilities.coreElementForOfflineMapCapabilities: CoreElement get() =  CoreElement.fromOfflineMapCapabilities(coreOfflineMapCapabilities)
