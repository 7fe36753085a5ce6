/*
 * Maps the core authentication mode values to four singleton public objects. Each singleton holds
 * the core value it wraps, so it can be passed back to core calls. Factory.convertToPublic goes
 * the other way and returns the matching singleton. Any core value outside the four known ones is
 * reported through ErrorReporter and yields null, so callers must handle a null result.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreArcGISAuthenticationMode
import unnamed.ErrorReporter

/**
 * The getter is JvmSynthetic, so Java callers cannot see the core value; only Kotlin code in this
 * module reads it.
 */
public sealed class ArcGISAuthenticationMode(
  @get:JvmSynthetic internal val coreArcGISAuthenticationMode: CoreArcGISAuthenticationMode
) {

  public object Required : ArcGISAuthenticationMode(CoreArcGISAuthenticationMode.REQUIRED)

  public object Allowed : ArcGISAuthenticationMode(CoreArcGISAuthenticationMode.ALLOWED)

  public object Forbidden : ArcGISAuthenticationMode(CoreArcGISAuthenticationMode.FORBIDDEN)

  public object ConditionallyAllowed : ArcGISAuthenticationMode(CoreArcGISAuthenticationMode.CONDITIONALLYALLOWED)

  /**
   * Converts [CoreArcGISAuthenticationMode] values to their public counterparts.
   */
  internal object Factory {
    fun convertToPublic(coreArcGISAuthenticationMode: CoreArcGISAuthenticationMode): ArcGISAuthenticationMode? {
      return when (coreArcGISAuthenticationMode) {
        CoreArcGISAuthenticationMode.ALLOWED -> Allowed
        CoreArcGISAuthenticationMode.REQUIRED -> Required
        CoreArcGISAuthenticationMode.FORBIDDEN -> Forbidden
        CoreArcGISAuthenticationMode.CONDITIONALLYALLOWED -> ConditionallyAllowed
        else -> {
          ErrorReporter.reportError("Could not convert internal CoreArcGISAuthenticationMode enum value to public type.")
          null
        }
      }
    }
  }
}
