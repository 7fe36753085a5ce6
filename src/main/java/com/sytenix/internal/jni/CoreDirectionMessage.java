/*
 * Wraps a native direction-message object by its long handle, giving its text as a UTF-8 string
 * and its kind as a CoreDirectionMessageType. The static factory adopts a non-zero handle, and
 * each getter forwards the current handle to a native method. close, dispose and the finalizer
 * share one guarded teardown that destroys the native object at most once and then zeroes the
 * handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDirectionMessage implements Closeable
{
	static
	{
		ArcGISEnvironment.initialize();
	}

	protected long mHandle;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * A 0 handle yields null; any other handle becomes owned by the returned wrapper.
	 */
	public static CoreDirectionMessage createCoreDirectionMessageFromHandle(long handle)
	{
		if (handle == 0L)
		{
			return null;
		}

		CoreDirectionMessage o = new CoreDirectionMessage();

		if(o.mHandle != 0L)
		{
			CoreDirectionMessage.nativeDestroy(o.mHandle);
		}

		o.mHandle = handle;

		return o;
	}

	@SuppressWarnings("unused")
	protected long mWeakGlobalReferenceHelper;

	private void disposeInner()
	{
		// The atomic flag makes teardown one-shot, so a later close or dispose does nothing.
		if(mDisposed.compareAndSet(false, true))
		{
			if(getHandle() != 0L)
			{
				CoreDirectionMessage.nativeDestroy(getHandle());
			}

			mHandle = 0L;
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
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreDirectionMessage.\n" + e.getMessage());
			e.printStackTrace();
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
	public String getText()
	{
		byte[] buffer = CoreDirectionMessage.nativeGetText(getHandle());
		// Native text comes back as bytes; null stays null rather than becoming an empty string.
		if(buffer != null)
		{
        	return new String(buffer, StandardCharsets.UTF_8);
		}
		else
		{
			return null;
		}

	}

	public CoreDirectionMessageType getType()
	{
		return CoreDirectionMessageType.fromValue(CoreDirectionMessage.nativeGetType(getHandle()));
	}


	public static native void nativeDestroy(long handle);

	private static native byte[] nativeGetText(long handle);
	private static native int nativeGetType(long handle);
}
