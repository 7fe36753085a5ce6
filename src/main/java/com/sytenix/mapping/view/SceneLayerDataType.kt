/*
 * Pairs each public 3D data type with one value from the core enum and converts in both
 * directions. Going from public to core reads the stored field; going from core to public goes
 * through Factory.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSceneLayerDataType
import unnamed.ErrorReporter

/**
 * A class to represent possible 3D data types.
 */
public sealed class SceneLayerDataType private constructor(
  @get:JvmSynthetic
  internal val coreSceneLayerDataType: CoreSceneLayerDataType) {

  /**
   * Represents an unknown data type.
   */
  public data object Unknown : SceneLayerDataType(CoreSceneLayerDataType.UNKNOWN)

  /**
   * Scene object data.
   */
  public data object SceneObject : SceneLayerDataType(CoreSceneLayerDataType.SCENEOBJECT)

  /**
   * Integrated mesh data.
   */
  @Deprecated("IntegratedMesh is deprecated.")
  public data object IntegratedMesh : SceneLayerDataType(CoreSceneLayerDataType.INTEGRATEDMESH)

  /**
   * Point data.
   */
  public data object Point : SceneLayerDataType(CoreSceneLayerDataType.POINT)

  /**
   * This mapping must stay in step with the constructor arguments above, so that a round trip
   * returns the same object.
   */
  internal object Factory {
    /**
     * Converts an [CoreSceneLayerDataType] into a [SceneLayerDataType].
     */
    fun convertToPublic(coreSceneLayerDataType: CoreSceneLayerDataType): SceneLayerDataType? {
      return when (coreSceneLayerDataType) {
        CoreSceneLayerDataType.UNKNOWN -> Unknown
        CoreSceneLayerDataType.SCENEOBJECT -> SceneObject
        // The deprecated object is still returned for its core value.
        CoreSceneLayerDataType.INTEGRATEDMESH -> IntegratedMesh
        CoreSceneLayerDataType.POINT -> Point
        else -> {
          // Core values with no public object are reported here, and the method returns null
          // instead of throwing, so callers must handle null.
          ErrorReporter.reportError("Could not convert internal CoreSceneLayerDataType enum value to public type.")
          null
        }
      }
    }
  }
}
