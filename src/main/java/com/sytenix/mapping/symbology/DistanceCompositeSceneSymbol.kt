package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDistanceCompositeSceneSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * The distance composite renders a different symbol based on the camera distance to the symbol.
 *
 * @property ranges the ranges symbolizing this distance composite symbol.
 * @property coreSymbol the [CoreSymbol] that is wrapped by this [Symbol]
 */
public class DistanceCompositeSceneSymbol internal constructor(
  internal val coreDistanceCompositeSceneSymbol: CoreDistanceCompositeSceneSymbol,
  addToCache: Boolean
) : Symbol(coreDistanceCompositeSceneSymbol) {

  /**
   * Filled on the first read of ranges and then reused, so every read returns the same list and
   * edits to it stay with this symbol.
   */
  private lateinit var _ranges: MutableListImpl<DistanceSymbolRange>

  init {
    if (addToCache) {
      // Only cache when the caller wants so.
      Factory.cache(coreDistanceCompositeSceneSymbol, this)
    }
  }

  /**
   * Creates a DistanceCompositeSceneSymbol.
   */
  public constructor() : this(CoreDistanceCompositeSceneSymbol(), addToCache = true)

  /**
   * Creates a copy of this [DistanceCompositeSceneSymbol].
   */
  public override fun clone(): DistanceCompositeSceneSymbol =
    Factory.convertToPublic(coreDistanceCompositeSceneSymbol.clone() as CoreDistanceCompositeSceneSymbol)!!

  /**
   * The ranges symbolizing this distance composite symbol.
   */
  public val ranges: MutableList<DistanceSymbolRange>
    get() {
      // The core ranges are converted only once; later reads return the stored list without
      // converting again.
      if (!::_ranges.isInitialized) {
        _ranges = coreDistanceCompositeSceneSymbol.ranges.convertToPublic()
      }
      return _ranges
    }

  /**
   * Keyed by the core symbol; the init block registers this wrapper through it when addToCache is
   * true.
   */
  internal object Factory : WrapperCachingFactory<CoreDistanceCompositeSceneSymbol, DistanceCompositeSceneSymbol>(
    ::DistanceCompositeSceneSymbol
  )
}
