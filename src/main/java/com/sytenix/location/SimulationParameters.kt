package com.sytenix.location

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreSimulationParameters
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Parameters for creating the simulated locations.
 */
public class SimulationParameters internal constructor(
    internal val coreSimulationParameters: CoreSimulationParameters
) {
    /**
     * Creates an instance with the given parameters.
     *
     * @param startTime the starting time of the simulation.
     * @param velocity the movement velocity between locations.
     * @param horizontalAccuracy the horizontal accuracy value for each location.
     * @param verticalAccuracy the vertical accuracy value for each location.
     */
    public constructor(
        startTime: Instant = Instant.now(),
        velocity: Double = 10.0,
        horizontalAccuracy: Double = 0.0,
        verticalAccuracy: Double = 0.0,
    ): this(
        CoreSimulationParameters(
            startTime.coreDateTime,
            velocity,
            horizontalAccuracy,
            verticalAccuracy
        )
    ) {
        // Keeps the caller's Instant, so startTime returns it as given without converting it back
        // from the core date time.
        this._startTime = startTime
    }

    /**
     * The horizontal accuracy of the simulated location.
     */
    public var horizontalAccuracy: Double
        get() = coreSimulationParameters.horizontalAccuracy
        set(value) { coreSimulationParameters.horizontalAccuracy = value }

    private lateinit var _startTime: Instant

    /**
     * A start time used for creating timestamps of the [Location]s.
     */
    public var startTime: Instant
        get() {
            // Instances wrapped around an existing core object have no cached Instant. It is read
            // from the core value on first access and then reused.
            if (!::_startTime.isInitialized) {
                _startTime = coreSimulationParameters.startTime.instant
            }
            return _startTime
        }
        set(value) {
            // Both the cached Instant and the core value are updated, so the getter and the core
            // stay in step.
            _startTime = value
            coreSimulationParameters.startTime = value.coreDateTime
        }

    /**
     * The velocity in units per second.
     */
    public var velocity: Double
        get() = coreSimulationParameters.velocity
        set(value) { coreSimulationParameters.velocity = value }

    /**
     * The vertical accuracy of the simulated location.
     */
    public var verticalAccuracy: Double
        get() = coreSimulationParameters.verticalAccuracy
        set(value) { coreSimulationParameters.verticalAccuracy = value }

    /**
     * Wraps an existing core object. That path skips the public constructor, so _startTime stays
     * unset until startTime is first read or set.
     */
    public companion object Factory : WrappingFactory<CoreSimulationParameters, SimulationParameters>(::SimulationParameters)
}
