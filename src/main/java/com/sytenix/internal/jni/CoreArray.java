/*
 * Wraps a native array handle in a Java object that owns it. The factories adopt a nonzero handle.
 * Query methods pass that handle to static native functions and wrap any element handles they get
 * back. dispose, close and the finalizer all release the handle through one guarded path.
 * createFromHandle asks the native side for the object type, so an observable array comes back as
 * its subclass. The static initializer runs environment initialization before any native method of
 * this class is used.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreArray implements Closeable
{
    public static native void nativeDestroy(long handle);
    private static native long nativeCreateBuilder(int valueType);
    private static native long nativeAt(long handle, long index);
    private static native boolean nativeContains(long handle, long element);
    private static native boolean nativeEquals(long handle, long array);
    private static native long nativeFirst(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetSize(long handle);
    private static native int nativeGetValueType(long handle);
    private static native long nativeIndexOf(long handle, long element);
    private static native boolean nativeIsEmpty(long handle);
    private static native long nativeLast(long handle);

    /**
     * Passes the element type's integer code to the native side and wraps the builder handle it
     * returns; a zero handle gives null.
     */
    public static CoreArrayBuilder createBuilder(CoreElementType valueType)
    {
        return CoreArrayBuilder.createCoreArrayBuilderFromHandle(nativeCreateBuilder(valueType.getValue()));
    }

    /**
     * Adopts the handle without checking its native type, so a caller that may hold an observable
     * array should use createFromHandle instead. Zero returns null rather than an empty wrapper.
     * The returned object owns the handle and must be disposed exactly once.
     */
    public static CoreArray createCoreArrayFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreArray object = new CoreArray();

            if (object.mHandle != 0)
                nativeDestroy(object.mHandle);
            object.mHandle = handle;

            return object;
        }

        return null;
    }

    /**
     * Picks the wrapper class from the native object type. For example, type code 1 maps to
     * ARRAYOBSERVABLE and yields a CoreArrayObservable around the same handle. A type the switch
     * does not handle is reported through ErrorReporter and gives null.
     */
    public static CoreArray createFromHandle(long handle)
    {
        if (handle != 0)
        {
            final CoreArrayType objectType = CoreArrayType.fromValue(nativeGetObjectType(handle));
            switch (objectType)
            {
                case ARRAY: return CoreArray.createCoreArrayFromHandle(handle);
                case ARRAYOBSERVABLE: return CoreArrayObservable.createCoreArrayObservableFromHandle(handle);
                default:
                    ErrorReporter.unexpectedValue(objectType);
                    return null;
            }
        }

        return null;
    }

    /**
     * The compare-and-set lets only the first caller destroy the native handle, whether that
     * caller is dispose, close or the finalizer, and on any thread, so the handle is never freed
     * twice. Zeroing mHandle afterwards means later calls pass zero to native code.
     */
    private void disposeInner()
    {
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
                nativeDestroy(getHandle());

            mHandle = 0;
        }
    }

    public CoreElement at(long index)
    {
        return CoreElement.createCoreElementFromHandle(nativeAt(getHandle(), index));
    }

    @Override
    public void close()
    {
        dispose();
    }

    public boolean contains(CoreElement element)
    {
        // A null element is sent to the native side as handle zero; indexOf and equals follow the
        // same rule.
        return nativeContains(getHandle(), element != null ? element.getHandle() : 0);
    }

    public void dispose()
    {
        disposeInner();
    }

    public boolean equals(CoreArray array)
    {
        return nativeEquals(getHandle(), array != null ? array.getHandle() : 0);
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
            System.err.println("Error - exception thrown in finalizer of CoreArray.\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    public CoreElement first()
    {
        return CoreElement.createCoreElementFromHandle(nativeFirst(getHandle()));
    }

    public long getHandle()
    {
        return mHandle;
    }

    public CoreArrayType getObjectType()
    {
        return CoreArrayType.fromValue(nativeGetObjectType(getHandle()));
    }

    public long getSize()
    {
        return nativeGetSize(getHandle());
    }

    public CoreElementType getValueType()
    {
        return CoreElementType.fromValue(nativeGetValueType(getHandle()));
    }

    public long indexOf(CoreElement element)
    {
        return nativeIndexOf(getHandle(), element != null ? element.getHandle() : 0);
    }

    public boolean isEmpty()
    {
        return nativeIsEmpty(getHandle());
    }

    public CoreElement last()
    {
        return CoreElement.createCoreElementFromHandle(nativeLast(getHandle()));
    }

    /**
     * Native handle owned by this wrapper. It is zero after disposal, and subclass factories
     * overwrite it directly.
     */
    protected long mHandle;
    /**
     * Not used in this class; it is protected so subclasses can store the helper they create for
     * native callbacks, and zero means none exists yet.
     */
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static
    {
        ArcGISEnvironment.initialize();
    }
}
