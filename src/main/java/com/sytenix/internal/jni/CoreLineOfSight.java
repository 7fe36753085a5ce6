/*
 * Line-of-sight analysis wrapper that adds a target-visibility query and one optional
 * visibility-change listener on top of CoreAnalysis. Line width and the obstructed and visible
 * colors are static, so they are read and set through native calls with no instance handle and
 * apply beyond any one object. A listener is registered natively through a weak global reference
 * helper. Events arrive at onTargetVisibilityChanged, which converts the int and forwards it to
 * the listener if that listener is still reachable. Disposal removes the native callback before
 * the base class dispose runs.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *CoreLineOfSight provides the obstructed and visible line colors and the line width for a line of sight,
 *and reports the visibility of its target.
 *
 */
public class CoreLineOfSight extends CoreAnalysis
{
    /**
     * Nonzero while a native callback is registered; zero means none is registered.
     */
    private long mTargetVisibilityChangedCallbackHandle;
    /**
     * Held weakly so this wrapper does not keep the listener alive; callers must hold their own
     * reference, or events stop reaching it.
     */
    private WeakReference<CoreTargetVisibilityChangedCallbackListener> mTargetVisibilityChangedCallbackListener;
    /**
     * Separate from any flag in CoreAnalysis; here it only guards callback cleanup.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);


    public static CoreLineOfSight createCoreLineOfSightFromHandle(long handle)
    {
        if (handle != 0) {
            CoreLineOfSight returnValue = new CoreLineOfSight();

            // Dispose of the current handle.
            long previousHandle = returnValue.getHandle();
            if (previousHandle != 0)
                CoreAnalysis.nativeDestroy(previousHandle);
            returnValue.mHandle = handle;
            return returnValue;
        }
        else
            return null;

    }

    private void disposeCallbacks()
    {
        disposeTargetVisibilityChangedCallback();
    }

    private void disposeInner()
    {
        if (this.mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeTargetVisibilityChangedCallback()
    {
        // The handle check makes repeated calls harmless, which lets
        // setTargetVisibilityChangedCallback call this unconditionally.
        if (mTargetVisibilityChangedCallbackHandle != 0) {
            nativeDestroyLineOfSightTargetVisibilityChangedCallback(mHandle, mTargetVisibilityChangedCallbackHandle);
            mTargetVisibilityChangedCallbackHandle = 0;
            mTargetVisibilityChangedCallbackListener = null;
        }
    }

    @Override public void dispose()
    {
        // Callback cleanup runs first and super.dispose sits in finally, so the base release still
        // happens if cleanup throws.
        try {
            this.disposeInner();
        }
        finally {
            super.dispose();
        }
    }

    @Override public void finalize() throws Throwable
    {
        try {
            this.disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLineOfSight.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    private static native void nativeDestroyLineOfSightTargetVisibilityChangedCallback(long nativeHandle, long callbackHandle);

    private static native float nativeGetLineWidth(  );
    public static float getLineWidth() {
        float return_ = nativeGetLineWidth();
        return return_;
    }

    private static native long nativeGetObstructedColor(  );
    public static CoreColor getObstructedColor() {
        long handle_ = nativeGetObstructedColor();
        CoreColor return_ = CoreColor.createFromHandle(handle_);
        return return_;
    }

    private static native long nativeGetVisibleColor(  );
    public static CoreColor getVisibleColor() {
        long handle_ = nativeGetVisibleColor();
        CoreColor return_ = CoreColor.createFromHandle(handle_);
        return return_;
    }

    private static native void nativeSetLineWidth( float width );
    public static void setLineWidth(float width) {
        nativeSetLineWidth(width);
    }

    private static native void nativeSetObstructedColor( long color );
    public static void setObstructedColor(CoreColor color) {
        // A null color passes handle zero to the native setter.
        long color_handle = (color != null ? color.getHandle() : 0);
        nativeSetObstructedColor(color_handle);
    }

    private static native void nativeSetVisibleColor( long color );
    public static void setVisibleColor(CoreColor color) {
        long color_handle = (color != null ? color.getHandle() : 0);
        nativeSetVisibleColor(color_handle);
    }

    private static native int nativeGetTargetVisibility (long nativeHandle);
    public CoreLineOfSightTargetVisibility getTargetVisibility() {
        int return_ = nativeGetTargetVisibility(getHandle());
        return CoreLineOfSightTargetVisibility.fromValue(return_);
    }

    /**
     * If the listener was never set or has been collected, the event is dropped. A value outside 0
     * to 2 goes through ErrorReporter.fail, and the listener receives null if that call returns.
     */
    public void onTargetVisibilityChanged(int targetVisibility)
    {
        CoreTargetVisibilityChangedCallbackListener listener = null;
        if (mTargetVisibilityChangedCallbackListener != null) {
            listener = mTargetVisibilityChangedCallbackListener.get();
        }

        if ((listener != null)) {
            listener.targetVisibilityChanged(CoreLineOfSightTargetVisibility.fromValue(targetVisibility));
        }
    }

    private static native long nativeSetTargetVisibilityChangedCallback(long nativeHandle, long nativeObject);

    public void setTargetVisibilityChangedCallback(CoreTargetVisibilityChangedCallbackListener listener)
    {
        // Clears any earlier registration first, so at most one native callback exists at a time;
        // passing null only clears.
        disposeTargetVisibilityChangedCallback();
        if (listener != null) {
            this.mTargetVisibilityChangedCallbackListener = new WeakReference<>(listener);

            // The helper is created once and reused for later registrations.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mTargetVisibilityChangedCallbackHandle = nativeSetTargetVisibilityChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }

    }
}
