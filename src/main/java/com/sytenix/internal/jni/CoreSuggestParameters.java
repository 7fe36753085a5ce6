/*
 * Holds the options of a suggestion request in a native object and exposes them as getter and
 * setter pairs that pass the handle to static native methods. The object is either allocated by
 * the public constructor or adopted by the factory. Object values cross the boundary as handles,
 * with null sent as 0, and text comes back as UTF-8 bytes. The native object is destroyed by the
 * first of close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSuggestParameters implements Closeable {

    static {
        // Runs when the class initializes, so the environment is set up before any native method
        // of this class can be called.
        ArcGISEnvironment.initialize();
    }

    public static CoreSuggestParameters createCoreSuggestParametersFromHandle(long handle) {
        if (handle == 0)
            return null;
        CoreSuggestParameters instance = new CoreSuggestParameters();
        // The public constructor allocates a native object, so this check destroys that fresh
        // object before the passed handle is adopted. A zero handle returns null before any
        // allocation.
        if (instance.mHandle != 0)
            nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    public CoreSuggestParameters() {
        mHandle = nativeCreate();
    }

    @Override
    public void close() {
        dispose();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private void disposeInner() {
        // compareAndSet lets only the first caller through, so the native object is destroyed at
        // most once even if close, dispose and the finalizer all run. Later calls do nothing.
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
            // Exceptions from disposal are printed to standard error rather than thrown, and
            // super.finalize runs in every case.
            disposeInner();
        } catch (Exception exc) {
            System.err.println("Error - exception thrown in finalizer of CoreSuggestParameters.\n" + exc.getMessage());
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

    private static native long nativeCreate();
    public static native void nativeDestroy(long classHandle);

    /**
     * Filters the searchable categories by type.
     */
    public CoreVector getCategories() {
        return CoreVector.createCoreVectorFromHandle(nativeGetCategories(getHandle()));
    }

    /**
     * Filters the searchable categories by type.
     */
    public void setCategories(CoreVector value) {
        nativeSetCategories(getHandle(), value == null ? 0 : value.getHandle());
    }

    /**
     * A country code to limit the suggestions to a country.
     */
    public String getCountryCode() {
        byte[] _value = nativeGetCountryCode(getHandle());
        // A null byte array maps to null; otherwise the bytes are decoded as UTF-8. The setter
        // passes the Java string straight through.
        return _value == null ? null : new String(_value, StandardCharsets.UTF_8);
    }

    /**
     * A country code to limit the suggestions to a country.
     */
    public void setCountryCode(String value) {
        nativeSetCountryCode(getHandle(), value);
    }

    /**
     * The maximum number of results to be returned.
     */
    public int getMaxResults() {
        return nativeGetMaxResults(getHandle());
    }

    /**
     * The maximum number of results to be returned.
     */
    public void setMaxResults(int value) {
        nativeSetMaxResults(getHandle(), value);
    }

    /**
     * A location used to prioritize search results near it.
     */
    public CorePoint getPreferredSearchLocation() {
        return CorePoint.createCorePointFromHandle(nativeGetPreferredSearchLocation(getHandle()));
    }

    /**
     * A location used to prioritize search results near it.
     */
    public void setPreferredSearchLocation(CorePoint value) {
        // A null point is sent as handle 0. The search area and categories setters do the same.
        nativeSetPreferredSearchLocation(getHandle(), value == null ? 0 : value.getHandle());
    }

    /**
     * The area to which suggestions are restricted.
     */
    public CoreGeometry getSearchArea() {
        return CoreGeometry.createFromHandle(nativeGetSearchArea(getHandle()));
    }

    /**
     * The area to which suggestions are restricted.
     */
    public void setSearchArea(CoreGeometry value) {
        nativeSetSearchArea(getHandle(), value == null ? 0 : value.getHandle());
    }

    private static native long nativeGetCategories(long classHandle);
    private static native void nativeSetCategories(long classHandle, long categoriesHandle);
    private static native byte[] nativeGetCountryCode(long classHandle);
    private static native void nativeSetCountryCode(long classHandle, String countryCode);
    private static native int nativeGetMaxResults(long classHandle);
    private static native void nativeSetMaxResults(long classHandle, int maxResults);
    private static native long nativeGetPreferredSearchLocation(long classHandle);
    private static native void nativeSetPreferredSearchLocation(long classHandle, long preferredSearchLocationHandle);
    private static native long nativeGetSearchArea(long classHandle);
    private static native void nativeSetSearchArea(long classHandle, long searchAreaHandle);
}
