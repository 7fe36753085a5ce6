@file:JvmName("PreplannedMapAreaKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * Internal function to retrieve the [CoreElement] of a [PreplannedMapArea].
 */
internal fun PreplannedMapArea.getCoreElementForPreplannedMapArea(): CoreElement = CoreElement.fromPreplannedMapArea(
    corePreplannedMapArea
)
