package com.sytenix.internal.jni;

/**
 *  A scene is a type of geo model used for 3D visualization. It is analogous to a map in 2D, but instead of
 *  defining a 2D plane, a scene defines a georeferenced 3D space. A scene organizes content to be rendered
 *  within that 3D space, including operational layers, a basemap and an elevation surface (where terrain and
 *  other elevation data is defined). A scene makes its content viewable by pairing to a viewpoint and surface
 *  placement.
 * 
 *  See also
 *  Scene
 * 
 */
@SuppressWarnings("all")
public class CoreScene extends CoreGeoModel {

  public CoreScene(CoreBasemap basemap) {
    // A null basemap is sent to native as handle 0.
    mHandle = nativeCreateWithBasemap(basemap != null ? basemap.getHandle() : 0);
  }

  /**
   * A zero handle returns null, so callers must null-check.
   */
  public static CoreScene createCoreSceneFromHandle(long handle) {
    if(handle != 0) {
      // This uses the public no-argument constructor, which calls nativeCreate. The destroy branch
      // below therefore normally runs. Without it, every wrapped handle would leak one empty
      // native scene.
      CoreScene coreScene = new CoreScene();
      // Note: It's possible that the object already has a handle - it can
      //       either be from the mHandle initialization with nullptr
      //       in the constructor or if it was created earlier. We need to
      //       delete it then before using the new handle to avoid leaks.
      if(coreScene.mHandle != 0) {
        CoreGeoModel.nativeDestroy(coreScene.mHandle);
      }
      coreScene.mHandle = handle;
      return coreScene;
    }
    return null;
  }


  /**
   *  Creates and returns a scene constructed from JSON data.
   * 
   * @param json A JSON payload describing the contents of the scene.
   * 
   */
  public static CoreScene fromJSON(String json) {
    // Returns null, not an exception, when nativeFromJSON yields a zero handle.
    return createCoreSceneFromHandle(nativeFromJSON(json));
  }


  /**
   *  Gets the base surface for the Scene.
   */
  public CoreSurface getBaseSurface() {
    return CoreSurface.createCoreSurfaceFromHandle(nativeGetBaseSurface(getHandle()));
  }

  /**
   *  Gets the configuration for tiling when the scene is in a View, specifying whether tiling is configured
   *  for Global (spherical) or Local (planar).
   */
  public CoreSceneViewTilingScheme getSceneViewTilingScheme() {
    return CoreSceneViewTilingScheme.fromValue(nativeGetSceneViewTilingScheme(getHandle()));
  }

  /**
   *  JSON for all properties that are not yet supported in the API. Note that this JSON may not be fully
   *  representative of the original JSON; portions may have been changed which may be invisible
   *  to the user.
   * 
   */
  public CoreDictionary getUnknownJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }

  /**
   *  JSON for all properties that are either unsupported or are unknown to the API. Modifying these properties
   *  is not supported. Note that this JSON may not be fully representative of the original JSON; portions
   *  may have been changed which may be invisible
   *  to the user.
   * 
   */
  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  /**
   *  Sets the base surface for the Scene.
   */
  public void setBaseSurface(CoreSurface value) {
    // A null surface is passed as handle 0.
    nativeSetBaseSurface(getHandle(), value != null ? value.getHandle() : 0);
  }


  /**
   *  Creates an empty scene.
   */
  public CoreScene() {
    mHandle = nativeCreate();
  }

  public CoreScene(CoreBasemapStyle basemapStyle) {
    // basemapStyle must not be null; getValue() on null throws NullPointerException before any
    // native call.
    mHandle = nativeCreateWithBasemapStyle(basemapStyle.getValue());
  }


  /**
   *  Creates a new scene from a Portal Item. A scene item holds a reference to content in an ArcGIS Portal
   *  instance. Refer to the Portal Item documentation for more information.
   * 
   *  See also
   *  PortalItem
   * 
   */
  public CoreScene(CoreItem portalItem) {
    // A null portal item reaches native as handle 0.
    mHandle = nativeCreateWithItem(portalItem != null ? portalItem.getHandle() : 0);
  }


  /**
   *  Initializes a scene with the specified desired SceneViewTilingScheme value for the type of SceneView
   *  you intend to display it in.
   * 
   * @param scheme The desired SceneViewTilingScheme value for type of SceneView you intend to use with this
   *        Scene.
   */
  public CoreScene(CoreSceneViewTilingScheme scheme) {
    // scheme must not be null, for the same reason as basemapStyle.
    mHandle = nativeCreateWithTilingScheme(scheme.getValue());
  }

  public CoreScene(String uri) {
    mHandle = nativeCreateWithURI(uri);
  }


  private static native long nativeCreate();

  private static native long nativeCreateWithBasemap(long basemap);

  private static native long nativeCreateWithBasemapStyle(int basemapStyle);

  private static native long nativeCreateWithItem(long portalItem);

  private static native long nativeCreateWithTilingScheme(int scheme);

  private static native long nativeCreateWithURI(String uri);

  private static native long nativeFromJSON(String json);


  private static native long nativeGetBaseSurface(long mHandle);

  private static native int nativeGetSceneViewTilingScheme(long mHandle);

  private static native long nativeGetUnknownJSON(long mHandle);

  private static native long nativeGetUnsupportedJSON(long mHandle);


  private static native void nativeSetBaseSurface(long mHandle, long value);
}
