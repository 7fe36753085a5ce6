@file:JvmName("GeoprocessingFeatureSetKt")

package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreElement

/**
 * Calls CoreElement.fromGeoprocessingFeatureSet on every access, passing only the wrapped core
 * feature set.
 */
internal val GeoprocessingFeatureSet.coreElementForGeoprocessingFeatureSet: CoreElement
    get() {
        //Core only requires the Core Geoprocessing Feature Set to create a Core Element
        val element = CoreElement.fromGeoprocessingFeatureSet(coreGeoprocessingFeatureSet)
        return element
    }
