package com.sytenix.internal.jni;

/**
 * KMLPlacemark represents the KMLFeature type Placemark.
 */
public class CoreKMLPlacemark extends CoreKMLNode implements CoreGeoElement {

  /**
   * Constructs a KMLPlacemark with an optional geometry.
   *
   * @param kmlGeometry the geometry of the placemark, may be null
   */
  public CoreKMLPlacemark(CoreKMLGeometry kmlGeometry) {
    // A null geometry is sent to native code as handle 0, since the placemark may be built without
    // one.
    mHandle = nativeCreateWithGeometry(kmlGeometry != null ? kmlGeometry.getHandle() : 0);
  }

  /**
   * Creates an instance of CoreKMLPlacemark from the given native handle.
   *
   * @param handle the native pointer
   * @return the new CoreKMLPlacemark instance
   */
  public static CoreKMLPlacemark createCoreKMLPlacemarkFromHandle(long handle) {
    // return null if native pointer is null
    if (handle == 0) {
      // Handle 0 means there is no native object, so callers get null instead of a wrapper that
      // points at nothing.
      return null;
    }
    // use the default constructor to create the instance
    CoreKMLPlacemark instance = new CoreKMLPlacemark();
    // dispose of the default native pointer before replacing it
    if (instance.mHandle != 0) {
      // The default constructor has already made a native placemark through nativeCreate. It is
      // destroyed here so that replacing mHandle below does not leave it unreleased.
      CoreKMLNode.nativeDestroy(instance.mHandle);
    }
    // set the new native pointer
    instance.mHandle = handle;

    return instance;
  }

  /**
   * Calculate the position of the callout for this placemark.
   *
   * @param a_position - current placemark position the callout originates
   * @param a_altitudeReaderView - the map view
   *
   * @return CorePoint - the callout location
   */
  @Override
  public CorePoint computeCalloutLocation(CorePoint a_position,
      CoreMapView a_altitudeReaderView) {

    // Either argument may be null. A null argument is sent to native code as handle 0.
    return CorePoint.createCorePointFromHandle(nativeComputeCalloutLocation(getHandle(),
        a_position != null? a_position.getHandle() : 0, a_altitudeReaderView != null? a_altitudeReaderView.getHandle() : 0));
  }

  /**
   * Returns metadata associated with this element. For example, KML data,
   * feature attributes.
   */
  @Override
  public CoreDictionary getAttributes() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
  }

  /**
   * Returns the child geometries of this KMLPlacemark.
   *
   */
  public CoreVector getGeometries() {
    return CoreVector.createCoreVectorFromHandle(nativeGetGeometries(getHandle()));
  }

  /**
   * Gets the geometry of the KMLPlacemark.
   *
   */
  @Override
  public CoreGeometry getGeometry() {
    return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
  }

  /**
   * the GraphicType of the KMLPlacemark.
   *
   */
  public CoreKMLGraphicType getGraphicType() {
    // The native integer is mapped through CoreKMLGraphicType.fromValue, so the enum numbers must
    // match the values native code returns.
    return CoreKMLGraphicType.fromValue(nativeGetGraphicType(getHandle()));
  }

  /**
   * the KMLGeometry of the KMLPlacemark.
   *
   */
  public CoreKMLGeometry getKMLGeometry() {
    return CoreKMLGeometry.createFromHandle(nativeGetKMLGeometry(getHandle()));
  }

  /**
   * Sets the geometry of the KMLPlacemark.
   *
   * @param geoGeometry a geoGeometry
   *
   */
  @Override
  public void setGeometry(CoreGeometry geoGeometry) {

    // Passing null sends handle 0 to native code.
    nativeSetGeometry(getHandle(), geoGeometry != null? geoGeometry.getHandle() : 0);
  }

  /**
   * Set the KMLGeometry of the KMLPlacemark.
   *
   * @param kmlGeometry a kmlGeometry
   *
   */
  public void setKMLGeometry(CoreKMLGeometry kmlGeometry) {

    // Passing null sends handle 0 to native code.
    nativeSetKMLGeometry(getHandle(), kmlGeometry != null? kmlGeometry.getHandle() : 0);
  }

  /**
   * Create an empty KMLPlacemark.
   */
  public CoreKMLPlacemark() {
    super();
    // Unlike the other wrappers in this package, the no-argument constructor here creates a live
    // native object. createCoreKMLPlacemarkFromHandle relies on that and destroys it before
    // swapping in its own handle.
    mHandle = nativeCreate();
  }

  private static native long nativeComputeCalloutLocation(long handle, long a_posHandle, long a_altHandle);

  private static native long nativeCreate();

  private static native long nativeCreateWithGeometry(long kmlGeometryHandle);

  private static native long nativeGetAttributes(long handle);

  private static native long nativeGetGeometries(long handle);

  private static native long nativeGetGeometry(long handle);

  private static native int nativeGetGraphicType(long handle);

  private static native long nativeGetKMLGeometry(long handle);

  private static native void nativeSetGeometry(long handle, long geoGeometryHandle);

  private static native void nativeSetKMLGeometry(long handle, long kmlGeometryHandle);

}
