package com.sytenix.internal.jni;

/**
 * Implemented by wrappers of native elements that have a geometry and attributes.
 */
public interface CoreGeoElement {
  CorePoint computeCalloutLocation(CorePoint point, CoreMapView mapView);
  CoreDictionary getAttributes();
  CoreGeometry getGeometry();
  void setGeometry(CoreGeometry geometry);
}
