/*
 * Wraps a native key object created from a layer, a service feature table or a utility network.
 * Each of those constructors passes the source's handle to a native create call, while the
 * no-argument constructor leaves the handle at 0 for the factory to fill in. Equality, hashing,
 * service URL and type are all answered by native code for the current handle, and the instance id
 * is fetched once and then cached. Release goes through one guarded path shared by close, dispose
 * and the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapParametersKey implements Closeable, CoreInstanceId {

    // The handle will be reset to 0 when the object is closed or garbage collected.
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    // This AtomicBoolean makes sure we don't double dispose of the same handle
    private final AtomicBoolean mDisposed = new AtomicBoolean();

    /**
     * Stays null until getInstanceId first asks native code for the id; volatile makes a value
     * written by one thread visible to other threads.
     */
    private volatile Long mInstanceId;

    // Methods
    private static native long nativeClone(long handle);
    private static native long nativeCreateWithLayer(long layerHandle);
    private static native long nativeCreateWithTable(long tableHandle);
    private static native long nativeCreateWithUtilityNetwork(long networkHandle);
    public static native void nativeDestroy(long handle);
    private static native boolean nativeEquals(long handle, long otherHandle);
    private static native long nativeGetInstanceId(long handle);
    private static native byte[] nativeGetServiceURL(long handle);
    private static native int nativeGetType(long handle);
    private static native long nativeHash(long handle);

    // Default constructor; creates no native object, the handle stays 0
    public CoreOfflineMapParametersKey()
    {
    }

    static {
        // Runs when the class is initialized, before any constructor or the factory can make a
        // native call.
        ArcGISEnvironment.initialize();
    }

    // Factory method for constructing new Java object from an existing native object
    public static CoreOfflineMapParametersKey createCoreOfflineMapParametersKeyFromHandle(long handle)
    {
        // A zero handle yields null rather than an empty wrapper.
        if (handle == 0)
            return null;
        CoreOfflineMapParametersKey coreOfflineMapParametersKey = new CoreOfflineMapParametersKey();
        // The no-argument constructor never creates a native object, so this check does not fire
        // for the fresh instance, and the given handle is simply adopted.
        if (coreOfflineMapParametersKey.mHandle != 0)
            nativeDestroy(coreOfflineMapParametersKey.mHandle);
        coreOfflineMapParametersKey.mHandle = handle;
        return coreOfflineMapParametersKey;
    }

    // Constructors from a layer, a table or a utility network
    public CoreOfflineMapParametersKey(CoreLayer candidateLayer)
    {
        // A null layer is sent as handle 0, and the layer's wrapper is not disposed here; the
        // table and utility network constructors follow the same rule.
        mHandle = nativeCreateWithLayer(candidateLayer != null ? candidateLayer.getHandle() : 0L);
    }

    public CoreOfflineMapParametersKey(CoreServiceFeatureTable candidateTable)
    {
        mHandle = nativeCreateWithTable(candidateTable != null ? candidateTable.getHandle() : 0L);
    }

    public CoreOfflineMapParametersKey(CoreUtilityNetwork candidateUtilityNetwork)
    {
        mHandle = nativeCreateWithUtilityNetwork(candidateUtilityNetwork != null ? candidateUtilityNetwork.getHandle() : 0L);
    }

    private void disposeInner()
    {
        // Only the first caller, from any thread, gets past this point; later calls to close,
        // dispose or the finalizer do nothing.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
            {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    @Override public void close()
    {
        dispose();
    }

    @Override public CoreOfflineMapParametersKey clone()
    {
        // Native code makes a second object, and the factory wraps it, so the copy has its own
        // handle and needs its own dispose; if the native call returns 0, the result is null.
        long handle = nativeClone(getHandle());
        return createCoreOfflineMapParametersKeyFromHandle(handle);
    }

    public void dispose()
    {
        disposeInner();
    }

    public boolean equals(CoreOfflineMapParametersKey other)
    {
        // Equality is decided natively on the two handles, with a null argument sent as 0. Because
        // the parameter type is this class, this overloads Object.equals, so a call through an
        // Object reference uses the inherited identity comparison.
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0L);
    }

    @Override public void finalize() throws Throwable
    {
        try
        {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapParametersKey.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    // Native handle
    public long getHandle() {
        return mHandle;
    }

    @Override public Long getInstanceId()
    {
        // Once a value has been stored, later calls reuse it without calling native code, even
        // after dispose has set the handle to 0.
        if (mInstanceId == null)
        {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    // Get a uri to the service.
    public String getServiceURL()
    {
        // The URL arrives as UTF-8 bytes, and a null array stays null.
        byte[] bytes = nativeGetServiceURL(getHandle());
        if (bytes != null)
            return new String(bytes, StandardCharsets.UTF_8);
        else
            return null;
    }

    // The type of the offline map task.
    public CoreOfflineMapParametersType getType()
    {
        int type = nativeGetType(getHandle());
        // The native int goes through CoreOfflineMapParametersType.fromValue; for example, 1 gives
        // EXPORTVECTORTILES, while a value outside -1 to 2 is passed to
        // ErrorReporter.throwUnsupported.
        return CoreOfflineMapParametersType.fromValue(type);
    }

    // Hash value of the key.
    public long hash()
    {
        // This long comes from native code and is a separate method from Object.hashCode.
        return nativeHash(getHandle());
    }
}
