package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Describes how a field is formatted.
 */
public class CorePopupFieldFormat implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * For internal use only.
   */
  public static CorePopupFieldFormat createCorePopupFieldFormatFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    // The constructor has already allocated a native object. It is destroyed here before the given
    // handle is adopted, so it does not leak.
    CorePopupFieldFormat instance = new CorePopupFieldFormat();
    if (instance.mHandle != 0) {
      CorePopupFieldFormat.nativeDestroy(instance.mHandle);
    }
    instance.mHandle = handle;
    return instance;
  }

  private void disposeInner() {
    // compareAndSet stops a second or concurrent call from destroying the same handle twice.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CorePopupFieldFormat.nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(
      long handle
  );

  private static native int nativeGetDateFormat(
      long handle
  );

  private static native long nativeGetDecimalPlaces(
      long handle
  );

  private static native boolean nativeGetUseThousandsSeparator(
      long handle
  );

  private static native void nativeSetDateFormat(
      long handle,
      int dateFormat
  );

  private static native void nativeSetDecimalPlaces(
      long handle,
      long decimalPlaces
  );

  private static native void nativeSetUseThousandsSeparator(
      long handle,
      boolean useThousandsSeparator
  );

  /**
   * Each wrapper made this way owns a fresh native object until it is disposed.
   */
  public CorePopupFieldFormat() {
    mHandle = CorePopupFieldFormat.nativeCreate();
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
          "CorePopupFieldFormat.\n" + e.getMessage()
      );
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Describes how date values are formatted in the attribute for a field.
   */
  public CorePopupDateFormat getDateFormat(
     
  ) {
    return CorePopupDateFormat.fromValue(
      CorePopupFieldFormat.nativeGetDateFormat(
        getHandle()
      )
    );
  }

  /**
   * The number of decimal places that numeric values will be rounded to for a field.
   */
  public long getDecimalPlaces(
     
  ) {
    // Returned as a long with no range check on this side.
    return CorePopupFieldFormat.nativeGetDecimalPlaces(
      getHandle()
    );
  }

  /**
   * Returns the native handle for the CorePopupFieldFormat object.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Determines whether the thousands separator will be used for numeric fields.
   */
  public boolean getUseThousandsSeparator(
     
  ) {
    return CorePopupFieldFormat.nativeGetUseThousandsSeparator(
      getHandle()
    );
  }

  /**
   * Describes how date values are formatted in the attribute for a field.
   */
  public void setDateFormat(
     CorePopupDateFormat dateFormat
  ) {
    // A null date format throws NullPointerException before the native call.
    CorePopupFieldFormat.nativeSetDateFormat(
      getHandle(),
      dateFormat.getValue()
    );
  }

  /**
   * The number of decimal places that numeric values will be rounded to for a field.
   */
  public void setDecimalPlaces(
     long decimalPlaces
  ) {
    // Any long, including a negative one, is passed on unchanged. No range is enforced here.
    CorePopupFieldFormat.nativeSetDecimalPlaces(
      getHandle(),
      decimalPlaces
    );
  }

  /**
   * Determines whether the thousands separator will be used for numeric fields.
   */
  public void setUseThousandsSeparator(
     boolean useThousandsSeparator
  ) {
    CorePopupFieldFormat.nativeSetUseThousandsSeparator(
      getHandle(),
      useThousandsSeparator
    );
  }
}
