/*
 * Adds an internal extension that exposes a datum transformation's core object as a core element.
 */
@file:JvmName("DatumTransformationKt")

package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement

internal val DatumTransformation.coreElementForDatumTransformation: CoreElement
    get() {
        return CoreElement.fromDatumTransformation(coreDatumTransformation)
    }
