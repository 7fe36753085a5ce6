package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSceneViewTilingScheme
import unnamed.ErrorReporter

/**
 * A class that represents the tiling scheme for a [SceneView]
 */
public sealed class SceneViewTilingScheme private constructor(
  @get:JvmSynthetic
  internal val coreSceneViewTilingScheme: CoreSceneViewTilingScheme
) {

  /**
   * Project to the WGS84 geographic coordinate system.
   */
  public data object Geographic : SceneViewTilingScheme(CoreSceneViewTilingScheme.GEOGRAPHIC)

  /**
   * Project to the WebMercator projected coordinate system.
   */
  public data object WebMercator : SceneViewTilingScheme(CoreSceneViewTilingScheme.WEBMERCATOR)

  /**
   * Reverse of coreSceneViewTilingScheme; only Geographic and WebMercator are recognised.
   */
  internal object Factory {
    /**
     * Converts an [CoreSceneViewTilingScheme] into a [SceneViewTilingScheme].
     */
    fun convertToPublic(coreSceneViewTilingScheme: CoreSceneViewTilingScheme): SceneViewTilingScheme? {
      return when (coreSceneViewTilingScheme) {
        CoreSceneViewTilingScheme.GEOGRAPHIC -> Geographic
        CoreSceneViewTilingScheme.WEBMERCATOR -> WebMercator
        else -> {
          // Any other core value is reported, not thrown, and converts to null, so callers need a
          // null check.
          ErrorReporter.reportError("Could not convert internal CoreSceneViewTilingScheme enum value to public type.")
          null
        }
      }
    }
  }
}
