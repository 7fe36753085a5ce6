package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the internal credential of [this] in a [CoreElement].
 */
public val ArcGISCredential.coreElementForArcGISCredential: CoreElement get() = CoreElement.fromArcGISCredential(coreArcGISCredential)
