package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 *  Visibility of a sample as returned from a location query, SceneView::screen_to_location,
 *  or AGSSceneView::screenToLocation.
 * 
 */
@SuppressWarnings("all")
public enum CoreSceneLocationVisibility {
/** The sample is visible.*/
  VISIBLE(0),
/*
  * The sample was obstructed by surface geometry between the camera and the returned surface location.
  */
  HIDDENBYBASESURFACE(1),
/*
 * The sample was obstructed by the Earth between the camera and the returned surface location.
 */
  HIDDENBYEARTH(2),
/*
  * The sample was positioned behind an object at or below the specified elevation, between the camera
  * and the returned surface location.

 */
  HIDDENBYELEVATION(3),
/** The sample did not intersect with the viewing frustum.*/
  NOTONSCREEN(4);

  /**
   * The code, not the declaration order, identifies each constant, so constants may be reordered
   * but codes 0 to 4 must stay unique.
   */
  private final int mValue;

  CoreSceneLocationVisibility(int value) {
    mValue = value;
  }

  /**
   * Linear scan; the first constant with a matching code wins. Any code outside 0 to 4 goes to
   * throwUnsupported.
   */
  public static CoreSceneLocationVisibility fromValue(int value) {
    CoreSceneLocationVisibility resultCastObject = null;
    CoreSceneLocationVisibility[] allValues = CoreSceneLocationVisibility.values();
    for (CoreSceneLocationVisibility enumCaseCandidate : allValues) {
      if (value == enumCaseCandidate.mValue) {
        resultCastObject = enumCaseCandidate;
        break;
      }
    }
    if (resultCastObject != null) {
      return resultCastObject;
    }
    else {
      ErrorReporter.throwUnsupported(ErrorReporter.buildMessage(value, "Value ", " not found in CoreSceneLocationVisibility.values()"));
      return null;
    }
  }

  public int getValue() {
    return mValue;
  }
}
