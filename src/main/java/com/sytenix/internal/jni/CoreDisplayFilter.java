/*
 * Wraps a native display filter, which holds a name and a where clause, behind a long handle. An
 * instance either adopts an existing handle or creates a new native object from a name and a where
 * clause. createFromHandle first asks native code for the object's type and routes scale-range
 * filters to their own factory, so callers that receive handles get the more specific class.
 * Getters and setters forward the current handle to native methods; strings come back as UTF-8
 * byte arrays and go out as Java strings. The instance id is fetched lazily and cached, and close,
 * dispose and the finalizer share a one-shot teardown.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreDisplayFilter implements Closeable, CoreInstanceId
{
	static
	{
		ArcGISEnvironment.initialize();
	}

	/**
	 * Boxed so that null can mean "not yet fetched"; volatile so that a value cached by one thread
	 * is seen by others.
	 */
	private volatile Long mInstanceId;
	protected long mHandle;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Builds the base class whatever the native type is; createFromHandle is the path that picks a
	 * subclass by type.
	 */
	public static CoreDisplayFilter createCoreDisplayFilterFromHandle(long handle)
	{
		if (handle == 0L)
		{
			return null;
		}

		CoreDisplayFilter o = new CoreDisplayFilter();

		if(o.mHandle != 0L)
		{
			CoreDisplayFilter.nativeDestroy(o.mHandle);
		}

		o.mHandle = handle;

		return o;
	}

	// Wraps the handle in the subclass matching its native object type.
	public static CoreDisplayFilter createFromHandle(long handle)
	{
		if (handle == 0L)
		{
			return null;
		}

		// The type is read from the raw handle before any wrapper exists. For example, a native
		// type code of 1 maps to SCALERANGEDISPLAYFILTER, and the scale-range factory then wraps
		// the handle.
		CoreDisplayFilterType type = CoreDisplayFilterType.fromValue(nativeGetObjectType(handle));

		CoreDisplayFilter o=null;
		switch(type)
		{
			case DISPLAYFILTER:
				return CoreDisplayFilter.createCoreDisplayFilterFromHandle(handle);
			case SCALERANGEDISPLAYFILTER:
				return CoreScaleRangeDisplayFilter.createCoreScaleRangeDisplayFilterFromHandle(handle);
			// UNKNOWN (-1) lands here; after the type is reported, null is returned if report
			// returns.
			default:
				ErrorReporter.report(type);
		}

		return o;
	}


    /**
     * Leaves mHandle at 0, which lets the factory method adopt a handle without destroying
     * anything first.
     */
    public CoreDisplayFilter()
    {
    }

	@SuppressWarnings("unused")
	protected long mWeakGlobalReferenceHelper;

	private void disposeInner()
	{
		// Only the first caller past this check destroys the native object, and the handle is
		// zeroed so later getters pass 0.
		if(mDisposed.compareAndSet(false, true))
		{
			if(getHandle() != 0L)
			{
				CoreDisplayFilter.nativeDestroy(getHandle());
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
			System.err.println("Error - exception thrown in finalizer of CoreDisplayFilter.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}

	public String getFilterId()
	{
		byte[] buffer = CoreDisplayFilter.nativeGetFilterId(getHandle());
		if(buffer != null)
		{
        	return new String(buffer, StandardCharsets.UTF_8);
		}
		else
		{
			return null;
		}

	}

	public long getHandle()
	{
		return mHandle;
	}

	@Override
	public Long getInstanceId()
	{
		// The first call fetches the id from native code, and later calls return the cached Long
		// without crossing into native code. If two threads make the first call together, each may
		// fetch, and the last write is kept.
		if(mInstanceId == null)
		{
			mInstanceId = new Long(CoreDisplayFilter.nativeGetInstanceId(getHandle()));
		}

		return mInstanceId;
	}
	public String getName()
	{
		byte[] buffer = CoreDisplayFilter.nativeGetName(getHandle());
		if(buffer != null)
		{
        	return new String(buffer, StandardCharsets.UTF_8);
		}
		else
		{
			return null;
		}

	}

	public CoreDisplayFilterType getObjectType()
	{
		return CoreDisplayFilterType.fromValue(CoreDisplayFilter.nativeGetObjectType(getHandle()));
	}

	public String getWhereClause()
	{
		byte[] buffer = CoreDisplayFilter.nativeGetWhereClause(getHandle());
		if(buffer != null)
		{
        	return new String(buffer, StandardCharsets.UTF_8);
		}
		else
		{
			return null;
		}

	}

	public void setName(String argumentValue)
	{
		// The Java string is handed to native code as is, while getName reads the value back as
		// UTF-8 bytes.
		CoreDisplayFilter.nativeSetName(getHandle(), argumentValue);
	}
	public void setWhereClause(String argumentValue)
	{
		CoreDisplayFilter.nativeSetWhereClause(getHandle(), argumentValue);
	}

	public CoreDisplayFilter(String argumentName, String argumentWhereClause)
	{
		// This wrapper owns the newly created native object and destroys it on dispose, close or
		// finalization.
		mHandle = CoreDisplayFilter.nativeCreateWithWhereClause(argumentName, argumentWhereClause);
	}


	private static native long nativeCreateWithWhereClause(String argumentName, String argumentWhereClause);
	public static native void nativeDestroy(long handle);

	private static native byte[] nativeGetFilterId(long handle);
	private static native long nativeGetInstanceId(long handle);
	private static native byte[] nativeGetName(long handle);
	private static native int nativeGetObjectType(long handle);
	private static native byte[] nativeGetWhereClause(long handle);
	private static native void nativeSetName(long handle, String argumentValue);
	private static native void nativeSetWhereClause(long handle, String argumentValue);
}
