/*
 * Wraps a native class-break object behind a long handle. The object holds a label, a description,
 * a min/max value range, a symbol and alternate symbols, and each property accessor forwards that
 * handle to a static native method. Objects come from the three constructors or from
 * createCoreClassBreakFromHandle when native code hands back an existing handle; clone and
 * fromJSON both route through that factory. Strings go in as Java Strings and come back as UTF-8
 * byte arrays. The native object is released once, by whichever of dispose, close or the finalizer
 * runs first, guarded by mDisposed.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreClassBreak implements Closeable, CoreInstanceId, CoreJSONSerializable {
    /**
     * Address of the native object, where 0 means there is none; it becomes 0 once disposeInner
     * has run.
     */
    protected long mHandle;
    /**
     * Filled on the first getInstanceId call; volatile so a value stored by one thread is seen by
     * others.
     */
    private volatile Long mInstanceId;
    /**
     * Flips to true exactly once, so native destruction happens at most one time across close,
     * dispose and finalize.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;

    public CoreClassBreak(String label, String description, double minValue, double maxValue, CoreSymbol symbol) {
        // A null symbol is sent as handle 0 instead of being dereferenced.
        mHandle = nativeCreateWith(label, description, minValue, maxValue, (symbol != null) ? symbol.getHandle() : 0L);
    }

    public CoreClassBreak(String label, String description, double minValue, double maxValue, CoreSymbol symbol, CoreArray alternateSymbols) {
        mHandle = nativeCreateWithAlternateSymbols(label, description, minValue, maxValue, (symbol != null) ? symbol.getHandle() : 0L, (alternateSymbols != null) ? alternateSymbols.getHandle() : 0L);
    }

    public CoreClassBreak() {
        mHandle = nativeCreate();
    }

    static {
        // Runs when the class is initialized, so it comes before any constructor or static native
        // call made through this class.
        ArcGISEnvironment.initialize();
    }

    private static native long nativeCreate();

    private static native long nativeCreateWith(String label, String description, double minValue, double maxValue, long symbolHandle);

    private static native long nativeCreateWithAlternateSymbols(String label, String description, double minValue, double maxValue, long symbolHandle, long alternateSymbolsHandle);

    private static native void nativeSetLabel(long handle, String label);

    private static native void nativeSetDescription(long handle, String description);

    private static native void nativeSetMinValue(long handle, double minValue);

    private static native void nativeSetMaxValue(long handle, double maxValue);

    private static native void nativeSetSymbol(long handle, long symbolHandle);

    private static native void nativeSetAlternateSymbols(long handle, long alternateSymbolsHandle);

    private static native byte[] nativeGetLabel(long handle);

    private static native byte[] nativeGetDescription(long handle);

    private static native double nativeGetMinValue(long handle);

    private static native double nativeGetMaxValue(long handle);

    private static native long nativeGetSymbol(long handle);

    private static native long nativeGetAlternateSymbols(long handle);

    private static native long nativeClone(long handle);

    private static native boolean nativeEquals(long handle, long otherHandle);

    public static native void nativeDestroy(long handle);

    private static native byte[] nativeToJSON(long handle);

    private static native long nativeFromJSON(String json);

    /**
     * Adopts a handle that native code already produced. The default constructor has just
     * allocated a fresh native object, so that object is destroyed before its handle is
     * overwritten; otherwise it would never be freed. A handle of 0 yields null, not a wrapper
     * around nothing.
     */
    public static CoreClassBreak createCoreClassBreakFromHandle(long handle) {
        CoreClassBreak result;
        if (handle != 0L) {
            result = new CoreClassBreak();
            if (result.mHandle != 0L) nativeDestroy(result.mHandle);
            result.mHandle = handle;
        } else {
            result = null;
        }
        return result;
    }

    private static native long nativeGetInstanceId(long handle);

    private static native long nativeGetHash(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    public String getLabel() {
        // The native side returns UTF-8 bytes, and a null array maps to a null label, not an empty
        // string.
        byte[] data = nativeGetLabel(getHandle());
        return (data != null) ? new String(data, StandardCharsets.UTF_8) : null;
    }

    public void setLabel(String label) {
        nativeSetLabel(getHandle(), label);
    }

    public String getDescription() {
        byte[] data = nativeGetDescription(getHandle());
        return (data != null) ? new String(data, StandardCharsets.UTF_8) : null;
    }

    public void setDescription(String description) {
        nativeSetDescription(getHandle(), description);
    }

    public double getMinValue() {
        return nativeGetMinValue(getHandle());
    }

    public void setMinValue(double minValue) {
        nativeSetMinValue(getHandle(), minValue);
    }

    public double getMaxValue() {
        return nativeGetMaxValue(getHandle());
    }

    public void setMaxValue(double maxValue) {
        nativeSetMaxValue(getHandle(), maxValue);
    }

    public CoreSymbol getSymbol() {
        return CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
    }

    public void setSymbol(CoreSymbol symbol) {
        nativeSetSymbol(getHandle(), (symbol != null) ? symbol.getHandle() : 0L);
    }

    public CoreVector getAlternateSymbols() {
        return CoreVector.createCoreVectorFromHandle(nativeGetAlternateSymbols(getHandle()));
    }

    public void setAlternateSymbols(CoreVector alternateSymbols) {
        nativeSetAlternateSymbols(getHandle(), (alternateSymbols != null) ? alternateSymbols.getHandle() : 0L);
    }

    @Override
    public CoreClassBreak clone() {
        // Native code makes the copy, and a 0 handle from nativeClone comes back as null through
        // the factory.
        return CoreClassBreak.createCoreClassBreakFromHandle(nativeClone(getHandle()));
    }

    /**
     * Overloads, not overrides, Object.equals; the comparison is native, and a null other is sent
     * as handle 0.
     */
    public boolean equals(CoreClassBreak other) {
        return nativeEquals(getHandle(), (other != null) ? other.getHandle() : 0L);
    }

    public long getHandle() {
        return mHandle;
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Only the first caller gets past compareAndSet to nativeDestroy, and later or concurrent
     * calls do nothing. Zeroing mHandle afterwards makes getHandle return 0 from then on.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0L) {
                nativeDestroy(getHandle());
            }
            mHandle = 0L;
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreClassBreak.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public Long getInstanceId() {
        // Fetched from native code on the first call and cached, so later calls skip the native
        // round trip.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    @Override
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    @Override
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public long getHash() {
        return nativeGetHash(getHandle());
    }

    @Override
    public String toJSON() {
        byte[] data = nativeToJSON(getHandle());
        return (data != null) ? new String(data, StandardCharsets.UTF_8) : null;
    }

    /**
     * Parsing happens natively, and a 0 handle from the parse gives null.
     */
    public static CoreClassBreak fromJSON(String json) {
        return CoreClassBreak.createCoreClassBreakFromHandle(nativeFromJSON(json));
    }
}
