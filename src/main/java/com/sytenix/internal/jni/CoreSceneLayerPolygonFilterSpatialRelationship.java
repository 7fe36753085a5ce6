package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 *  The spatial relationship used to include or exclude scene layer nodes.
 * 
 */
@SuppressWarnings("all")
public enum CoreSceneLayerPolygonFilterSpatialRelationship {
/** Nodes will be included if the supplied geometries do not overlap with the node's extent. */
  DISJOINT(0),
/** Nodes will be included if the supplied geometries overlap with the node's extent. */
  CONTAINS(1);

  private final int mValue;

  CoreSceneLayerPolygonFilterSpatialRelationship(int value) {
    mValue = value;
  }

  /**
   * getSpatialRelationship converts the native int through this lookup, so each code must equal
   * the native value. Matching uses the code, not the ordinal. Unknown codes go to
   * throwUnsupported instead of returning null.
   */
  public static CoreSceneLayerPolygonFilterSpatialRelationship fromValue(int value) {
    CoreSceneLayerPolygonFilterSpatialRelationship resultCastObject = null;
    CoreSceneLayerPolygonFilterSpatialRelationship[] allValues = CoreSceneLayerPolygonFilterSpatialRelationship.values();
    for (CoreSceneLayerPolygonFilterSpatialRelationship enumCaseCandidate : allValues) {
      if (value == enumCaseCandidate.mValue) {
        resultCastObject = enumCaseCandidate;
        break;
      }
    }
    if (resultCastObject != null) {
      return resultCastObject;
    }
    else {
      ErrorReporter.throwUnsupported(ErrorReporter.buildMessage(value, "Value ", " not found in CoreSceneLayerPolygonFilterSpatialRelationship.values()"));
      return null;
    }
  }

  public int getValue() {
    return mValue;
  }
}
