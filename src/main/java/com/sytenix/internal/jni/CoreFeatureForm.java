/*
 * Wraps a native feature form held through the long handle `mHandle`. Each getter and action
 * passes that handle to a static native method, then either turns returned UTF-8 bytes into a
 * String or wraps a returned handle in a Java wrapper. `close`, `dispose` and `finalize` all lead
 * to `disposeInner`, which tears down callbacks, the shared reference helper and then the native
 * object, at most once. For each of the three change events, a setter stores the listener weakly,
 * creates the shared helper if needed and registers with native code. The matching `on...` method
 * then forwards each event to the listener while it is still reachable.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeatureForm implements Closeable
{
    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Native pointer passed to every native call without a check; 0 means no native object, either
     * never created or already disposed.
     */
    protected long mHandle;
    /**
     * One helper shared by all three callback registrations; it is created on first registration
     * and freed only in `disposeInner`.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * Turns disposal into a one-time step even if `dispose` and `finalize` race, because only the
     * first `compareAndSet` wins.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * The listener is held weakly, so the form does not keep it alive; once it is collected,
     * events for it are dropped.
     */
    private WeakReference<CoreHasEditsChangedCallbackListener> mHasEditsChangedCallbackListener;
    /**
     * A non-zero value means a native registration exists and must be destroyed before
     * re-registering or disposing.
     */
    private long mHasEditsChangedCallbackHandle;
    private WeakReference<CoreTitleChangedCallbackListener> mTitleChangedCallbackListener;
    private long mTitleChangedCallbackHandle;
    private WeakReference<CoreFeatureFormValidationErrorsChangedCallbackListener> mValidationErrorsChangedCallbackListener;
    private long mValidationErrorsChangedCallbackHandle;

    /**
     * Adopts an existing native handle, and the new wrapper destroys it on disposal; a handle of 0
     * yields null instead of a wrapper.
     */
    public static CoreFeatureForm createCoreFeatureFormFromHandle(long handle) {
        CoreFeatureForm newObj = null;
        if (handle != 0) {
            newObj = new CoreFeatureForm();
            // The no-arg constructor leaves `mHandle` at 0, so this branch is not taken; it frees
            // any handle a constructor might have made before it is overwritten.
            if (newObj.mHandle != 0) {
                CoreFeatureForm.nativeDestroy(newObj.mHandle);
            }
            newObj.mHandle = handle;
        }
        return newObj;
    }

    /**
     * Must run while `mHandle` is still valid, because each native unregister call takes the form
     * handle as well.
     */
    private void disposeCallbacks() {
        disposeHasEditsChangedCallback();
        disposeTitleChangedCallback();
        disposeValidationErrorsChangedCallback();
    }
    private void disposeHasEditsChangedCallback() {
        // The zero check makes this safe to call repeatedly: it serves both when replacing a
        // listener and during disposal.
        if (mHasEditsChangedCallbackHandle != 0) {
            CoreFeatureForm.nativeDestroyFeatureFormHasEditsChangedCallback(mHandle, mHasEditsChangedCallbackHandle);
            mHasEditsChangedCallbackHandle = 0;
            mHasEditsChangedCallbackListener = null;
        }
    }
    private void disposeTitleChangedCallback() {
        if (mTitleChangedCallbackHandle != 0) {
            CoreFeatureForm.nativeDestroyFeatureFormTitleChangedCallback(mHandle, mTitleChangedCallbackHandle);
            mTitleChangedCallbackHandle = 0;
            mTitleChangedCallbackListener = null;
        }
    }
    private void disposeValidationErrorsChangedCallback() {
        if (mValidationErrorsChangedCallbackHandle != 0) {
            CoreFeatureForm.nativeDestroyFeatureFormValidationErrorsChangedCallback(mHandle, mValidationErrorsChangedCallbackHandle);
            mValidationErrorsChangedCallbackHandle = 0;
            mValidationErrorsChangedCallbackListener = null;
        }
    }

    /**
     * Order matters: callbacks are unregistered first, then the helper is freed, and the form is
     * destroyed last, so no step uses an already destroyed object.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0)
            {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }

            if (getHandle() != 0) {
                CoreFeatureForm.nativeDestroy(getHandle());
            }
            // Zeroed so that any later call passes 0 rather than a freed pointer.
            mHandle = 0;
        }
    }

    /**
     * Releases the resources allocated for this object.
     */
    @Override
    public void close()
    {
        dispose();
    }
  
    public void dispose()
    {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable
    {
        // Backstop for forms that were never closed; if disposal already ran, the flag makes this
        // a no-op.
        try {
            disposeInner();
        }
        catch (Exception exception) {
            // Exceptions are printed rather than rethrown so that `super.finalize()` still runs.
            System.err.println("Error - exception thrown in finalizer of CoreFeatureForm.\n" + exception.getMessage());
            exception.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreFeatureForm(CoreArcGISFeature feature, CoreFeatureFormDefinition definition)
    {
        // A null feature or definition is sent to native code as handle 0.
        long featureHandle = (feature != null) ? feature.getHandle() : 0;
        long definitionHandle = (definition != null) ? definition.getHandle() : 0;
        mHandle = CoreFeatureForm.nativeCreate(featureHandle, definitionHandle);
    }

    public CoreFeatureForm(CoreArcGISFeature feature)
    {
        long featureHandle = (feature != null) ? feature.getHandle() : 0;
        mHandle = CoreFeatureForm.nativeCreateWithoutDefinition(featureHandle);
    }

    /**
     * Leaves `mHandle` at 0; the factory relies on this before assigning the adopted handle.
     */
    public CoreFeatureForm()
    {
        super();
    }

    public long getHandle() {
        return mHandle;
    }

    public static native void nativeDestroy(long p);
    private static native long nativeCreate(long feature, long definition);
    private static native long nativeCreateWithoutDefinition(long feature);
    private static native void nativeDiscardEdits(long nativePtr);
    private static native long nativeEvaluateExpressionsAsync(long nativePtr);
    private static native long nativeFinishEditingAsync(long nativePtr);
    private static native long nativeGetDefaultAttachmentsElement(long nativePtr);
    private static native long nativeGetDefinition(long nativePtr);
    private static native byte[] nativeGetDescription(long nativePtr);
    private static native long nativeGetElements(long nativePtr);
    private static native long nativeGetFeature(long nativePtr);
    private static native boolean nativeGetHasEdits(long nativePtr);
    private static native boolean nativeGetPreserveFieldValuesWhenHidden(long nativePtr);
    private static native byte[] nativeGetTitle(long nativePtr);
    private static native long nativeGetValidationErrors(long nativePtr);
    private static native long nativeSetHasEditsChangedCallback(long nativePtr, long helperHandle);
    private static native void nativeDestroyFeatureFormHasEditsChangedCallback(long nativePtr, long callbackHandle);
    private static native long nativeSetTitleChangedCallback(long nativePtr, long helperHandle);
    private static native void nativeDestroyFeatureFormTitleChangedCallback(long nativePtr, long callbackHandle);
    private static native long nativeSetValidationErrorsChangedCallback(long nativePtr, long helperHandle);
    private static native void nativeDestroyFeatureFormValidationErrorsChangedCallback(long nativePtr, long callbackHandle);

    public void discardEdits() {
      CoreFeatureForm.nativeDiscardEdits(getHandle());
    }
    public CoreTask evaluateExpressionsAsync() {
      return CoreTask.createCoreTaskFromHandle(CoreFeatureForm.nativeEvaluateExpressionsAsync(getHandle()));}
    public CoreTask finishEditingAsync() {
      return CoreTask.createCoreTaskFromHandle(CoreFeatureForm.nativeFinishEditingAsync(getHandle()));}
    public CoreAttachmentsFormElement getDefaultAttachmentsElement() {
      return CoreAttachmentsFormElement.createCoreAttachmentsFormElementFromHandle(CoreFeatureForm.nativeGetDefaultAttachmentsElement(getHandle()));}
    public CoreFeatureFormDefinition getDefinition() {
      return CoreFeatureFormDefinition.createCoreFeatureFormDefinitionFromHandle(CoreFeatureForm.nativeGetDefinition(getHandle()));}
    /**
     * Native code returns UTF-8 bytes; null bytes give a null String rather than an empty one.
     */
    public String getDescription() {
      byte[] join = CoreFeatureForm.nativeGetDescription(getHandle());
      String str = (join != null) ? new String(join, StandardCharsets.UTF_8) : null;
      return str;
    }
    public CoreArray getElements() {
      return CoreArray.createFromHandle(CoreFeatureForm.nativeGetElements(getHandle()));}
    public CoreArcGISFeature getFeature() {
      return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(CoreFeatureForm.nativeGetFeature(getHandle()));}
    public boolean getHasEdits() {
      return CoreFeatureForm.nativeGetHasEdits(getHandle());}
    public boolean getPreserveFieldValuesWhenHidden() {
      return CoreFeatureForm.nativeGetPreserveFieldValuesWhenHidden(getHandle());}
    public String getTitle() {
      byte[] join = CoreFeatureForm.nativeGetTitle(getHandle());
      String str = (join != null) ? new String(join, StandardCharsets.UTF_8) : null;
      return str;
    }
    public CoreDictionary getValidationErrors() {
      return CoreDictionary.createCoreDictionaryFromHandle(CoreFeatureForm.nativeGetValidationErrors(getHandle()));}

  
    /**
     * The weak reference is read once into a local, so the listener cannot be cleared between the
     * null check and the call.
     */
    public void onHasEditsChanged(boolean hasEdits) {
        CoreHasEditsChangedCallbackListener localCallback = null;
        if (mHasEditsChangedCallbackListener != null) {
            localCallback = mHasEditsChangedCallbackListener.get();
        }
        if (localCallback != null) {
            localCallback.hasEditsChanged(hasEdits);
        }
    }
    public void onTitleChanged(byte[] title) {
        CoreTitleChangedCallbackListener localCallback = null;
        if (mTitleChangedCallbackListener != null) {
            localCallback = mTitleChangedCallbackListener.get();
        }
        if (localCallback != null) {
            // `title` is decoded without a null check, unlike the getters.
            localCallback.titleChanged(new String(title, StandardCharsets.UTF_8));
        }
    }
    public void onValidationErrorsChanged(long validationErrors) {
        // The handle is wrapped before checking for a listener, so that with no listener the
        // wrapper can be disposed and its native dictionary freed; a listener instead receives the
        // wrapper.
        CoreDictionary validationErrorsObj = CoreDictionary.createCoreDictionaryFromHandle(validationErrors);
        CoreFeatureFormValidationErrorsChangedCallbackListener localCallback = null;
        if (mValidationErrorsChangedCallbackListener != null) {
            localCallback = mValidationErrorsChangedCallbackListener.get();
        }
        if (localCallback != null) {
            localCallback.validationErrorsChanged(validationErrorsObj);
        } else if(validationErrorsObj != null){
            validationErrorsObj.dispose();
        }
    }
    /**
     * Any existing registration is destroyed first, so each event has at most one native
     * registration. For example, `set(A)` then `set(B)` unregisters A before registering B, and
     * `set(null)` only unregisters.
     */
    public void setHasEditsChangedCallback(CoreHasEditsChangedCallbackListener callback) {
        disposeHasEditsChangedCallback();
        if (callback != null) {
            mHasEditsChangedCallbackListener = new WeakReference(callback);
            // Created lazily here and reused by the other two setters, since all of them pass the
            // same helper to native code.
            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mHasEditsChangedCallbackHandle = CoreFeatureForm.nativeSetHasEditsChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setTitleChangedCallback(CoreTitleChangedCallbackListener callback) {
        disposeTitleChangedCallback();
        if (callback != null) {
            mTitleChangedCallbackListener = new WeakReference(callback);
            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mTitleChangedCallbackHandle = CoreFeatureForm.nativeSetTitleChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setValidationErrorsChangedCallback(CoreFeatureFormValidationErrorsChangedCallbackListener callback) {
        disposeValidationErrorsChangedCallback();
        if (callback != null) {
            mValidationErrorsChangedCallbackListener = new WeakReference(callback);
            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mValidationErrorsChangedCallbackHandle = CoreFeatureForm.nativeSetValidationErrorsChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

}
