/*
 * Wraps a native snap-change record through a long handle and exposes only its snap state, as a
 * CoreSnapState. Instances normally come from createCoreSnapChangedInfoFromHandle, which adopts an
 * existing handle, since the public no-argument constructor allocates nothing. close, dispose and
 * finalize all lead to disposeInner, which destroys the native object at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 @title Snap Changed Info
 Provides information about the state of the <tt>GeometryEditor</tt> snapping
 provider.
 */
public class CoreSnapChangedInfo implements Closeable
{
	public CoreSnapChangedInfo(){}
	
	public static com.sytenix.internal.jni.CoreSnapChangedInfo createCoreSnapChangedInfoFromHandle(long handle)
	{
    	if (0 == handle) {
      		return null;
    	}
    	com.sytenix.internal.jni.CoreSnapChangedInfo ret = new com.sytenix.internal.jni.CoreSnapChangedInfo();
    	if (ret.mHandle != 0) {
      		nativeDestroy(ret.mHandle);
    	}
    	ret.mHandle = handle;
    	return ret;
	}
	
	/**
     @title State
     @return Returns the snap state.
	 */
	public com.sytenix.internal.jni.CoreSnapState getState()
	{
		// CoreSnapState.fromValue maps the native int; a value other than 0, 1 or 2 goes to
		// ErrorReporter.throwUnsupported.
		return CoreSnapState.fromValue(nativeGetState(getHandle()));
	}
	private static native int nativeGetState (long this$);
	
	public long getHandle()
	{
		return mHandle;
	}
	
	@Override
	public void close()
	{
		dispose();
	}
	
	@Override
	public void finalize() throws Throwable
	{
		try
		{
			disposeInner();
		}catch(Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreSnapChangedInfo.\n" + e.getMessage());
			e.printStackTrace();
		}finally
		{
			super.finalize();
		}
	}
	
	public void dispose()
	{
		disposeInner();
	}
	
	private void disposeInner()
	{
		// The atomic flag keeps repeated or concurrent disposal from destroying the same handle
		// twice.
		if(mDisposed.compareAndSet(false, true))
		{
			if(getHandle() != 0)
			{
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}
	
	public static native void nativeDestroy(long handle);
	
	protected long mWeakGlobalReferenceHelper;
	protected long mHandle;
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	static
	{
		ArcGISEnvironment.initialize();
	}
}
