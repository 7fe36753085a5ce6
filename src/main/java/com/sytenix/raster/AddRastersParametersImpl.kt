/*
 * Concrete subclass of the sealed AddRastersParameters; the no-argument constructor wraps a newly
 * created core object.
 */
package com.sytenix.raster

import com.sytenix.internal.jni.CoreAddRastersParameters

/**
 * Default implementation of [AddRastersParameters]
 */
internal class AddRastersParametersImpl(coreAddRastersParameters: CoreAddRastersParameters) :
    AddRastersParameters(coreAddRastersParameters) {
    constructor() : this(CoreAddRastersParameters())
}
