/*
 * Wraps a native item object. Text properties come from native code as UTF-8 byte arrays and are
 * decoded here, object-valued properties come back as handles wrapped by other Core classes'
 * factories, and object arguments go down as handles, with null sent as 0. createFromHandle reads
 * the native object type first and dispatches to the local or portal item wrapper, while
 * createCoreItemFromHandle wraps any handle as a plain CoreItem. fetchData and
 * updateItemPropertiesAsync return CoreTask wrappers around native tasks. Disposal frees the
 * native object at most once and zeroes the handle, and the instance id is cached after its first
 * read.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreItem implements Closeable, CoreInstanceId {
  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Native object address; it is 0 before adoption and after disposal.
   */
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  /**
   * Lazily filled cache for getInstanceId; it is volatile so a value written by one thread is seen
   * by others.
   */
  private volatile Long mInstanceId;
  /**
   * Makes disposeInner free the handle at most once across close, dispose and finalize.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Wraps handle as a plain CoreItem without checking its native type; use createFromHandle to get
   * the matching subclass. Returns null for 0.
   */
  public static CoreItem createCoreItemFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreItem result = new CoreItem();
    if (result.mHandle != 0) {
      nativeDestroy(result.mHandle);
    }
    result.mHandle = handle;
    return result;
  }

  public CoreItem() {
    // Do not initialize mHandle
  }

  /**
   * Example: a handle whose native type maps to LOCALITEM comes back as a CoreLocalItem, and one
   * mapping to PORTALITEM comes back as a CorePortalItem. Any other type goes to
   * ErrorReporter.unexpectedValue, and null is returned if that call returns. Handle 0 yields null
   * without a native call.
   */
  public static CoreItem createFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    // Queries the type from the raw handle, since no wrapper exists yet.
    CoreItemType type = CoreItemType.fromValue(nativeGetObjectType(handle));
    switch (type) {
      case LOCALITEM:
        return CoreLocalItem.createCoreLocalItemFromHandle(handle);
      case PORTALITEM:
        return CorePortalItem.createCorePortalItemFromHandle(handle);
      default:
        ErrorReporter.unexpectedValue(type);
    }
    return null;
  }

  /**
   * The atomic flag lets only the first caller destroy the handle; mHandle is zeroed even when it
   * was already 0.
   */
  private void disposeInner() {
    if (!mDisposed.getAndSet(true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  public CoreTask fetchData() {
    return CoreTask.createCoreTaskFromHandle(nativeFetchData(getHandle()));
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreItem.\n"
          + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public String getAccessInformation() {
    // Like the other string getters, a null array yields null rather than a string.
    byte[] bytes = nativeGetAccessInformation(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  public CoreDateTime getCreated() {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetCreated(getHandle()));
  }

  public String getDescription() {
    byte[] bytes = nativeGetDescription(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  public CoreEnvelope getExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * The first call reads the id from native code and boxes it; later calls return the cached Long
   * without a native call. Two threads making the first call at the same time may both query
   * native code, each storing a value.
   */
  public Long getInstanceId() {
    if (mInstanceId == null) {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }

    return mInstanceId;
  }

  public String getItemId() {
    byte[] bytes = nativeGetItemId(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  public CoreDateTime getModified() {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetModified(getHandle()));
  }

  public String getName() {
    byte[] bytes = nativeGetName(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Returns the same native type code that createFromHandle dispatches on, mapped through
   * CoreItemType.fromValue.
   */
  public CoreItemType getObjectType() {
    return CoreItemType.fromValue(nativeGetObjectType(getHandle()));
  }

  public String getSnippet() {
    byte[] bytes = nativeGetSnippet(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  public String getSpatialReferenceName() {
    byte[] bytes = nativeGetSpatialReferenceName(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  public CoreVector getTags() {
    return CoreVector.createCoreVectorFromHandle(nativeGetTags(getHandle()));
  }

  public String getTermsOfUse() {
    byte[] bytes = nativeGetTermsOfUse(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  public CoreLoadableImage getThumbnail() {
    return CoreLoadableImage.createCoreLoadableImageFromHandle(nativeGetThumbnail(getHandle()));
  }

  public String getTitle() {
    byte[] bytes = nativeGetTitle(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  public CoreVector getTypeKeywords() {
    return CoreVector.createCoreVectorFromHandle(nativeGetTypeKeywords(getHandle()));
  }

  /**
   * Strings go to native code as Java strings, unlike the getters, which receive UTF-8 bytes.
   */
  public void setAccessInformation(String accessInformation) {
    nativeSetAccessInformation(getHandle(), accessInformation);
  }

  public void setDescription(String description) {
    nativeSetDescription(getHandle(), description);
  }

  /**
   * A null envelope is passed as handle 0.
   */
  public void setExtent(CoreEnvelope extent) {
    nativeSetExtent(getHandle(), extent != null ? extent.getHandle() : 0);
  }

  public void setItemId(String itemId) {
    nativeSetItemId(getHandle(), itemId);
  }

  public void setName(String name) {
    nativeSetName(getHandle(), name);
  }

  public void setSnippet(String snippet) {
    nativeSetSnippet(getHandle(), snippet);
  }

  public void setTags(CoreVector tags) {
    nativeSetTags(getHandle(), tags != null ? tags.getHandle() : 0);
  }

  public void setTermsOfUse(String termsOfUse) {
    nativeSetTermsOfUse(getHandle(), termsOfUse);
  }

  /**
   * A null image is passed as handle 0; the getter returns a CoreLoadableImage rather than a
   * CoreImage.
   */
  public void setThumbnailWithImage(CoreImage image) {
    nativeSetThumbnailWithImage(getHandle(), image != null ? image.getHandle() : 0);
  }

  public void setTitle(String title) {
    nativeSetTitle(getHandle(), title);
  }

  public void setTypeKeywords(CoreVector typeKeywords) {
    nativeSetTypeKeywords(getHandle(), typeKeywords != null ? typeKeywords.getHandle() : 0);
  }

  /**
   * Returns a task handle from native code, wrapped by CoreTask's factory.
   */
  public CoreTask updateItemPropertiesAsync() {
    return CoreTask.createCoreTaskFromHandle(nativeUpdateItemPropertiesAsync(getHandle()));
  }

  private static native long nativeFetchData(long handle);

  private static native byte[] nativeGetAccessInformation(long handle);

  private static native long nativeGetCreated(long handle);

  private static native byte[] nativeGetDescription(long handle);

  private static native long nativeGetExtent(long handle);

  private static native long nativeGetInstanceId(long handle);

  private static native byte[] nativeGetItemId(long handle);

  private static native long nativeGetModified(long handle);

  private static native byte[] nativeGetName(long handle);

  private static native int nativeGetObjectType(long handle);

  private static native byte[] nativeGetSnippet(long handle);

  private static native byte[] nativeGetSpatialReferenceName(long handle);

  private static native long nativeGetTags(long handle);

  private static native byte[] nativeGetTermsOfUse(long handle);

  private static native long nativeGetThumbnail(long handle);

  private static native byte[] nativeGetTitle(long handle);

  private static native long nativeGetTypeKeywords(long handle);

  private static native void nativeSetAccessInformation(long handle, String accessInformation);

  private static native void nativeSetDescription(long handle, String description);

  private static native void nativeSetExtent(long handle, long extent);

  private static native void nativeSetItemId(long handle, String itemId);

  private static native void nativeSetName(long handle, String name);

  private static native void nativeSetSnippet(long handle, String snippet);

  private static native void nativeSetTags(long handle, long tags);

  private static native void nativeSetTermsOfUse(long handle, String termsOfUse);

  private static native void nativeSetThumbnailWithImage(long handle, long image);

  private static native void nativeSetTitle(long handle, String title);

  private static native void nativeSetTypeKeywords(long handle, long typeKeywords);

  private static native long nativeUpdateItemPropertiesAsync(long handle);

  /**
   * Frees a raw native item; a handle still owned by a CoreItem must not be passed here, or that
   * wrapper's disposal would free it again.
   */
  public static native void nativeDestroy(long handle);
}
