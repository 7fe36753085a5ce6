/*
 * Builds a CoreElement from the table's core object, anew on every property read.
 */
@file:JvmName("GeodatabaseFeatureTableKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val GeodatabaseFeatureTable.coreElementForGeodatabaseFeatureTable: CoreElement
    get() = CoreElement.fromGeodatabaseFeatureTable(coreGeodatabaseFeatureTable)
