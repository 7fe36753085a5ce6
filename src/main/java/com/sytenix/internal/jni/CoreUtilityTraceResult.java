/*
 * Wraps a native trace result by its handle and reads its nearest-neighbor result, object type and
 * warnings through static native calls. createFromHandle reads the object type of a raw handle and
 * passes the handle to the matching subclass factory. createCoreUtilityTraceResultFromHandle wraps
 * the handle in this base class instead. close, dispose and finalize all end in disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

/**
 * Represents the base class for trace results.
 */
public class CoreUtilityTraceResult implements Closeable {

  /**
   * Gets a nearest neighbor result.
   */
  public CoreUtilityNearestNeighborResult getNearestNeighborResult() {
    return CoreUtilityNearestNeighborResult.fromValue(nativeGetNearestNeighborResult(getHandle()));
  }

  /**
   * Gets the type of object this instance represents.
   */
  public CoreUtilityTraceResultObjectType getObjectType() {
    return CoreUtilityTraceResultObjectType.fromValue(nativeGetObjectType(getHandle()));
  }

  /**
   * Gets the utility trace warnings.
   */
  public CoreArray getWarnings() {
    return CoreArray.createFromHandle(nativeGetWarnings(getHandle()));
  }

  /**
   * Set once by disposeInner, so close, dispose and finalize, in any order or from several
   * threads, free the native object at most once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  public CoreUtilityTraceResult()
  {
  }

    public static CoreUtilityTraceResult createCoreUtilityTraceResultFromHandle(long handle)
    {
	if (handle != 0)
	{
	    CoreUtilityTraceResult newCoreUtilityTraceResult = new CoreUtilityTraceResult();
	    // The no-argument constructor leaves mHandle at 0, so this check does not fire here; a 0
	    // input handle gives null.
	    if (newCoreUtilityTraceResult.mHandle != 0)
	    	nativeDestroy(newCoreUtilityTraceResult.mHandle);
	    newCoreUtilityTraceResult.mHandle = handle;
	    return newCoreUtilityTraceResult;
	}
	return null;
    }

    public static CoreUtilityTraceResult createFromHandle(long handle)
    {
	if (handle != 0)
	{
	// Picks the wrapper from the native type code: a handle whose code is 1 maps to
	// UTILITYFUNCTIONTRACERESULT and goes to CoreUtilityFunctionTraceResult's factory.
	CoreUtilityTraceResultObjectType objectType = CoreUtilityTraceResultObjectType.fromValue(CoreUtilityTraceResult.nativeGetObjectType(handle));
	switch (objectType) {
		case UTILITYELEMENTTRACERESULT:
			return CoreUtilityElementTraceResult.createCoreUtilityElementTraceResultFromHandle(handle);
		case UTILITYFUNCTIONTRACERESULT:
			return CoreUtilityFunctionTraceResult.createCoreUtilityFunctionTraceResultFromHandle(handle);
		case UTILITYGEOMETRYTRACERESULT:
			return CoreUtilityGeometryTraceResult.createCoreUtilityGeometryTraceResultFromHandle(handle);
		default:
			// Any other type goes to ErrorReporter.report; if that returns, control leaves the
			// switch and reaches the null return.
			ErrorReporter.report(objectType);
		}
	}
	return null;
    }

  public long getHandle() {
    return mHandle;
  }

  public native static void nativeDestroy(long handle);
  
  private native static int nativeGetNearestNeighborResult(long handle);
  
  private native static int nativeGetObjectType(long handle);
  
  private native static long nativeGetWarnings(long handle);

	private void disposeInner()
	{
		if (mDisposed.compareAndSet(false, true))
		{
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			// After disposal, getHandle returns 0 instead of the freed address.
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
		try {
			disposeInner();
		}
		catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceResult.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	static
	{
		ArcGISEnvironment.initialize();
	}
}
