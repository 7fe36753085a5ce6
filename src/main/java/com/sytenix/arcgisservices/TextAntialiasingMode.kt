package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreTextAntialiasingMode

/**
 * Represents the methods that can be used to smooth or anti-alias the edges of text
 * to improve its appearance on the screen.
 */
public sealed class TextAntialiasingMode constructor(
  internal val coreTextAntialiasingMode: CoreTextAntialiasingMode
) {
  /**
   * Factory for converting between [TextAntialiasingMode]
   * and [CoreTextAntialiasingMode].
   */
  public object Factory {
    /**
     * Converts a [CoreTextAntialiasingMode] into a [TextAntialiasingMode].
     */
    public fun convertToPublic(coreTextAntialiasingMode: CoreTextAntialiasingMode): TextAntialiasingMode {
      // Only NONE, NORMAL and FORCE are mapped. Any other core value throws IllegalStateException
      // instead of defaulting to Normal.
      return when (coreTextAntialiasingMode) {
      // Each case returns the singleton object, so results can be compared by identity.
      CoreTextAntialiasingMode.NONE -> None
      CoreTextAntialiasingMode.NORMAL -> Normal
      CoreTextAntialiasingMode.FORCE -> Force
      else -> {
          throw IllegalStateException("Could not convert internal CoreTextAntialiasingMode enum value to public type.")
      }

      }
    }
  }
  /**
   * Forced antialiasing for text.
   */
  public object Force : TextAntialiasingMode(CoreTextAntialiasingMode.FORCE)

  /**
   * Antialiasing is disabled for text.
   */
  public object None : TextAntialiasingMode(CoreTextAntialiasingMode.NONE)

  /**
   * Text is drawn based on the default antialiasing setting of the device/map.
   */
  public object Normal : TextAntialiasingMode(CoreTextAntialiasingMode.NORMAL)
}
