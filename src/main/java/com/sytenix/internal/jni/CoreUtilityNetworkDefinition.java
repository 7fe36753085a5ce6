/*
 * Wraps a native utility-network definition held by a long handle, and gives access to its parts.
 * Each getter passes the handle, and for lookups a name, to a static native method. It then wraps
 * the returned handle through the target class's factory, so every call hands back a new Java
 * object. Collections come back as CoreArray, sources as CoreArrayObservable, and rules as a
 * CoreTask. Disposal goes through the once-only disposeInner shared by close, dispose and the
 * finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNetworkDefinition implements Closeable
{
    /**
     * Address of the native definition; zero before the factory assigns it and after disposal.
     */
    protected long mHandle;

    /**
     * Get the Java side instance associated with a handle.
     *
     * @param handle Handle to the C++ instance
     * @return Java side instance
     */

    public static CoreUtilityNetworkDefinition createCoreUtilityNetworkDefinitionFromHandle( long handle)
    {
        // A zero handle gives null instead of a wrapper around nothing.
        if (handle != 0)
        {
            CoreUtilityNetworkDefinition javaInstance= new CoreUtilityNetworkDefinition();
            if (javaInstance.mHandle != 0) nativeDestroy(javaInstance.mHandle);
            // From here the wrapper owns the handle, and its disposal is what releases it.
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
        // Only the first caller among close, dispose, finalize or competing threads reaches
        // nativeDestroy.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle means later getters pass 0 to native code, not a destroyed
            // address.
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
            // The same once-only disposal runs here, so a wrapper that was never closed is still
            // released when the collector finalizes it.
            disposeInner();
        } catch (Exception e) {
            (System.err).println(
                    "Error - exception thrown in finalizer of CoreUtilityNetworkDefinition.\n" +
                            e.getMessage()
            );
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreUtilityNetworkCapabilities getCapabilities(){
        long javaValue = nativeGetCapabilities( getHandle() );
        // A new capabilities wrapper per call, or null when native code returns 0.
        return CoreUtilityNetworkCapabilities.createCoreUtilityNetworkCapabilitiesFromHandle( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetCapabilities( long nativeHandle );

    public CoreArray getCategories(){
        long javaValue = nativeGetCategories( getHandle() );
        return CoreArray.createFromHandle( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetCategories( long nativeHandle );

    public CoreUtilityDomainNetwork getDomainNetwork( String name){
        // The name goes to native code as a Java String; the result is null when native code
        // returns handle 0.
        long javaValue = nativeGetDomainNetwork( getHandle(), name );
        return CoreUtilityDomainNetwork.createCoreUtilityDomainNetworkFromHandle( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetDomainNetwork( long nativeHandle, String name );

    public CoreArray getDomainNetworks(){
        long javaValue = nativeGetDomainNetworks( getHandle() );
        return CoreArray.createFromHandle( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetDomainNetworks( long nativeHandle );

    public CoreEnvelope getExtent(){
        long javaValue = nativeGetExtent( getHandle() );
        return CoreEnvelope.createCoreEnvelopeFromHandle( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetExtent( long nativeHandle );

    public long getHandle(){return mHandle;}

    public CoreUtilityNetworkAttribute getNetworkAttribute( String name){
        long javaValue = nativeGetNetworkAttribute( getHandle(), name );
        // Same pattern as the other name lookups: a new attribute wrapper per call, null for
        // handle 0.
        return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetNetworkAttribute( long nativeHandle, String name );

    public CoreArray getNetworkAttributes(){
        long javaValue = nativeGetNetworkAttributes( getHandle() );
        return CoreArray.createFromHandle( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetNetworkAttributes( long nativeHandle );

    public CoreUtilityNetworkSource getNetworkSource( String name){
        long javaValue = nativeGetNetworkSource( getHandle(), name );
        return CoreUtilityNetworkSource.createCoreUtilityNetworkSourceFromHandle( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetNetworkSource( long nativeHandle, String name );

    public CoreArrayObservable getNetworkSources(){
        long javaValue = nativeGetNetworkSources( getHandle() );
        // Unlike the other collections here, the sources come back as CoreArrayObservable.
        return CoreArrayObservable.createCoreArrayObservableFromHandle( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetNetworkSources( long nativeHandle );

    private static native long nativeGetRulesAsync( long nativeHandle, long networkSourceNamesHandle );
    public CoreTask getRulesAsync( CoreVector networkSourceNames){
        // A null vector of source names is sent as handle 0; the CoreTask wrapper is built from
        // whatever handle native code returns.
        long networkSourceNamesHandle = ( networkSourceNames != null ) ? networkSourceNames.getHandle() : 0;
        long javaValue = nativeGetRulesAsync( getHandle(), networkSourceNamesHandle);
        return CoreTask.createCoreTaskFromHandle( javaValue);
    }

    public int getSchemaVersion(){
        // The raw native int is returned with no conversion.
        int javaValue = nativeGetSchemaVersion( getHandle() );
        return javaValue;
    }
    @SuppressWarnings( "java:S1172")
    private static native int nativeGetSchemaVersion( long nativeHandle );

    public CoreArray getTerminalConfigurations(){
        long javaValue = nativeGetTerminalConfigurations( getHandle() );
        return CoreArray.createFromHandle( javaValue);
    }
    @SuppressWarnings( "java:S1172")
    private static native long nativeGetTerminalConfigurations( long nativeHandle );

    //Default constructor
    public CoreUtilityNetworkDefinition()
    {
        // The handle stays zero until the factory sets it, so disposing an instance built here
        // skips nativeDestroy.
        mHandle= 0;
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;
}
