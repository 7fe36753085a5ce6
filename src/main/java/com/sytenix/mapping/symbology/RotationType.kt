package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRotationType
import unnamed.Logger

/**
 * Defines the mathematical basis for rotation.
 */
public sealed class RotationType private constructor(
    internal val coreRotationType: CoreRotationType
) {
  /**
   * Describe the rotation type for arithmetic.
   */
  public object Arithmetic : RotationType(CoreRotationType.ARITHMETIC)

  /**
   * Describe the rotation type for geographic.
   */
  public object Geographic : RotationType(CoreRotationType.GEOGRAPHIC)

  internal object Factory {

    /**
     * The return type is inferred as a nullable RotationType. ARITHMETIC and GEOGRAPHIC map to the
     * two objects; any other value is logged and gives null.
     */
    fun convertToPublic( coreRotationType: CoreRotationType) = when (coreRotationType) {
                CoreRotationType.ARITHMETIC -> Arithmetic
                CoreRotationType.GEOGRAPHIC -> Geographic
                else -> {
          Logger.error("Could not convert internal CoreRotationType enum value to public type.")
          null
                }
            }
        }
    }
