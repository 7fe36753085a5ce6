/*
 * Models the tour's lifecycle as a sealed class with six singleton objects, each holding its
 * matching CoreKMLTourStatus value for passing back to the core. The nested Factory maps a core
 * value back to its singleton, so statuses can be compared by equality or identity, as
 * KmlTourController does with Initialized and Completed.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLTourStatus
import unnamed.ErrorReporter

/**
 * Status of the KmlTour.
 */
public sealed class KmlTourStatus(
    internal val coreKmlTourStatus: CoreKMLTourStatus
) {
    /**
     * Tour has not been initialized.
     */
    public object NotInitialized : KmlTourStatus(CoreKMLTourStatus.NOTINITIALIZED)

    /**
     * Tour is being initialized.
     */
    public object Initializing : KmlTourStatus(CoreKMLTourStatus.INITIALIZING)

    /**
     * Tour is in a ready state.
     */
    public object Initialized : KmlTourStatus(CoreKMLTourStatus.INITIALIZED)

    /**
     * Tour is playing.
     */
    public object Playing : KmlTourStatus(CoreKMLTourStatus.PLAYING)

    /**
     * Tour is paused.
     */
    public object Paused : KmlTourStatus(CoreKMLTourStatus.PAUSED)

    /**
     * Tour is completed.
     */
    public object Completed : KmlTourStatus(CoreKMLTourStatus.COMPLETED)


    internal object Factory {
        /**
         * Returns the same singleton for a given core value on every call, and returns null
         * instead of throwing when the value has no public counterpart.
         */
        fun convertToPublic(coreKmlTourStatus: CoreKMLTourStatus): KmlTourStatus? =
            when (coreKmlTourStatus) {
                CoreKMLTourStatus.NOTINITIALIZED -> NotInitialized
                CoreKMLTourStatus.INITIALIZING -> Initializing
                CoreKMLTourStatus.INITIALIZED -> Initialized
                CoreKMLTourStatus.PLAYING -> Playing
                CoreKMLTourStatus.PAUSED -> Paused
                CoreKMLTourStatus.COMPLETED -> Completed
                else -> {
                    ErrorReporter.report("Could not convert internal CoreKMLTourStatus enum value to public type.")
                    null
                }
            }
    }
}
