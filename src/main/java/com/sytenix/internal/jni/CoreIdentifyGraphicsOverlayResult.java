/*
 * Wraps a native result of identifying against one graphics overlay. It holds the overlay, the
 * graphics and geo elements found in it, their popups, and an error object. Each getter passes the
 * stored handle to a static native method and wraps the returned handle with the matching class's
 * factory. The wrapper owns its handle from the factory until the first of close, dispose or
 * finalize releases it, after which getters pass 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIdentifyGraphicsOverlayResult implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Returns null for a zero handle. Any other handle becomes owned by the returned wrapper.
     */
    public static CoreIdentifyGraphicsOverlayResult createCoreIdentifyGraphicsOverlayResultFromHandle(long pHandle) {
        if (pHandle != 0) {
            CoreIdentifyGraphicsOverlayResult lInstance = new CoreIdentifyGraphicsOverlayResult();
            if (lInstance.mHandle != 0)
                nativeDestroy(lInstance.mHandle);
            lInstance.mHandle = pHandle;
            return lInstance;
        }
        else
            return null;
    }

    private void disposeInner() {
        // The atomic flag makes the release happen at most once across threads, including the
        // finalizer thread.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }
    /**
    * Ensures the native object referenced by the handle is properly disposed of.  */
    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Failures in the release are logged to standard error so the finalizer does not
            // throw, and super.finalize still runs in the finally block.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreIdentifyGraphicsOverlayResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }


    /**
     * Wraps the native error handle with CoreError.createCoreErrorFromHandle, in the same way the
     * collection getters wrap theirs with CoreArray.
     */
    public CoreError getError() {
        return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
    }
    /**
    * Gets the list of identified geo elements.
    */
    public CoreArray getGeoElements() {
        return CoreArray.createFromHandle(nativeGetGeoElements(getHandle()));
    }
    /**
    * Gets the list of identified graphics.
    */
    public CoreArray getGraphics() {
        return CoreArray.createFromHandle(nativeGetGraphics(getHandle()));
    }
    /**
    * Gets the graphics overlay that contains the graphics.
    */
    public CoreGraphicsOverlay getGraphicsOverlay() {
        return CoreGraphicsOverlay.createCoreGraphicsOverlayFromHandle(nativeGetGraphicsOverlay(getHandle()));
    }
    /**
    * Gets the list of popups.
    */
    public CoreArray getPopups() {
        return CoreArray.createFromHandle(nativeGetPopups(getHandle()));
    }
	private static native long nativeGetError(long pHandle);
	private static native long nativeGetGeoElements(long pHandle);
	private static native long nativeGetGraphics(long pHandle);
	private static native long nativeGetGraphicsOverlay(long pHandle);
	private static native long nativeGetPopups(long pHandle);

    static { ArcGISEnvironment.initialize(); }

    public static native void nativeDestroy(long pHandle);}
