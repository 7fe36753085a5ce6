package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLocationToScreenResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Gets LocationToScreenResult for the given [Geometry] in [SceneView].
 */
public class LocationToScreenResult internal constructor(
    internal val coreLocationToScreenResult: CoreLocationToScreenResult
) {
    /**
     * The properties below keep no copies. Each read converts the current screenPoint or
     * visibility from the core result again.
     */
    internal object Factory :
        WrappingFactory<CoreLocationToScreenResult, LocationToScreenResult>({
            LocationToScreenResult(
                it
            )
        })

    /**
     * The screen point where the map geometry (location) is projected to.
     */
    public val screenPoint: DoubleXY
        get() = DoubleXY.Factory.convertToPublic(coreLocationToScreenResult.screenPoint)

    /**
     * The geometry visibility.
     */
    public val visibility: SceneLocationVisibility
        get() = SceneLocationVisibility.Factory.convertToPublic(coreLocationToScreenResult.visibility)!!
}
