package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreServiceAreaPolygonCutoffGeometry
import unnamed.ErrorReporter

/**
 * Defines a calculation for creating DISKS or RINGS in a service area polygon
 */
public sealed class ServiceAreaPolygonCutoffGeometry
/**
 * Private, so Rings and Disks are the only instances, each bound to exactly one core value.
 */
private constructor(
  internal val coreServiceAreaPolygonCutoffGeometry: CoreServiceAreaPolygonCutoffGeometry
) {

  /**
   * A ring is a donut-shaped polygon, it's polygons are defined using bounding lines.
   * One side of each polygon is defined by the lines generated from
   * the previous polygon's bounding lines, and the other side is defined by a newly
   * generated set of lines
   */
  public object Rings : ServiceAreaPolygonCutoffGeometry(CoreServiceAreaPolygonCutoffGeometry.RINGS)

  /**
   * A disk will output a disk-like polygon, its polygons are defined using a center point and
   * the radius which they span out to
   */
  public object Disks : ServiceAreaPolygonCutoffGeometry(CoreServiceAreaPolygonCutoffGeometry.DISKS)

  public object Factory {
    /**
     * Maps each core value back to its shared object. A core value with no public object goes to
     * the error reporter, so any new object needs a branch here too.
     */
    public fun convertToPublic(coreType: CoreServiceAreaPolygonCutoffGeometry): ServiceAreaPolygonCutoffGeometry =
      when (coreType) {
        CoreServiceAreaPolygonCutoffGeometry.DISKS -> Disks
        CoreServiceAreaPolygonCutoffGeometry.RINGS -> Rings
        else -> ErrorReporter.reportError("Could not convert internal CoreServiceAreaPolygonCutoffGeometry " +
          "enum value to public type.")
      }
  }
}
