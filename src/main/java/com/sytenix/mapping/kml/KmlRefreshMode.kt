package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLRefreshMode
import unnamed.ErrorReporter

/**
 * Defines the behavior of KML refresh mode used to reload the file.
 */
public sealed class KmlRefreshMode(internal val coreKmlRefreshMode: CoreKMLRefreshMode){

  /**
   * Refresh the KML file on change.
   */
  public object OnChange : KmlRefreshMode(CoreKMLRefreshMode.ONCHANGE)

  /**
   * Reload the KML file at specified intervals.
   */
  public object OnInterval : KmlRefreshMode(CoreKMLRefreshMode.ONINTERVAL)

  /**
   * Refresh the KML file on expiration.
   */
  public object OnExpire : KmlRefreshMode(CoreKMLRefreshMode.ONEXPIRE)

  internal object Factory {
    internal fun convertToPublic(coreKmlRefreshMode: CoreKMLRefreshMode): KmlRefreshMode? {
      // Each core value maps to a single object, so comparing with == or a when branch works.
      return when(coreKmlRefreshMode) {
        CoreKMLRefreshMode.ONCHANGE -> OnChange
        CoreKMLRefreshMode.ONINTERVAL -> OnInterval
        CoreKMLRefreshMode.ONEXPIRE -> OnExpire
        else -> {
          // Unknown core values are reported and yield null instead of throwing.
          ErrorReporter.reportError("Could not convert internal CoreKMLRefreshMode enum value to public type.")
          null
        }
      }
    }
  }
}
