/*
 * Wraps a native date-only object behind a long handle and forwards each getter, the comparison,
 * the hash and the text conversion to static native methods along with that handle. A handle comes
 * from the year/month/day constructor or the string constructor, or it is adopted by
 * createCoreDateOnlyFromHandle. The handle is freed at most once, because close, dispose and the
 * finalizer all go through disposeInner. After that the handle reads 0, and later native calls
 * receive 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDateOnly implements Closeable {
    /**
     * Flips to true on the first release, so nativeDestroy runs at most once even if close and the
     * finalizer both run.
     */
    private final AtomicBoolean mDisposed;
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    private static native long nativeCreateWithString(String dict);

    private static native long nativeCreateWithYearMonthDay(int year, short month, short day);

    public static native void nativeDestroy(long handle);

    private static native boolean nativeEquals(long handle, long other);

    private static native long nativeGetDateTime(long handle);

    private static native short nativeGetDay(long handle);

    private static native short nativeGetMonth(long handle);

    private static native int nativeGetYear(long handle);

    private static native long nativeHash(long handle);

    private static native byte[] nativeToString(long handle);

    static {
        // Runs when the class loads, so it happens before any native method of this class can be
        // called.
        ArcGISEnvironment.initialize();
    }

    public CoreDateOnly(int year, short month, short day) {
        this.mDisposed = new AtomicBoolean(false);
        this.mHandle = nativeCreateWithYearMonthDay(year, month, day);
    }

    public CoreDateOnly(String value) {
        this.mDisposed = new AtomicBoolean(false);
        this.mHandle = nativeCreateWithString(value);
    }

    /**
     * Leaves mHandle at 0, and the handle factory sets it afterwards.
     */
    public CoreDateOnly() {
        this.mDisposed = new AtomicBoolean(false);
    }

    public long getHandle() {
        return this.mHandle;
    }

    /**
     * Returns null for a 0 handle; otherwise the new wrapper owns the handle and destroys it when
     * disposed. The no-arg constructor allocates nothing, so the destroy branch does not fire
     * here.
     */
    public static CoreDateOnly createCoreDateOnlyFromHandle(long nativeHandle) {
        CoreDateOnly object = null;
        if (nativeHandle != 0) {
            object = new CoreDateOnly();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = nativeHandle;
        }
        return object;
    }

    public int getYear() {
        return nativeGetYear(getHandle());
    }

    public short getMonth() {
        return nativeGetMonth(getHandle());
    }

    public short getDay() {
        return nativeGetDay(getHandle());
    }

    /**
     * The returned CoreDateTime owns the handle that native code returned, and the caller must
     * close it; a 0 handle gives null.
     */
    public CoreDateTime getDateTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetDateTime(getHandle()));
    }

    /**
     * Overloads rather than overrides Object.equals, and a null argument is sent as handle 0.
     */
    public boolean equals(CoreDateOnly other) {
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    public long hash() {
        return nativeHash(getHandle());
    }

    public String toString() {
        byte[] returnValue = nativeToString(getHandle());
        if (returnValue != null) {
            return new String(returnValue, StandardCharsets.UTF_8);
        }
        return null;
    }

    private void disposeInner() {
        if (this.mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            this.mHandle = 0;
        }
    }

    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDateOnly.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }
}
