/*
 * Builds a CoreElement from the edit's core object, anew on each read.
 */
@file:JvmName("LocalFeatureEditKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val LocalFeatureEdit.coreElementForLocalFeatureEdit: CoreElement
    get() = CoreElement.fromLocalFeatureEdit(coreLocalFeatureEdit)
