/*
 * Exposes a KmlGeometry's native object as a generic core element.
 */
@file:JvmName("KmlGeometryKt")

package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement

internal val KmlGeometry.coreElementForKmlGeometry: CoreElement
    get() = CoreElement.fromKMLGeometry(coreKmlGeometry)
