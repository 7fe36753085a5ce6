@file:JvmName("OgcFeatureCollectionTableKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * The CoreElement that wraps the core object of this OgcFeatureCollectionTable.
 */
public val OgcFeatureCollectionTable.coreElementForOgcFeatureCollectionTable: CoreElement
    get() = CoreElement.fromOGCFeatureCollectionTable(coreOgcFeatureCollectionTable)
