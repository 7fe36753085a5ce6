@file:JvmName("GeoprocessingParametersKt")

package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.jni.CoreElement

/**
 * Converts a [GeoprocessingParameters] to [CoreElement].
 */
public val GeoprocessingParameters.coreElementForGeoprocessingParameters: CoreElement
    get() = CoreElement.fromGeoprocessingParameters(coreGeoprocessingParameters)
