/*
 * Turns license keys into a core vector of their raw strings, keeping iteration order.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreVector

/**
 * The vector is built with STRING element type; empty input gives an empty list before conversion.
 */
internal fun Iterable<LicenseKey>.toCoreVector(): CoreVector = map { licenseKey -> licenseKey.coreLicenseKey }.createCoreVector(CoreElementType.STRING)
