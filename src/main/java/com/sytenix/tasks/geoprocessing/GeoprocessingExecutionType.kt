/*
 * Wraps the native geoprocessing execution type in an abstract class whose private constructor
 * lets only the two nested singletons exist. Factory.convertToPublic turns a core value into its
 * singleton, and coreGeoprocessingExecutionType carries the core value back for internal calls.
 */
package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.jni.CoreGeoprocessingExecutionType
import unnamed.ErrorReporter

/**
 * Geoprocessing execution types.
 */
public abstract class GeoprocessingExecutionType private constructor(
    internal val coreGeoprocessingExecutionType: CoreGeoprocessingExecutionType
) {
    internal object Factory {
        fun convertToPublic(
            coreGeoprocessingExecutionType: CoreGeoprocessingExecutionType
        ): GeoprocessingExecutionType {
            return when (coreGeoprocessingExecutionType) {
                CoreGeoprocessingExecutionType.ASYNCHRONOUSSUBMIT -> AsynchronousSubmit
                CoreGeoprocessingExecutionType.SYNCHRONOUSEXECUTE -> SynchronousExecute
                // UNKNOWN has no public counterpart, so it gets its own message instead of falling
                // through to the general branch below.
                CoreGeoprocessingExecutionType.UNKNOWN -> {
                    ErrorReporter.reportError("Could not convert internal GeoprocessingExecutionType value to public type.")
                }

                else -> {
                    // Any core value other than the three listed above lands here, and
                    // reportError's result is returned.
                    ErrorReporter.reportError("Could not convert internal CoreGeoprocessingExecutionType enum value to public type.")
                }
            }
        }
    }

    /**
     * An asynchronous submit.
     */
    public object AsynchronousSubmit : GeoprocessingExecutionType(
        CoreGeoprocessingExecutionType.ASYNCHRONOUSSUBMIT
    )

    /**
     * A synchronous execution.
     */
    public object SynchronousExecute : GeoprocessingExecutionType(
        CoreGeoprocessingExecutionType.SYNCHRONOUSEXECUTE
    )
}
