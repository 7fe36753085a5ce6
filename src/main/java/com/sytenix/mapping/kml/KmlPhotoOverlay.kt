package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLPhotoOverlay
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * [KmlPhotoOverlay] entities are [KmlNode] photo overlays.
 */
public class KmlPhotoOverlay internal constructor(
  internal val coreKmlPhotoOverlay: CoreKMLPhotoOverlay,
  addToCache: Boolean
) : KmlNode(coreKmlPhotoOverlay) {

  init {
    // cache this object if addToCache is true
    if (addToCache) {
      // Registering lets the caching factory return this same wrapper for this core object;
      // passing false wraps it without registering.
      Factory.cache(coreKmlPhotoOverlay, this)
    }
  }

  internal object Factory : WrapperCachingFactory<CoreKMLPhotoOverlay, KmlPhotoOverlay>(::KmlPhotoOverlay)
}
