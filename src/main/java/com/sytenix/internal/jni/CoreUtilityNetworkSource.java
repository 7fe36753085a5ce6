/*
 * Wraps one native utility-network source held by a long handle. Getters hand the handle to static
 * native methods and convert the answers. Ints become source-type or usage-type constants, UTF-8
 * bytes become the name, and handles become new asset-group, array or feature-table wrappers. The
 * instance id is fetched once and cached. close, dispose and the finalizer share disposeInner,
 * which destroys the native object at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNetworkSource implements Closeable, CoreInstanceId
{
    protected long mHandle;

    /**
     * Get the Java side instance associated with a handle.
     *
     * @param handle Handle to the C++ instance
     * @return Java side instance
     */

    public static CoreUtilityNetworkSource createCoreUtilityNetworkSourceFromHandle( long handle)
    {
        // A zero handle yields null, which is how the name lookups and other getters report
        // nothing to wrap.
        if (handle != 0)
        {
            CoreUtilityNetworkSource javaInstance= new CoreUtilityNetworkSource();
            if (javaInstance.mHandle != 0) nativeDestroy(javaInstance.mHandle);
            // The returned wrapper owns this handle and releases it on disposal.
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
        // compareAndSet admits one caller only, so a second dispose or the later finalizer does
        // nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Later getters receive 0 instead of a destroyed address.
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
            // Runs the same once-only release when the collector finalizes a wrapper that was
            // never closed.
            disposeInner();
        } catch (Exception e) {
            (System.err).println(
                    "Error - exception thrown in finalizer of CoreUtilityNetworkSource.\n" +
                            e.getMessage()
            );
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    private static native long nativeGetAssetGroup( long nativeHandle, String name );
    public CoreUtilityAssetGroup getAssetGroup( String name){
        // The name goes to native code as a Java String; handle 0 gives null.
        long javaValue = nativeGetAssetGroup( getHandle(), name);
        return CoreUtilityAssetGroup.createCoreUtilityAssetGroupFromHandle( javaValue);
    }

    public CoreArray getAssetGroups(){
        long javaValue = nativeGetAssetGroups( getHandle() );
        return CoreArray.createFromHandle( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetAssetGroups( long nativeHandle );

    public CoreArcGISFeatureTable getFeatureTable(){
        long javaValue = nativeGetFeatureTable( getHandle() );
        // The generic feature-table factory returns the base type; the cast throws
        // ClassCastException if the object it builds is not a CoreArcGISFeatureTable.
        return (CoreArcGISFeatureTable) CoreFeatureTable.createFromHandle( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetFeatureTable( long nativeHandle );

    public long getHandle(){return mHandle;}

    private volatile Long mInstanceId= null;
    @Override
    public Long getInstanceId(){
        // The id is fetched from native code on first use and kept in a volatile field; an id
        // cached before disposal is still returned afterwards.
        if ( mInstanceId == null)
        {
            long javaValue = nativeGetInstanceId( getHandle() );
            mInstanceId= new Long( javaValue);
        }
        return mInstanceId;
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetInstanceId( long nativeHandle );

    public String getName(){
        byte[] javaValue = nativeGetName( getHandle() );
        // A null array gives null; otherwise the bytes are decoded as UTF-8.
        if ( javaValue == null ) return null;
        return new String( javaValue, StandardCharsets.UTF_8);
    }
    @SuppressWarnings( "java:S1172")
    private static native byte[] nativeGetName( long nativeHandle );

    public int getSourceId(){
        int javaValue = nativeGetSourceId( getHandle() );
        return javaValue;
    }
    @SuppressWarnings( "java:S1172")
    private static native int nativeGetSourceId( long nativeHandle );

    public CoreUtilityNetworkSourceType getSourceType(){
        int javaValue = nativeGetSourceType( getHandle() );
        // The native int maps through fromValue; for example, 1 becomes EDGE.
        return CoreUtilityNetworkSourceType.fromValue( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native int nativeGetSourceType( long nativeHandle );

    public CoreUtilityNetworkSourceUsageType getSourceUsageType(){
        int javaValue = nativeGetSourceUsageType( getHandle() );
        // Mapped the same way; for example, 4 becomes SUBNETLINE.
        return CoreUtilityNetworkSourceUsageType.fromValue( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native int nativeGetSourceUsageType( long nativeHandle );

    //Default constructor
    public CoreUtilityNetworkSource()
    {
        mHandle= 0;
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;
}
