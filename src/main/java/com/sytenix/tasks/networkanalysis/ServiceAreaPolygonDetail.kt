package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreServiceAreaPolygonDetail
import unnamed.ErrorReporter

/**
 * ServiceAreaPolygonDetail defines the quality of the service area polygon.
 */
public sealed class ServiceAreaPolygonDetail
/**
 * Private, so Generalized, Standard and High are the only instances, each bound to exactly one
 * core value.
 */
private constructor(
  internal val coreServiceAreaPolygonDetail: CoreServiceAreaPolygonDetail
) {

  /**
   * The polygon geometry returned will be the coarsest, it has the least number of
   * vertices.
   */
  public object Generalized : ServiceAreaPolygonDetail(CoreServiceAreaPolygonDetail.GENERALIZED)

  /**
   * The polygon geometry returned will have a moderate number of vertices
   */
  public object Standard : ServiceAreaPolygonDetail(CoreServiceAreaPolygonDetail.STANDARD)

  /**
   * The polygon geometry returned will have a high number of vertices.
   */
  public object High : ServiceAreaPolygonDetail(CoreServiceAreaPolygonDetail.HIGH)


  public object Factory {
    /**
     * This is the reverse of the core value held by each object. Any new level needs a branch
     * here, or its core value reaches the error reporter.
     */
    public fun convertToPublic(coreType: CoreServiceAreaPolygonDetail): ServiceAreaPolygonDetail =
      when (coreType) {
        CoreServiceAreaPolygonDetail.GENERALIZED -> Generalized
        CoreServiceAreaPolygonDetail.STANDARD -> Standard
        CoreServiceAreaPolygonDetail.HIGH -> High
        else -> ErrorReporter.reportError("Could not convert internal CoreServiceAreaPolygonDetail " +
          "enum value to public type.")
      }
  }
}
