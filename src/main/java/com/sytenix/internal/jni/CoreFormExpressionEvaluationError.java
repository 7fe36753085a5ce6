/*
 * Wraps a native form expression evaluation error behind a long handle and exposes its underlying
 * error and the name of the expression. It registers no callbacks, so teardown only destroys the
 * native object. close, dispose and the finalizer all go through disposeInner, which does this
 * once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFormExpressionEvaluationError implements Closeable
{
    // Handle to the native object
    protected long mHandle;

    /**
     * Flipped once by compareAndSet so the native object is destroyed a single time.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    // Used to reference this Java object in native code as a weak global reference
    protected long mWeakGlobalReferenceHelper;

    static
    {
        ArcGISEnvironment.initialize();
    }

    /**
     * Takes ownership of the handle so dispose later destroys it; 0 yields null.
     */
    public static CoreFormExpressionEvaluationError createCoreFormExpressionEvaluationErrorFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreFormExpressionEvaluationError coreFormExpressionEvaluationError = new CoreFormExpressionEvaluationError();

            if (coreFormExpressionEvaluationError.mHandle != 0)
            {
                nativeDestroy(coreFormExpressionEvaluationError.mHandle);
            }

            coreFormExpressionEvaluationError.mHandle = handle;
            return coreFormExpressionEvaluationError;
        }
        else
        {
            return null;
        }
    }

    private void disposeInner()
    {
        // Only the first of close, dispose or finalize gets through; the rest do nothing.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
            {
                nativeDestroy(getHandle());
            }

            // A zeroed handle marks the wrapper as released, so later getters pass 0 to native
            // code.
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
        // Safety net for unclosed wrappers; exceptions are printed rather than rethrown, so
        // super.finalize still runs.
        try
        {
            disposeInner();
        }
        catch (Exception e)
        {
            System.err.println("Error - exception thrown in finalizer of CoreFormExpressionEvaluationError.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    public CoreError getError()
    {
        // Wraps the native error handle in a CoreError, which the caller then holds.
        return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
    }

    public String getExpressionName()
    {
        // The name arrives as UTF-8 bytes; null stays null.
        byte[] string = nativeGetExpressionName(getHandle());
        if (string != null)
        {
            return new String(string, StandardCharsets.UTF_8);
        }
        return null;
    }

    public long getHandle()
    {
        return mHandle;
    }
    public static native void nativeDestroy(long instanceId);
    private static native long nativeGetError(long instanceId);
    private static native byte[] nativeGetExpressionName(long instanceId);

}
