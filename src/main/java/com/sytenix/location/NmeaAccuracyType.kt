package com.sytenix.location

import com.sytenix.internal.jni.CoreNMEAAccuracyType
import unnamed.ErrorReporter

/**
 * Used to indicate the type of Accuracy represented by a [NmeaLocation]'s accuracy parameters.
 */
public sealed class NmeaAccuracyType private constructor(
    internal val coreNmeaAccuracyType: CoreNMEAAccuracyType
) {
    /**
     * The NmeaAccuracyType has been set to represent standard deviations.
     */
    public object Gst : NmeaAccuracyType(
        CoreNMEAAccuracyType.GST
    )

    /**
     * The NmeaAccuracyType has been set to GSA accuracy.
     */
    public object Gsa : NmeaAccuracyType(
        CoreNMEAAccuracyType.GSA
    )

    /**
     * The NmeaAccuracyType has been set to GGA accuracy.
     */
    public object Gga : NmeaAccuracyType(
        CoreNMEAAccuracyType.GGA
    )

    /**
     * Only GST, GSA and GGA have public counterparts, and there is no Unknown entry to fall back
     * on.
     */
    internal object Factory {
        fun convertToPublic(coreNMEAAccuracyType: CoreNMEAAccuracyType): NmeaAccuracyType? {
            return when (coreNMEAAccuracyType) {
                CoreNMEAAccuracyType.GST -> Gst
                CoreNMEAAccuracyType.GSA -> Gsa
                CoreNMEAAccuracyType.GGA -> Gga
                else -> {
                    // Any other core value is reported and yields null instead of throwing, so
                    // callers must treat null as an unrecognised accuracy type.
                    ErrorReporter.report(
                        "Could not convert internal CoreNMEAAccuracyType enum " +
                                "value to public type."
                    )
                    null
                }
            }
        }
    }
}
