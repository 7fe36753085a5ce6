/*
 * Builds a CoreElement from the geodatabase's core object on each read.
 */
@file:JvmName("GeodatabaseKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val Geodatabase.coreElementForGeodatabase: CoreElement
    get() = CoreElement.fromGeodatabase(coreGeodatabase)
