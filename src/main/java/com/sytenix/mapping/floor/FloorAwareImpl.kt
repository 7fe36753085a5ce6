package com.sytenix.mapping.floor

import com.sytenix.internal.jni.CoreFloorAware

/**
 * The default implementation of [FloorAware].
 *
 * @property coreFloorAware the underlying core object for the given interface.
 */
internal class FloorAwareImpl(internal val coreFloorAware: CoreFloorAware) : FloorAware {

    /**
     * Filled by the getter on first read and by the setter, so a read returns the instance last
     * assigned here.
     */
    private var _floorDefinition: LayerFloorDefinition? = null

    /**
     * The floor definition for a floor-aware layer.
     */
    override var floorDefinition: LayerFloorDefinition?
        get() {
            // A null result is stored as null, which leaves the cache empty and makes the next
            // read ask the core again.
            return _floorDefinition ?:
            LayerFloorDefinition.Factory.convertToPublic(coreFloorAware.floorDefinition).also {
                _floorDefinition = it
            }
        }
        set(value) {
            // The cache is updated before the core, and a null value clears both the cache and the
            // core definition.
            _floorDefinition = value
            coreFloorAware.floorDefinition = value?.coreLayerFloorDefinition
        }
}
