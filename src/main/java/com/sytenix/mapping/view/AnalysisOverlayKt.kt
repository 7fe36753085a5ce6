/*
 * Wraps an AnalysisOverlay's underlying core overlay as a core element.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Recomputed on every read; the result is not stored.
 */
internal val AnalysisOverlay.coreElementForAnalysisOverlay: CoreElement
  get() = CoreElement.fromAnalysisOverlay(coreAnalysisOverlay)
