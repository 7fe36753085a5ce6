package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Defines how the user should be allowed to interact with the geometry being edited by the ReticleVertexTool.
 * The following operations are supported:
 *
 * Create vertices
 * Delete the selected element
 * Select vertices, parts, or the whole element
 * Move the selected element
 */
public class CoreReticleInteractionConfiguration implements Closeable {


  static {
    // Makes sure ArcGISEnvironment is initialized before any native method of this class can run.
    ArcGISEnvironment.initialize();
  }

  protected long mWeakGlobalReferenceHelper;
  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /** @hide */
  public static CoreReticleInteractionConfiguration createCoreReticleInteractionConfigurationFromHandle(long handle) {
    // Wraps an existing native handle and returns null for zero. The returned instance owns the
    // handle from then on.
    if (handle != 0) {
      CoreReticleInteractionConfiguration instance = new com.sytenix.internal.jni.CoreReticleInteractionConfiguration();
      // The constructor's nativeCreate object is destroyed before the supplied handle takes its
      // place, so wrapping doesn't leak it.
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    } else {
      return null;
    }
  }

  public CoreReticleInteractionConfiguration() {
    // Each new instance owns a freshly created native configuration and must be closed or disposed
    // to free it.
    mHandle = nativeCreate();
  }

  private static native long nativeCreate();

  private void disposeInner() {
    // compareAndSet makes disposal idempotent, so close, dispose and the finalizer can all call
    // this safely.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // After disposal, every getter and setter passes 0 to native instead of a freed handle.
      mHandle = 0;
    }
  }

  /**
   * Close the object and release its resources.
   */
  @Override
  public void close() {
    dispose();
  }

  /**
   * Explicitly disposes the object. This is functionally the same as close.
   */
  public void dispose() {
    disposeInner();
  }

  /** @hide */
  @Override
  public void finalize() throws Throwable {
    // Exceptions from disposal are logged and swallowed, so super.finalize still runs in the
    // finally block.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreReticleInteractionConfiguration.\n"
          + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public static native void nativeDestroy(long handle);

  /** @hide */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Returns whether delete operation is enabled.
   */
  public boolean getAllowDeletingSelectedElement() {
    // Each accessor reads or writes native state directly and nothing is cached in Java. Another
    // wrapper of the same handle therefore sees the change.
    return nativeGetAllowDeletingSelectedElement(getHandle());
  }

  private static native boolean nativeGetAllowDeletingSelectedElement(long nativeHandle);

  /**
   * Returns whether creation of vertices in the middle of a segment/curve is enabled.
   */
  public boolean getAllowMidVertexSelection() {
    return nativeGetAllowMidVertexSelection(getHandle());
  }

  private static native boolean nativeGetAllowMidVertexSelection(long nativeHandle);

  /**
   * Returns whether the move operation is enabled.
   */
  public boolean getAllowMovingSelectedElement() {
    return nativeGetAllowMovingSelectedElement(getHandle());
  }

  private static native boolean nativeGetAllowMovingSelectedElement(long nativeHandle);

  /**
   * Returns whether the creation of parts is enabled.
   */
  public boolean getAllowPartCreation() {
    return nativeGetAllowPartCreation(getHandle());
  }

  private static native boolean nativeGetAllowPartCreation(long nativeHandle);

  /**
   * Returns whether vertex creation is enabled.
   */
  public boolean getAllowVertexCreation() {
    return nativeGetAllowVertexCreation(getHandle());
  }

  private static native boolean nativeGetAllowVertexCreation(long nativeHandle);

  /**
   * Returns whether vertex selection is enabled.
   */
  public boolean getAllowVertexSelection() {
    return nativeGetAllowVertexSelection(getHandle());
  }

  private static native boolean nativeGetAllowVertexSelection(long nativeHandle);

  /**
   * Allow deletion of selected vertices or elements.
   */
  public void setAllowDeletingSelectedElement(boolean allow) {
    // No Java-side validation; the flag goes straight to the native object.
    nativeSetAllowDeletingSelectedElement(getHandle(), allow);
  }

  private static native void nativeSetAllowDeletingSelectedElement(long nativeHandle, boolean allow);

  /**
   * Allow creation of vertices in the middle of a segment/curve.
   */
  public void setAllowMidVertexSelection(boolean allow) {
    nativeSetAllowMidVertexSelection(getHandle(), allow);
  }

  private static native void nativeSetAllowMidVertexSelection(long nativeHandle, boolean allow);

  /**
   * Allow move transformation of selected vertices or elements.
   */
  public void setAllowMovingSelectedElement(boolean allow) {
    nativeSetAllowMovingSelectedElement(getHandle(), allow);
  }

  private static native void nativeSetAllowMovingSelectedElement(long nativeHandle, boolean allow);

  /**
   * Allow creation of parts.
   */
  public void setAllowPartCreation(boolean allow) {
    nativeSetAllowPartCreation(getHandle(), allow);
  }

  private static native void nativeSetAllowPartCreation(long nativeHandle, boolean allow);

  /**
   * Allow creation of vertices.
   */
  public void setAllowVertexCreation(boolean allow) {
    nativeSetAllowVertexCreation(getHandle(), allow);
  }

  private static native void nativeSetAllowVertexCreation(long nativeHandle, boolean allow);

  /**
   * Allow selection of vertices.
   */
  public void setAllowVertexSelection(boolean allow) {
    nativeSetAllowVertexSelection(getHandle(), allow);
  }

  private static native void nativeSetAllowVertexSelection(long nativeHandle, boolean allow);
}
