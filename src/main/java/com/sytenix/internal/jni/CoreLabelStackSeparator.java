/*
 * Wraps a native label stack separator object behind a long handle, exposing its break position,
 * forced flag, separator text and visibility as getters and setters, plus JSON conversion. Each
 * accessor forwards the current handle to a static native method, with enum codes passing through
 * CoreLabelStackSeparatorBreakPosition and byte arrays decoded as UTF-8. The wrapper owns the
 * handle and releases it at most once, through close, dispose or finalization, whichever runs
 * first. After that the handle is zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provide rules for how a label stack breaks text across lines.
 */
public class CoreLabelStackSeparator implements Closeable, CoreJSONSerializable {
    static {
        // Runs the environment setup when the class is initialized, ahead of any native call from
        // this class.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private static native long nativeCreate();

    public static native void nativeDestroy(long nativeHandle);

    public CoreLabelStackSeparator() {
        mHandle = nativeCreate();
    }

    /**
     * Adopts an existing native handle. The constructor has already created a native object, so
     * that object is destroyed before the field is overwritten, or it would leak; a zero handle
     * yields null instead.
     */
    public static CoreLabelStackSeparator createCoreLabelStackSeparatorFromHandle(long handle) {
        if (handle != 0) {
            CoreLabelStackSeparator value = new CoreLabelStackSeparator();
            if (value.mHandle != 0) {
                CoreLabelStackSeparator.nativeDestroy(value.mHandle);
            }
            value.mHandle = handle;
            return value;
        } else {
            return null;
        }
    }

    private void disposeInner() {
        // compareAndSet lets only the first caller through, so close, dispose and the finalizer
        // can all run without destroying the handle twice; getters called later pass zero to
        // native code.
        boolean disposed = mDisposed.compareAndSet(false, true);
        if (disposed) {
            if (getHandle() != 0) {
                CoreLabelStackSeparator.nativeDestroy(getHandle());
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
    public void finalize() throws Throwable {
        // Exceptions from disposal are printed rather than rethrown, and the outer finally still
        // runs the superclass finalizer.
        try {
            try {
                disposeInner();
            } catch (Exception e) {
                System.err.println("Error - exception thrown in finalizer of CoreLabelStackSeparator.\n" + e.getMessage());
                e.printStackTrace();
            }
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }

    private static native int nativeGetBreakPosition(long nativeHandle);

    /**
     * @return {@link CoreLabelStackSeparatorBreakPosition}
     */
    public CoreLabelStackSeparatorBreakPosition getBreakPosition() {
        return CoreLabelStackSeparatorBreakPosition.fromValue(nativeGetBreakPosition(getHandle()));
    }

    private static native boolean nativeGetForced(long nativeHandle);

    public boolean getForced() {
        return nativeGetForced(getHandle());
    }

    private static native byte[] nativeGetSeparator(long nativeHandle);

    public String getSeparator() {
        // Null bytes from native code give null rather than an empty string; otherwise the bytes
        // are decoded as UTF-8.
        byte[] bytes = nativeGetSeparator(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        return null;
    }

    private static native long nativeGetUnknownJSON(long nativeHandle);

    /**
     * Dictionary of custom keys defined in the JSON used to create this object
     *
     */
    @Override
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    private static native long nativeGetUnsupportedJSON(long nativeHandle);

    /**
     * Not supported custom keys defined in the JSON used to create this object
     *
     */
    @Override
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    private static native boolean nativeGetVisible(long nativeHandle);

    public boolean getVisible() {
        return nativeGetVisible(getHandle());
    }

    private static native void nativeSetBreakPosition(long nativeHandle, int breakPosition);

    public void setBreakPosition(CoreLabelStackSeparatorBreakPosition value) {
        nativeSetBreakPosition(getHandle(), value.getValue());
    }

    private static native void nativeSetForced(long nativeHandle, boolean forced);

    public void setForced(boolean value) {
        nativeSetForced(getHandle(), value);
    }

    private static native void nativeSetSeparator(long nativeHandle, String separator);

    public void setSeparator(String value) {
        nativeSetSeparator(getHandle(), value);
    }

    private static native void nativeSetVisible(long nativeHandle, boolean visible);

    public void setVisible(boolean value) {
        nativeSetVisible(getHandle(), value);
    }

    private static native byte[] nativeToJSON(long nativeHandle);

    /**
     * Converts the LabelStackSeparator to an equivalent JSON representation.
     */
    @Override
    public String toJSON() {
        byte[] bytes = nativeToJSON(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        return null;
    }

    private static native long nativeFromJSON(String json);

    /**
     * A zero handle from native parsing comes back as null through the handle factory; otherwise
     * the returned wrapper owns the parsed object.
     */
    public static CoreLabelStackSeparator fromJSON(String json) {
        return createCoreLabelStackSeparatorFromHandle(nativeFromJSON(json));
    }
}
