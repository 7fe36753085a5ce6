/*
 * Owns a native analysis overlay: the public constructor allocates one through nativeCreate, or
 * the factory adopts an existing handle. The overlay's analyses and visibility are read and
 * written by forwarding mHandle to static native methods. The native object is freed at most once
 * through disposeInner, from close, dispose or finalization, and the handle is 0 afterwards.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAnalysisOverlay implements Closeable, CoreInstanceId {

    public static CoreAnalysisOverlay createCoreAnalysisOverlayFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        // The public constructor has already allocated a native overlay for this new instance.
        // That overlay is destroyed just below, before the given handle replaces it, so only the
        // adopted object remains and the fresh one does not linger.
        final CoreAnalysisOverlay instance = new CoreAnalysisOverlay();
        final long previousHandle = instance.mHandle;
        if (previousHandle != 0) {
            nativeDestroy(previousHandle);
        }
        instance.mHandle = handle;
        return instance;
    }

    private void disposeInner() {
        // Only the first caller wins the flag, so the native overlay is destroyed at most once.
        if ((mDisposed.compareAndSet(false, true))) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    @Override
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
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of "
                    + "CoreAnalysisOverlay.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreVector getAnalyses() {
        return CoreVector.createCoreVectorFromHandle(nativeGetAnalyses(getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    @Override
    public Long getInstanceId() {
        // Cached after the first native lookup; the volatile field makes it visible to other
        // threads.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public boolean getIsVisible() {
        return nativeGetIsVisible(getHandle());
    }

    public void setAnalyses(CoreVector handle) {
        // A null vector becomes handle 0 when passed down.
        nativeSetAnalyses(getHandle(), (handle == null) ? 0 : handle.getHandle());
    }

    public void setIsVisible(boolean handle) {
        nativeSetIsVisible(getHandle(), handle);
    }

    private static native long nativeGetAnalyses(long nativeHandle);

    private static native long nativeGetInstanceId(long nativeHandle);

    private static native boolean nativeGetIsVisible(long nativeHandle);

    private static native void nativeSetAnalyses(long nativeHandle, long AnalysesHandle);

    private static native void nativeSetIsVisible(long nativeHandle, boolean IsVisibleHandle);

    private static native long nativeCreate();

    public static native void nativeDestroy(long nativeHandle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    private volatile Long mInstanceId;

    protected long mWeakGlobalReferenceHelper;

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Allocates a new native overlay; this is the object the factory destroys before adopting a
     * handle.
     */
    public CoreAnalysisOverlay() {
        mHandle = nativeCreate();
    }
    
}
