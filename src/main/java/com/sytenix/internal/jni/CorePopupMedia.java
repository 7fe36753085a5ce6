package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Media shown in a popup, such as a chart or an image.
 */
public class CorePopupMedia implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * For internal use only.
   */
  public static CorePopupMedia createCorePopupMediaFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    // The constructor has already allocated a native object. It is destroyed here so that adopting
    // the given handle does not leak it.
    CorePopupMedia instance = new CorePopupMedia();
    if (instance.mHandle != 0) {
      CorePopupMedia.nativeDestroy(instance.mHandle);
    }
    instance.mHandle = handle;
    return instance;
  }

  private void disposeInner() {
    // compareAndSet stops a second or concurrent call from destroying the same handle twice.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CorePopupMedia.nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(
      long handle
  );

  private static native long nativeGenerateChartAsync(
      long handle,
      long parameters
  );

  private static native byte[] nativeGetCaption(
      long handle
  );

  private static native long nativeGetImageRefreshInterval(
      long handle
  );

  private static native byte[] nativeGetTitle(
      long handle
  );

  private static native int nativeGetType(
      long handle
  );

  private static native long nativeGetValue(
      long handle
  );

  private static native void nativeSetCaption(
      long handle,
      String caption
  );

  private static native void nativeSetImageRefreshInterval(
      long handle,
      long imageRefreshInterval
  );

  private static native void nativeSetTitle(
      long handle,
      String title
  );

  private static native void nativeSetType(
      long handle,
      int type
  );

  private static native void nativeSetValue(
      long handle,
      long value
  );

  /**
   * Each wrapper made this way owns a fresh native object until it is disposed.
   */
  public CorePopupMedia() {
    mHandle = CorePopupMedia.nativeCreate();
  }

  @Override
  public void close() {
    dispose();
  }

  /**
   * Releases the native resources held by this object.
   */
  public void dispose() {
    disposeInner();
  }

  /**
   * Releases the native resources held by this object when it is garbage
   * collected.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println(
          "Error - exception thrown in finalizer of " +
          "CorePopupMedia.\n" + e.getMessage()
      );
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Generates a chart with the given parameters and returns the
   * {@link CoreTask} that runs it.
   */
  public CoreTask generateChartAsync(
       CoreChartImageParameters parameters
  ) {
    // Null parameters are sent as handle 0. Only the handle is passed, so the parameters wrapper
    // still owns it and destroys it when disposed. Every call makes its own native request.
    return CoreTask.createCoreTaskFromHandle(
      CorePopupMedia.nativeGenerateChartAsync(
        getHandle(),
        (parameters != null) ? parameters.getHandle() : 0
      )
    );
  }

  /**
   * An optional caption for the media.
   */
  public String getCaption(
     
  ) {
    // Returns null for a null array and decodes UTF-8 otherwise.
    final byte[] nativeObjectRetVal = CorePopupMedia.nativeGetCaption(
      getHandle()
    );
    if (nativeObjectRetVal == null) {
      return null;
    }

    return new String(
      nativeObjectRetVal,
      StandardCharsets.UTF_8
    );
  }

  /**
   * Returns the native handle for the CorePopupMedia object.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * The refresh interval of the media.
   */
  public long getImageRefreshInterval(
     
  ) {
    // Returned as a raw long. No unit conversion or range check is applied here.
    return CorePopupMedia.nativeGetImageRefreshInterval(
      getHandle()
    );
  }

  /**
   * The title of the media.
   */
  public String getTitle(
     
  ) {
    final byte[] nativeObjectRetVal = CorePopupMedia.nativeGetTitle(
      getHandle()
    );
    if (nativeObjectRetVal == null) {
      return null;
    }

    return new String(
      nativeObjectRetVal,
      StandardCharsets.UTF_8
    );
  }

  /**
   * Type of media.
   */
  public CorePopupMediaType getType(
     
  ) {
    return CorePopupMediaType.fromValue(
      CorePopupMedia.nativeGetType(
        getHandle()
      )
    );
  }

  /**
   * The value of the media.
   */
  public CorePopupMediaValue getValue(
     
  ) {
    return CorePopupMediaValue.createCorePopupMediaValueFromHandle(
      CorePopupMedia.nativeGetValue(
        getHandle()
      )
    );
  }

  /**
   * An optional caption for the media.
   */
  public void setCaption(
     String caption
  ) {
    CorePopupMedia.nativeSetCaption(
      getHandle(),
      caption
    );
  }

  /**
   * The refresh interval of the media.
   */
  public void setImageRefreshInterval(
     long imageRefreshInterval
  ) {
    // Passed on unchanged. Negative values are not rejected here.
    CorePopupMedia.nativeSetImageRefreshInterval(
      getHandle(),
      imageRefreshInterval
    );
  }

  /**
   * The title of the media.
   */
  public void setTitle(
     String title
  ) {
    CorePopupMedia.nativeSetTitle(
      getHandle(),
      title
    );
  }

  /**
   * Type of media.
   */
  public void setType(
     CorePopupMediaType type
  ) {
    // A null type throws NullPointerException before the native call.
    CorePopupMedia.nativeSetType(
      getHandle(),
      type.getValue()
    );
  }

  /**
   * The value of the media.
   */
  public void setValue(
     CorePopupMediaValue value
  ) {
    // A null value is sent as handle 0. The value wrapper keeps its own handle and still destroys
    // it when disposed.
    CorePopupMedia.nativeSetValue(
      getHandle(),
      (value != null) ? value.getHandle() : 0
    );
  }
}
