/*
 * Wraps a native result of identifying on one layer. It holds the geo elements and popups found,
 * the layer content, a transfer-limit flag, an error, and nested results for sublayers. Each
 * getter sends the stored handle to a static native method and wraps any returned handle with the
 * matching factory. Nested results are reached through getSublayerResults.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIdentifyLayerResult implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Returns null for a zero handle. Otherwise the wrapper owns pHandle and destroys it when it
     * is disposed.
     */
    public static CoreIdentifyLayerResult createCoreIdentifyLayerResultFromHandle(long pHandle) {
        if (pHandle != 0) {
            CoreIdentifyLayerResult lInstance = new CoreIdentifyLayerResult();
            if (lInstance.mHandle != 0)
                nativeDestroy(lInstance.mHandle);
            lInstance.mHandle = pHandle;
            return lInstance;
        }
        else
            return null;
    }

    private void disposeInner() {
        // Only the first of close, dispose or finalize gets past compareAndSet, so the handle is
        // destroyed at most once. Zeroing mHandle keeps later native calls from receiving the
        // released value.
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
            disposeInner();
        } catch (Exception e) {
            // Exceptions from the native release are printed rather than rethrown, so the
            // finalizer does not throw, and super.finalize still runs.
            System.err.println("Error - exception thrown in finalizer of CoreIdentifyLayerResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }


    /**
    * Gets the error if the identify operation failed.
    */
    public CoreError getError() {
        return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
    }
    /**
    * Geo elements found under the identify geometry.
    */
    public CoreArray getGeoElements() {
        return CoreArray.createFromHandle(nativeGetGeoElements(getHandle()));
    }
    /**
    * Checks whether the transfer limit is exceeded for the GeoElements.
    */
    public boolean getIsTransferLimitExceeded() {
        return nativeGetIsTransferLimitExceeded(getHandle());
    }
    /**
    * Layer content referenced by the layer.
    */
    public CoreElement getLayerContent() {
        // The result is typed as the general CoreElement, so the caller has to recover a more
        // specific type.
        return CoreElement.createCoreElementFromHandle(nativeGetLayerContent(getHandle()));
    }
    /**
    * Popups associated with the layer.
    */
    public CoreArray getPopups() {
        return CoreArray.createFromHandle(nativeGetPopups(getHandle()));
    }
    /**
    * Results under the sublayers.
    */
    public CoreArray getSublayerResults() {
        return CoreArray.createFromHandle(nativeGetSublayerResults(getHandle()));
    }
	private static native long nativeGetError(long pHandle);
	private static native long nativeGetGeoElements(long pHandle);
	private static native boolean nativeGetIsTransferLimitExceeded(long pHandle);
	private static native long nativeGetLayerContent(long pHandle);
	private static native long nativeGetPopups(long pHandle);
	private static native long nativeGetSublayerResults(long pHandle);

    static { ArcGISEnvironment.initialize(); }

    public static native void nativeDestroy(long pHandle);}
