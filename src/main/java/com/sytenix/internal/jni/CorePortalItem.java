package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents a generic item and associated web resources on a Portal.
 * The PortalItem must be loaded by calling load before its properties can be accessed.
 */

public class CorePortalItem extends CoreItem implements CoreJSONSerializable, CoreLoadable {

  /**
   * Guards only the callback teardown in this class. The base-class dispose still runs from
   * dispose() every time.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Listeners are held weakly, so registering one does not keep it alive. Each paired handle is
   * the native registration returned by a nativeSet...Callback call, or 0 when none is registered.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private long mDoneLoadingCallbackHandle;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  private long mRequestRequiredCallbackHandle;

  /**
   * Each teardown passes mHandle, so this must run before the base-class dispose.
   */
  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  /**
   * The zero check and the reset below make this a no-op on a second call. Setters call it first
   * to replace an earlier registration.
   */
  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyPortalItemDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  /**
   * Callbacks are torn down at most once, whether dispose or the finalizer gets here first.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyPortalItemLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyPortalItemRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  /**
   * Used only by createCorePortalItemFromHandle. It leaves mHandle at 0.
   */
  private CorePortalItem() {
  }

  /**
   * Constructor with JSON definition.
   *
   * @param json     a portal Item definition encoded in a json string.
   * @param portal a Portal instance object to support callbacks.
   */
  public CorePortalItem(String json, CorePortal portal) {
    // A null portal is passed to native code as handle 0.
    mHandle = nativeCreateWithJSON(json, portal != null ? portal.getHandle() : 0);
  }

  /**
   * Constructor with Portal instance.
   *
   * @param portal a Portal instance object to support callbacks.
   */
  public CorePortalItem(CorePortal portal) {
    mHandle = nativeCreateWithPortal(portal != null ? portal.getHandle() : 0);
  }

  /**
   * Constructor with Portal instance and item id.
   *
   * @param portal a Portal instance object to support callbacks.
   * @param itemId guid string of the portal item.
   */
  public CorePortalItem(CorePortal portal, String itemId) {
    mHandle = nativeCreateWithPortalAndItemId(portal != null ? portal.getHandle() : 0, itemId);
  }

  /**
   * Constructor with Portal instance and item type.
   *
   * @param portal a Portal instance object to support callbacks.
   * @param type   portal Item type.
   */
  public CorePortalItem(CorePortal portal, CorePortalItemType type) {
    // type must be non-null, because getValue() on null throws NullPointerException.
    mHandle = nativeCreateWithPortalAndType(portal != null ? portal.getHandle() : 0, type.getValue());
  }

  /**
   * Constructor with url definition.
   *
   * @param url a url string defining the portal item.
   */
  public CorePortalItem(String url) {
    mHandle = nativeCreateWithURL(url);
  }

  /**
   * For internal use only.
   *
   * @hide
   */
  public static CorePortalItem createCorePortalItemFromHandle(long handle) {
    // A zero handle yields null, so fromJSON returns null when native parsing gives no item.
    if (handle == 0) {
      return null;
    }

    // mHandle is still 0 here, so the destroy below does not run. The wrapper then takes ownership
    // of the given handle.
    CorePortalItem result = new CorePortalItem();
    if (result.mHandle != 0) {
      CoreItem.nativeDestroy(result.mHandle);
    }

    result.mHandle = handle;
    return result;
  }

  private static native void nativeCancelLoad(long handle);

  private static native long nativeCreateWithJSON(String json, long portalHandle);

  private static native long nativeCreateWithPortal(long portalHandle);

  private static native long nativeCreateWithPortalAndItemId(long portalHandle, String itemId);

  private static native long nativeCreateWithPortalAndType(long portalHandle, int type);

  private static native long nativeCreateWithURL(String url);

  private static native void nativeDestroyPortalItemDoneLoadingCallback(long handle, long callbackHelper);

  private static native void nativeDestroyPortalItemLoadStatusChangedCallback(long handle, long callbackHelper);

  private static native void nativeDestroyPortalItemRequestRequiredCallback(long handle, long callbackHelper);

  private static native long nativeFromJSON(String json);

  private static native int nativeGetAccess(long handle);

  private static native byte[] nativeGetAccessAndUseConstraintsHTML(long handle);

  private static native float nativeGetAverageRating(long handle);

  private static native int nativeGetCommentCount(long handle);

  private static native boolean nativeGetCommentsEnabled(long handle);

  private static native byte[] nativeGetCulture(long handle);

  private static native byte[] nativeGetFolderId(long handle);

  private static native byte[] nativeGetGUID(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native byte[] nativeGetOwner(long handle);

  private static native long nativeGetPortal(long handle);

  private static native int nativeGetRatingCount(long handle);

  private static native byte[] nativeGetServiceURL(long handle);

  private static native long nativeGetSize(long handle);

  private static native int nativeGetType(long handle);

  private static native byte[] nativeGetTypeName(long handle);

  private static native byte[] nativeGetURL(long handle);

  private static native long nativeGetUnknownJSON(long handle);

  private static native long nativeGetUnsupportedJSON(long handle);

  private static native int nativeGetViewCount(long handle);

  private static native void nativeLoad(long handle);

  private static native int nativePortalAccessFromString(String enumString);

  private static native byte[] nativePortalAccessToString(int enumValue);

  private static native int nativePortalItemTypeFromString(String enumString);

  private static native byte[] nativePortalItemTypeToString(int enumValue);

  private static native void nativeRetryLoad(long handle);

  private static native void nativeSetAccess(long handle, int access);

  private static native void nativeSetAccessAndUseConstraintsHTML(long handle, String info);

  private static native void nativeSetAverageRating(long handle, float value);

  private static native void nativeSetCommentCount(long handle, int value);

  private static native long nativeSetDoneLoadingCallback(long handle, long callbackHelper);

  private static native void nativeSetFolderId(long handle, String folderId);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long callbackHelper);

  private static native void nativeSetOwner(long handle, String owner);

  private static native void nativeSetRatingCount(long handle, int value);

  private static native long nativeSetRequestRequiredCallback(long handle, long callbackHelper);

  private static native void nativeSetType(long handle, int type);

  private static native byte[] nativeToJSON(long handle);

  /**
   * Cancels loading of the object.
   */
  @Override
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  /**
   * Disposes of the callbacks and then of the wrapped item.
   */
  @Override
  public void dispose() {
    // Callback registrations are destroyed with mHandle before the base class disposes the item.
    // The finally block still disposes the item if the callback teardown throws.
    try {
      disposeInner();
    } finally {
      super.dispose();
    }
  }

  /**
   * Frees associated resources.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      // Only the callbacks are released here. super.finalize() handles the base class.
      disposeInner();
    } catch (Exception e) {
      // The exception is logged, because the JVM ignores exceptions thrown from a finalizer and
      // they would otherwise vanish without trace.
      System.err.println("Error - exception thrown in finalizer of CorePortalItem.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Returns the access level of the item.
   *
   * @return the access level of the item.
   */
   public CorePortalAccess getAccess() {
    // A native value with no CorePortalAccess constant ends in throwUnsupported inside fromValue.
    return CorePortalAccess.fromValue(nativeGetAccess(getHandle()));
  }

  /**
   * Returns a String containing access and useConstraints of the item.
   *
   * @return a String containing access and useConstraints of the item.
   */
   public String getAccessAndUseConstraintsHTML() {
    // Native strings arrive as UTF-8 bytes. A null array becomes a null String, not an empty one.
    // Every string getter below follows the same rule.
    byte[] jniBytes = nativeGetAccessAndUseConstraintsHTML(getHandle());
    if (jniBytes != null) {
      return new String(jniBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Returns the average rating of the item among all users.
   *
   * @return with the average rating of the item among all users.
   */
   public float getAverageRating() {
    return nativeGetAverageRating(getHandle());
  }

  /**
   * Returns the number of comments made for an item.
   *
   * @return the number of comments made for an item.
   */
   public int getCommentCount() {
    return nativeGetCommentCount(getHandle());
  }

  /**
   * Returns true if you can access an item's comments from the item page.
   *
   * @return true if you can access an item's comments from the item page.
   */
  public boolean getCommentsEnabled() {
    return nativeGetCommentsEnabled(getHandle());
  }

  /**
   * Returns the culture associated with an item.
   *
   * @return with the culture associated with an item.
   */
   public String getCulture() {
    byte[] jniBytes = nativeGetCulture(getHandle());
    if (jniBytes != null) {
      return new String(jniBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Returns the folder Id number of the folder associated with an item.
   *
   * @return the folder Id number of the folder associated with an item.
   */
   public String getFolderId() {
    byte[] jniBytes = nativeGetFolderId(getHandle());
    if (jniBytes != null) {
      return new String(jniBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Returns the GUID Id string for the item.
   *
   * @return the GUID Id string for the item.
   */
   public String getGUID() {
    byte[] jniBytes = nativeGetGUID(getHandle());
    if (jniBytes != null) {
      return new String(jniBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Returns loadError encapsulating reason for load error.
   */
   @Override
   public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  /**
   * Gets the current loadStatus of the PortalItem.
   * The PortalItem must be loaded by calling load before its properties can be accessed.
   *
   * @return the current loadStatus of the PortalItem.
   */
   @Override
   public CoreLoadStatus getLoadStatus() {
    // An unmatched native status goes through CoreLoadStatus.fromValue unchecked.
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  /**
   * Returns the owner of the item.
   *
   * @return the owner of the item.
   */
   public String getOwner() {
    byte[] jniBytes = nativeGetOwner(getHandle());
    if (jniBytes != null) {
      return new String(jniBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Gets the portal for the item.
   *
   * @return the portal for the item.
   */
   public CorePortal getPortal() {
    return CorePortal.createCorePortalFromHandle(nativeGetPortal(getHandle()));
  }

  /**
   * Returns the number of ratings the item has received.
   *
   * @return the number of ratings the item has received.
   */
   public int getRatingCount() {
    return nativeGetRatingCount(getHandle());
  }

  /**
   * Return the external service URL for this item if one exists.
   *
   * @return the external service URL for this item if one exists.
   */
   public String getServiceURL() {
    byte[] jniBytes = nativeGetServiceURL(getHandle());
    if (jniBytes != null) {
      return new String(jniBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Returns the size of the item.
   *
   * @return the size of the item.
   */
   public long getSize() {
    return nativeGetSize(getHandle());
  }

  /**
   * Returns the type of the item.
   *
   * @return the type of the item.
   */
   public CorePortalItemType getType() {
    // The native type must map to a CorePortalItemType constant.
    return CorePortalItemType.fromValue(nativeGetType(getHandle()));
  }

  /**
   * Returns the typeName of the item.
   * Typenames provide a more precise classification of item types.
   *
   * @return the typeName of the item.
   */
   public String getTypeName() {
    byte[] jniBytes = nativeGetTypeName(getHandle());
    if (jniBytes != null) {
      return new String(jniBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Returns the URL for a PortalItem's service.
   *
   * @return a String containing the URL for a PortalItem's service.
   */
   public String getURL() {
    byte[] jniBytes = nativeGetURL(getHandle());
    if (jniBytes != null) {
      return new String(jniBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Returns the unknownJSON encapsulating json strings of unknown properties that could be found.
   */
   @Override
   public CoreDictionary getUnknownJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }

  /**
   * Returns the unsupportedJSON encapsulating json strings of unsupported properties that could be found.
   */
   @Override
   public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  /**
   * Returns the number of views the item received.
   *
   * @return the number of views the item received.
   */
   public int getViewCount() {
    return nativeGetViewCount(getHandle());
  }

  /**
   * Loads the PortalItem.
   */
  @Override
  public void load() {
    nativeLoad(getHandle());
  }

  /**
   * Raised when the PortalItem is done loading (either with success or error).
   *
   * @param error handle of the error that occurred in loading the item.
   */
  public void onDoneLoading(long error) {
    CoreDoneLoadingCallbackListener listener = null;
    // The error is wrapped before the listener check. It is disposed here only when no live
    // listener takes it, so an undelivered error is still released.
    CoreError localError = CoreError.createCoreErrorFromHandle(error);
    if (mDoneLoadingCallbackListener != null) {
      // get() returns null once the listener has been collected. The event is then dropped.
      listener = mDoneLoadingCallbackListener.get();
    }

    if (listener != null) {
      listener.doneLoading(localError);
    } else if (localError != null) {
      localError.dispose();
    }
  }

  /**
   * Event raised to indicate changes in the load status of the object.
   *
   * @param newLoadStatus new status of loaded object.
   */
  public void onLoadStatusChanged(int newLoadStatus) {
    CoreLoadStatusChangedCallbackListener listener = null;
    if (mLoadStatusChangedCallbackListener != null) {
      listener = mLoadStatusChangedCallbackListener.get();
    }

    if (listener != null) {
      // A collected or absent listener means the status change is ignored, and nothing needs
      // disposing.
      listener.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatus));
    }
  }

  /**
   * Raised when a request is required for a resource hosted by this item.
   *
   * @param request handle of the request.
   */
  public void onRequestRequired(long request) {
    CoreRequestRequiredCallbackListener listener = null;
    // Same ownership rule as onDoneLoading: the request is disposed here only when no listener
    // receives it.
    CoreRequest localRequest = CoreRequest.createFromHandle(request);
    if (mRequestRequiredCallbackListener != null) {
      listener = mRequestRequiredCallbackListener.get();
    }

    if (listener != null) {
      listener.requestRequired(localRequest);
    } else if (localRequest != null) {
      localRequest.dispose();
    }
  }

  /**
   * Retries loading of the object.
   */
  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  /**
   * Sets the access of the item.
   *
   * @param access the access of the item.
   */
  public void setAccess(CorePortalAccess access) {
    // access must be non-null, because getValue() on null throws NullPointerException.
    nativeSetAccess(getHandle(), access.getValue());
  }

  /**
   * Sets the access and useConstraints of the item.
   *
   * @param accessAndConstraints the access and useConstraints of the item.
   */
  public void setAccessAndUseConstraintsHTML(String accessAndConstraints) {
    nativeSetAccessAndUseConstraintsHTML(getHandle(), accessAndConstraints);
  }

  /**
   * Sets the average rating of the item among all users.
   *
   * @param averageRating the average rating of the item among all users.
   */
  public void setAverageRating(float averageRating) {
    nativeSetAverageRating(getHandle(), averageRating);
  }

  /**
   * Sets the number of comments an item receives.
   *
   * @param count the number of comments an item receives.
   */
  public void setCommentCount(int count) {
    nativeSetCommentCount(getHandle(), count);
  }

  /**
   * Sets the listener called when the PortalItem is done loading (either with success or error),
   * replacing any previous one.
   *
   * @param callbackListener callback to be added.
   */
  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callbackListener) {
    // Any earlier registration is removed first, so there is at most one native done-loading
    // callback. Passing null just clears it.
    disposeDoneLoadingCallback();

    if (callbackListener != null) {
      mDoneLoadingCallbackListener = new WeakReference<>(callbackListener);
      // A single helper is created lazily and shared by all three callback setters. It is never
      // recreated once non-zero.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // The returned handle is kept so disposeDoneLoadingCallback can destroy this exact
      // registration later.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Sets the folder id of the item.
   *
   * @param folderId the folder id of the item.
   */
  public void setFolderId(String folderId) {
    nativeSetFolderId(getHandle(), folderId);
  }

  /**
   * Sets the listener called whenever the load status changes.
   *
   * @param callbackListener callback listener to be added or replaced.
   */
  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callbackListener) {
    // Replaces any earlier load-status registration. Passing null leaves none.
    disposeLoadStatusChangedCallback();

    if (callbackListener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<>(callbackListener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // The stored handle lets the next setter call or dispose remove this registration.
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Sets the owner of the item.
   *
   * @param owner the owner of the item.
   */
  public void setOwner(String owner) {
    nativeSetOwner(getHandle(), owner);
  }

  /**
   * Sets the number of times an item has been rated by users.
   *
   * @param count the number of times an item has been rated by users.
   */
  public void setRatingCount(int count) {
    nativeSetRatingCount(getHandle(), count);
  }

  /**
   * Sets the listener called when a request is required for a resource hosted by this item,
   * replacing any previous one.
   *
   * @param callbackListener callback to be added.
   */
  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callbackListener) {
    // Replaces any earlier request-required registration. Passing null leaves none.
    disposeRequestRequiredCallback();

    if (callbackListener != null) {
      mRequestRequiredCallbackListener = new WeakReference<>(callbackListener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // The stored handle lets the next setter call or dispose remove this registration.
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Sets the type of the item.
   *
   * @param type the type of the item.
   */
  public void setType(CorePortalItemType type) {
    // type must be non-null, because getValue() on null throws NullPointerException.
    nativeSetType(getHandle(), type.getValue());
  }

  /**
   * Returns a String representation of this CorePortalItem in JSON format.
   *
   * @return a String representation of this CorePortalItem in JSON format.
   */
   @Override
   public String toJSON() {
    byte[] jniBytes = nativeToJSON(getHandle());
    if (jniBytes != null) {
      return new String(jniBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Converts a type name String to a PortalItemType.
   *
   * @param enumString a type name String.
   * @return the PortalItemType that the type name String corresponds with.
   */
  public static CorePortalItemType portalItemTypeFromString(String enumString) {
    // A string with no matching native value still goes through fromValue. The result must be a
    // known CorePortalItemType.
    return CorePortalItemType.fromValue(nativePortalItemTypeFromString(enumString));
  }

  /**
   * Converts a PortalItemType to a type name String.
   *
   * @param enumValue a PortalItemType.
   * @return the type name String for the PortalItemType.
   */
  public static String portalItemTypeToString(CorePortalItemType enumValue) {
    byte[] jniBytes = nativePortalItemTypeToString(enumValue.getValue());
    if (jniBytes != null) {
      return new String(jniBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Converts an access name String to a PortalAccess.
   *
   * @param enumString an access name String.
   * @return the PortalAccess that the access name String corresponds with.
   */
  public static CorePortalAccess portalAccessFromString(String enumString) {
    // The native result must match a CorePortalAccess value, or fromValue calls throwUnsupported.
    return CorePortalAccess.fromValue(nativePortalAccessFromString(enumString));
  }

  /**
   * Converts a PortalAccess to an access name String.
   *
   * @param enumValue a PortalAccess.
   * @return the access name String for the PortalAccess.
   */
  public static String portalAccessToString(CorePortalAccess enumValue) {
    byte[] jniBytes = nativePortalAccessToString(enumValue.getValue());
    if (jniBytes != null) {
      return new String(jniBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Creates a CorePortalItem from a JSON representation.
   *
   * @param jsonString JSON representation to deserialize.
   * @return the deserialized object, or null if it could not be deserialized.
   */
  public static CorePortalItem fromJSON(String jsonString) {
    // Ownership of the new native handle passes to the returned wrapper.
    return createCorePortalItemFromHandle(nativeFromJSON(jsonString));
  }
}
