/*
 * Wraps a native date-time object behind a long handle. The static factories (now, min, max, and
 * the conversions from file time, OLE value, string or Unix milliseconds) each get a handle from
 * native code and wrap it through createCoreDateTimeFromHandle. The instance methods pass the
 * handle to native code for conversion, ordering and text. Release runs once through disposeInner,
 * which close, dispose and the finalizer all reach.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDateTime implements Closeable {
    /**
     * compareAndSet on this flag makes sure nativeDestroy runs at most once per wrapper.
     */
    private final AtomicBoolean mDisposed;
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    private static native boolean nativeAdd(long handle, long timeZone);

    private static native long nativeCreate();

    public static native void nativeDestroy(long handle);

    private static native boolean nativeEquals(long handle, long other);

    private static native long nativeFromFileTime(long fileTime);

    private static native long nativeFromOLE(double daysSince1900);

    private static native long nativeFromString(String value);

    private static native long nativeFromUnixMilliseconds(long time);

    private static native boolean nativeGreaterThan(long handle, long other);

    private static native boolean nativeGreaterThanOrEqual(long handle, long other);

    private static native boolean nativeLessThan(long handle, long other);

    private static native boolean nativeLessThanOrEqual(long handle, long other);

    private static native long nativeMax();

    private static native long nativeMin();

    private static native long nativeNow();

    private static native boolean nativeSubtract(long handle, long timeZone);

    private static native long nativeToFileTime(long handle);

    private static native double nativeToOLE(long handle);

    private static native byte[] nativeToString(long handle);

    private static native long nativeToUnixMilliseconds(long handle);

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Allocates a native object straight away, so every instance starts out holding whatever
     * handle nativeCreate returns.
     */
    public CoreDateTime() {
        this.mDisposed = new AtomicBoolean(false);
        this.mHandle = nativeCreate();
    }

    public long getHandle() {
        return this.mHandle;
    }

    /**
     * The constructor has already called nativeCreate, so that handle is destroyed before the
     * given one is adopted; without this step each wrap would leave one native object unreleased.
     * A 0 argument returns null and constructs nothing.
     */
    public static CoreDateTime createCoreDateTimeFromHandle(long nativeHandle) {
        CoreDateTime object = null;
        if (nativeHandle != 0) {
            object = new CoreDateTime();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = nativeHandle;
        }
        return object;
    }

    /**
     * This factory, like every factory below it, returns null when the native call yields handle
     * 0.
     */
    public static CoreDateTime fromFileTime(long fileTime) {
        return createCoreDateTimeFromHandle(nativeFromFileTime(fileTime));
    }

    public static CoreDateTime max() {
        return createCoreDateTimeFromHandle(nativeMax());
    }

    public static CoreDateTime min() {
        return createCoreDateTimeFromHandle(nativeMin());
    }

    public static CoreDateTime now() {
        return createCoreDateTimeFromHandle(nativeNow());
    }

    public static CoreDateTime fromOLE(double daysSince1900) {
        return createCoreDateTimeFromHandle(nativeFromOLE(daysSince1900));
    }

    public static CoreDateTime fromString(String value) {
        return createCoreDateTimeFromHandle(nativeFromString(value));
    }

    public static CoreDateTime fromUnixMilliseconds(long time) {
        return createCoreDateTimeFromHandle(nativeFromUnixMilliseconds(time));
    }

    /**
     * Sends the long argument unchanged together with this handle, and returns the boolean from
     * native code as is; subtract has the same shape.
     */
    public boolean add(long timeZone) {
        return nativeAdd(getHandle(), timeZone);
    }

    public boolean subtract(long timeZone) {
        return nativeSubtract(getHandle(), timeZone);
    }

    public long toFileTime() {
        return nativeToFileTime(getHandle());
    }

    public double toOLE() {
        return nativeToOLE(getHandle());
    }

    public long toUnixMilliseconds() {
        return nativeToUnixMilliseconds(getHandle());
    }

    /**
     * A null argument is sent as handle 0, and the same holds for the other three comparisons and
     * for equals.
     */
    public boolean greaterThan(CoreDateTime other) {
        return nativeGreaterThan(getHandle(), other != null ? other.getHandle() : 0);
    }

    public boolean greaterThanOrEqual(CoreDateTime other) {
        return nativeGreaterThanOrEqual(getHandle(), other != null ? other.getHandle() : 0);
    }

    public boolean lessThan(CoreDateTime other) {
        return nativeLessThan(getHandle(), other != null ? other.getHandle() : 0);
    }

    public boolean lessThanOrEqual(CoreDateTime other) {
        return nativeLessThanOrEqual(getHandle(), other != null ? other.getHandle() : 0);
    }

    /**
     * Overloads Object.equals rather than overriding it, so hash-based collections, which call
     * equals(Object), do not use this comparison.
     */
    public boolean equals(CoreDateTime other) {
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    /**
     * Decodes the native bytes as UTF-8, and returns null when native code returns no array.
     */
    public String toString() {
        byte[] returnValue = nativeToString(getHandle());
        if (returnValue != null) {
            return new String(returnValue, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Sets mHandle to 0 after destroying it, so later getters and comparisons pass 0 to native
     * code instead of a freed handle.
     */
    private void disposeInner() {
        if (this.mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            this.mHandle = 0;
        }
    }

    /**
     * Catches any Exception from the release and logs it to standard error so it does not escape
     * the finalizer; the finally block still calls super.finalize.
     */
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDateTime.\n" + e.getMessage());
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
