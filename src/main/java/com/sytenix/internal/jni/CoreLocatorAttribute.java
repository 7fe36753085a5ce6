/*
 * Exposes the read-only properties of a native locator attribute: name, display name, whether it
 * is required, and element type. Strings arrive from native code as UTF-8 byte arrays and are
 * decoded here, and a null array maps to a null String. The native object is released once through
 * disposeInner, which is reached from close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Locator attribute.
 */
public class CoreLocatorAttribute implements Closeable {
    static {
        // Runs environment initialization before any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }
    protected long mHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mWeakGlobalReferenceHelper;

    public static CoreLocatorAttribute createCoreLocatorAttributeFromHandle(long handle) {
        if(handle == 0) {
            return null;
        }
        // Builds a wrapper, releases any native object it already holds, then adopts the supplied
        // handle; handle 0 returns null instead.
        CoreLocatorAttribute instance = new CoreLocatorAttribute();
        if(instance.mHandle != 0) {
            CoreLocatorAttribute.nativeDestroy(instance.mHandle);
        }
        instance.mHandle = handle;
        return instance;
    }

    private void disposeInner() {
        // The atomic flag makes destruction happen once, and mHandle is zeroed so later getters
        // pass 0 to native code.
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

    @Override
    public void finalize() throws java.lang.Throwable {
        try {
            // Cleanup exceptions are printed rather than thrown, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLocatorAttribute.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public String getDisplayName() {
        // The native value arrives as UTF-8 bytes; a null array means no value and yields null.
        byte[] returnValue = nativeGetDisplayName(getHandle());
        if (returnValue != null) {
            return new String(returnValue, StandardCharsets.UTF_8);
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getName() {
        // Decoded the same way as the display name, with a null array giving null.
        byte[] returnValue = nativeGetName(getHandle());
        if (returnValue != null) {
            return new String(returnValue, StandardCharsets.UTF_8);
        }
        return null;
    }

    public boolean getRequired() {
        boolean returnValue = nativeGetRequired(getHandle());
        return returnValue;
    }

    public CoreElementType getType() {
        CoreElementType returnValue = CoreElementType.fromValue(nativeGetType(getHandle()));
        return returnValue;
    }

    private static native byte[] nativeGetDisplayName(long mHandle);

    private static native byte[] nativeGetName(long mHandle);

    private static native boolean nativeGetRequired(long mHandle);

    private static native int nativeGetType(long mHandle);

    public static native void nativeDestroy(long mHandle);
}
