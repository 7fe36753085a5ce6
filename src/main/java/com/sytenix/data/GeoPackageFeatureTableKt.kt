@file:JvmName("GeoPackageFeatureTableKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Create a [CoreElement] from a public [GeoPackageFeatureTable].
 */
internal val GeoPackageFeatureTable.coreElementForGeoPackageFeatureTable: CoreElement
    get() = CoreElement.fromGeoPackageFeatureTable(coreGeoPackageFeatureTable)
