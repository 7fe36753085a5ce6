@file:JvmName("LevelOfDetailKt")

package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreElement

/**
 * Extension property to convert [LevelOfDetail] to internal [CoreElement].
 */
internal val LevelOfDetail.coreElementForLevelOfDetail: CoreElement
  get() = CoreElement.fromLevelOfDetail(coreLevelOfDetail)
