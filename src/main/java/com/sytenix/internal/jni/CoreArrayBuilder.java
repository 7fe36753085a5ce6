/*
 * Wraps a native array builder handle. add appends elements, and moveToArray turns the builder's
 * contents into an array wrapper, with CoreArray.createFromHandle choosing the wrapper class.
 * Ownership follows the array wrapper's pattern: a compare-and-set guard makes dispose, close and
 * the finalizer destroy the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArrayBuilder implements Closeable
{
    public static native void nativeDestroy(long handle);
    private static native void nativeAdd(long handle, long element);
    private static native int nativeGetValueType(long handle);
    private static native long nativeMoveToArray(long handle);

    public static CoreArrayBuilder createCoreArrayBuilderFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreArrayBuilder object = new CoreArrayBuilder();

            if (object.mHandle != 0)
                nativeDestroy(object.mHandle);
            object.mHandle = handle;

            return object;
        }

        return null;
    }

    private void disposeInner()
    {
        // Only the first caller gets past this guard; every later dispose or finalize call does
        // nothing.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
                nativeDestroy(getHandle());

            mHandle = 0;
        }
    }

    /**
     * A null element is passed to the native side as handle zero.
     */
    public void add(CoreElement element)
    {
        nativeAdd(getHandle(), element != null ? element.getHandle() : 0);
    }

    @Override
    public void close()
    {
        dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable
    {
        try
        {
            disposeInner();
        }
        catch (Exception ex)
        {
            System.err.println("Error - exception thrown in finalizer of CoreArrayBuilder.\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    public long getHandle()
    {
        return mHandle;
    }

    public CoreElementType getValueType()
    {
        return CoreElementType.fromValue(nativeGetValueType(getHandle()));
    }

    /**
     * The returned array is a separate object with its own handle, so it and this builder must
     * each be disposed; a zero native result gives null.
     */
    public CoreArray moveToArray()
    {
        return CoreArray.createFromHandle(nativeMoveToArray(getHandle()));
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static
    {
        ArcGISEnvironment.initialize();
    }
}
