/*
 * Gives an ArcGISScene's core scene as a CoreElement, fetched again on every access.
 */
@file:JvmName("ArcGISSceneKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

@get:JvmSynthetic
internal val ArcGISScene.coreElementForArcGISScene: CoreElement
  get() = CoreElement.fromScene(coreScene)
