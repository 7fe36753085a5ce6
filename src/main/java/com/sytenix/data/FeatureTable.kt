package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a CoreElement for a FeatureTable.
 */
internal val FeatureTable.coreElementForFeatureTable: CoreElement
    get() = CoreElement.fromFeatureTable(coreFeatureTable)
