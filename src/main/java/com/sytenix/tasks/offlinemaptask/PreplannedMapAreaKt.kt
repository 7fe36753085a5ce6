@file:JvmName("PreplannedMapAreaKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * Internal function to retrieve the [CoreElement] of a [PreplannedMapArea].
 */
internal val PreplannedMapArea.coreElementForPreplannedMapArea: CoreElement get() = CoreElement.fromPreplannedMapArea(
    corePreplannedMapArea
)
