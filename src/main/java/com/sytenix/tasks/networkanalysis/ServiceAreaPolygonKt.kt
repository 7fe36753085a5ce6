@file:JvmName("ServiceAreaPolygonKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a CoreElement that wraps a core service area polygon.
 */
public val ServiceAreaPolygon.coreElementForServiceAreaPolygon: CoreElement
  get() = CoreElement.fromServiceAreaPolygon(coreServiceAreaPolygon)
