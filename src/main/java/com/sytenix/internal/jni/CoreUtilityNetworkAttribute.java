/*
 * Wraps one native utility-network attribute, reached through the long handle in mHandle.
 * Instances come from the static factory, which is handed a handle returned by native code. Each
 * getter passes that handle to a static native method and converts the answer: an int becomes an
 * enum through fromValue, UTF-8 bytes become a String, and a handle becomes a new wrapper. close,
 * dispose and the finalizer all go through disposeInner, which destroys the native object once and
 * then zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNetworkAttribute implements Closeable, CoreInstanceId
{
    /**
     * Address of the native object; zero means none, either before the factory assigns one or
     * after disposal resets it.
     */
    protected long mHandle;

    /**
     * Get the Java side instance associated with a handle.
     *
     * @param handle Handle to the C++ instance
     * @return Java side instance
     */

    public static CoreUtilityNetworkAttribute createCoreUtilityNetworkAttributeFromHandle( long handle)
    {
        // A zero handle from native code yields null rather than an empty wrapper, so getters such
        // as getNetworkAttributeToSubstitute return null when there is nothing to wrap.
        if (handle != 0)
        {
            CoreUtilityNetworkAttribute javaInstance= new CoreUtilityNetworkAttribute();
            if (javaInstance.mHandle != 0) nativeDestroy(javaInstance.mHandle);
            // The new wrapper now owns the handle: its close, dispose or finalizer is what passes
            // it to nativeDestroy.
            javaInstance.mHandle = handle;
            return javaInstance;
        }
        else
        {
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
        // compareAndSet lets only the first of close, dispose, finalize or racing threads through,
        // so nativeDestroy runs at most once per wrapper.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After this, getters pass 0 to native code instead of the address that was just
            // destroyed.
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
        try {
            // Only Exception is caught, so an Error still escapes, but super.finalize runs in the
            // finally block either way.
            disposeInner();
        } catch (Exception e) {
            (System.err).println(
                    "Error - exception thrown in finalizer of CoreUtilityNetworkAttribute.\n" +
                            e.getMessage()
            );
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreUtilityNetworkAttributeDataType getDataType(){
        // The native int maps through fromValue; for example, 2 becomes DOUBLE, and a number with
        // no constant goes to the error report in that enum.
        int javaValue = nativeGetDataType( getHandle() );
        return CoreUtilityNetworkAttributeDataType.fromValue( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native int nativeGetDataType( long nativeHandle );

    public CoreDomain getDomain(){
        long javaValue = nativeGetDomain( getHandle() );
        return CoreDomain.createFromHandle( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetDomain( long nativeHandle );

    public long getHandle(){return mHandle;}

    private volatile Long mInstanceId= null;
    @Override
    public Long getInstanceId(){
        // The id is read from native code once and then cached; volatile lets other threads see
        // the stored Long, and an id cached before disposal is still returned afterwards.
        if ( mInstanceId == null)
        {
            long javaValue = nativeGetInstanceId( getHandle() );
            mInstanceId= new Long( javaValue);
        }
        return mInstanceId;
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetInstanceId( long nativeHandle );

    public boolean getIsApportionable(){
        boolean javaValue = nativeGetIsApportionable( getHandle() );
        return javaValue;
    }
    @SuppressWarnings( "java:S1172")
    private static native boolean nativeGetIsApportionable( long nativeHandle );

    public boolean getIsSubstitution(){
        boolean javaValue = nativeGetIsSubstitution( getHandle() );
        return javaValue;
    }
    @SuppressWarnings( "java:S1172")
    private static native boolean nativeGetIsSubstitution( long nativeHandle );

    public boolean getIsSystemDefined(){
        boolean javaValue = nativeGetIsSystemDefined( getHandle() );
        return javaValue;
    }
    @SuppressWarnings( "java:S1172")
    private static native boolean nativeGetIsSystemDefined( long nativeHandle );

    public String getName(){
        byte[] javaValue = nativeGetName( getHandle() );
        // A null byte array gives null; any other array is decoded as UTF-8.
        if ( javaValue == null ) return null;
        return new String( javaValue, StandardCharsets.UTF_8);
    }
    @SuppressWarnings( "java:S1172")
    private static native byte[] nativeGetName( long nativeHandle );

    public CoreUtilityNetworkAttribute getNetworkAttributeToSubstitute(){
        long javaValue = nativeGetNetworkAttributeToSubstitute( getHandle() );
        // Each call builds a new wrapper that must be disposed on its own, or returns null for
        // handle 0.
        return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetNetworkAttributeToSubstitute( long nativeHandle );

    //Default constructor
    public CoreUtilityNetworkAttribute()
    {
        mHandle= 0;
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;
}
