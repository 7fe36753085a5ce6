package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * No constructor is declared, so the implicit one leaves mHandle at 0. Usable instances come only
 * from the factory method.
 */
public class CoreOfflineMapSyncResult implements Closeable {

    // The handle will be reset to 0 when the object is closed or garbage collected.
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    // This AtomicBoolean makes sure we don't double dispose of the same handle
    private final AtomicBoolean mDisposed = new AtomicBoolean();

    // Methods
    public static native void nativeDestroy(long handle);
    private static native boolean nativeGetHasErrors(long handle);
    private static native boolean nativeGetIsMobileMapPackageReopenRequired(long handle);
    private static native long nativeGetLayerResults(long handle);
    private static native long nativeGetTableResults(long handle);

    static {
        ArcGISEnvironment.initialize();
    }

    // Factory method for constructing new Java object from an existing native object
    public static CoreOfflineMapSyncResult createCoreOfflineMapSyncResultFromHandle(long handle)
    {
        if (handle == 0)
            return null;
        // The implicit constructor leaves mHandle at 0, so this check never calls nativeDestroy
        // here.
        CoreOfflineMapSyncResult coreOfflineMapSyncResult = new CoreOfflineMapSyncResult();
        if (coreOfflineMapSyncResult.mHandle != 0)
            nativeDestroy(coreOfflineMapSyncResult.mHandle);
        coreOfflineMapSyncResult.mHandle = handle;
        return coreOfflineMapSyncResult;
    }

    private void disposeInner()
    {
        // Only the first close, dispose or finalize call destroys the handle. Later calls do
        // nothing.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
            {
                nativeDestroy(getHandle());
            }
            // After this, every getter passes 0 as the handle.
            mHandle = 0;
        }
    }

    @Override public void close()
    {
        dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    @Override public void finalize() throws Throwable
    {
        try
        {
            // Exceptions are printed, never rethrown, and super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapSyncResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    // Native handle
    public long getHandle() {
        return mHandle;
    }

    // Indicates if errors occurred.
    public boolean getHasErrors()
    {
        return nativeGetHasErrors(getHandle());
    }

    // Indicates if the mobile map package must be reopened.
    public boolean getIsMobileMapPackageReopenRequired()
    {
        return nativeGetIsMobileMapPackageReopenRequired(getHandle());
    }

    // A dictionary of layer results.
    public CoreDictionary getLayerResults()
    {
        long handle = nativeGetLayerResults(getHandle());
        return CoreDictionary.createCoreDictionaryFromHandle(handle);
    }

    // A dictionary of table results.
    public CoreDictionary getTableResults()
    {
        long handle = nativeGetTableResults(getHandle());
        return CoreDictionary.createCoreDictionaryFromHandle(handle);
    }
}
