@file:JvmName("KmlNodeKt")

package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement

/**
 * Returns [CoreElement] for the current [KmlNode].
 */
val KmlNode.coreElementForKmlNode: CoreElement
    get() = CoreElement.fromKMLNode(coreKmlNode)
