package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A configuration option and corresponding domain of values for the dictionary symbol style. You can allow the user to specify this value using a UI component like a picker which should be filled with the configuration domain of values!
 */
public class CoreDictionarySymbolStyleConfiguration implements Closeable
{
	/**
	 * The static block guarantees ArcGISEnvironment.initialize() runs before any native method of
	 * this class.
	 */
	static
	{
		ArcGISEnvironment.initialize();
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean();

	protected long mHandle;

	/**
	 * This public constructor leaves mHandle at 0. Methods on such an instance pass 0 to native
	 * code.
	 */
	public CoreDictionarySymbolStyleConfiguration()
	{
	}

	/**
	 * This wraps a native configuration handle and takes ownership of it. A 0 handle yields null.
	 */
	public static CoreDictionarySymbolStyleConfiguration createCoreDictionarySymbolStyleConfigurationFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreDictionarySymbolStyleConfiguration ret = new CoreDictionarySymbolStyleConfiguration();
			if (ret.mHandle != 0) {
				nativeDestroy(ret.mHandle);
			}
			ret.mHandle = handle;
			return ret;
		}
		return null;
	}

	/**
	 * Closes this object and releases the allocated memory.
	 *
	 */
	@Override
	public void close()
	{
		dispose();
	}

	public void dispose()
	{
		disposeInner();
	}

	/**
	 * Gets the domain of valid values for this configuration.
	 * @return Array of valid values.
	 */
	public CoreArray getDomain()
	{
		return CoreArray.createFromHandle(nativeGetDomain(getHandle()));
	}

	public long getHandle()
	{
		return mHandle;
	}

	/**
	 * Gets the information text of this configuration.
	 * @return The information text.
	 */
	public String getInfo()
	{
		// Native code returns UTF-8 bytes. A null array gives a null String.
		byte[] ret = nativeGetInfo(getHandle());
		if (ret != null)
			return new String(ret, StandardCharsets.UTF_8);

		return null;
	}

	/**
	 * Gets the name of this configuration.
	 * @return The configuration name.
	 */
	public String getName()
	{
		byte[] ret = nativeGetName(getHandle());
		if (ret != null)
			return new String(ret, StandardCharsets.UTF_8);

		return null;
	}

	/**
	 * Gets the current value of this configuration.
	 * @return The current value.
	 */
	public CoreElement getValue()
	{
		return CoreElement.createCoreElementFromHandle(nativeGetValue(getHandle()));
	}

	/**
	 * Sets the current value of this configuration.
	 * @param value value. May be null.
	 */
	public void setValue(CoreElement value)
	{
		// Passing null sends handle 0 to native code.
		nativeSetValue(getHandle(), value != null ? value.getHandle() : 0);
	}

	/**
	 * Exceptions from disposal are printed, not rethrown, so super.finalize() always runs.
	 */
	@Override
	public void finalize() throws Throwable
	{
		try
		{
			disposeInner();
		}
		catch (Exception e)
		{
            System.err.println(
                    "Error - exception thrown in finalizer of CoreDictionarySymbolStyleConfiguration.\n" +
                    e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}
	
	private void disposeInner()
	{
		// Only the first of close, dispose or finalize destroys the handle. Every later call does
		// nothing.
		if (mDisposed.compareAndSet(false, true))
		{
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}


	public static native void nativeDestroy(long handle);

	protected long mWeakGlobalReferenceHelper;

	private static native long nativeGetDomain(long handle);

	private static native byte[] nativeGetInfo(long handle);

	private static native byte[] nativeGetName(long handle);

	private static native long nativeGetValue(long handle);

	private static native void nativeSetValue(long handle, long value);
}
