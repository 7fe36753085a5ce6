package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An object that describes how values are displayed in the
 * Popup.
 */
public class CorePopupField implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Makes sure the native object is destroyed at most once across dispose, close and finalization.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * For internal use only.
   */
  public static CorePopupField createCorePopupFieldFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    // The constructor has already allocated a native object. It is destroyed here so that adopting
    // the given handle does not leak it.
    CorePopupField instance = new CorePopupField();
    if (instance.mHandle != 0) {
      CorePopupField.nativeDestroy(instance.mHandle);
    }
    instance.mHandle = handle;
    return instance;
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CorePopupField.nativeDestroy(getHandle());
      }
      // After this, getters pass 0 to the native methods instead of a freed handle.
      mHandle = 0;
    }
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(
      long handle
  );

  private static native byte[] nativeGetFieldName(
      long handle
  );

  private static native long nativeGetFormat(
      long handle
  );

  private static native boolean nativeGetIsEditable(
      long handle
  );

  private static native boolean nativeGetIsVisible(
      long handle
  );

  private static native byte[] nativeGetLabel(
      long handle
  );

  private static native int nativeGetStringFieldOption(
      long handle
  );

  private static native byte[] nativeGetTooltip(
      long handle
  );

  private static native void nativeSetFieldName(
      long handle,
      String fieldName
  );

  private static native void nativeSetFormat(
      long handle,
      long format
  );

  private static native void nativeSetIsEditable(
      long handle,
      boolean isEditable
  );

  private static native void nativeSetIsVisible(
      long handle,
      boolean isVisible
  );

  private static native void nativeSetLabel(
      long handle,
      String label
  );

  private static native void nativeSetStringFieldOption(
      long handle,
      int stringFieldOption
  );

  private static native void nativeSetTooltip(
      long handle,
      String tooltip
  );

  /**
   * Each wrapper made this way owns a fresh native object until it is disposed.
   */
  public CorePopupField() {
    mHandle = CorePopupField.nativeCreate();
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
      // Exceptions are only logged, so super.finalize still runs.
      System.err.println(
          "Error - exception thrown in finalizer of " +
          "CorePopupField.\n" + e.getMessage()
      );
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * The source field that the value comes from.
   */
  public String getFieldName(
     
  ) {
    // The field name, label and tooltip getters return null for a null array and decode UTF-8
    // otherwise.
    final byte[] nativeObjectRetVal = CorePopupField.nativeGetFieldName(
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
   * Describes how the field is formatted.
   */
  public CorePopupFieldFormat getFormat(
     
  ) {
    // Gives null for a zero handle. Otherwise it returns a new wrapper on every call, so two calls
    // never return the same Java object.
    return CorePopupFieldFormat.createCorePopupFieldFormatFromHandle(
      CorePopupField.nativeGetFormat(
        getHandle()
      )
    );
  }

  /**
   * Returns the native handle for the CorePopupField object.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Whether the end user can edit the attribute for this field.
   */
  public boolean getIsEditable(
     
  ) {
    return CorePopupField.nativeGetIsEditable(
      getHandle()
    );
  }

  /**
   * Determines whether the end user can see the attribute for this field.
   */
  public boolean getIsVisible(
     
  ) {
    return CorePopupField.nativeGetIsVisible(
      getHandle()
    );
  }

  /**
   * Display text describing the field.
   */
  public String getLabel(
     
  ) {
    final byte[] nativeObjectRetVal = CorePopupField.nativeGetLabel(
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
   * Strategy to display a long string in a popup.
   */
  public CorePopupStringFieldOption getStringFieldOption(
     
  ) {
    return CorePopupStringFieldOption.fromValue(
      CorePopupField.nativeGetStringFieldOption(
        getHandle()
      )
    );
  }

  /**
   * Text to show in a tooltip for the field.
   */
  public String getTooltip(
     
  ) {
    final byte[] nativeObjectRetVal = CorePopupField.nativeGetTooltip(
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
   * The source field that the value comes from.
   */
  public void setFieldName(
     String fieldName
  ) {
    CorePopupField.nativeSetFieldName(
      getHandle(),
      fieldName
    );
  }

  /**
   * Describes how the field is formatted.
   */
  public void setFormat(
     CorePopupFieldFormat format
  ) {
    // A null format is sent as handle 0. The format wrapper keeps its own handle and still
    // destroys it when disposed.
    CorePopupField.nativeSetFormat(
      getHandle(),
      (format != null) ? format.getHandle() : 0
    );
  }

  /**
   * Whether the end user can edit the attribute for this field.
   */
  public void setIsEditable(
     boolean isEditable
  ) {
    CorePopupField.nativeSetIsEditable(
      getHandle(),
      isEditable
    );
  }

  /**
   * Determines whether the end user can see the attribute for this field.
   */
  public void setIsVisible(
     boolean isVisible
  ) {
    CorePopupField.nativeSetIsVisible(
      getHandle(),
      isVisible
    );
  }

  /**
   * Display text describing the field.
   */
  public void setLabel(
     String label
  ) {
    CorePopupField.nativeSetLabel(
      getHandle(),
      label
    );
  }

  /**
   * Strategy to display a long string in a popup.
   */
  public void setStringFieldOption(
     CorePopupStringFieldOption stringFieldOption
  ) {
    // A null option throws NullPointerException before any native call.
    CorePopupField.nativeSetStringFieldOption(
      getHandle(),
      stringFieldOption.getValue()
    );
  }

  /**
   * Text to show in a tooltip for the field.
   */
  public void setTooltip(
     String tooltip
  ) {
    CorePopupField.nativeSetTooltip(
      getHandle(),
      tooltip
    );
  }
}
