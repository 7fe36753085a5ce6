@file:JvmName("GeoprocessingParameterKt")

package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core object of this parameter in a CoreElement.
 * @return CoreElement
 */
internal val GeoprocessingParameter.coreElementForGeoprocessingParameter: CoreElement get() =
    CoreElement.fromGeoprocessingParameter(getCoreGeoprocessingParameter())
