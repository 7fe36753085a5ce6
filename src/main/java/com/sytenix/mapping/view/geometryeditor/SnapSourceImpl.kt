package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreSnapSource

/**
 * Objects of this class are used to indicate the source of the object snapped using a [snapper][SnapSettings].
 */
internal class SnapSourceImpl(
  internal val coreSnapSource: CoreSnapSource) : SnapSource
