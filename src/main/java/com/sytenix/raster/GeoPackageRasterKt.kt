/*
 * Internal extension that calls CoreElement.fromGeoPackageRaster with the raster's core object on
 * every read.
 */
@file:JvmName("GeoPackageRasterKt")

package com.sytenix.raster

import com.sytenix.internal.jni.CoreElement

internal val GeoPackageRaster.coreElementForGeoPackageRaster: CoreElement
    get() = CoreElement.fromGeoPackageRaster(coreGeoPackageRaster)
