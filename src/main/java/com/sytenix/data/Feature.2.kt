package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * The core element wrapping this feature.
 */
public val Feature.coreElementForFeature: CoreElement
  get() = CoreElement.fromFeature(coreFeature)
