package com.sytenix.realtime

import com.sytenix.internal.jni.CoreDynamicEntityDataSourcePurgeOptions
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Options for purging observations from a data source.
 */
public class DynamicEntityDataSourcePurgeOptions
internal constructor(
    internal val coreDynamicEntityDataSourcePurgeOptions:
    CoreDynamicEntityDataSourcePurgeOptions
) {

    /**
     * The maximum amount of time that the dynamic entity can remain in a provider's observations.
     * `null` when no positive duration is set.
     */
    public var maximumDuration: Double?
        get() {
            val duration = coreDynamicEntityDataSourcePurgeOptions.getMaximumDuration()

            // The core uses a value at or below zero, or NaN, to mean no limit, and that is
            // reported as null.
            return if (duration.lte(0.0) || duration.isNaN()) null else duration
        }
        set(value) {
            var duration = 0.0
            // Null, NaN and negative input all store 0.0, so they read back as null. Zero itself
            // also reads back null; for example, setting -5.0 or 0.0 gives a getter result of
            // null.
            if (null != value && !value.isNaN() && value >= 0.0) {
                duration = value
            }

            coreDynamicEntityDataSourcePurgeOptions.setMaximumDuration(duration)
        }

    /**
     * The maximum number of observations.
     * `null` when no positive maximum is set.
     */
    public var maximumObservations: Long?
        get() {
            val maxObservations = coreDynamicEntityDataSourcePurgeOptions.getMaximumObservations()
            return if (maxObservations <= 0) null else maxObservations
        }
        set(value) {
            var maxObservations = 0L
            // Null or negative input stores 0, which the getter reports as null. Setting 0 also
            // reads back null, while setting 100 reads back 100.
            if (null != value && value >= 0) {
                maxObservations = value
            }

            coreDynamicEntityDataSourcePurgeOptions.setMaximumObservations(maxObservations)
        }

    /**
     * The maximum number of observations to keep for each dynamic entity (track).
     * `null` when no positive maximum is set.
     */
    public var maximumObservationsPerTrack: Int?
        get() {
            val maxObservationsPerTrack =
                coreDynamicEntityDataSourcePurgeOptions.getMaximumObservationsPerTrack()
            return if (maxObservationsPerTrack <= 0) null else maxObservationsPerTrack
        }
        set(value) {
            var maxObservationsPerTrack = 0
            // Same mapping as maximumObservations: null, negative and zero all read back as null.
            if (null != value && value >= 0) {
                maxObservationsPerTrack = value
            }

            coreDynamicEntityDataSourcePurgeOptions.setMaximumObservationsPerTrack(
                maxObservationsPerTrack
            )
        }

    /**
     * Factory to create [DynamicEntityDataSourcePurgeOptions] objects from [CoreDynamicEntityDataSourcePurgeOptions] objects.
     */
    internal object Factory
        : WrappingFactory<CoreDynamicEntityDataSourcePurgeOptions, DynamicEntityDataSourcePurgeOptions>(::DynamicEntityDataSourcePurgeOptions)
}
