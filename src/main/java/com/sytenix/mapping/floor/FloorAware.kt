package com.sytenix.mapping.floor

/**
 * A layer whose content can be filtered by floor through its [floorDefinition].
 */
public interface FloorAware {

    /**
     * The floor definition for a floor-aware layer.
     */
    public var floorDefinition: LayerFloorDefinition?
}
