/*
 * Describes a native geocode service through read-only accessors for text properties, capability
 * flags, a spatial reference, a property dictionary and three attribute arrays. Each getter passes
 * mHandle to a static native method. Strings come back as UTF-8 byte arrays decoded here, and
 * object results come back as handles wrapped by the matching factory. Disposal through close,
 * dispose or the finalizer destroys the native object once and zeroes the handle, after which
 * getters pass 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains information describing the geocode service.
 */
public class CoreLocatorInfo implements Closeable {
    static {
        // Runs environment initialization before any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }
    protected long mHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mWeakGlobalReferenceHelper;

    public static CoreLocatorInfo createCoreLocatorInfoFromHandle(long handle) {
        // Handle 0 yields null; otherwise the new wrapper releases any native object it holds and
        // then takes ownership of the supplied handle.
        if(handle == 0) {
            return null;
        }
        CoreLocatorInfo instance = new CoreLocatorInfo();
        if(instance.mHandle != 0) {
            CoreLocatorInfo.nativeDestroy(instance.mHandle);
        }
        instance.mHandle = handle;
        return instance;
    }

    private void disposeInner() {
        // compareAndSet lets only the first of close, dispose or finalize destroy the native
        // object.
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
            System.err.println("Error - exception thrown in finalizer of CoreLocatorInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public String getDescription() {
        // A null byte array from native code maps to a null String; otherwise the bytes are
        // decoded as UTF-8.
        byte[] returnValue = nativeGetDescription(getHandle());
        if (returnValue != null) {
            return new String(returnValue, StandardCharsets.UTF_8);
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArray getIntersectionResultAttributes() {
        // Returned as an untyped CoreArray built from the native handle; callers read the elements
        // through CoreArray.
        long handle = nativeGetIntersectionResultAttributes(getHandle());
        return CoreArray.createFromHandle(handle);
    }

    public String getName() {
        byte[] returnValue = nativeGetName(getHandle());
        if (returnValue != null) {
            return new String(returnValue, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreDictionary getProperties() {
        // Each call wraps a freshly returned native handle; nothing is cached on this object.
        long handle = nativeGetProperties(getHandle());
        return CoreDictionary.createCoreDictionaryFromHandle(handle);
    }

    public CoreArray getResultAttributes() {
        long handle = nativeGetResultAttributes(getHandle());
        return CoreArray.createFromHandle(handle);
    }

    public CoreArray getSearchAttributes() {
        long handle = nativeGetSearchAttributes(getHandle());
        return CoreArray.createFromHandle(handle);
    }

    public CoreSpatialReference getSpatialReference() {
        long handle = nativeGetSpatialReference(getHandle());
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(handle);
    }

    public boolean getSupportsAddresses() {
        // Capability flags are read from native code on every call rather than stored here.
        boolean returnValue = nativeGetSupportsAddresses(getHandle());
        return returnValue;
    }

    public boolean getSupportsIntersections() {
        boolean returnValue = nativeGetSupportsIntersections(getHandle());
        return returnValue;
    }

    public boolean getSupportsPOI() {
        boolean returnValue = nativeGetSupportsPOI(getHandle());
        return returnValue;
    }

    public boolean getSupportsSuggestions() {
        boolean returnValue = nativeGetSupportsSuggestions(getHandle());
        return returnValue;
    }

    public String getVersion() {
        // The version text is decoded from UTF-8 bytes, with a null array giving null.
        byte[] returnValue = nativeGetVersion(getHandle());
        if (returnValue != null) {
            return new String(returnValue, StandardCharsets.UTF_8);
        }
        return null;
    }

    private static native byte[] nativeGetDescription(long mHandle);

    private static native long nativeGetIntersectionResultAttributes(long mHandle);

    private static native byte[] nativeGetName(long mHandle);

    private static native long nativeGetProperties(long mHandle);

    private static native long nativeGetResultAttributes(long mHandle);

    private static native long nativeGetSearchAttributes(long mHandle);

    private static native long nativeGetSpatialReference(long mHandle);

    private static native boolean nativeGetSupportsAddresses(long mHandle);

    private static native boolean nativeGetSupportsIntersections(long mHandle);

    private static native boolean nativeGetSupportsPOI(long mHandle);

    private static native boolean nativeGetSupportsSuggestions(long mHandle);

    private static native byte[] nativeGetVersion(long mHandle);

    public static native void nativeDestroy(long mHandle);
}
