package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreLabelingPlacement
import unnamed.ErrorReporter

/**
 * Represents how a label should be placed relative to a feature. If [Automatic] is specified, the placement
 * is determined by the label engine instead of being bound to a particular placement.
 */
public sealed class LabelingPlacement(internal val coreLabelingPlacement: CoreLabelingPlacement) {

  /**
   * A `LabelingPlacement` placing the label above the center of the feature.
   */
  public object PointAboveCenter : LabelingPlacement(CoreLabelingPlacement.POINTABOVECENTER)

  /**
   * A `LabelingPlacement` placing the label above the left of the feature.
   */
  public object PointAboveLeft : LabelingPlacement(CoreLabelingPlacement.POINTABOVELEFT)

  /**
   * A `LabelingPlacement` placing the label above the right of the feature.
   */
  public object PointAboveRight : LabelingPlacement(CoreLabelingPlacement.POINTABOVERIGHT)

  /**
   * A `LabelingPlacement` placing the label at the center of the feature.
   */
  public object PointCenterCenter : LabelingPlacement(CoreLabelingPlacement.POINTCENTERCENTER)

  /**
   * A `LabelingPlacement` placing the label at the center right of the
   * feature.
   */
  public object PointCenterRight : LabelingPlacement(CoreLabelingPlacement.POINTCENTERRIGHT)

  /**
   * A `LabelingPlacement` placing the label at the center left of the feature.
   */
  public object PointCenterLeft : LabelingPlacement(CoreLabelingPlacement.POINTCENTERLEFT)

  /**
   * A `LabelingPlacement` placing the label below the center of the feature.
   */
  public object PointBelowCenter : LabelingPlacement(CoreLabelingPlacement.POINTBELOWCENTER)

  /**
   * A `LabelingPlacement` placing the label below the right of the feature.
   */
  public object PointBelowRight : LabelingPlacement(CoreLabelingPlacement.POINTBELOWRIGHT)

  /**
   * A `LabelingPlacement` placing the label below left of the feature.
   */
  public object PointBelowLeft : LabelingPlacement(CoreLabelingPlacement.POINTBELOWLEFT)

  /**
   * A `LabelingPlacement` placing the label above the start of the line.
   */
  public object LineAboveStart : LabelingPlacement(CoreLabelingPlacement.LINEABOVESTART)

  /**
   * A `LabelingPlacement` placing the label above the line, along it.
   */
  public object LineAboveAlong : LabelingPlacement(CoreLabelingPlacement.LINEABOVEALONG)

  /**
   * A `LabelingPlacement` placing the label above the end of the line.
   */
  public object LineAboveEnd : LabelingPlacement(CoreLabelingPlacement.LINEABOVEEND)

  /**
   * A `LabelingPlacement` placing the label above and after the line.
   */
  public object LineAboveAfter : LabelingPlacement(CoreLabelingPlacement.LINEABOVEAFTER)

  /**
   * A `LabelingPlacement` placing the label above and before the line.
   */
  public object LineAboveBefore : LabelingPlacement(CoreLabelingPlacement.LINEABOVEBEFORE)

  /**
   * A `LabelingPlacement` placing the label on the line at its start.
   */
  public object LineCenterStart : LabelingPlacement(CoreLabelingPlacement.LINECENTERSTART)

  /**
   * A `LabelingPlacement` placing the label on the line, along it.
   */
  public object LineCenterAlong : LabelingPlacement(CoreLabelingPlacement.LINECENTERALONG)

  /**
   * A `LabelingPlacement` placing the label on the line at its end.
   */
  public object LineCenterEnd : LabelingPlacement(CoreLabelingPlacement.LINECENTEREND)

  /**
   * A `LabelingPlacement` placing the label centered on the line, after it.
   */
  public object LineCenterAfter : LabelingPlacement(CoreLabelingPlacement.LINECENTERAFTER)

  /**
   * A `LabelingPlacement` placing the label centered on the line, before it.
   */
  public object LineCenterBefore : LabelingPlacement(CoreLabelingPlacement.LINECENTERBEFORE)

  /**
   * A `LabelingPlacement` placing the label below the start of the line.
   */
  public object LineBelowStart : LabelingPlacement(CoreLabelingPlacement.LINEBELOWSTART)

  /**
   * A `LabelingPlacement` placing the label below the line, along it.
   */
  public object LineBelowAlong : LabelingPlacement(CoreLabelingPlacement.LINEBELOWALONG)

  /**
   * A `LabelingPlacement` placing the label below the end of the line.
   */
  public object LineBelowEnd : LabelingPlacement(CoreLabelingPlacement.LINEBELOWEND)

  /**
   * A `LabelingPlacement` placing the label below and after the line.
   */
  public object LineBelowAfter : LabelingPlacement(CoreLabelingPlacement.LINEBELOWAFTER)

  /**
   * A `LabelingPlacement` placing the label below and before the line.
   */
  public object LineBelowBefore : LabelingPlacement(CoreLabelingPlacement.LINEBELOWBEFORE)

  /**
   * A `LabelingPlacement` specifies that the label is placed horizontally over the polygon.
   */
  public object PolygonAlwaysHorizontal : LabelingPlacement(CoreLabelingPlacement.POLYGONALWAYSHORIZONTAL)

  /**
   * A `LabelingPlacement` specifies the default behavior for labeling placement.
   */
  public object Automatic : LabelingPlacement(CoreLabelingPlacement.AUTOMATIC)

  /**
   * A `LabelingPlacement` that represents an unknown or undefined value.
   */
  public object Unknown : LabelingPlacement(CoreLabelingPlacement.UNKNOWN)

  /** Maps between public and core LabelingPlacement enum.
   */
  internal object Factory {
    // Translates a core placement into its public singleton. Each named CoreLabelingPlacement
    // constant has exactly one branch. A value with no branch falls through to else and yields
    // null.
    fun convertToPublic(coreLabelingPlacement: CoreLabelingPlacement): LabelingPlacement? {
      // Every result is an object, so a given core value always maps to the same instance, and
      // callers can compare with == or `is`.
      return when (coreLabelingPlacement) {
        // The point placements cover nine positions: above, center and below, each combined with
        // left, center and right.
        CoreLabelingPlacement.POINTABOVECENTER -> PointAboveCenter
        CoreLabelingPlacement.POINTABOVELEFT -> PointAboveLeft
        CoreLabelingPlacement.POINTABOVERIGHT -> PointAboveRight
        CoreLabelingPlacement.POINTCENTERCENTER -> PointCenterCenter
        CoreLabelingPlacement.POINTCENTERRIGHT -> PointCenterRight
        CoreLabelingPlacement.POINTCENTERLEFT -> PointCenterLeft
        CoreLabelingPlacement.POINTBELOWCENTER -> PointBelowCenter
        CoreLabelingPlacement.POINTBELOWRIGHT -> PointBelowRight
        CoreLabelingPlacement.POINTBELOWLEFT -> PointBelowLeft
        // The line placements come in three groups: above, center and below the line. Each group
        // has start, along, end, after and before, which gives fifteen constants in all.
        CoreLabelingPlacement.LINEABOVESTART -> LineAboveStart
        CoreLabelingPlacement.LINEABOVEALONG -> LineAboveAlong
        CoreLabelingPlacement.LINEABOVEEND -> LineAboveEnd
        CoreLabelingPlacement.LINEABOVEAFTER -> LineAboveAfter
        CoreLabelingPlacement.LINEABOVEBEFORE -> LineAboveBefore
        CoreLabelingPlacement.LINECENTERSTART -> LineCenterStart
        CoreLabelingPlacement.LINECENTERALONG -> LineCenterAlong
        CoreLabelingPlacement.LINECENTEREND -> LineCenterEnd
        CoreLabelingPlacement.LINECENTERAFTER -> LineCenterAfter
        CoreLabelingPlacement.LINECENTERBEFORE -> LineCenterBefore
        CoreLabelingPlacement.LINEBELOWSTART -> LineBelowStart
        CoreLabelingPlacement.LINEBELOWALONG -> LineBelowAlong
        CoreLabelingPlacement.LINEBELOWEND -> LineBelowEnd
        CoreLabelingPlacement.LINEBELOWAFTER -> LineBelowAfter
        CoreLabelingPlacement.LINEBELOWBEFORE -> LineBelowBefore
        // This is the only polygon-specific placement mapped here.
        CoreLabelingPlacement.POLYGONALWAYSHORIZONTAL -> PolygonAlwaysHorizontal
        // Automatic leaves the choice of position to the label engine instead of fixing one.
        CoreLabelingPlacement.AUTOMATIC -> Automatic
        // Unknown is an ordinary mapped value, distinct from the null that the else branch
        // returns.
        CoreLabelingPlacement.UNKNOWN -> Unknown
        else -> {
          // The gap is reported rather than thrown, so an unmapped core value never raises an
          // exception here.
          ErrorReporter.report("Could not convert internal CoreLabelingPlacement enum value to public type.")
          null
        }
      }
    }
  }
}
