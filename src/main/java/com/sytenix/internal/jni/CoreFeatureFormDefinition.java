/*
 * Wraps a native feature form definition through the handle `mHandle`, using the same one-time
 * disposal path through `close`, `dispose` and `finalize`, without callbacks. Getters and `toJSON`
 * decode UTF-8 bytes from native code. `fromJSON` builds a new native object and adopts its
 * handle. The instance id is fetched from native code once and then cached.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeatureFormDefinition implements Closeable, CoreInstanceId, CoreJSONSerializable
{
    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Native pointer; 0 means no native object or already disposed.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * `volatile` so that a cached id written by one thread is seen by others.
     */
    private volatile Long mInstanceId;

    /**
     * Takes ownership of the given handle; 0 yields null. The no-arg constructor leaves `mHandle`
     * at 0, so the destroy branch is not reached there.
     */
    public static CoreFeatureFormDefinition createCoreFeatureFormDefinitionFromHandle(long handle) {
        CoreFeatureFormDefinition newObj = null;
        if (handle != 0) {
            newObj = new CoreFeatureFormDefinition();
            if (newObj.mHandle != 0) {
                CoreFeatureFormDefinition.nativeDestroy(newObj.mHandle);
            }
            newObj.mHandle = handle;
        }
        return newObj;
    }

    private void disposeInner() {
        // Only the first caller gets past `compareAndSet`, so the native object is destroyed once
        // even if `dispose` and `finalize` both run.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreFeatureFormDefinition.nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    /**
     * Releases the resources allocated for this object.
     */
    @Override
    public void close()
    {
        dispose();
    }
  
    public void dispose()
    {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable
    {
        // Backstop for definitions never closed; exceptions are printed and `super.finalize()`
        // always runs.
        try {
            disposeInner();
        }
        catch (Exception exception) {
            System.err.println("Error - exception thrown in finalizer of CoreFeatureFormDefinition.\n" + exception.getMessage());
            exception.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreFeatureFormDefinition()
    {
        super();
    }

    public long getHandle() {
        return mHandle;
    }

    public static native void nativeDestroy(long p);
    private static native long nativeFromJSON(String json);
    private static native byte[] nativeGetDescription(long nativePtr);
    private static native byte[] nativeGetTitle(long nativePtr);
    private static native byte[] nativeToJSON(long nativePtr);

    @Override
    public Long getInstanceId() {
        // On the first call the id is read from native code and stored; later calls return the
        // cached value without a native call, including after disposal.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }
    private static native long nativeGetInstanceId(long nativePtr);

    @Override
    public CoreDictionary getUnknownJSON() {
      return CoreDictionary.createCoreDictionaryFromHandle(CoreFeatureFormDefinition.nativeGetUnknownJSON(getHandle()));}
    private static native long nativeGetUnknownJSON(long nativePtr);

    @Override
    public CoreDictionary getUnsupportedJSON() {
      return CoreDictionary.createCoreDictionaryFromHandle(CoreFeatureFormDefinition.nativeGetUnsupportedJSON(getHandle()));}
    private static native long nativeGetUnsupportedJSON(long nativePtr);
    
    public static CoreFeatureFormDefinition fromJSON(String json) {
        // Returns null when native parsing returns handle 0; otherwise the result owns the new
        // native object.
        return CoreFeatureFormDefinition.createCoreFeatureFormDefinitionFromHandle(CoreFeatureFormDefinition.nativeFromJSON(json));
    }

    public String getDescription() {

        byte[] join = CoreFeatureFormDefinition.nativeGetDescription(getHandle());
        String str = (join != null) ? new String(join, StandardCharsets.UTF_8) : null;
        return str;
    }
    public String getTitle() {

        byte[] join = CoreFeatureFormDefinition.nativeGetTitle(getHandle());
        String str = (join != null) ? new String(join, StandardCharsets.UTF_8) : null;
        return str;
    }
    @Override
    public String toJSON() {

        // Null bytes from native code give a null String.
        byte[] join = CoreFeatureFormDefinition.nativeToJSON(getHandle());
        String str = (join != null) ? new String(join, StandardCharsets.UTF_8) : null;
        return str;
    }

  
}
