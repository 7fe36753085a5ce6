package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native GUID through mHandle. It is released at most once, by close, dispose or the
 * finalizer.
 */
public class CoreGUID implements Closeable {

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    static {
      ArcGISEnvironment.initialize();
    }

    // Create a GUID.
    public CoreGUID() {
        // Generates a new native GUID on every call, including inside createCoreGUIDFromHandle.
        mHandle = nativeCreate();
    }

    // Create CoreGUID from handle.
    public static CoreGUID createCoreGUIDFromHandle(long handle) {
        CoreGUID obj = null;
        if (handle != 0) {
            obj = new CoreGUID();
            // That freshly generated GUID is destroyed before the given handle is adopted, so it
            // does not leak.
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
        }
        return obj;
    }

    private void disposeInner() {
        // compareAndSet ensures a single destroy, even if dispose and the finalizer race.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    @Override
    public void close() {
          dispose();
      }

    public void dispose() {
        disposeInner();
    }

    // Compare this GUID instance with the other GUID instance.
    public boolean equals(CoreGUID other) {
        // This overloads rather than overrides Object.equals, so it applies only when the
        // argument's static type is CoreGUID. A null other is sent as handle 0.
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreGUID.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    // Get the corresponding handle.
    public long getHandle() {
        return mHandle;
    }

    // Returns a hash of this GUID.
    public long hash() {
        // hashCode is not overridden here, so hash-based collections do not use this value.
        return nativeHash(getHandle());
    }

    // Get the string representation of the GUID.
    @Override
    public String toString() {
        byte[] tempValue = nativeToString(getHandle());
        // Null from native code maps to null; otherwise the bytes are decoded as UTF-8.
        return tempValue != null ? new String(tempValue, StandardCharsets.UTF_8) : null;
    }

    // Create a new GUID from a string representation.
    public CoreGUID(String value) {
        // Builds the native GUID from value instead of generating a new one.
        mHandle = nativeCreateFromString(value);
    }

    private static native long nativeCreate();

    private static native long nativeCreateFromString(String value);

    public static native void nativeDestroy(long nativeHandle);

    private static native boolean nativeEquals(long nativeHandle, long otherNativeHandle);

    private static native long nativeHash(long nativeHandle);

    private static native byte[] nativeToString(long nativeHandle);

}
