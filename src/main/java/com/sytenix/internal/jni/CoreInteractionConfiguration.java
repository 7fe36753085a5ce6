/*
 * Holds a set of geometry-editing interaction switches (selection, creation, deletion, moving,
 * rotating, scaling) plus a scale mode in a native object, with each accessor forwarding the
 * handle to a static native method. The public constructor creates the native object, while the
 * factory adopts an existing one instead. Several setters, namely setAllowCreation,
 * setAllowDeletion, setAllowSelection and setAllowTransformation, have no getter in this class.
 * Disposal frees the native object at most once and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreInteractionConfiguration implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Native object address; it is 0 after disposal, and accessors still pass it to native code
   * then.
   */
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  /**
   * Ensures nativeDestroy runs at most once across close, dispose and finalize.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Returns null for handle 0. The public no-arg constructor creates a native object, so that
   * handle is destroyed here before the given one is adopted; otherwise it would leak.
   */
  public static CoreInteractionConfiguration createCoreInteractionConfigurationFromHandle(
      long handle) {
    if (handle == 0) {
      return null;
    }

    CoreInteractionConfiguration result = new CoreInteractionConfiguration();
    if (result.mHandle != 0) {
      nativeDestroy(result.mHandle);
    }
    result.mHandle = handle;
    return result;
  }

  /**
   * Allocates a fresh native configuration; its initial values are whatever native code sets.
   */
  public CoreInteractionConfiguration() {
    mHandle = nativeCreate();
  }

  private static native long nativeCreate();

  /**
   * The first call wins the atomic flag and frees the handle; repeated or concurrent calls do
   * nothing.
   */
  private void disposeInner() {
    if (!mDisposed.getAndSet(true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  /**
   * Closeable entry point, so the object works in try-with-resources; it behaves the same as
   * dispose.
   */
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreInteractionConfiguration.\n"
          + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Each getter reads the live native value; nothing is cached on the Java side.
   */
  public boolean getAllowDeletingSelectedElement() {
    return nativeGetAllowDeletingSelectedElement(getHandle());
  }

  public boolean getAllowGeometrySelection() {
    return nativeGetAllowGeometrySelection(getHandle());
  }

  public boolean getAllowMidVertexSelection() {
    return nativeGetAllowMidVertexSelection(getHandle());
  }

  public boolean getAllowMovingSelectedElement() {
    return nativeGetAllowMovingSelectedElement(getHandle());
  }

  public boolean getAllowPartCreation() {
    return nativeGetAllowPartCreation(getHandle());
  }

  public boolean getAllowPartSelection() {
    return nativeGetAllowPartSelection(getHandle());
  }

  public boolean getAllowRotatingSelectedElement() {
    return nativeGetAllowRotatingSelectedElement(getHandle());
  }

  public boolean getAllowScalingSelectedElement() {
    return nativeGetAllowScalingSelectedElement(getHandle());
  }

  public boolean getAllowVertexCreation() {
    return nativeGetAllowVertexCreation(getHandle());
  }

  public boolean getAllowVertexSelection() {
    return nativeGetAllowVertexSelection(getHandle());
  }

  public long getHandle() {
    return mHandle;
  }

  public boolean getRequireSelectionBeforeMove() {
    return nativeGetRequireSelectionBeforeMove(getHandle());
  }

  /**
   * Converts the native int code through CoreGeometryEditorScaleMode.fromValue, so the int codes
   * must match that enum's values on both sides.
   */
  public CoreGeometryEditorScaleMode getScaleMode() {
    return CoreGeometryEditorScaleMode.fromValue(nativeGetScaleMode(getHandle()));
  }

  /**
   * Write-only flag: the class has no getAllowCreation.
   */
  public void setAllowCreation(boolean allowCreation) {
    nativeSetAllowCreation(getHandle(), allowCreation);
  }

  public void setAllowDeletingSelectedElement(boolean allowDeletingSelectedElement) {
    nativeSetAllowDeletingSelectedElement(getHandle(), allowDeletingSelectedElement);
  }

  /**
   * Write-only, like setAllowCreation; no getAllowDeletion exists here.
   */
  public void setAllowDeletion(boolean allowDeletion) {
    nativeSetAllowDeletion(getHandle(), allowDeletion);
  }

  public void setAllowGeometrySelection(boolean allowGeometrySelection) {
    nativeSetAllowGeometrySelection(getHandle(), allowGeometrySelection);
  }

  public void setAllowMidVertexSelection(boolean allowMidVertexSelection) {
    nativeSetAllowMidVertexSelection(getHandle(), allowMidVertexSelection);
  }

  public void setAllowMovingSelectedElement(boolean allowMovingSelectedElement) {
    nativeSetAllowMovingSelectedElement(getHandle(), allowMovingSelectedElement);
  }

  public void setAllowPartCreation(boolean allowPartCreation) {
    nativeSetAllowPartCreation(getHandle(), allowPartCreation);
  }

  public void setAllowPartSelection(boolean allowPartSelection) {
    nativeSetAllowPartSelection(getHandle(), allowPartSelection);
  }

  public void setAllowRotatingSelectedElement(boolean allowRotatingSelectedElement) {
    nativeSetAllowRotatingSelectedElement(getHandle(), allowRotatingSelectedElement);
  }

  public void setAllowScalingSelectedElement(boolean allowScalingSelectedElement) {
    nativeSetAllowScalingSelectedElement(getHandle(), allowScalingSelectedElement);
  }

  /**
   * Write-only; no getAllowSelection exists, and the selection getters here are the geometry,
   * part, vertex and mid-vertex ones.
   */
  public void setAllowSelection(boolean allowSelection) {
    nativeSetAllowSelection(getHandle(), allowSelection);
  }

  /**
   * Write-only; no getAllowTransformation exists, while moving, rotating and scaling each have
   * their own getter.
   */
  public void setAllowTransformation(boolean allowTransformation) {
    nativeSetAllowTransformation(getHandle(), allowTransformation);
  }

  public void setAllowVertexCreation(boolean allowVertexCreation) {
    nativeSetAllowVertexCreation(getHandle(), allowVertexCreation);
  }

  public void setAllowVertexSelection(boolean allowVertexSelection) {
    nativeSetAllowVertexSelection(getHandle(), allowVertexSelection);
  }

  public void setRequireSelectionBeforeMove(boolean requireSelectionBeforeMove) {
    nativeSetRequireSelectionBeforeMove(getHandle(), requireSelectionBeforeMove);
  }

  /**
   * Calls getValue on the argument, so a null scaleMode throws NullPointerException before
   * reaching native code.
   */
  public void setScaleMode(CoreGeometryEditorScaleMode scaleMode) {
    nativeSetScaleMode(getHandle(), scaleMode.getValue());
  }

  private static native boolean nativeGetAllowDeletingSelectedElement(long handle);

  private static native boolean nativeGetAllowGeometrySelection(long handle);

  private static native boolean nativeGetAllowMidVertexSelection(long handle);

  private static native boolean nativeGetAllowMovingSelectedElement(long handle);

  private static native boolean nativeGetAllowPartCreation(long handle);

  private static native boolean nativeGetAllowPartSelection(long handle);

  private static native boolean nativeGetAllowRotatingSelectedElement(long handle);

  private static native boolean nativeGetAllowScalingSelectedElement(long handle);

  private static native boolean nativeGetAllowVertexCreation(long handle);

  private static native boolean nativeGetAllowVertexSelection(long handle);

  private static native boolean nativeGetRequireSelectionBeforeMove(long handle);

  /**
   * Returns the raw enum code that getScaleMode converts.
   */
  private static native int nativeGetScaleMode(long handle);

  private static native void nativeSetAllowCreation(long handle, boolean allowCreation);

  private static native void nativeSetAllowDeletingSelectedElement(long handle,
      boolean allowDeletingSelectedElement);

  private static native void nativeSetAllowDeletion(long handle, boolean allowDeletion);

  private static native void nativeSetAllowGeometrySelection(long handle,
      boolean allowGeometrySelection);

  private static native void nativeSetAllowMidVertexSelection(long handle,
      boolean allowMidVertexSelection);

  private static native void nativeSetAllowMovingSelectedElement(long handle,
      boolean allowMovingSelectedElement);

  private static native void nativeSetAllowPartCreation(long handle, boolean allowPartCreation);

  private static native void nativeSetAllowPartSelection(long handle, boolean allowPartSelection);

  private static native void nativeSetAllowRotatingSelectedElement(long handle,
      boolean allowRotatingSelectedElement);

  private static native void nativeSetAllowScalingSelectedElement(long handle,
      boolean allowScalingSelectedElement);

  private static native void nativeSetAllowSelection(long handle, boolean allowSelection);

  private static native void nativeSetAllowTransformation(long handle, boolean allowTransformation);

  private static native void nativeSetAllowVertexCreation(long handle, boolean allowVertexCreation);

  private static native void nativeSetAllowVertexSelection(long handle,
      boolean allowVertexSelection);

  private static native void nativeSetRequireSelectionBeforeMove(long handle,
      boolean requireSelectionBeforeMove);

  private static native void nativeSetScaleMode(long handle, int scaleMode);

  /**
   * Frees a native configuration; a handle passed here must not still be owned by a live wrapper,
   * whose disposal would destroy it again.
   */
  public static native void nativeDestroy(long handle);
}
