package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

// Wrapper around a native service time info object.
public class CoreServiceTimeInfo implements Closeable {

    /**
     * Flips from false to true only once, so nativeDestroy runs at most once per object even when
     * close, dispose and the finalizer race on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    //! @cond Suppress DoxyDocs
    static {
        // Runs at class load, before any native method below can be reached.
        ArcGISEnvironment.initialize();
    }

    /**
     * Zero means no native object. The public constructor leaves it at zero, and disposal sets it
     * back to zero.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper = 0;

    public CoreServiceTimeInfo()
    {
    }

    /**
     * Create an instance of a CoreServiceTimeInfo object from an internal pointer (handle)
     * This method is intended for SDK internal use only.
     * @param handle internal pointer (handle) to the object owned by the SDK
     * @return an instance of a CoreServiceTimeInfo object when the handle is valid
     */
    public static CoreServiceTimeInfo createCoreServiceTimeInfoFromHandle(long handle) {
        if (handle != 0)
        {
            // The no-argument constructor allocates nothing, so the check below never fires here.
            // The adopted handle is destroyed when this wrapper is disposed or finalized.
            CoreServiceTimeInfo obj = new CoreServiceTimeInfo();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        // A zero handle gives null rather than a wrapper around nothing.
        return null;
    }

    private void disposeInner()
    {
        // Only the first caller gets past this, so a second dispose or close does nothing.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
            {
                nativeDestroy(getHandle());
            }
            // Cleared so that later getHandle calls return zero rather than the destroyed handle.
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    // Delegates to the underlying native object to determine whether the enclosing and supplied object are equal.
    // A null argument is passed to the native side as a zero handle.
    public boolean equals(CoreServiceTimeInfo other) {
        long nativeOther = other != null ? other.getHandle() : 0;
        // This overloads Object.equals rather than overriding it, so collections and Object-typed
        // calls still compare by identity.
        return nativeEquals(getHandle(), nativeOther);
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Any exception is printed instead of thrown, and super.finalize still runs in the
            // finally block.
            disposeInner();
        } catch(Exception ex) {
            System.err.println("Error - exception thrown in finalizer of " + CoreServiceTimeInfo.class.getSimpleName() +
                    ".\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    // Applicable only to time-aware data, the default time interval of the layer.
    public CoreTimeValue getDefaultInterval() {
        return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetDefaultInterval(getHandle()));
    }

    // Applicable only to time-aware data, the default time interval of the layer.
    public int getDefaultTimeInterval() {
        return nativeGetDefaultTimeInterval(getHandle());
    }

    // Applicable only to time-aware data, the default time interval units of the layer.
    public CoreTimeUnit getDefaultTimeIntervalUnit() {
        return CoreTimeUnit.fromValue(nativeGetDefaultTimeIntervalUnit(getHandle()));
    }

    // Applicable only to time-aware data, the number (of units) for the default time window to use for the layer.
    public int getDefaultTimeWindow() {
        return nativeGetDefaultTimeWindow(getHandle());
    }

    public long getHandle() { return mHandle;  }

    // Applicable only to time-aware data, a boolean indicating if this is Live data or not.
    public boolean getHasLiveData() {
        return nativeGetHasLiveData(getHandle());
    }

    // Applicable only to time-aware data, the overall time extent for the data.
    public CoreTimeExtent getTimeExtent() {
        return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetTimeExtent(getHandle()));
    }

    // Applicable only to time-aware data, the reference for the time data.
    public CoreTimeReference getTimeReference() {
        return CoreTimeReference.createCoreTimeReferenceFromHandle(nativeGetTimeReference(getHandle()));
    }

    // Applicable only to time-aware data, the recommended time relation.
    public CoreTimeRelation getTimeRelation() {
        return CoreTimeRelation.fromValue(nativeGetTimeRelation(getHandle()));
    }

    // Applicable only to time-aware data, the recommended time window to use when querying the data.
    public CoreTimeValue getTimeWindow() {
        return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeWindow(getHandle()));
    }

    // Returns the hash of the underlying native object.
    public long hash() {
        // This returns a long and is not hashCode, so hash-based collections do not use it.
        return nativeHash(getHandle());
    }

    @SuppressWarnings("unused")
    public static native void nativeDestroy(long handle);
    private static native boolean nativeEquals(long handle, long other);
    private static native long nativeGetDefaultInterval(long handle);
    private static native int nativeGetDefaultTimeInterval(long handle);
    private static native int nativeGetDefaultTimeIntervalUnit(long handle);
    private static native int nativeGetDefaultTimeWindow(long handle);
    private static native boolean nativeGetHasLiveData(long handle);
    private static native long nativeGetTimeExtent(long handle);
    private static native long nativeGetTimeReference(long handle);
    private static native int nativeGetTimeRelation(long handle);
    private static native long nativeGetTimeWindow(long handle);
    private static native long nativeHash(long handle);
    //! @endcond
}
