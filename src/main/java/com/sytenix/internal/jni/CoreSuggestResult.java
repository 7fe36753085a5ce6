/*
 * Read-only wrapper around a native suggestion result. Instances come only from the factory, which
 * adopts a native handle, and the two getters pass that handle to native methods, decoding the
 * label from UTF-8 bytes. The wrapper owns the handle and destroys it once, on the first of close,
 * dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSuggestResult implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    public static CoreSuggestResult createCoreSuggestResultFromHandle(long handle) {
        if (handle == 0)
            return null;
        CoreSuggestResult instance = new CoreSuggestResult();
        // The private constructor sets no handle, so this branch is skipped and the instance
        // adopts the given handle. A zero handle gives null.
        if (instance.mHandle != 0)
            nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    private CoreSuggestResult() {
    }

    @Override
    public void close() {
        dispose();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private void disposeInner() {
        // compareAndSet admits only the first caller, so the handle is destroyed at most once and
        // then cleared to 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception exc) {
            System.err.println("Error - exception thrown in finalizer of CoreSuggestResult.\n" + exc.getMessage());
            exc.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    protected long mHandle;

    public long getHandle() {
        return mHandle;
    }

    protected long mWeakGlobalReferenceHelper;

    /**
     * Indicates whether the result is a collection.
     */
    public boolean getIsCollection() {
        return nativeGetIsCollection(getHandle());
    }

    /**
     * Gets the suggested label.
     */
    public String getLabel() {
        byte[] _value = nativeGetLabel(getHandle());
        // A null byte array maps to a null label.
        return _value == null ? null : new String(_value, StandardCharsets.UTF_8);
    }

    public static native void nativeDestroy(long classHandle);

    private static native boolean nativeGetIsCollection(long classHandle);

    private static native byte[] nativeGetLabel(long classHandle);

}
