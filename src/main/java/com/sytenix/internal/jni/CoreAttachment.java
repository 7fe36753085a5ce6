/*
 * Wraps a native attachment handle. Getters read its id, size, name, content type and fetched-data
 * flag. fetchData starts a native fetch and returns it as a task wrapper. dispose, close and the
 * finalizer destroy the handle once, through a compare-and-set guard. Text values arrive from
 * native code as byte arrays and are decoded here as UTF-8.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAttachment implements Closeable
{
    public static native void nativeDestroy(long handle);
    private static native long nativeFetchData(long handle);
    private static native byte[] nativeGetContentType(long handle);
    private static native boolean nativeGetHasFetchedData(long handle);
    private static native long nativeGetId(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native long nativeGetSize(long handle);

    /**
     * Adopts a nonzero handle and hands ownership to the caller; zero gives null.
     */
    public static CoreAttachment createCoreAttachmentFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreAttachment object = new CoreAttachment();

            if (object.mHandle != 0)
                nativeDestroy(object.mHandle);
            object.mHandle = handle;

            return object;
        }

        return null;
    }

    /**
     * Only the first caller destroys the handle, so dispose followed by finalization does not free
     * it twice.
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

    public CoreTask fetchData()
    {
        // Returns a new task wrapper around the native result, separate from this attachment's own
        // handle.
        return CoreTask.createCoreTaskFromHandle(nativeFetchData(getHandle()));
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
            System.err.println("Error - exception thrown in finalizer of CoreAttachment.\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    public String getContentType()
    {
        // A null byte array from native code gives null instead of an empty string; getName
        // decodes the same way.
        byte[] bytes = nativeGetContentType(getHandle());
        String string = bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
        return string;
    }

    public long getHandle()
    {
        return mHandle;
    }

    public boolean getHasFetchedData()
    {
        return nativeGetHasFetchedData(getHandle());
    }

    public long getId()
    {
        return nativeGetId(getHandle());
    }

    public String getName()
    {
        byte[] bytes = nativeGetName(getHandle());
        String string = bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
        return string;
    }

    public long getSize()
    {
        return nativeGetSize(getHandle());
    }

    /**
     * Zero after disposal, so any later getter passes zero to native code.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static
    {
        ArcGISEnvironment.initialize();
    }
}
