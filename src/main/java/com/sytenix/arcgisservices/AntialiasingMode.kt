package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreAntialiasingMode
import unnamed.ErrorReporter

/**
 * An enumeration of antialiasing modes.
 *
 * Antialiasing reduces jagged visual artifacts when rendering geometry on the map.
 */
public sealed class AntialiasingMode private constructor(
  internal val coreAntialiasingMode: CoreAntialiasingMode
) {
  /**
   * Antialiasing is disabled.
   */
  public object None : AntialiasingMode(CoreAntialiasingMode.NONE)

  /**
   * Uses the fastest antialiasing available.
   */
  public object Fastest : AntialiasingMode(CoreAntialiasingMode.FASTEST)

  /**
   * Uses fast antialiasing.
   */
  public object Fast : AntialiasingMode(CoreAntialiasingMode.FAST)

  /**
   * Uses normal antialiasing.
   */
  public object Normal : AntialiasingMode(CoreAntialiasingMode.NORMAL)

  /**
   * Uses the highest quality antialiasing available.
   */
  public object Best : AntialiasingMode(CoreAntialiasingMode.BEST)

  public object Factory {

    /**
     * Maps each core value to its singleton object, so results can be compared by identity. Any
     * core value not listed below yields null, never an exception.
     */
    public fun convertToPublic(
      coreAntialiasingMode: CoreAntialiasingMode
    ): AntialiasingMode? = when (coreAntialiasingMode) {
      CoreAntialiasingMode.NONE -> None
      CoreAntialiasingMode.FASTEST -> Fastest
      CoreAntialiasingMode.FAST -> Fast
      CoreAntialiasingMode.NORMAL -> Normal
      CoreAntialiasingMode.BEST -> Best
      else -> {
        // Reports the unmatched value instead of throwing. Callers receive null and must handle
        // it.
        ErrorReporter.report("Could not convert internal CoreAntialiasingMode enum value to public type.")
        null
      }
    }
  }
}
