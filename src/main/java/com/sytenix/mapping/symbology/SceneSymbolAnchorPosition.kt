/*
 * Wraps the four native anchor positions as singleton objects of a sealed class, each keeping its
 * native value for passing back. Factory.convertToPublic maps a native value back to that same
 * singleton.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSceneSymbolAnchorPosition
import unnamed.Logger

/**
 * Describes the anchor position of a scene symbol.
 */
public sealed class SceneSymbolAnchorPosition private constructor(
    internal val coreSceneSymbolAnchorPosition: CoreSceneSymbolAnchorPosition
) {
  public object Bottom : SceneSymbolAnchorPosition(CoreSceneSymbolAnchorPosition.BOTTOM)

  public object Center : SceneSymbolAnchorPosition(CoreSceneSymbolAnchorPosition.CENTER)

  public object Origin : SceneSymbolAnchorPosition(CoreSceneSymbolAnchorPosition.ORIGIN)

  public object Top : SceneSymbolAnchorPosition(CoreSceneSymbolAnchorPosition.TOP)

  internal object Factory {

    /**
     * The return type is inferred nullable because of the else branch.
     */
    fun convertToPublic(coreSceneSymbolAnchorPosition: CoreSceneSymbolAnchorPosition) =
        when (coreSceneSymbolAnchorPosition) {
            CoreSceneSymbolAnchorPosition.TOP -> Top
            CoreSceneSymbolAnchorPosition.BOTTOM -> Bottom
            CoreSceneSymbolAnchorPosition.CENTER -> Center
            CoreSceneSymbolAnchorPosition.ORIGIN -> Origin
            else -> {
        // Any value without a branch is logged and becomes null, so callers must handle null.
        Logger.error("Could not convert internal CoreSceneSymbolAnchorPosition enum value to public type.")
            null
            }
        }
    }
}
