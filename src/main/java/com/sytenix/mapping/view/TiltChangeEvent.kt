package com.sytenix.mapping.view

/**
 * Represents a tilt change event. The values captured in this struct
 * describe the tilt change that was performed.
 */
public data class TiltChangeEvent(

    /**
     * The tilt change relative to the last [TiltChangeEvent].
     *
     */
    public val deltaSinceLastEvent: Double
)
