/*
 * Exposes a WFS feature table as a native element for internal calls.
 */
@file:JvmName("WfsFeatureTableKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val WfsFeatureTable.coreElementForWfsFeatureTable: CoreElement
    get() = CoreElement.fromWFSFeatureTable(coreWfsFeatureTable)
