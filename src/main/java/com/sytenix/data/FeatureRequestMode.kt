package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureRequestMode
import unnamed.ErrorReporter

/**
 * Feature request mode for feature table or layer.
 */
public sealed class FeatureRequestMode(internal val coreFeatureRequestMode: com.sytenix.internal.jni.CoreFeatureRequestMode) {

  /**
   * Not defined.
   */
  public object Undefined : FeatureRequestMode(CoreFeatureRequestMode.UNDEFINED)

  /**
   * Request on interaction, with caching.
   */
  public object OnInteractionCache : FeatureRequestMode(CoreFeatureRequestMode.ONINTERACTIONCACHE)

  /**
   * Request on interaction, without caching.
   */
  public object OnInteractionNoCache : FeatureRequestMode(CoreFeatureRequestMode.ONINTERACTIONNOCACHE)

  /**
   * Manual cache.
   */
  public object ManualCache : FeatureRequestMode(CoreFeatureRequestMode.MANUALCACHE)

  /**
   * Each core mode maps to exactly one singleton, so the public value can be compared by identity.
   */
  public object Factory {
    /**
     * Returns a [FeatureRequestMode] object converted from the given internal [CoreFeatureRequestMode].
     *
     * @param coreFeatureRequestMode to convert to a public [FeatureRequestMode]
     * @return a [FeatureRequestMode] from a given [CoreFeatureRequestMode]
     */
    public fun convertToPublic(coreFeatureRequestMode: CoreFeatureRequestMode): FeatureRequestMode? =
      when (coreFeatureRequestMode) {
        // entry for undefined request mode
        CoreFeatureRequestMode.UNDEFINED -> Undefined
        // entry for on interaction cache
        CoreFeatureRequestMode.ONINTERACTIONCACHE -> OnInteractionCache
        // entry for on interaction no cache
        CoreFeatureRequestMode.ONINTERACTIONNOCACHE -> OnInteractionNoCache
        // entry for manual cache
        CoreFeatureRequestMode.MANUALCACHE -> ManualCache
        else -> {
          // Only reached when the core enum has a value not listed above. It is reported rather
          // than thrown, so callers get null and must choose their own fallback mode.
          ErrorReporter.report("Could not convert internal CoreFeatureRequestMode enum value to public type.")
          null
        }
      }
  }
}
