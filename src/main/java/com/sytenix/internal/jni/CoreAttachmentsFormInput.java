/*
 * Wraps a native attachments form input handle. createFromHandle reads the native object type and
 * returns the matching subclass instance. dispose, close and the finalizer all go through one
 * compare-and-set guard, so the handle is destroyed at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreAttachmentsFormInput implements Closeable
{
    public static native void nativeDestroy(long handle);
    private static native int nativeGetObjectType(long handle);

    /**
     * Adopts the handle without checking its type; zero gives null.
     */
    public static CoreAttachmentsFormInput createCoreAttachmentsFormInputFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreAttachmentsFormInput object = new CoreAttachmentsFormInput();

            if (object.mHandle != 0)
                nativeDestroy(object.mHandle);
            object.mHandle = handle;

            return object;
        }

        return null;
    }

    /**
     * Only DEFAULTATTACHMENTSFORMINPUT is handled, and it yields a CoreDefaultAttachmentsFormInput
     * for the same handle. Any other type is reported through ErrorReporter and gives null.
     */
    public static CoreAttachmentsFormInput createFromHandle(long handle)
    {
        if (handle != 0)
        {
            final CoreAttachmentsFormInputType objectType = CoreAttachmentsFormInputType.fromValue(nativeGetObjectType(handle));
            switch (objectType)
            {
                case DEFAULTATTACHMENTSFORMINPUT: return CoreDefaultAttachmentsFormInput.createCoreDefaultAttachmentsFormInputFromHandle(handle);
                default:
                    ErrorReporter.unexpectedValue(objectType);
                    return null;
            }
        }

        return null;
    }

    /**
     * The first caller destroys the handle and zeroes it, and every later call does nothing.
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
            System.err.println("Error - exception thrown in finalizer of CoreAttachmentsFormInput.\n" + ex.getMessage());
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

    public CoreAttachmentsFormInputType getObjectType()
    {
        return CoreAttachmentsFormInputType.fromValue(nativeGetObjectType(getHandle()));
    }

    /**
     * Native handle owned by this wrapper; it is zero after disposal.
     */
    protected long mHandle;
    /**
     * Never set in this class, so it stays zero unless a subclass assigns it.
     */
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static
    {
        ArcGISEnvironment.initialize();
    }
}
