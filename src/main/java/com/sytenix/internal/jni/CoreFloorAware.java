package com.sytenix.internal.jni;

/**
 * Implemented by layers that can be filtered by floor.
 */
public interface CoreFloorAware {
  CoreLayerFloorDefinition getFloorDefinition();
  void setFloorDefinition(CoreLayerFloorDefinition layerFloorDefinition);
}
