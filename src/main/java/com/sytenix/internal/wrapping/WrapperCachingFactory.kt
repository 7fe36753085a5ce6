package com.sytenix.internal.wrapping

import com.sytenix.internal.jni.CoreInstanceId

/**
 * A caching factory for wrapped types.
 *
 * @param creator wrapper creation method
 */
open class WrapperCachingFactory<E : CoreInstanceId, T>(creator: (E, Boolean) -> T) :
    ArcGISFactory<E, T?>() {
  /**
   * One core instance maps to one wrapper only while that wrapper stays reachable.
   */
  private val wrapperCache: WeakRefWrapperCache<E, T> = WeakRefWrapperCache(creator)
  /**
   * Caches a wrapped object
   */
  internal fun cache(coreObject: E, thisRef: T) = wrapperCache.addWrapper(thisRef, coreObject)

  /**
   * Converts a, possibly cached, core object to a wrapped type
   */
  override fun convertToPublic(coreObject: E?): T? = coreObject?.let {
    // Null gives null; otherwise the cached wrapper is reused or a new one is stored.
    return wrapperCache.getWrapper(it)
  }
}
