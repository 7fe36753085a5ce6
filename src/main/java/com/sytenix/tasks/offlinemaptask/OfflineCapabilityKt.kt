/*
 * Wraps an OfflineCapability's core object as a CoreElement.
 */
@file:JvmName("OfflineCapabilityKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * Converted again on each access; nothing is cached.
 */
public val OfflineCapability.coreElementForOfflineCapability: CoreElement
    get() = CoreElement.fromOfflineCapability(coreOfflineCapability)
