package com.sytenix.mapping

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreLocalItem
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException

public class LocalItem internal constructor(
  internal val coreLocalItem: CoreLocalItem,
  addToCache: Boolean
) : Item(coreLocalItem){

  /**
   * When addToCache is true, this wrapper is registered in Factory's cache under coreLocalItem, so
   * the cache maps that core object to this instance.
   */
  init {
    if (addToCache) {
      Factory.cache(coreLocalItem, this)
    }
  }

  /**
   * The original Portal item ID of this LocalItem.
   */
  public var originalPortalItemId: String
    get() = coreLocalItem.originalPortalItemId
    set(value) { coreLocalItem.originalPortalItemId = value }

  /**
   * The path to the local item.
   */
  public var path: String?
    get() = coreLocalItem.path
    set(value) { coreLocalItem.path = value }

  /**
   * The URL of the portal associated with this LocalItem.
   */
  public val portalUrl: String?
    get() = coreLocalItem.portalURL

  /**
   * The [LocalItemType] of this local item.
   */
  public var type: LocalItemType
    get() = LocalItemType.Factory.convertToPublic(coreLocalItem.type)
    set(value) { coreLocalItem.type = value.coreLocalItemType }

  override suspend fun updateItemProperties(): Result<Unit> = runCatching {
    // The !! throws NullPointerException if the conversion yields null; runCatching turns that
    // into a failed Result, the same as a failed await.
    CoreTaskWrapper.Factory.convertToPublic(coreLocalItem.updateItemPropertiesAsync())!!.await<Unit>()
  }.onFailure {
    // Cancellation must propagate instead of being wrapped in the result
    if (it is CancellationException) throw it
  }


  public object Factory : WrapperCachingFactory<CoreLocalItem, LocalItem>(::LocalItem)

}
