package com.sytenix.analysis

import com.sytenix.UnitSystem
import com.sytenix.geometry.Distance
import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreLocationDistanceMeasurement
import com.sytenix.internal.jni.CoreMeasurementChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Distance measurements between two [Location visual representations][Point].
 *
 * @property startLocation the first point
 * @property endLocation the second point.
 * @property directDistance the direct distance between the origin and the destination locations.
 * @property horizontalDistance the horizontal distance between the origin and destination locations.
 * @property verticalDistance the vertical distance between the origin and destination locations.
 */
public class LocationDistanceMeasurement internal constructor(
    internal val coreLocationDistanceMeasurement: CoreLocationDistanceMeasurement,
    addToCache: Boolean
) : Analysis(coreLocationDistanceMeasurement) {

    /**
     * Distance measurements between two [Location visual representations][Point].
     *
     * @param startLocation the first point
     * @param endLocation the second point.
     */
    public constructor(
        startLocation: Point,
        endLocation: Point
    ) : this(
        CoreLocationDistanceMeasurement(startLocation.corePoint, endLocation.corePoint),
        true
    ) {
        // The secondary constructor body runs after all initializers, so these assignments
        // overwrite the null defaults. The getters then return the caller's own Point instances
        // without converting back from the core object.
        _startLocation = startLocation
        _endLocation = endLocation
    }

    /**
     * The backing source of [measurementChanged]
     */
    private val _measurementChanged: MutableSharedFlow<LocationDistanceMeasurementChanged> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * A [LocationDistanceMeasurementChanged] event, emitted when the measurement changed.
     */
    public val measurementChanged: SharedFlow<LocationDistanceMeasurementChanged> = _measurementChanged.asSharedFlow()

    /**
     * Emits a measurement changed event on [_measurementChanged].
     */
    private val measurementChangedCallbackListener =
        CoreMeasurementChangedCallbackListener { coreDirectDistance, coreHorizontalDistance, coreVerticalDistance ->
            _measurementChanged.tryEmit(
                LocationDistanceMeasurementChanged(
                    Distance.Factory.convertToPublic(coreDirectDistance)!!,
                    Distance.Factory.convertToPublic(coreHorizontalDistance)!!,
                    Distance.Factory.convertToPublic(coreVerticalDistance)!!
                )
            )
        }

    /**
     * Runs after the flow and listener initializers above, so a live listener is registered.
     */
    init {
        // This wrapper is entered in the Factory cache for its core object only when addToCache is
        // true.
        if (addToCache) Factory.cache(coreLocationDistanceMeasurement, this)
        coreLocationDistanceMeasurement.setMeasurementChangedCallback(measurementChangedCallbackListener)
    }

    /**
     * The start location of the measurement.
     */
    private var _startLocation: Point? = null
    public var startLocation: Point
        get() {
            // The first read converts the core point and keeps the result. Later reads return that
            // stored Point without asking the core object again.
            return _startLocation ?: Point.Factory.convertToPublic(coreLocationDistanceMeasurement.startLocation)!!.also {
                _startLocation = it
            }
        }
        set(value) {
            // Both the stored Point and the core value are set, so the getter returns exactly the
            // instance that was assigned.
            _startLocation = value
            coreLocationDistanceMeasurement.startLocation = value.corePoint
        }


    /**
     * The end location of the measurement.
     */
    private var _endLocation: Point? = null
    public var endLocation: Point
        get() {
            return _endLocation ?: Point.Factory.convertToPublic(
                coreLocationDistanceMeasurement.endLocation
            )!!.also {
                _endLocation = it
            }
        }
        set(value) {
            _endLocation = value
            coreLocationDistanceMeasurement.endLocation = value.corePoint
        }

    /**
     * The direct distance between the start and end points of the measurement.
     */
    public val directDistance: Distance?
        get() {
            // Converted from the core object on every read, so it reflects the current measurement.
            return Distance.Factory.convertToPublic(coreLocationDistanceMeasurement.directDistance)
        }

    /**
     * The horizontal distance between the start and end points of the measurement.
     */
    public val horizontalDistance: Distance?
        get() {
            return Distance.Factory.convertToPublic(coreLocationDistanceMeasurement.horizontalDistance)
        }

    /**
     * The vertical distance between the start and end points of the measurement.
     */
    public val verticalDistance: Distance?
        get() {
            return Distance.Factory.convertToPublic(coreLocationDistanceMeasurement.verticalDistance)
        }

    /**
     * The unit system of the measurements.
     */
    public var unitSystem: UnitSystem
        get() {
            // Not stored locally, so this always reflects the core object's current unit system.
            return UnitSystem.Factory.convertToPublic(coreLocationDistanceMeasurement.unitSystem)
        }
        set(value) {
            coreLocationDistanceMeasurement.unitSystem = value.coreUnitSystem
        }

    /**
     * Builds wrappers through the internal constructor and reuses the cached wrapper for a core
     * object already seen.
     */
    internal object Factory : WrapperCachingFactory<CoreLocationDistanceMeasurement, LocationDistanceMeasurement>(
        ::LocationDistanceMeasurement
    )
}
