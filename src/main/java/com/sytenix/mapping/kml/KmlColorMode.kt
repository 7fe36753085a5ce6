package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLColorMode
import unnamed.ErrorReporter

/**
 * Indicates how the color in a KML color element is used.
 */
public sealed class KmlColorMode(internal val coreKmlColorMode: CoreKMLColorMode) {

    /**
     * The color in a KML color element is used as is.
     */
    public object Normal : KmlColorMode(CoreKMLColorMode.NORMAL)


    /**
     * The color in a KML color element is applied randomly.
     */
    public object Random : KmlColorMode(CoreKMLColorMode.RANDOM)

    /**
     * Maps core color modes to the two singletons.
     */
    internal object Factory {
        fun convertToPublic(coreKmlColorMode: CoreKMLColorMode): KmlColorMode =
            when (coreKmlColorMode) {
                CoreKMLColorMode.NORMAL -> Normal
                CoreKMLColorMode.RANDOM -> Random
                else -> {
                    ErrorReporter.fail("Could not convert internal CoreKMLColorMode enum value to public type.")
                }
            }
    }
}
