package com.sytenix.geometry

import com.sytenix.internal.jni.CoreDistance
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A distance can be measured in meters or any other linear unit of measure.
 * The unit of measure is represented by [unit].
 */
public class Distance internal constructor(
    internal val coreDistance: CoreDistance,
) {

    public val value: Double
        get() = coreDistance.value

    private lateinit var _unit: LinearUnit

    public val unit: LinearUnit
        get() {
            // The unit is converted on first read and then cached, and the !! throws if conversion
            // yields null. In contrast, value is not cached and reads the core distance each time.
            if (!this::_unit.isInitialized) {
                _unit = LinearUnit.Factory.convertToPublic(coreDistance.unit)!!
            }
            return _unit
        }

    /**
     * An object to handle conversion between internal and public Distance.
     */
    internal object Factory: WrappingFactory<CoreDistance, Distance>(::Distance)
}
