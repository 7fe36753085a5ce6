/*
 * Wraps a native result of identifying at a geometry editor, whose only content is the array of
 * identified elements. The factory adopts a handle and getElements reads from it. Close, dispose
 * and the finalizer release it through one guarded path.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIdentifyGeometryEditorResult implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * A zero handle gives null. Otherwise the wrapper owns pHandle from here on and destroys it
     * when disposed.
     */
    public static CoreIdentifyGeometryEditorResult createCoreIdentifyGeometryEditorResultFromHandle(long pHandle) {
        if (pHandle != 0) {
            CoreIdentifyGeometryEditorResult lInstance = new CoreIdentifyGeometryEditorResult();
            if (lInstance.mHandle != 0)
                nativeDestroy(lInstance.mHandle);
            lInstance.mHandle = pHandle;
            return lInstance;
        }
        else
            return null;
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }
    /**
    * Ensures the native object referenced by the handle is properly disposed of.  */
    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        // Exceptions from the release are printed to standard error instead of being thrown, and
        // super.finalize still runs in the finally block.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreIdentifyGeometryEditorResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }


    /**
    * Gets the identified elements.
    */
    public CoreArray getElements() {
        // Each call asks native code for the elements again and passes the returned handle to
        // CoreArray.createFromHandle.
        return CoreArray.createFromHandle(nativeGetElements(getHandle()));
    }
	private static native long nativeGetElements(long pHandle);

    static { ArcGISEnvironment.initialize(); }

    public static native void nativeDestroy(long pHandle);}
