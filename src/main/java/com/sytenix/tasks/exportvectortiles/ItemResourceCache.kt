package com.sytenix.tasks.exportvectortiles

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreItemResourceCache
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.LocalItem

/**
 * This class represents a cache containing style information, fonts, and sprite images for a vector tile layer.
 * This class is part of the export vector tile workflow.
 */
public class ItemResourceCache internal constructor(
  internal val coreItemResourceCache: CoreItemResourceCache
) : Loadable by LoadableImplWithCore(coreItemResourceCache) {

  /**
   * Creates an [ItemResourceCache] for the specified item resource cache path.
   *
   * @param path path to the item resource cache folder
   */
  public constructor(path: String) : this(
    coreItemResourceCache = CoreItemResourceCache(path)
  )

  /**
   * Returns the item for this item resource cache.
   */
  public val item: LocalItem?
    get() {
      // The wrapper is cached after the first non-null conversion. A null result is not stored, so
      // each read retries the core until it returns an item.
      var localItem = _item
      if (localItem == null) {
        localItem = LocalItem.Factory.convertToPublic(coreItemResourceCache.item)
        _item = localItem
      }
      return localItem
    }

  private var _item: LocalItem? = null

  /**
   * Returns the path to the item resource cache folder.
   */
  public val path: String?
    get() = coreItemResourceCache.path

  /**
   * Wraps an existing core cache through the internal constructor. The item cache starts empty and
   * is filled from the core on first read.
   */
  public object Factory :
    WrappingFactory<CoreItemResourceCache, ItemResourceCache>({ ItemResourceCache(it) })
}
