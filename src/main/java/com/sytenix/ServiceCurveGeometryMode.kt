package com.sytenix

import com.sytenix.internal.jni.CoreServiceCurveGeometryMode
import unnamed.ErrorReporter

/**
 * The mode that defines how the service curve geometries are returned by the service.
 */
public sealed class ServiceCurveGeometryMode(internal val coreServiceCurveGeometryMode: CoreServiceCurveGeometryMode) {

  /**
   * The service densifies curve geometries and sends them to the client.
   */
  public object DensifyCurves : ServiceCurveGeometryMode(CoreServiceCurveGeometryMode.DENSIFYCURVES)

  /**
   * The service sends the true curve geometries to the client and they are densified on the client.
   */
  public object TrueCurveClient : ServiceCurveGeometryMode(CoreServiceCurveGeometryMode.TRUECURVECLIENT)

  internal object Factory {
    fun convertToPublic(coreServiceCurveGeometryMode: CoreServiceCurveGeometryMode): ServiceCurveGeometryMode? {
      // Each core value maps to its singleton object, and the core enum is kept on it for the
      // reverse direction.
      return when (coreServiceCurveGeometryMode) {
        CoreServiceCurveGeometryMode.DENSIFYCURVES -> DensifyCurves
        CoreServiceCurveGeometryMode.TRUECURVECLIENT -> TrueCurveClient
        else -> {
          // An unknown core value, such as one added to core later, is reported and yields null
          // instead of throwing. Callers must handle null.
          ErrorReporter.report("Could not convert internal CoreServiceCurveGeometryMode enum value to public type.")
          null
        }
      }
    }
  }
}
