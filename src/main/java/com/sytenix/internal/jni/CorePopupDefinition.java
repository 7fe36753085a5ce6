package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/** Defines the content for displaying attributes, attachments and related features from a feature
 * in a Popup.
 */
public class CorePopupDefinition implements Closeable, CoreInstanceId {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Unlike CorePopupAttachment, every construction creates a native object, including the
   * throwaway one made inside createCorePopupDefinitionFromHandle.
   */
  protected long mHandle = nativeCreate();
  protected long mWeakGlobalReferenceHelper;
  private volatile Long mInstanceId;

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Adopts the given handle, and 0 yields null. The object made by the field initializer is
   * destroyed first; otherwise every wrap would leak one.
   */
  public static CorePopupDefinition createCorePopupDefinitionFromHandle(long handle)
  {
    if (handle != 0)
    {
      CorePopupDefinition wrapper = new CorePopupDefinition();
      if (wrapper.mHandle != 0)
        nativeDestroy(wrapper.mHandle);
      wrapper.mHandle = handle;

      return wrapper;
    }
    return null;
  }

  /**
   * There are no callbacks here, so teardown only destroys the native object, once. It then zeroes
   * mHandle so later calls pass 0.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  /**
   * A null element is sent as handle 0. The native result goes through
   * createCorePopupDefinitionFromHandle, so a result of 0 comes back as null.
   */
  public static CorePopupDefinition fromGeoElement(CoreElement geoElement) {return createCorePopupDefinitionFromHandle(nativeFromGeoElement(geoElement != null ? geoElement.getHandle() : 0));}

  /**
   * Same null handling as fromGeoElement.
   */
  public static CorePopupDefinition fromPopupSource(CoreElement popupSource) {return createCorePopupDefinitionFromHandle(nativeFromPopupSource(popupSource != null ? popupSource.getHandle() : 0));}

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
   * Teardown runs only once, so finalizing a closed wrapper does nothing. Exceptions are printed
   * so super.finalize still runs.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CorePopupDefinition.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /** User-set property to control whether deleting is allowed.
   *
   * @return user-set flag.
   */
  public boolean getAllowDelete() {return nativeGetAllowDelete(getHandle());}

  /** User-set property to control whether editing is allowed.
   *
   * @return user-set flag.
   */
  public boolean getAllowEdit() {return nativeGetAllowEdit(getHandle());}

  /** User-set property to control whether the geometry for the feature containing the popup definition
   * can be edited.
   *
   * @return user-set flag.
   */
  public boolean getAllowEditGeometry() {return nativeGetAllowEditGeometry(getHandle());}

  /** The description of the popup.
   *
   * @return description string.
   */
  public String getDescription()
  {
    // Native code returns UTF-8 bytes; a null array maps to null, not an empty string.
    byte[] raw = nativeGetDescription(getHandle());
    if(raw != null)
      return new String(raw, StandardCharsets.UTF_8);
    else
      return null;
  }

  /** The popup elements.
   *
   * @return vector of popup elements.
   */
  public CoreVector getElements() {return CoreVector.createCoreVectorFromHandle(nativeGetElements(getHandle()));}

  /** The popup expressions.
   *
   * @return vector of expressions.
   */
  public CoreVector getExpressions() {return CoreVector.createCoreVectorFromHandle(nativeGetExpressions(getHandle()));}

  /** The popup fields.
   *
   * @return vector of popup fields.
   */
  public CoreVector getFields() {return CoreVector.createCoreVectorFromHandle(nativeGetFields(getHandle()));}

  public long getHandle() {
    return mHandle;
  }

  /**
   * Fetched once and cached in a volatile field. Concurrent first calls may each query native
   * code.
   */
  public Long getInstanceId() {
    if(mInstanceId == null)
    {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  /** The popup media.
   *
   * @return vector of media objects.
   */
  public CoreVector getMedia() {return CoreVector.createCoreVectorFromHandle(nativeGetMedia(getHandle()));}

  /** The definition used to query related features for this popup.
   *
   * @return the related features definition.
   */
  public CorePopupRelatedFeaturesDefinition getRelatedFeaturesDefinition() {
    return CorePopupRelatedFeaturesDefinition.createCorePopupRelatedFeaturesDefinitionFromHandle(nativeGetRelatedFeaturesDefinition(getHandle()));
  }

  /** Whether attachments are shown in the popup.
   *
   * @return true if attachments will be displayed.
   */
  public boolean getShowAttachments() {return nativeGetShowAttachments(getHandle());}

  /** Whether the edit summary is shown in the popup.
   *
   * @return true if the edit summary will be displayed.
   */
  public boolean getShowEditSummary() {return nativeGetShowEditSummary(getHandle());}

  /** The optional popup title.
   *
   * @return string of popup title.
   */
  public String getTitle()
  {
    byte[] raw = nativeGetTitle(getHandle());
    if(raw != null)
      return new String(raw, StandardCharsets.UTF_8);
    else
      return null;
  }

  /** set property allowDelete.
   *
   * @param flag new value.
   */
  public void setAllowDelete(boolean flag) {nativeSetAllowDelete(getHandle(), flag);}

  /** User-set property to control whether editing is allowed.
   *
   * @param flag new value.
   */
  public void setAllowEdit(boolean flag) {nativeSetAllowEdit(getHandle(), flag);}

  /** User-set property to control whether the geometry for the feature containing the popup definition
   * can be edited.
   *
   * @param flag new value.
   */
  public void setAllowEditGeometry(boolean flag) {nativeSetAllowEditGeometry(getHandle(), flag);}

  /** The description of the popup.
   *
   * @param description description string.
   */
  public void setDescription(String description)
  {
    // The Java String is handed over directly, whereas the getters receive UTF-8 bytes. A null
    // String is passed through unchanged.
    nativeSetDescription(getHandle(), description);
  }

  /** The popup elements.
   *
   * @param elements vector of popup elements.
   */
  public void setElements(CoreVector elements) {nativeSetElements(getHandle(), elements != null ? elements.getHandle() : 0);}

  /** The popup expressions.
   *
   * @param expressions vector of expressions.
   */
  public void setExpressions(CoreVector expressions) {nativeSetExpressions(getHandle(), expressions != null ? expressions.getHandle() : 0);}

  /** The popup fields.
   *
   * @param fields vector of popup fields.
   */
  public void setFields(CoreVector fields) {nativeSetFields(getHandle(), fields != null ? fields.getHandle() : 0);}

  /** The popup media.
   *
   * @param media vector of media objects.
   */
  public void setMedia(CoreVector media) {nativeSetMedia(getHandle(), media != null ? media.getHandle() : 0);}

  /** Sets the definition used to query related features for this popup.
   *
   * @param relatedFeaturesQueryDefinition definition.
   */
  public void setRelatedFeaturesDefinition(CorePopupRelatedFeaturesDefinition relatedFeaturesQueryDefinition) {
    // A null definition is sent as handle 0, as the vector setters do for null vectors.
    nativeSetRelatedFeaturesDefinition(getHandle(), relatedFeaturesQueryDefinition != null ? relatedFeaturesQueryDefinition.getHandle() : 0);
  }

  /** Whether attachments are shown in the popup.
   *
   * @param flag new value.
   */
  public void setShowAttachments(boolean flag) {nativeSetShowAttachments(getHandle(), flag);}

  /** Whether the edit summary is shown in the popup.
   *
   * @param flag new value.
   */
  public void setShowEditSummary(boolean flag) {nativeSetShowEditSummary(getHandle(), flag);}

  /** The optional popup title.
   *
   * @param title string of popup title.
   */
  public void setTitle(String title)
  {
    nativeSetTitle(getHandle(), title);
  }

  /**
   * Invoked from the mHandle field initializer on every construction.
   */
  private static native long nativeCreate();
  public static native void nativeDestroy(long handle);
  private static native long nativeFromGeoElement(long geoElementHandle);
  private static native long nativeFromPopupSource(long popupSourceHandle);
  private static native boolean nativeGetAllowDelete(long handle);
  private static native boolean nativeGetAllowEdit(long handle);
  private static native boolean nativeGetAllowEditGeometry(long handle);
  private static native byte[] nativeGetDescription(long handle);
  private static native long nativeGetElements(long handle);
  private static native long nativeGetExpressions(long handle);
  private static native long nativeGetFields(long handle);
  private static native long nativeGetInstanceId(long handle);
  private static native long nativeGetMedia(long handle);
  private static native long nativeGetRelatedFeaturesDefinition(long handle);
  private static native boolean nativeGetShowAttachments(long handle);
  private static native boolean nativeGetShowEditSummary(long handle);
  private static native byte[] nativeGetTitle(long handle);
  private static native void nativeSetAllowDelete(long handle, boolean value);
  private static native void nativeSetAllowEdit(long handle, boolean value);
  private static native void nativeSetAllowEditGeometry(long handle, boolean value);
  private static native void nativeSetDescription(long handle, String value);
  /**
   * valueHandle is 0 when the caller passed a null vector.
   */
  private static native void nativeSetElements(long handle, long valueHandle);
  private static native void nativeSetExpressions(long handle, long valueHandle);
  private static native void nativeSetFields(long handle, long valueHandle);
  private static native void nativeSetMedia(long handle, long valueHandle);
  private static native void nativeSetRelatedFeaturesDefinition(long handle, long valueHandle);
  private static native void nativeSetShowAttachments(long handle, boolean value);
  private static native void nativeSetShowEditSummary(long handle, boolean value);
  private static native void nativeSetTitle(long handle, String value);

}
