/*
 * Wraps one native KML node as a long handle and passes each property read and write to a static
 * native method that takes that handle. createFromHandle turns a raw handle into the right Java
 * subclass by asking native code for the node type. There are two listener slots, icon update and
 * refresh status change. Both are registered natively through one shared weak global reference
 * helper, and onIconUpdate and onRefreshStatusChangedEvent pass those events on to the listeners.
 * dispose, close and the finalizer all go through disposeInner, which runs at most once and
 * removes the callbacks first, then the helper, then the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreKMLNode
  implements Closeable, CoreInstanceId
{
  /**
   * Runs the environment's initialize call when the class loads, so it runs before any native
   * method of this class is used.
   */
  static 
  {
    ArcGISEnvironment.initialize();
  }
  
  /**
   * Native node pointer, where zero means there is no native object. Subclass factories assign it
   * directly, and disposeInner sets it back to zero after destroying it.
   */
  protected long mHandle;
  
  /**
   * Registration handle returned by nativeSetIconUpdateCallback. It is nonzero only while an icon
   * listener is registered, and it is needed to unregister that listener.
   */
  private long mIconUpdateCallbackHandle;
  
  /**
   * Held weakly, so registering a listener does not keep it reachable. Once the listener is
   * collected, onIconUpdate does nothing.
   */
  private WeakReference<CoreIconUpdatedCallbackCallbackListener> mIconUpdateCallbackListener;
  
  /**
   * Caches the result of nativeGetInstanceId on first request. It is volatile so that a value
   * stored by one thread is seen by others.
   */
  private volatile Long mInstanceId;
  
  /**
   * Created on the first listener registration and shared by both callback kinds. It is released
   * in disposeInner, after the callbacks that used it.
   */
  protected long mWeakGlobalReferenceHelper;
  
  private long mRefreshStatusChangedEventCallbackHandle;
  
  private WeakReference<CoreRefreshStatusChangedCallbackCallbackListener> mRefreshStatusChangedEventCallbackListener;
  /**
   * Guards disposeInner so native teardown happens at most once, even when dispose, close and the
   * finalizer overlap.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  /**
   * Wraps a handle as a plain CoreKMLNode without checking its native type, unlike
   * createFromHandle. A zero handle gives null. The returned object takes the handle over, so
   * disposing it destroys that native node.
   */
  public static CoreKMLNode createCoreKMLNodeFromHandle(long handle)
  {
    if (handle != 0L)
    {
      CoreKMLNode node = new CoreKMLNode();
      // Releases any handle the constructor set before the given handle replaces it.
      if (node.mHandle != 0L) {
        nativeDestroy(node.mHandle);
      }
      node.mHandle = handle;
      return node;
    }
    return null;
  }
  
  /**
   * Returns the most specific wrapper for a native node. The native type code is mapped through
   * CoreKMLNodeType, and each known kind goes to its subclass factory: for example, code 3 maps to
   * KMLPLACEMARK and yields a CoreKMLPlacemark. A zero handle returns null without any native
   * call.
   */
  public static CoreKMLNode createFromHandle(long handle)
  {
    if (handle != 0L)
    {
      CoreKMLNodeType type = CoreKMLNodeType.fromValue(nativeGetObjectType(handle));
      switch (type)
      {
      case KMLTOUR: 
        return CoreKMLTour.createCoreKMLTourFromHandle(handle);
      case KMLSCREENOVERLAY: 
        return CoreKMLScreenOverlay.createCoreKMLScreenOverlayFromHandle(handle);
      case KMLPLACEMARK: 
        return CoreKMLPlacemark.createCoreKMLPlacemarkFromHandle(handle);
      case KMLPHOTOOVERLAY: 
        return CoreKMLPhotoOverlay.createCoreKMLPhotoOverlayFromHandle(handle);
      case KMLNETWORKLINK: 
        return CoreKMLNetworkLink.createCoreKMLNetworkLinkFromHandle(handle);
      case KMLGROUNDOVERLAY: 
        return CoreKMLGroundOverlay.createCoreKMLGroundOverlayFromHandle(handle);
      case KMLFOLDER: 
        return CoreKMLFolder.createCoreKMLFolderFromHandle(handle);
      case KMLDOCUMENT: 
        return CoreKMLDocument.createCoreKMLDocumentFromHandle(handle);
      }
      // Reached only for UNKNOWN (code -1), the one constant no case covers. It is reported
      // through ErrorReporter, and null is returned if that call comes back.
      ErrorReporter.reportUnexpectedValue(type);
      
      return null;
    }
    return null;
  }
  
  /**
   * Unregisters both listener kinds. Each step does nothing when that kind has no registration.
   */
  private void disposeCallbacks()
  {
    disposeIconUpdateCallback();
    disposeRefreshStatusChangedEventCallback();
  }
  
  /**
   * Unregisters natively using both the node handle and the registration handle, then clears both
   * fields so a repeat call does nothing. It needs mHandle to still be valid, which is why
   * disposeInner calls it before destroying the node.
   */
  private void disposeIconUpdateCallback()
  {
    if (this.mIconUpdateCallbackHandle != 0L)
    {
      nativeDestroyKMLNodeIconUpdateCallback(this.mHandle, this.mIconUpdateCallbackHandle);
      this.mIconUpdateCallbackHandle = 0L;
      this.mIconUpdateCallbackListener = null;
    }
  }
  
  /**
   * Order matters here. Callbacks are removed first because their native teardown takes mHandle.
   * The helper goes next because those registrations referred to it. The node is destroyed last
   * and mHandle is set to zero, so getHandle then reports no native object.
   */
  private void disposeInner()
  {
    if (this.mDisposed.compareAndSet(false, true))
    {
      disposeCallbacks();
      if (this.mWeakGlobalReferenceHelper != 0L)
      {
        JniHelper.destroyWeakGlobalReferenceHelper(this.mWeakGlobalReferenceHelper);
        this.mWeakGlobalReferenceHelper = 0L;
      }
      if (getHandle() != 0L) {
        nativeDestroy(getHandle());
      }
      this.mHandle = 0L;
    }
  }
  
  /**
   * Mirrors disposeIconUpdateCallback for the refresh status listener, and likewise must run while
   * mHandle is still set.
   */
  private void disposeRefreshStatusChangedEventCallback()
  {
    if (this.mRefreshStatusChangedEventCallbackHandle != 0L)
    {
      nativeDestroyKMLNodeRefreshStatusChangedEventCallback(this.mHandle, this.mRefreshStatusChangedEventCallbackHandle);
      this.mRefreshStatusChangedEventCallbackHandle = 0L;
      this.mRefreshStatusChangedEventCallbackListener = null;
    }
  }
  
  /**
   * Lets a node be used in try-with-resources. It shares the same once-only teardown as dispose.
   */
  @Override
  public void close()
  {
    dispose();
  }
  
  public void dispose()
  {
    disposeInner();
  }
  
  /**
   * Backstop for nodes that were never disposed. A teardown exception is printed instead of being
   * thrown, and the superclass finalizer runs in every case.
   */
  @Override
  public void finalize()
    throws Throwable
  {
    try
    {
      disposeInner();
    }
    catch (Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreKMLNode.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }
  
  public String getAddress()
  {
    // Native strings come back as UTF-8 bytes. A null array becomes a null String, not an empty
    // one, and the other string getters follow the same pattern.
    byte[] bytes = nativeGetAddress(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }
  
  public CoreColor getBalloonBackgroundColor()
  {
    // Object getters wrap the returned native handle with that type's factory. Where the factory
    // is shown, as for CoreKMLNonSchemaData, a zero handle gives null.
    return CoreColor.createFromHandle(nativeGetBalloonBackgroundColor(getHandle()));
  }
  
  public String getBalloonContent()
  {
    byte[] bytes = nativeGetBalloonContent(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }
  
  public String getDescription()
  {
    byte[] bytes = nativeGetDescription(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }
  
  public CoreKMLNonSchemaData getExtendedNonSchemaData()
  {
    return CoreKMLNonSchemaData.createCoreKMLNonSchemaDataFromHandle(nativeGetExtendedNonSchemaData(getHandle()));
  }
  
  public CoreVector getExtendedSchemaData()
  {
    return CoreVector.createCoreVectorFromHandle(nativeGetExtendedSchemaData(getHandle()));
  }
  
  public CoreEnvelope getExtent()
  {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
  }
  
  public long getHandle()
  {
    return this.mHandle;
  }
  
  public CoreKMLStyle getHighlightStyle()
  {
    return CoreKMLStyle.createCoreKMLStyleFromHandle(nativeGetHighlightStyle(getHandle()));
  }
  
  public String getId()
  {
    byte[] bytes = nativeGetId(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }
  
  /**
   * Queries native code only while the cache is empty. Two threads making the first call at the
   * same time may both query before one of them stores the value.
   */
  @Override
  public Long getInstanceId()
  {
    if (this.mInstanceId == null) {
      this.mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return this.mInstanceId;
  }
  
  public boolean getIsHighlighted()
  {
    return nativeGetIsHighlighted(getHandle());
  }
  
  public boolean getIsVisible()
  {
    return nativeGetIsVisible(getHandle());
  }
  
  public String getName()
  {
    byte[] bytes = nativeGetName(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }
  
  public CoreKMLNodeType getObjectType()
  {
    // Uses the same code mapping as createFromHandle, so a code with no matching constant goes to
    // ErrorReporter.throwUnsupported.
    return CoreKMLNodeType.fromValue(nativeGetObjectType(getHandle()));
  }
  
  /**
   * Goes through createFromHandle, so the parent comes back as its concrete subclass, or null when
   * native code returns a zero handle.
   */
  public CoreKMLNode getParentNode()
  {
    return createFromHandle(nativeGetParentNode(getHandle()));
  }
  
  public CoreError getRefreshError()
  {
    return CoreError.createCoreErrorFromHandle(nativeGetRefreshError(getHandle()));
  }
  
  public CoreKMLRefreshStatus getRefreshStatus()
  {
    return CoreKMLRefreshStatus.fromValue(nativeGetRefreshStatus(getHandle()));
  }
  
  public String getSnippet()
  {
    byte[] bytes = nativeGetSnippet(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }
  
  public int getSnippetMaxLines()
  {
    return nativeGetSnippetMaxLines(getHandle());
  }
  
  public CoreKMLStyle getStyle()
  {
    return CoreKMLStyle.createCoreKMLStyleFromHandle(nativeGetStyle(getHandle()));
  }
  
  public CoreTimeExtent getTimeExtent()
  {
    return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetTimeExtent(getHandle()));
  }
  
  public CoreImage getUXIcon()
  {
    return CoreImage.createCoreImageFromHandle(nativeGetUXIcon(getHandle()));
  }
  
  public CoreColor getUXIconColor()
  {
    return CoreColor.createFromHandle(nativeGetUXIconColor(getHandle()));
  }
  
  public int getUXIconId()
  {
    return nativeGetUXIconId(getHandle());
  }
  
  public CoreKMLViewpoint getViewpoint()
  {
    return CoreKMLViewpoint.createCoreKMLViewpointFromHandle(nativeGetViewpoint(getHandle()));
  }
  
  /**
   * Reads the weak reference once into a local, so the listener cannot be cleared between the null
   * check and the call. Nothing happens if no listener was set or if it has been collected.
   */
  public void onIconUpdate()
  {
    CoreIconUpdatedCallbackCallbackListener listener = null;
    if (this.mIconUpdateCallbackListener != null) {
      listener = (CoreIconUpdatedCallbackCallbackListener)this.mIconUpdateCallbackListener.get();
    }
    if (listener != null) {
      listener.iconUpdatedCallback();
    }
  }
  
  /**
   * Same single-read pattern as onIconUpdate, for the refresh status listener.
   */
  public void onRefreshStatusChangedEvent()
  {
    CoreRefreshStatusChangedCallbackCallbackListener listener = null;
    if (this.mRefreshStatusChangedEventCallbackListener != null) {
      listener = (CoreRefreshStatusChangedCallbackCallbackListener)this.mRefreshStatusChangedEventCallbackListener.get();
    }
    if (listener != null) {
      listener.refreshStatusChangedCallback();
    }
  }
  
  public CoreTask saveAsAsync(String path)
  {
    // Returns a task wrapper for the native save started here. The path goes to native code
    // unchanged.
    return CoreTask.createCoreTaskFromHandle(nativeSaveAsAsync(getHandle(), path));
  }
  
  public void setAddress(String address)
  {
    nativeSetAddress(getHandle(), address);
  }
  
  public void setDescription(String description)
  {
    nativeSetDescription(getHandle(), description);
  }
  
  public void setExtendedNonSchemaData(CoreKMLNonSchemaData data)
  {
    // A null argument is sent as handle zero. Every setter here that takes a wrapper object
    // follows this rule.
    nativeSetExtendedNonSchemaData(getHandle(), data != null ? data.getHandle() : 0L);
  }
  
  public void setHighlightStyle(CoreKMLStyle style)
  {
    nativeSetHighlightStyle(getHandle(), style != null ? style.getHandle() : 0L);
  }
  
  /**
   * Replaces any existing icon listener: the old registration is removed first, and a null
   * listener leaves none registered. Native registration receives the weak global reference
   * helper, created from this object when first needed, not the listener itself.
   */
  public void setIconUpdateCallback(CoreIconUpdatedCallbackCallbackListener listener)
  {
    disposeIconUpdateCallback();
    if (listener != null)
    {
      this.mIconUpdateCallbackListener = new WeakReference<>(listener);
      if (this.mWeakGlobalReferenceHelper == 0L) {
        this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      this.mIconUpdateCallbackHandle = nativeSetIconUpdateCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
    }
  }
  
  public void setId(String id)
  {
    nativeSetId(getHandle(), id);
  }
  
  public void setIsHighlighted(boolean highlighted)
  {
    nativeSetIsHighlighted(getHandle(), highlighted);
  }
  
  public void setIsVisible(boolean visible)
  {
    nativeSetIsVisible(getHandle(), visible);
  }
  
  public void setName(String name)
  {
    nativeSetName(getHandle(), name);
  }
  
  /**
   * Follows the same replace-then-register steps as setIconUpdateCallback and shares its helper,
   * so both registrations point at the same helper.
   */
  public void setRefreshStatusChangedEventCallback(CoreRefreshStatusChangedCallbackCallbackListener listener)
  {
    disposeRefreshStatusChangedEventCallback();
    if (listener != null)
    {
      this.mRefreshStatusChangedEventCallbackListener = new WeakReference<>(listener);
      if (this.mWeakGlobalReferenceHelper == 0L) {
        this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      this.mRefreshStatusChangedEventCallbackHandle = nativeSetRefreshStatusChangedEventCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
    }
  }
  
  public void setSnippet(String snippet)
  {
    nativeSetSnippet(getHandle(), snippet);
  }
  
  public void setSnippetMaxLines(int maxLines)
  {
    nativeSetSnippetMaxLines(getHandle(), maxLines);
  }
  
  public void setStyle(CoreKMLStyle style)
  {
    nativeSetStyle(getHandle(), style != null ? style.getHandle() : 0L);
  }
  
  public void setTimeExtent(CoreTimeExtent extent)
  {
    nativeSetTimeExtent(getHandle(), extent != null ? extent.getHandle() : 0L);
  }
  
  public void setViewpoint(CoreKMLViewpoint viewpoint)
  {
    nativeSetViewpoint(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0L);
  }
  
  /**
   * Public so that subclass factories and disposeInner can release a node handle. The other native
   * methods are private.
   */
  public static native void nativeDestroy(long handle);
  
  private static native byte[] nativeGetAddress(long handle);
  
  private static native long nativeGetBalloonBackgroundColor(long handle);
  
  private static native byte[] nativeGetBalloonContent(long handle);
  
  private static native byte[] nativeGetDescription(long handle);
  
  private static native long nativeGetExtendedNonSchemaData(long handle);
  
  private static native long nativeGetExtendedSchemaData(long handle);
  
  private static native long nativeGetExtent(long handle);
  
  private static native long nativeGetHighlightStyle(long handle);
  
  private static native byte[] nativeGetId(long handle);
  
  private static native long nativeGetInstanceId(long handle);
  
  private static native boolean nativeGetIsHighlighted(long handle);
  
  private static native boolean nativeGetIsVisible(long handle);
  
  private static native byte[] nativeGetName(long handle);
  
  private static native int nativeGetObjectType(long handle);
  
  private static native long nativeGetParentNode(long handle);
  
  private static native long nativeGetRefreshError(long handle);
  
  private static native int nativeGetRefreshStatus(long handle);
  
  private static native byte[] nativeGetSnippet(long handle);
  
  private static native int nativeGetSnippetMaxLines(long handle);
  
  private static native long nativeGetStyle(long handle);
  
  private static native long nativeGetTimeExtent(long handle);
  
  private static native long nativeGetUXIcon(long handle);
  
  private static native long nativeGetUXIconColor(long handle);
  
  private static native int nativeGetUXIconId(long handle);
  
  private static native long nativeGetViewpoint(long handle);
  
  private static native void nativeDestroyKMLNodeIconUpdateCallback(long handle, long callbackHandle);
  
  private static native void nativeDestroyKMLNodeRefreshStatusChangedEventCallback(long handle, long callbackHandle);
  
  private static native long nativeSaveAsAsync(long handle, String path);
  
  private static native void nativeSetAddress(long handle, String address);
  
  private static native void nativeSetDescription(long handle, String description);
  
  private static native void nativeSetExtendedNonSchemaData(long handle, long dataHandle);
  
  private static native void nativeSetHighlightStyle(long handle, long styleHandle);
  
  private static native long nativeSetIconUpdateCallback(long handle, long weakGlobalReferenceHelper);
  
  private static native void nativeSetId(long handle, String id);
  
  private static native void nativeSetIsHighlighted(long handle, boolean highlighted);
  
  private static native void nativeSetIsVisible(long handle, boolean visible);
  
  private static native void nativeSetName(long handle, String name);
  
  private static native long nativeSetRefreshStatusChangedEventCallback(long handle, long weakGlobalReferenceHelper);
  
  private static native void nativeSetSnippet(long handle, String snippet);
  
  private static native void nativeSetSnippetMaxLines(long handle, int maxLines);
  
  private static native void nativeSetStyle(long handle, long styleHandle);
  
  private static native void nativeSetTimeExtent(long handle, long extentHandle);
  
  private static native void nativeSetViewpoint(long handle, long viewpointHandle);
}
