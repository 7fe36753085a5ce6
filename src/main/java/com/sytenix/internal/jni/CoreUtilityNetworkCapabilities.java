package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Read-only view of a native capabilities object. Each getter queries native code on every call
 * and caches nothing.
 */
public class CoreUtilityNetworkCapabilities implements Closeable
{
    protected long mHandle;

    /**
     * Get the Java side instance associated with a handle.
     *
     * @param handle Handle to the C++ instance
     * @return Java side instance
     */

    public static CoreUtilityNetworkCapabilities createCoreUtilityNetworkCapabilitiesFromHandle( long handle)
    {
        if (handle != 0)
        {
            // The new wrapper owns the handle and destroys it on dispose. Wrapping the same handle
            // twice would destroy it twice.
            CoreUtilityNetworkCapabilities javaInstance= new CoreUtilityNetworkCapabilities();
            if (javaInstance.mHandle != 0) nativeDestroy(javaInstance.mHandle);
            javaInstance.mHandle = handle;
            return javaInstance;
        }
        else
        {
            // A 0 handle means no native object, so null is returned.
            return null;
        }
    }

    /**
     * Destroy the C++ instance associated with a Java side instance.
     */
    public static native void nativeDestroy( long instanceHandle);

    //Try to load native library (if not already done)
    static
    {
        //Make sure all the native code is loaded
        ArcGISEnvironment.initialize();
    }

    /**
     * Dispose the resources.
     */
    private void disposeInner() {
        // Only the first caller among dispose, close and the finalizer gets past compareAndSet, so
        // nativeDestroy runs at most once.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After disposal, getters pass handle 0 to native code.
            mHandle = 0;
        }
    }

    /**
     * Implement the Closeable.close method
     */
    @Override public void close() {
        dispose();
    }

    /**
     * Dispose the resources.
     */
    public void dispose() {
        disposeInner();
    }

    /**
     * Ensure the dispose method has been called.
     */
    @Override public void finalize() throws Throwable {
        // A failing disposal is printed to System.err instead of thrown, and super.finalize runs
        // regardless.
        try {
            disposeInner();
        } catch (Exception e) {
            (System.err).println(
                    "Error - exception thrown in finalizer of CoreUtilityNetworkCapabilities.\n" +
                            e.getMessage()
            );
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle(){return mHandle;}

    public boolean getSupportsNetworkState(){
        boolean javaValue = nativeGetSupportsNetworkState( getHandle() );
        return javaValue;
    }
    @SuppressWarnings( "java:S1172")
    private static native boolean nativeGetSupportsNetworkState( long nativeHandle );

    public boolean getSupportsQueryAssociations(){
        boolean javaValue = nativeGetSupportsQueryAssociations( getHandle() );
        return javaValue;
    }
    @SuppressWarnings( "java:S1172")
    private static native boolean nativeGetSupportsQueryAssociations( long nativeHandle );

    public boolean getSupportsTrace(){
        boolean javaValue = nativeGetSupportsTrace( getHandle() );
        return javaValue;
    }
    @SuppressWarnings( "java:S1172")
    private static native boolean nativeGetSupportsTrace( long nativeHandle );

    public boolean getSupportsValidateNetworkTopology(){
        boolean javaValue = nativeGetSupportsValidateNetworkTopology( getHandle() );
        return javaValue;
    }
    @SuppressWarnings( "java:S1172")
    private static native boolean nativeGetSupportsValidateNetworkTopology( long nativeHandle );

    //Default constructor
    public CoreUtilityNetworkCapabilities()
    {
        mHandle= 0;
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;
}
