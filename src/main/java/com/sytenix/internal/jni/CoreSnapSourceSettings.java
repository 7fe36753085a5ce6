package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native snap source settings handle. The constructor leaves mHandle at 0, so usable
 * instances come from createCoreSnapSourceSettingsFromHandle.
 */
public class CoreSnapSourceSettings implements Closeable
{
	public CoreSnapSourceSettings(){}
	
	public static com.sytenix.internal.jni.CoreSnapSourceSettings createCoreSnapSourceSettingsFromHandle(long handle)
	{
    	if (0 == handle) {
      		return null;
    	}
    	com.sytenix.internal.jni.CoreSnapSourceSettings ret = new com.sytenix.internal.jni.CoreSnapSourceSettings();
    	// Never true here, because the constructor allocates nothing, so the given handle is
    	// adopted without a destroy.
    	if (ret.mHandle != 0) {
      		nativeDestroy(ret.mHandle);
    	}
    	ret.mHandle = handle;
    	return ret;
	}
	
	/**
     @title Set Snap Source Enabled
     @param enabled The value that indicates whether snapping source is enabled.
	 */
	public void setIsEnabled(final boolean enabled)
	{
		nativeSetIsEnabled(getHandle(), enabled);
	}
	private static native void nativeSetIsEnabled (long this$, boolean enabled);
	
	/**
     @title Get Snap Source Enabled
     @return Returns <tt>true</tt> if snap source is enabled, otherwise false.
	 */
	public boolean getIsEnabled()
	{
		return nativeGetIsEnabled(getHandle());
	}
	private static native boolean nativeGetIsEnabled (long this$);
	
	/**
     @title Get Source
     @return Returns snapping source.
	 */
	public com.sytenix.internal.jni.CoreElement getSource()
	{
		// The source is returned as a CoreElement wrapper around the native handle.
		return CoreElement.createCoreElementFromHandle(nativeGetSource(getHandle()));
	}
	private static native long nativeGetSource (long this$);
	
	/**
     @title Get Child Sources Settings
     @return Returns sub-source settings collection.
	 */
	public com.sytenix.internal.jni.CoreArray getChildSourceSettings()
	{
		return CoreArray.createFromHandle(nativeGetChildSourceSettings(getHandle()));
	}
	private static native long nativeGetChildSourceSettings (long this$);
	
	/**
     @title Get Snap Rule Behavior
     @return Returns snap rule behavior for source.
	 */
	public com.sytenix.internal.jni.CoreSnapRuleBehavior getRuleBehavior()
	{
		// The native int is mapped by CoreSnapRuleBehavior.fromValue, so an unknown behavior is
		// reported there.
		return CoreSnapRuleBehavior.fromValue(nativeGetRuleBehavior(getHandle()));
	}
	private static native int nativeGetRuleBehavior (long this$);
	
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
			System.err.println("Error - exception thrown in finalizer of CoreSnapSourceSettings.\n" + e.getMessage());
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
		// Destroys the handle at most once across close, dispose and finalize, then zeroes it.
		if(mDisposed.compareAndSet(false, true))
		{
			if(getHandle() != 0)
			{
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}
	
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	public static native void nativeDestroy(long handle);
	
	static
	{
		ArcGISEnvironment.initialize();
	}
}
