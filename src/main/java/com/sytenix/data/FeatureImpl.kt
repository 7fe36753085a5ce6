package com.sytenix.data

import com.sytenix.internal.jni.CoreFeature

/**
 * Concrete [Feature] for core features without a more specific public type.
 */
internal class FeatureImpl(coreFeature: CoreFeature, addToCache: Boolean) :
  Feature(coreFeature, addToCache)
