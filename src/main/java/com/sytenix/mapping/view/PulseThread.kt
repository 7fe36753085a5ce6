package com.sytenix.mapping.view

import com.sytenix.internal.jni.CorePulseThread

/**
 * The options for choosing a pulse method.
 */
public sealed class PulseThread
/**
 * The private constructor makes UseGeoView and UserDefined the only instances, each tied to one
 * fixed core value.
 */
private constructor(
    internal val corePulseThread: CorePulseThread
) {

    /**
     * Indicates that the pulse is driven by the geo view.
     */
    public object UseGeoView : PulseThread(CorePulseThread.USEGEOVIEW)

    /**
     * Indicates that the pulse is driven by the user.
     */
    public object UserDefined : PulseThread(CorePulseThread.USERDEFINED)

    internal object Factory {

        fun convertToPublic(corePulseThread: CorePulseThread): PulseThread {
            // This maps each core value back to its singleton, so callers can compare by identity.
            // Any other core value throws IllegalArgumentException.
            return when (corePulseThread) {
                CorePulseThread.USERDEFINED -> UserDefined
                CorePulseThread.USEGEOVIEW -> UseGeoView
                else -> throw IllegalArgumentException(
                    "Could not convert internal CorePulseThread enum value to public type."
                )
            }
        }
    }
}
