/*
 * Adds an internal extension that turns a GeoprocessingParameterInfo's core object into a
 * CoreElement. Each read calls CoreElement.fromGeoprocessingParameterInfo again, with no caching.
 */
@file:JvmName("GeoprocessingParameterInfoKt")

package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] for the [GeoprocessingParameterInfo].
 */
internal val GeoprocessingParameterInfo.coreElementForGeoprocessingParameterInfo: CoreElement
    get() {
        val geoProcessingParamInfo = coreGeoprocessingParameterInfo
        return CoreElement.fromGeoprocessingParameterInfo(geoProcessingParamInfo)
    }
