package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * A network link is a KML node whose content is loaded from a URI.
 */
public class CoreKMLNetworkLink extends CoreKMLNode {
  private static native long nativeCreateWithURI(String uri);

  private static native boolean nativeGetCanFlyToNode(long nativeHandle);

  private static native long nativeGetChildNodes(long nativeHandle);

  private static native boolean nativeGetHasRefreshVisibility(long nativeHandle);

  private static native boolean nativeGetIsOpen(long nativeHandle);

  private static native boolean nativeGetIsPartiallyVisible(long nativeHandle);

  private static native int nativeGetListItemType(long nativeHandle);

  private static native long nativeGetRefreshInterval(long nativeHandle);

  private static native int nativeGetRefreshMode(long nativeHandle);

  private static native byte[] nativeGetURI(long nativeHandle);

  private static native double nativeGetViewBoundScale(long nativeHandle);

  private static native int nativeGetViewRefreshMode(long nativeHandle);

  private static native long nativeGetViewRefreshTime(long nativeHandle);

  private static native void nativeRefresh(long nativeHandle);

  private static native void nativeSetCanFlyToNode(long nativeHandle, boolean canFlyToNode);

  private static native void nativeSetHasRefreshVisibility(long nativeHandle, boolean hasRefreshVisibility);

  private static native void nativeSetIsOpen(long nativeHandle, boolean isOpen);

  private static native void nativeSetListItemType(long nativeHandle, int listItemTypeValue);

  private static native void nativeSetRefreshInterval(long nativeHandle, long refreshInterval);

  private static native void nativeSetRefreshMode(long nativeHandle, int refreshModeValue);

  private static native void nativeSetURI(long nativeHandle, String uri);

  private static native void nativeSetViewBoundScale(long nativeHandle, double viewBoundScale);

  private static native void nativeSetViewRefreshMode(long nativeHandle, int viewRefreshModeValue);

  private static native void nativeSetViewRefreshTime(long nativeHandle, long viewRefreshTime);

  /**
   * The URI string is passed to native code unchanged, with no null check.
   */
  public CoreKMLNetworkLink(String uriString) {
    mHandle = nativeCreateWithURI(uriString);
  }

  /**
   * Wraps and takes ownership of an existing native handle; handle 0 gives null.
   */
  public static CoreKMLNetworkLink createCoreKMLNetworkLinkFromHandle(long handle) {
    if (handle != 0) {
      CoreKMLNetworkLink instance = new CoreKMLNetworkLink();
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }

  /**
   * Whether the viewpoint changes or "flies to" the newly loaded geometry.
   */
  public boolean getCanFlyToNode() {
    return nativeGetCanFlyToNode(getHandle());
  }

  /**
   * The child nodes of the KML file loaded via this network link.
   */
  public CoreArray getChildNodes() {
    // Each call returns a new wrapper around the native child node collection.
    return CoreArray.createFromHandle(nativeGetChildNodes(getHandle()));
  }

  /**
   * Whether the document is reloaded when the network link becomes visible after being turned off.
   */
  public boolean getHasRefreshVisibility() {
    return nativeGetHasRefreshVisibility(getHandle());
  }

  /**
   * Whether the network link is open.
   */
  public boolean getIsOpen() {
    return nativeGetIsOpen(getHandle());
  }

  /**
   * If true, the request for content returned only part of the data.
   */
  public boolean getIsPartiallyVisible() {
    return nativeGetIsPartiallyVisible(getHandle());
  }

  /**
   * The way the network link content is added to the table of contents.
   */
  public CoreKMLListItemType getListItemType() {
    // The native int is mapped by CoreKMLListItemType.fromValue, so native -1 becomes UNKNOWN. Any
    // value without a matching constant goes to its unsupported-value path.
    return CoreKMLListItemType.fromValue(nativeGetListItemType(getHandle()));
  }

  /**
   * The number of seconds to wait, starting after fully loading the KML document, after which
   * it expires.
   */
  public long getRefreshInterval() {
    // The value is in seconds, measured from when the document finished loading.
    return nativeGetRefreshInterval(getHandle());
  }

  /**
   * The way the network link content is reloaded.
   */
  public CoreKMLRefreshMode getRefreshMode() {
    // Mapped from the native int by CoreKMLRefreshMode.fromValue.
    return CoreKMLRefreshMode.fromValue(nativeGetRefreshMode(getHandle()));
  }

  /**
   * The URI string to the KMZ/KML data for this feature.
   */
  public String getURI() {
    // Native code returns UTF-8 bytes. A null buffer maps to null, not to an empty string.
    byte[] buffer = nativeGetURI(getHandle());
    if (buffer != null) {
      return new String(buffer, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * The view bound scale of the network link.
   */
  public double getViewBoundScale() {
    return nativeGetViewBoundScale(getHandle());
  }

  /**
   * The way the network link is refreshed when the view changes.
   */
  public CoreKMLViewRefreshMode getViewRefreshMode() {
    // Mapped from the native int by CoreKMLViewRefreshMode.fromValue.
    return CoreKMLViewRefreshMode.fromValue(nativeGetViewRefreshMode(getHandle()));
  }

  /**
   * The number of seconds that elapse after a camera movement stops before the network link is
   * refreshed.
   */
  public long getViewRefreshTime() {
    // The value is in seconds after camera movement stops.
    return nativeGetViewRefreshTime(getHandle());
  }

  /**
   * Force an immediate reload of the contents of the network link.
   */
  public void refresh() {
    nativeRefresh(getHandle());
  }

  /**
   * Sets whether the viewpoint changes or "flies to" the newly loaded geometry.
   */
  public void setCanFlyToNode(boolean canFlyToNode) {
    nativeSetCanFlyToNode(getHandle(), canFlyToNode);
  }

  /**
   * Sets whether to reload the network link file when it goes from not visible to visible.
   */
  public void setHasRefreshVisibility(boolean hasRefreshVisibility) {
    nativeSetHasRefreshVisibility(getHandle(), hasRefreshVisibility);
  }

  /**
   * Sets whether the network link is open.
   */
  public void setIsOpen(boolean isOpen) {
    nativeSetIsOpen(getHandle(), isOpen);
  }

  /**
   * Sets the way the network link content is added to the table of contents.
   */
  public void setListItemType(CoreKMLListItemType listItemType) {
    // listItemType must not be null because getValue is called on it. UNKNOWN would send -1.
    nativeSetListItemType(getHandle(), listItemType.getValue());
  }

  /**
   * Sets the number of seconds to wait, starting after fully loading the KML document, after which
   * it expires.
   */
  public void setRefreshInterval(long refreshInterval) {
    // The value is in seconds, with the same meaning as getRefreshInterval.
    nativeSetRefreshInterval(getHandle(), refreshInterval);
  }

  /**
   * Sets the way the network link content is reloaded.
   */
  public void setRefreshMode(CoreKMLRefreshMode refreshMode) {
    // refreshMode must not be null because getValue is called on it.
    nativeSetRefreshMode(getHandle(), refreshMode.getValue());
  }

  /**
   * Sets the URI string to the KMZ/KML data for this feature.
   */
  public void setURI(String uriString) {
    // The string is passed to native code unchanged.
    nativeSetURI(getHandle(), uriString);
  }

  /**
   * Sets the view bound scale of the network link.
   */
  public void setViewBoundScale(double viewBoundScale) {
    nativeSetViewBoundScale(getHandle(), viewBoundScale);
  }

  /**
   * Sets the way the network link is refreshed when the view changes.
   */
  public void setViewRefreshMode(CoreKMLViewRefreshMode viewRefreshMode) {
    // viewRefreshMode must not be null because getValue is called on it.
    nativeSetViewRefreshMode(getHandle(), viewRefreshMode.getValue());
  }

  /**
   * Sets the number of seconds that elapse after a camera movement stops before the network link
   * is refreshed.
   */
  public void setViewRefreshTime(long viewRefreshTime) {
    // The value is in seconds, with the same meaning as getViewRefreshTime.
    nativeSetViewRefreshTime(getHandle(), viewRefreshTime);
  }

  /**
   * Used only by the factory, which sets mHandle after construction.
   */
  private CoreKMLNetworkLink() {
  }
}
