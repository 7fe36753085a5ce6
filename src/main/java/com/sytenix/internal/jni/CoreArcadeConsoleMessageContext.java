/*
 * Wraps a native context object and exposes its profile and an information dictionary. The wrapper
 * owns its handle and frees it once through disposeInner, whichever of close, dispose or finalize
 * comes first. The static block runs ArcGISEnvironment.initialize before any native call.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public  class CoreArcadeConsoleMessageContext  implements Closeable {

	public static native void nativeDestroy(long handle);

	private static native long nativeGetInformation(long handle);

	private static native int nativeGetProfile(long handle);

	static  {
                ArcGISEnvironment.initialize();
        }

	/**
	 * Zero yields null. The class has no declared superclass and the private constructor sets
	 * nothing, so mHandle starts at 0, the destroy branch does not run here, and the instance
	 * simply takes ownership of the handle.
	 */
	public static CoreArcadeConsoleMessageContext createCoreArcadeConsoleMessageContextFromHandle(long handle) {
        if (handle == 0)
            return null;

        CoreArcadeConsoleMessageContext self = new CoreArcadeConsoleMessageContext();
        if (self.mHandle != 0)
            nativeDestroy(self.mHandle);
        self.mHandle = handle;

        return self;
    }

    protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Set by the first disposal, so that every later close, dispose or finalize call skips
	 * nativeDestroy.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

	@Override
	public void close () {
        dispose();
    }

	public void dispose () {
        disposeInner();
    }

	@Override
	public void finalize () throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcadeConsoleMessageContext.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

	public long getHandle () {
        return mHandle;
    }

	public CoreDictionary getInformation () {
            return CoreDictionary.createCoreDictionaryFromHandle(nativeGetInformation(getHandle()));
    }

	public CoreArcadeProfile getProfile () {
            // The integer from native code is mapped back to an enum constant through
            // CoreArcadeProfile.fromValue.
            return CoreArcadeProfile.fromValue(nativeGetProfile(getHandle()));
    }

}
