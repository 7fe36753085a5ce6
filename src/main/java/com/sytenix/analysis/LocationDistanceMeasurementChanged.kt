package com.sytenix.analysis

import com.sytenix.geometry.Distance

/**
 * A LocationDistanceMeasurementChanged used to identify changes to the distance measurement.
 */
public data class LocationDistanceMeasurementChanged(
    /** The direct distance of the measurement. */
    val directDistance: Distance,
    /** The horizontal distance of the measurement. */
    val horizontalDistance: Distance,
    /** The vertical distance of the measurement. */
    val verticalDistance: Distance
)
