package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Read-only view of a native network state. Every getter asks native code again, so values are
 * never cached.
 */
public class CoreUtilityNetworkState implements Closeable
{
    protected long mHandle;

    /**
     * Get the Java side instance associated with a handle.
     *
     * @param handle Handle to the C++ instance
     * @return Java side instance
     */

    public static CoreUtilityNetworkState createCoreUtilityNetworkStateFromHandle( long handle)
    {
        if (handle != 0)
        {
            // The new wrapper owns the handle and destroys it on dispose. A handle wrapped twice
            // would be destroyed twice.
            CoreUtilityNetworkState javaInstance= new CoreUtilityNetworkState();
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
        // compareAndSet lets only the first of dispose, close or the finalizer destroy the native
        // object.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After this, getters pass handle 0 to native code.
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
        // Disposal errors are logged, not rethrown, and super.finalize always runs.
        try {
            disposeInner();
        } catch (Exception e) {
            (System.err).println(
                    "Error - exception thrown in finalizer of CoreUtilityNetworkState.\n" +
                            e.getMessage()
            );
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle(){return mHandle;}

    public boolean getHasDirtyAreas(){
        boolean javaValue = nativeGetHasDirtyAreas( getHandle() );
        return javaValue;
    }
    @SuppressWarnings( "java:S1172")
    private static native boolean nativeGetHasDirtyAreas( long nativeHandle );

    public boolean getHasErrors(){
        boolean javaValue = nativeGetHasErrors( getHandle() );
        return javaValue;
    }
    @SuppressWarnings( "java:S1172")
    private static native boolean nativeGetHasErrors( long nativeHandle );

    public boolean getIsNetworkTopologyEnabled(){
        boolean javaValue = nativeGetIsNetworkTopologyEnabled( getHandle() );
        return javaValue;
    }
    @SuppressWarnings( "java:S1172")
    private static native boolean nativeGetIsNetworkTopologyEnabled( long nativeHandle );

    //Default constructor
    public CoreUtilityNetworkState()
    {
        mHandle= 0;
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;
}
