package com.sytenix.mapping

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreScene
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.view.SceneViewTilingScheme
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.JsonNullElementConverter

/**
 * Represents a scene.
 */
public class ArcGISScene internal constructor(
  internal val coreScene: CoreScene,
  addToCache: Boolean
) : GeoModel(coreScene) {

  init {
    // Register this wrapper so the same core object maps back to it.
    if (addToCache) {
      Factory.cache(coreScene, this)
    }
  }

  /**
   * Creates an empty scene.
   */
  public constructor() : this(CoreScene(), true)

  /**
   * Creates a [GeoModel] from a [basemap].
   */
  public constructor(basemap: Basemap) : this(CoreScene(basemap.coreBasemap), true)

  /**
   * Creates a [GeoModel] from a basemap style.
   * A supplied [basemapStyle] is used to create a new basemap automatically.
   */
  public constructor(basemapStyle: BasemapStyle) : this(CoreScene(basemapStyle.coreBasemapStyle), true)

  /**
   * Creates a [GeoModel] from an item.
   */
  public constructor(item: Item) : this(CoreScene(item.coreItem), true) {
    // Seeds the inherited backing field so later reads return the caller's item rather than a
    // fresh wrapper.
    _item = item
  }

  /**
   * Creates a [GeoModel] from a SceneViewTilingScheme.
   */
  public constructor(tilingScheme: SceneViewTilingScheme) : this(
    CoreScene(tilingScheme.coreSceneViewTilingScheme),
    true
  )

  /**
   * Creates a [GeoModel] from a URI.
   */
  public constructor(uri: String) : this(CoreScene(uri), true)

  private var _baseSurface: Surface? = null

  /**
   * The base surface for the scene.
   */
  public var baseSurface: Surface
    get() {
      // Wraps the core surface on first read and keeps it; the cast throws if the conversion
      // yields null.
      return _baseSurface ?: run {
        val newValue = Surface.Factory.convertToPublic(coreScene.baseSurface) as Surface
        _baseSurface = newValue
        newValue
      }
    }
    set(value) {
      // Cache and core are updated together so the getter and native scene stay in agreement.
      _baseSurface = value
      coreScene.baseSurface = value.coreSurface
    }

  private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

  public val unknownJson: Map<String, Any>
    get() {
      return _unknownJson ?: run {
        // Converted once on first read; later reads return the same dictionary object.
        val newValue = coreScene.unknownJSON.let { blObj -> blObj.convertToPublic<String, Any>(JsonNullElementConverter()) }
        _unknownJson = newValue
        newValue
      }
    }

  private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

  public val unsupportedJson: Map<String, Any>
    get() {
      return _unsupportedJson ?: run {
        val newValue = coreScene.unsupportedJSON.let { blObj -> blObj.convertToPublic<String, Any>(JsonNullElementConverter()) }
        _unsupportedJson = newValue
        newValue
      }
    }

  /**
   * Not stored, so every read converts the core tiling scheme again.
   */
  public val sceneViewTilingScheme: SceneViewTilingScheme
    get() = SceneViewTilingScheme.Factory.convertToPublic(coreScene.sceneViewTilingScheme)!!

  /**
   * The clone gets its own wrapper through the caching factory; the cast throws if conversion
   * yields null.
   */
  override fun clone(): ArcGISScene = Factory.convertToPublic(coreScene.clone() as CoreScene) as ArcGISScene

  public companion object {
    /**
     * Create an [ArcGISScene] instance from a [json] String.
     */
    public fun fromJsonOrNull(json: String): ArcGISScene? =
      try {
        // Any Throwable from parsing or wrapping becomes null, as does a null conversion result.
        Factory.convertToPublic(CoreScene.fromJSON(json))
      } catch (e: Throwable) {
        null
      }
  }

  /**
   * Caching factory that wraps [CoreScene] instances.
   */
  internal object Factory : WrapperCachingFactory<CoreScene, ArcGISScene>(::ArcGISScene)
}
