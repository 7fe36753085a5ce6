/*
 * Wraps a native evaluation result handle. getResult returns the value as a generic element, and
 * castTo asks native code for the same result converted to a requested return type. disposeInner
 * frees the handle once and sets it to zero. The static block initializes the environment before
 * any native call.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public  class CoreArcadeEvaluationResult  implements Closeable {

	private static native long nativeCastTo(long handle, int type);

	public static native void nativeDestroy(long handle);

	private static native boolean nativeEquals(long handle, long other);

	private static native long nativeGetResult(long handle);

	static  {
                ArcGISEnvironment.initialize();
        }

	public static CoreArcadeEvaluationResult createCoreArcadeEvaluationResultFromHandle(long handle) {
        if (handle == 0)
            return null;

        CoreArcadeEvaluationResult self = new CoreArcadeEvaluationResult();
        if (self.mHandle != 0)
            nativeDestroy(self.mHandle);
        self.mHandle = handle;

        return self;
    }

    protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	/**
	 * compareAndSet lets the first of close, dispose or finalize do the release, and later calls
	 * see true and skip it.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

	public CoreElement castTo (CoreArcadeExpressionReturnType type) {
            // The enum's integer code is what crosses to native code. A null type throws
            // NullPointerException at getValue, before the native call.
            return CoreElement.createCoreElementFromHandle(nativeCastTo(getHandle(), type.getValue()));
    }

	@Override
	public void close () {
        dispose();
    }

	public void dispose () {
        disposeInner();
    }

	/**
	 * Compared in native code, and a null other becomes handle 0.
	 */
	public boolean equals (CoreArcadeEvaluationResult other) {
            return nativeEquals(getHandle(), (other != null) ? other.getHandle(): 0);
    }

	@Override
	public void finalize () throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcadeEvaluationResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

	public long getHandle () {
        return mHandle;
    }

	public CoreElement getResult () {
            return CoreElement.createCoreElementFromHandle(nativeGetResult(getHandle()));
    }

}
