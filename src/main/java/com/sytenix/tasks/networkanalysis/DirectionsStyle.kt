/*
 * Wraps each core directions style in a singleton of a sealed class; each object keeps its core
 * value, and Factory.convertToPublic maps that value back to the same object.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreDirectionsStyle
import unnamed.ErrorReporter

/**
 * The directions style.
 */
public sealed class DirectionsStyle(internal val coreDirectionsStyle: CoreDirectionsStyle)  {

  /**
   * Simulates desktop editing.
   */
  public object Desktop : DirectionsStyle(CoreDirectionsStyle.DESKTOP)

  /**
   * Style for navigation apps.
   */
  public object Navigation : DirectionsStyle(CoreDirectionsStyle.NAVIGATION)

  /**
   * Style for indoor navigation apps.
   */
  public object Campus : DirectionsStyle(CoreDirectionsStyle.CAMPUS)

  internal object Factory {
    /**
     * Converting an object's coreDirectionsStyle returns that same object instance.
     */
    public fun convertToPublic(coreDirectionsStyle: CoreDirectionsStyle): DirectionsStyle {
      return when(coreDirectionsStyle) {
        CoreDirectionsStyle.DESKTOP -> Desktop
        CoreDirectionsStyle.NAVIGATION -> Navigation
        CoreDirectionsStyle.CAMPUS -> Campus
        else -> {
          // Any core value without a branch above lands here, and reportError's result becomes the
          // return value.
          ErrorReporter.reportError("Could not convert internal CoreDirectionsStyle enum value to public type.")
        }
      }
    }
  }


}
