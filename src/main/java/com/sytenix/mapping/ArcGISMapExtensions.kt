/*
 * Gives an ArcGISMap's core map as a CoreElement, fetched again on every access.
 */
@file:JvmName("ArcGISMapKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

@get:JvmSynthetic
internal val ArcGISMap.coreElementForArcGISMap: CoreElement
  get() = CoreElement.fromMap(coreMap)
