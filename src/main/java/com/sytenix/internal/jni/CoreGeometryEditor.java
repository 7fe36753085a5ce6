/*
 * Wraps a native geometry editor object that is reached only through the long handle in mHandle.
 * Every public operation forwards that handle, plus the handles of any wrapped arguments, to a
 * static native method, and wraps any handle that comes back in the matching Core type. Each of
 * the eight change notifications is wired the same way. A setter keeps the listener weakly,
 * creates one weak global reference helper for this object if none exists yet, and stores the
 * native callback handle it is given. The matching on*Changed method then hands each event to that
 * listener if it is still reachable. disposeInner tears all of this down exactly once: callbacks
 * first, then the helper, then the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeometryEditor implements Closeable {
  /**
   * Native object address for this editor; 0 means there is none, either because disposal has run
   * or because creation gave 0.
   */
  protected long mHandle;
  /**
   * Handle of the one helper shared by all eight callback registrations; it stays 0 until the
   * first non-null listener is set, and disposeInner resets it to 0.
   */
  protected long mWeakGlobalReferenceHelper;
  /**
   * Makes teardown run once, even if close, dispose and the finalizer are all called, possibly
   * from different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Runs when the class is first initialized, which is before any constructor or static method
    // of this class can run, so the environment is ready before the first native call.
    ArcGISEnvironment.initialize();
  }

  /**
   * Adopts an existing native handle rather than keeping a newly created one; a handle of 0 gives
   * null instead of an editor.
   */
  public static CoreGeometryEditor createCoreGeometryEditorFromHandle(long handle) {
    CoreGeometryEditor coreGeometryEditor = null;
    if (handle != 0) {
      coreGeometryEditor = new CoreGeometryEditor();
      // The no-argument constructor has already created its own native editor; it is destroyed
      // here so it does not leak when its handle is overwritten. It is skipped if creation gave 0.
      if (coreGeometryEditor.mHandle != 0) {
        // destroy its C++ internal representation first
        nativeDestroy(coreGeometryEditor.mHandle);
      }
      // From here on this wrapper owns the adopted handle and will destroy it when it is disposed.
      coreGeometryEditor.mHandle = handle;
    }
    return coreGeometryEditor;
  }

  /**
   * Creates a fresh native editor and takes ownership of its handle.
   */
  public CoreGeometryEditor() {
    mHandle = nativeCreate();
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(long handle);

  private static native void nativeCancelCurrentAction(long handle);

  private static native void nativeClearGeometry(long handle);

  private static native void nativeClearSelection(long handle);

  private static native void nativeDeleteSelectedElement(long handle);

  /**
   * Each destroy call takes the handle returned by the matching nativeSet*Callback, so every
   * registration can be undone on its own.
   */
  private static native void nativeDestroyGeometryEditorCanRedoChangedCallback(long handle, long canRedoChangedCallbackHandle);

  private static native void nativeDestroyGeometryEditorCanUndoChangedCallback(long handle, long canUndoChangedCallbackHandle);

  private static native void nativeDestroyGeometryEditorGeometryChangedCallback(long handle, long geometryChangedCallbackHandle);

  private static native void nativeDestroyGeometryEditorHoveredElementChangedCallback(long handle, long hoveredElementChangedCallbackHandle);

  private static native void nativeDestroyGeometryEditorIsStartedChangedCallback(long handle, long isStartedChangedCallbackHandle);

  private static native void nativeDestroyGeometryEditorPickedUpElementChangedCallback(long handle, long pickedUpElementChangedCallbackHandle);

  private static native void nativeDestroyGeometryEditorSelectedElementChangedCallback(long handle, long selectedElementChangedCallbackHandle);

  private static native void nativeDestroyGeometryEditorSnapChangedCallback(long handle, long snapChangedCallbackHandle);

  private static native boolean nativeGetCanRedo(long handle);

  private static native boolean nativeGetCanUndo(long handle);

  private static native long nativeGetGeometry(long handle);

  private static native long nativeGetHoveredElement(long handle);

  private static native boolean nativeGetIsStarted(long handle);

  private static native boolean nativeGetIsVisible(long handle);

  private static native long nativeGetPickedUpElement(long handle);

  private static native long nativeGetSelectedElement(long handle);

  private static native long nativeGetSnapSettings(long handle);

  private static native long nativeGetTool(long handle);

  private static native void nativeInsertVertex(long handle, long pointHandle);

  private static native void nativeMoveSelectedElement(long handle, long pointHandle);

  private static native void nativeMoveSelectedElementWithDelta(long handle, double dx, double dy);

  private static native void nativeRedo(long handle);

  private static native void nativeReplaceGeometry(long handle, long geometryHandle);

  private static native void nativeRotateSelectedElement(long handle, double angle, long originPointHandle);

  private static native void nativeScaleSelectedElement(long handle, double sx, double sy, long originPointHandle);

  private static native void nativeSelectGeometry(long handle);

  private static native void nativeSelectMidVertex(long handle, long part, long segmentIndex);

  private static native void nativeSelectPart(long handle, long part);

  private static native void nativeSelectVertex(long handle, long part, long vertex);

  /**
   * Returns a handle for the registration; the Java side stores it and passes it back to the
   * matching destroy call later.
   */
  private static native long nativeSetCanRedoChangedCallback(long handle, long callbackHelperHandle);

  private static native long nativeSetCanUndoChangedCallback(long handle, long callbackHelperHandle);

  private static native long nativeSetGeometryChangedCallback(long handle, long callbackHelperHandle);

  private static native long nativeSetHoveredElementChangedCallback(long handle, long callbackHelperHandle);

  private static native long nativeSetIsStartedChangedCallback(long handle, long callbackHelperHandle);

  private static native void nativeSetIsVisible(long handle, boolean isVisible);

  private static native long nativeSetPickedUpElementChangedCallback(long handle, long callbackHelperHandle);

  private static native long nativeSetSelectedElementChangedCallback(long handle, long callbackHelperHandle);

  private static native long nativeSetSnapChangedCallback(long handle, long callbackHelperHandle);

  private static native void nativeSetSnapSettings(long handle, long value);

  private static native void nativeSetTool(long handle, long value);

  private static native void nativeStartWithGeometry(long handle, long geometryHandle);

  private static native void nativeStartWithGeometryType(long handle, int geometryType);

  private static native long nativeStop(long handle);

  private static native void nativeUndo(long handle);

  /**
   * Like every instance operation here, this reads the handle through getHandle(); after disposal
   * that handle is 0, and 0 is what gets passed to native code.
   */
  public void cancelCurrentAction() {
    nativeCancelCurrentAction(getHandle());
  }

  public void clearGeometry() {
    nativeClearGeometry(getHandle());
  }

  public void clearSelection() {
    nativeClearSelection(getHandle());
  }

  /**
   * Same as dispose(), so the editor can be used in try-with-resources; calling both is harmless
   * because disposeInner runs only once.
   */
  @Override
  public void close() {
    dispose();
  }

  public void deleteSelectedElement() {
    nativeDeleteSelectedElement(getHandle());
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGeometryEditor.\n"
          + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public boolean getCanRedo() {
    return nativeGetCanRedo(getHandle());
  }

  public boolean getCanUndo() {
    return nativeGetCanUndo(getHandle());
  }

  /**
   * Each call wraps whatever handle the native getter returns, so callers get a wrapper of their
   * own rather than a shared field.
   */
  public CoreGeometry getGeometry() {
    return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
  }

  /**
   * Returns 0 once the editor has been disposed.
   */
  public long getHandle() {
    return mHandle;
  }

  public CoreElement getHoveredElement() {
    return CoreElement.createCoreElementFromHandle(nativeGetHoveredElement(getHandle()));
  }

  public boolean getIsStarted() {
    return nativeGetIsStarted(getHandle());
  }

  public boolean getIsVisible() {
    return nativeGetIsVisible(getHandle());
  }

  public CoreGeometryEditorElement getPickedUpElement() {
    return CoreGeometryEditorElement.createFromHandle(nativeGetPickedUpElement(getHandle()));
  }

  public CoreGeometryEditorElement getSelectedElement() {
    return CoreGeometryEditorElement.createFromHandle(nativeGetSelectedElement(getHandle()));
  }

  public CoreSnapSettings getSnapSettings() {
    return CoreSnapSettings.createCoreSnapSettingsFromHandle(nativeGetSnapSettings(getHandle()));
  }

  public CoreGeometryEditorTool getTool() {
    return CoreGeometryEditorTool.createFromHandle(nativeGetTool(getHandle()));
  }

  /**
   * A null point is sent as handle 0; the same null-to-0 mapping is used for every wrapped
   * argument in this class.
   */
  public void insertVertex(CorePoint point) {
    nativeInsertVertex(getHandle(), point != null ? point.getHandle() : 0);
  }

  public void moveSelectedElement(CorePoint point) {
    nativeMoveSelectedElement(getHandle(), point != null ? point.getHandle() : 0);
  }

  /**
   * The offsets dx and dy are passed as plain doubles, with no point object involved, unlike
   * moveSelectedElement.
   */
  public void moveSelectedElementWithDelta(double dx, double dy) {
    nativeMoveSelectedElementWithDelta(getHandle(), dx, dy);
  }

  /**
   * Clears each of the eight registrations in turn; each clear is skipped if its handle is already
   * 0, so calling this with no callbacks set does nothing.
   */
  private void disposeCallbacks() {
    disposeCanRedoChangedCallback();
    disposeCanUndoChangedCallback();
    disposeGeometryChangedCallback();
    disposeHoveredElementChangedCallback();
    disposeIsStartedChangedCallback();
    disposePickedUpElementChangedCallback();
    disposeSelectedElementChangedCallback();
    disposeSnapChangedCallback();
  }

  /**
   * The order matters. Callback handles are destroyed while mHandle is still valid, because each
   * destroy call needs it. The helper they reference is released next. The native editor goes
   * last.
   */
  private void disposeInner() {
    // Only the first caller flips the flag from false to true; later calls fall through and do
    // nothing.
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
      // The helper exists only if at least one listener was ever set.
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle makes later calls pass 0 rather than an address that has been freed.
      mHandle = 0;
    }
  }

  /**
   * Hands the new can-redo state to the listener; if the listener has been garbage collected or
   * was never set, the event is dropped.
   */
  public void onCanRedoChanged(boolean value) {
    // Copies the field into a local first, so a concurrent clear cannot null it out between the
    // null check and the get().
    WeakReference<CoreCanRedoChangedCallbackListener> weakReference = mCanRedoChangedCallbackListener;
    CoreCanRedoChangedCallbackListener canRedoChangedCallbackListener = weakReference != null ? weakReference.get() : null;

    if (canRedoChangedCallbackListener != null) {
      canRedoChangedCallbackListener.canRedoChanged(value);
    }
  }

  public void onCanUndoChanged(boolean value) {
    WeakReference<CoreCanUndoChangedCallbackListener> weakReference = mCanUndoChangedCallbackListener;
    CoreCanUndoChangedCallbackListener canUndoChangedCallbackListener = weakReference != null ? weakReference.get() : null;

    if (canUndoChangedCallbackListener != null) {
      canUndoChangedCallbackListener.canUndoChanged(value);
    }
  }

  /**
   * The geometry handle is wrapped before a listener is looked up. With a live listener, the
   * wrapper is passed on undisposed; with no listener it is disposed here so the native object is
   * released.
   */
  public void onGeometryChanged(long handle) {
    CoreGeometry geometry = CoreGeometry.createFromHandle(handle);

    WeakReference<CoreGeometryChangedCallbackListener> weakReference = mGeometryChangedCallbackListener;
    CoreGeometryChangedCallbackListener geometryChangedCallbackListener = weakReference != null ? weakReference.get() : null;

    if (geometryChangedCallbackListener != null) {
      geometryChangedCallbackListener.geometryChanged(geometry);
    } else if (geometry != null) {
      geometry.dispose();
    }
  }

  /**
   * Uses the same rule as onGeometryChanged: the hovered element goes to the listener, or is
   * disposed if there is none.
   */
  public void onHoveredElementChanged(long handle) {
    CoreElement hoveredElement = CoreElement.createCoreElementFromHandle(handle);

    WeakReference<CoreHoveredElementChangedCallbackListener> weakReference = mHoveredElementChangedCallbackListener;
    CoreHoveredElementChangedCallbackListener hoveredElementChangedCallbackListener = weakReference != null ? weakReference.get() : null;

    if (hoveredElementChangedCallbackListener != null) {
      hoveredElementChangedCallbackListener.hoveredElementChanged(hoveredElement);
    } else if (hoveredElement != null) {
      hoveredElement.dispose();
    }
  }

  /**
   * Carries a plain boolean, so nothing needs to be disposed when there is no listener.
   */
  public void onIsStartedChanged(boolean value) {
    WeakReference<CoreIsStartedChangedCallbackListener> weakReference = mIsStartedChangedCallbackListener;
    CoreIsStartedChangedCallbackListener isStartedChangedCallbackListener = weakReference != null ? weakReference.get() : null;

    if (isStartedChangedCallbackListener != null) {
      isStartedChangedCallbackListener.isStartedChanged(value);
    }
  }

  /**
   * The picked-up element is either passed to the listener or disposed immediately.
   */
  public void onPickedUpElementChanged(long handle) {
    CoreGeometryEditorElement pickedUpElement = CoreGeometryEditorElement.createFromHandle(handle);

    WeakReference<CorePickedUpElementChangedCallbackListener> weakReference = mPickedUpElementChangedCallbackListener;
    CorePickedUpElementChangedCallbackListener pickedUpElementChangedCallbackListener = weakReference != null ? weakReference.get() : null;

    if (pickedUpElementChangedCallbackListener != null) {
      pickedUpElementChangedCallbackListener.pickedUpElementChanged(pickedUpElement);
    } else if (pickedUpElement != null) {
      pickedUpElement.dispose();
    }
  }

  /**
   * The selected element is either passed to the listener or disposed immediately.
   */
  public void onSelectedElementChanged(long handle) {
    CoreGeometryEditorElement selectedElement = CoreGeometryEditorElement.createFromHandle(handle);

    WeakReference<CoreSelectedElementChangedCallbackListener> weakReference = mSelectedElementChangedCallbackListener;
    CoreSelectedElementChangedCallbackListener selectedElementChangedCallbackListener = weakReference != null ? weakReference.get() : null;

    if (selectedElementChangedCallbackListener != null) {
      selectedElementChangedCallbackListener.selectedElementChanged(selectedElement);
    } else if (selectedElement != null) {
      selectedElement.dispose();
    }
  }

  /**
   * The snap info wrapper is either passed to the listener or disposed immediately.
   */
  public void onSnapChanged(long handle) {
    CoreSnapChangedInfo snapChangedInfo = CoreSnapChangedInfo.createCoreSnapChangedInfoFromHandle(handle);

    WeakReference<CoreSnapChangedCallbackListener> weakReference = mSnapChangedCallbackListener;
    CoreSnapChangedCallbackListener snapChangedCallbackListener = weakReference != null ? weakReference.get() : null;

    if (snapChangedCallbackListener != null) {
      snapChangedCallbackListener.snapChanged(snapChangedInfo);
    } else if (snapChangedInfo != null) {
      snapChangedInfo.dispose();
    }
  }

  public void redo() {
    nativeRedo(getHandle());
  }

  /**
   * A null geometry is sent as handle 0.
   */
  public void replaceGeometry(CoreGeometry geometry) {
    nativeReplaceGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
  }

  /**
   * A null origin point is sent as handle 0; the angle is passed through unchanged.
   */
  public void rotateSelectedElement(double angle, CorePoint originPoint) {
    nativeRotateSelectedElement(getHandle(), angle, originPoint != null ? originPoint.getHandle() : 0);
  }

  /**
   * sx and sy are separate factors for the two axes; a null origin is sent as handle 0.
   */
  public void scaleSelectedElement(double sx, double sy, CorePoint originPoint) {
    nativeScaleSelectedElement(getHandle(), sx, sy, originPoint != null ? originPoint.getHandle() : 0);
  }

  public void selectGeometry() {
    nativeSelectGeometry(getHandle());
  }

  /**
   * Picks a mid vertex by part and segment index, whereas selectVertex picks by part and vertex
   * index.
   */
  public void selectMidVertex(long part, long segmentIndex) {
    nativeSelectMidVertex(getHandle(), part, segmentIndex);
  }

  public void selectPart(long part) {
    nativeSelectPart(getHandle(), part);
  }

  public void selectVertex(long part, long index) {
    nativeSelectVertex(getHandle(), part, index);
  }

  /**
   * Held weakly, so the editor never keeps a listener alive; callers must keep their own strong
   * reference or notifications stop without any error.
   */
  private WeakReference<CoreCanRedoChangedCallbackListener> mCanRedoChangedCallbackListener;

  /**
   * Adds a callback that is run when the ability for the {@link CoreGeometryEditor}
   * to redo has changed.
   * Setting this to null removes the callback from observing.
   * Any previous callback will be unregistered.
   */
  public void setCanRedoChangedCallback(CoreCanRedoChangedCallbackListener listener) {
    // Removes any earlier registration first, so at most one native can-redo callback exists at a
    // time; passing null therefore just unregisters.
    disposeCanRedoChangedCallback();
    if (listener != null ) {
      mCanRedoChangedCallbackListener = new WeakReference<>(listener);
      // All callback kinds share one helper: the first setter to run creates it, and later setters
      // reuse its handle.
      long helperHandle = mWeakGlobalReferenceHelper;
      if (helperHandle == 0) {
        helperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = helperHandle;
      }
      // Registers using mHandle directly; after disposal that is 0.
      mCanRedoChangedCallbackHandle = nativeSetCanRedoChangedCallback(mHandle, helperHandle);
    }
  }

  /**
   * The listener reference is cleared only when a native registration exists; with a handle of 0
   * this does nothing.
   */
  private void disposeCanRedoChangedCallback() {
    if (mCanRedoChangedCallbackHandle != 0) {
      nativeDestroyGeometryEditorCanRedoChangedCallback(mHandle, mCanRedoChangedCallbackHandle);
      mCanRedoChangedCallbackHandle = 0;
      mCanRedoChangedCallbackListener = null;
    }
  }

  /**
   * Native registration for the can-redo callback; 0 means none is registered.
   */
  private long mCanRedoChangedCallbackHandle;

  private WeakReference<CoreCanUndoChangedCallbackListener> mCanUndoChangedCallbackListener;

  /**
   * Adds a callback that is run when the ability for the {@link CoreGeometryEditor}
   * to undo has changed.
   * Setting this to null removes the callback from observing.
   * Any previous callback will be unregistered.
   */
  public void setCanUndoChangedCallback(CoreCanUndoChangedCallbackListener listener) {
    // Same replace-then-register sequence as the can-redo setter, using the shared helper handle.
    disposeCanUndoChangedCallback();
    if (listener != null ) {
      mCanUndoChangedCallbackListener = new WeakReference<>(listener);
      long helperHandle = mWeakGlobalReferenceHelper;
      if (helperHandle == 0) {
        helperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = helperHandle;
      }
      mCanUndoChangedCallbackHandle = nativeSetCanUndoChangedCallback(mHandle, helperHandle);
    }
  }

  private void disposeCanUndoChangedCallback() {
    if (mCanUndoChangedCallbackHandle != 0) {
      nativeDestroyGeometryEditorCanUndoChangedCallback(mHandle, mCanUndoChangedCallbackHandle);
      mCanUndoChangedCallbackHandle = 0;
      mCanUndoChangedCallbackListener = null;
    }
  }

  private long mCanUndoChangedCallbackHandle;

  private WeakReference<CoreGeometryChangedCallbackListener> mGeometryChangedCallbackListener;

  /**
   * Adds a callback that is run when the {@link CoreGeometry}
   * of the {@link CoreGeometryEditor} has changed.
   * Setting this to null removes the callback from observing.
   * Any previous callback will be unregistered.
   */
  public void setGeometryChangedCallback(CoreGeometryChangedCallbackListener listener) {
    // The old geometry callback is unregistered before the new one is added, so events never go to
    // two listeners.
    disposeGeometryChangedCallback();
    if (listener != null ) {
      mGeometryChangedCallbackListener = new WeakReference<>(listener);
      long helperHandle = mWeakGlobalReferenceHelper;
      if (helperHandle == 0) {
        helperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = helperHandle;
      }
      mGeometryChangedCallbackHandle = nativeSetGeometryChangedCallback(mHandle, helperHandle);
    }
  }

  private void disposeGeometryChangedCallback() {
    if (mGeometryChangedCallbackHandle != 0) {
      nativeDestroyGeometryEditorGeometryChangedCallback(mHandle, mGeometryChangedCallbackHandle);
      mGeometryChangedCallbackHandle = 0;
      mGeometryChangedCallbackListener = null;
    }
  }

  private long mGeometryChangedCallbackHandle;

  private WeakReference<CoreHoveredElementChangedCallbackListener> mHoveredElementChangedCallbackListener;

  /**
   * Adds a callback that is run when the hovered {@link CoreElement}
   * of the {@link CoreGeometryEditor} has changed.
   * Setting this to null removes the callback from observing.
   * Any previous callback will be unregistered.
   */
  public void setHoveredElementChangedCallback(CoreHoveredElementChangedCallbackListener listener) {
    // Passing null leaves only the unregistration step, with no new helper or native callback
    // created.
    disposeHoveredElementChangedCallback();
    if (listener != null ) {
      mHoveredElementChangedCallbackListener = new WeakReference<>(listener);
      long helperHandle = mWeakGlobalReferenceHelper;
      if (helperHandle == 0) {
        helperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = helperHandle;
      }
      mHoveredElementChangedCallbackHandle = nativeSetHoveredElementChangedCallback(mHandle, helperHandle);
    }
  }

  private void disposeHoveredElementChangedCallback() {
    if (mHoveredElementChangedCallbackHandle != 0) {
      nativeDestroyGeometryEditorHoveredElementChangedCallback(mHandle, mHoveredElementChangedCallbackHandle);
      mHoveredElementChangedCallbackHandle = 0;
      mHoveredElementChangedCallbackListener = null;
    }
  }

  private long mHoveredElementChangedCallbackHandle;

  private WeakReference<CoreIsStartedChangedCallbackListener> mIsStartedChangedCallbackListener;

  /**
   * Adds a callback that is run when the
   * {@link CoreGeometryEditor}
   * has started or stopped.
   * Setting this to null removes the callback from observing.
   * Any previous callback will be unregistered.
   */
  public void setIsStartedChangedCallback(CoreIsStartedChangedCallbackListener listener) {
    // Lazily creates the shared helper if this is the first callback kind registered on this
    // editor.
    disposeIsStartedChangedCallback();
    if (listener != null ) {
      mIsStartedChangedCallbackListener = new WeakReference<>(listener);
      long helperHandle = mWeakGlobalReferenceHelper;
      if (helperHandle == 0) {
        helperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = helperHandle;
      }
      mIsStartedChangedCallbackHandle = nativeSetIsStartedChangedCallback(mHandle, helperHandle);
    }
  }

  private void disposeIsStartedChangedCallback() {
    if (mIsStartedChangedCallbackHandle != 0) {
      nativeDestroyGeometryEditorIsStartedChangedCallback(mHandle, mIsStartedChangedCallbackHandle);
      mIsStartedChangedCallbackHandle = 0;
      mIsStartedChangedCallbackListener = null;
    }
  }

  private long mIsStartedChangedCallbackHandle;

  private WeakReference<CorePickedUpElementChangedCallbackListener> mPickedUpElementChangedCallbackListener;

  /**
   * Adds a callback that is run when the {@link CoreGeometryEditorElement}
   * that was picked up has changed.
   * Setting this to null removes the callback from observing.
   * Any previous callback will be unregistered.
   */
  public void setPickedUpElementChangedCallback(CorePickedUpElementChangedCallbackListener listener) {
    // Replaces any previous picked-up-element registration; the listener is stored weakly.
    disposePickedUpElementChangedCallback();
    if (listener != null ) {
      mPickedUpElementChangedCallbackListener = new WeakReference<>(listener);
      long helperHandle = mWeakGlobalReferenceHelper;
      if (helperHandle == 0) {
        helperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = helperHandle;
      }
      mPickedUpElementChangedCallbackHandle = nativeSetPickedUpElementChangedCallback(mHandle, helperHandle);
    }
  }

  private void disposePickedUpElementChangedCallback() {
    if (mPickedUpElementChangedCallbackHandle != 0) {
      nativeDestroyGeometryEditorPickedUpElementChangedCallback(mHandle, mPickedUpElementChangedCallbackHandle);
      mPickedUpElementChangedCallbackHandle = 0;
      mPickedUpElementChangedCallbackListener = null;
    }
  }

  private long mPickedUpElementChangedCallbackHandle;

  private WeakReference<CoreSelectedElementChangedCallbackListener> mSelectedElementChangedCallbackListener;

  /**
   * Adds a callback that is run when the {@link CoreGeometryEditorElement}
   * that is selected has changed.
   * Setting this to null removes the callback from observing.
   * Any previous callback will be unregistered.
   */
  public void setSelectedElementChangedCallback(CoreSelectedElementChangedCallbackListener listener) {
    // Replaces any previous selected-element registration; the listener is stored weakly.
    disposeSelectedElementChangedCallback();
    if (listener != null ) {
      mSelectedElementChangedCallbackListener = new WeakReference<>(listener);
      long helperHandle = mWeakGlobalReferenceHelper;
      if (helperHandle == 0) {
        helperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = helperHandle;
      }
      mSelectedElementChangedCallbackHandle = nativeSetSelectedElementChangedCallback(mHandle, helperHandle);
    }
  }

  private void disposeSelectedElementChangedCallback() {
    if (mSelectedElementChangedCallbackHandle != 0) {
      nativeDestroyGeometryEditorSelectedElementChangedCallback(mHandle, mSelectedElementChangedCallbackHandle);
      mSelectedElementChangedCallbackHandle = 0;
      mSelectedElementChangedCallbackListener = null;
    }
  }

  private long mSelectedElementChangedCallbackHandle;

  private WeakReference<CoreSnapChangedCallbackListener> mSnapChangedCallbackListener;

  /**
   * Adds a callback that is run when the {@link CoreSnapChangedInfo}
   * of the {@link CoreGeometryEditor} has changed.
   * Setting this to null removes the callback from observing.
   * Any previous callback will be unregistered.
   */
  public void setSnapChangedCallback(CoreSnapChangedCallbackListener listener) {
    // Replaces any previous snap registration; the listener is stored weakly.
    disposeSnapChangedCallback();
    if (listener != null ) {
      mSnapChangedCallbackListener = new WeakReference<>(listener);
      long helperHandle = mWeakGlobalReferenceHelper;
      if (helperHandle == 0) {
        helperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = helperHandle;
      }
      mSnapChangedCallbackHandle = nativeSetSnapChangedCallback(mHandle, helperHandle);
    }
  }

  private void disposeSnapChangedCallback() {
    if (mSnapChangedCallbackHandle != 0) {
      nativeDestroyGeometryEditorSnapChangedCallback(mHandle, mSnapChangedCallbackHandle);
      mSnapChangedCallbackHandle = 0;
      mSnapChangedCallbackListener = null;
    }
  }

  private long mSnapChangedCallbackHandle;

  /**
   * A null settings object is sent as handle 0.
   */
  public void setSnapSettings(CoreSnapSettings value) {
    nativeSetSnapSettings(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setIsVisible(boolean value) {
    nativeSetIsVisible(getHandle(), value);
  }

  /**
   * Sets the {@link CoreGeometryEditorTool} used by the editor.
   */
  public void setTool(CoreGeometryEditorTool value) {
    nativeSetTool(getHandle(), value != null ? value.getHandle() : 0);
  }

  /**
   * Starts editing from an existing geometry; a null geometry is sent as handle 0.
   */
  public void startWithGeometry(CoreGeometry geometry) {
    nativeStartWithGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
  }

  /**
   * Unlike the other wrappers, null is not mapped to 0 here: a null geometryType throws
   * NullPointerException at getValue().
   */
  public void startWithGeometryType(CoreGeometryType geometryType) {
    nativeStartWithGeometryType(getHandle(), geometryType.getValue());
  }

  /**
   * Wraps the handle that the native stop returns, which is the geometry the editor produced.
   */
  public CoreGeometry stop() {
    return CoreGeometry.createFromHandle(nativeStop(getHandle()));
  }

  /**
   * getCanUndo reports whether this call has anything to act on; canUndoChanged listeners are told
   * when that changes.
   */
  public void undo() {
    nativeUndo(getHandle());
  }

}
