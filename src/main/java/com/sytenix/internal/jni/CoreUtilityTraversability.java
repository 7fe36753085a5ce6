/*
 * Holds the native traversability settings of a trace: its scope, a barrier condition and a vector
 * of function barriers. Each is read and written through static native calls on the owned handle.
 * Getters wrap the returned handles in new Java objects, and setters pass a handle, or 0 for null.
 * Unlike the result wrappers, the no-argument constructor allocates a native object itself, and
 * disposeInner frees whichever handle is held, once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains settings which determine how traversability is applied.
 */
public class CoreUtilityTraversability implements Closeable {

  /**
   * Gets a value that indicates the connectivity type that should be considered to apply the traversability.
   */
  public CoreUtilityTraversabilityScope getScope() {
    return CoreUtilityTraversabilityScope.fromValue(nativeGetScope(getHandle()));
  }

  /**
   * Sets a value that indicates the connectivity type that should be considered to apply the traversability.
   */
  public void setScope(CoreUtilityTraversabilityScope scope) {
    // A null scope throws NullPointerException here, before any native call, because there is no 0
    // fallback as in the other setters.
    nativeSetScope(getHandle(), scope.getValue());
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  public CoreUtilityTraversability()
  {
	// Every instance starts with a fresh native object, including the ones built inside
	// createCoreUtilityTraversabilityFromHandle.
	mHandle = nativeCreate();
  }

    public static CoreUtilityTraversability createCoreUtilityTraversabilityFromHandle(long handle)
    {
	if (handle != 0)
	{
	    CoreUtilityTraversability newCoreUtilityTraversability = new CoreUtilityTraversability();
	    // If nativeCreate returned a non-zero handle, this frees that object before the given
	    // handle replaces it. Without this step, one native object would be lost per wrap.
	    if (newCoreUtilityTraversability.mHandle != 0)
	    	nativeDestroy(newCoreUtilityTraversability.mHandle);
	    newCoreUtilityTraversability.mHandle = handle;
	    return newCoreUtilityTraversability;
	}
	return null;
    }

  public CoreUtilityTraceCondition getBarriers() {
    return CoreUtilityTraceCondition.createFromHandle(nativeGetBarriers(getHandle()));
  }

  public void setBarriers(CoreUtilityTraceCondition barriers) {
    // A null condition is sent to native code as handle 0.
    nativeSetBarriers(getHandle(), barriers != null ? barriers.getHandle() : 0);
  }

  public CoreVector getFunctionBarriers() {
    return CoreVector.createCoreVectorFromHandle(nativeGetFunctionBarriers(getHandle()));
  }

  public void setFunctionBarriers(CoreVector functionBarriers) {
    nativeSetFunctionBarriers(getHandle(), functionBarriers != null ? functionBarriers.getHandle() : 0);
  }

  public long getHandle() {
    return mHandle;
  }

    private native static long nativeCreate();
    
  private native static long nativeGetBarriers(long handle);
  
  private native static long nativeGetFunctionBarriers(long handle);
  
  private native static int nativeGetScope(long handle);
  
  private native static void nativeSetBarriers(long handle, long barriers);
  
  private native static void nativeSetFunctionBarriers(long handle, long functionBarriers);
  
  private native static void nativeSetScope(long handle, int scope);
  
  public native static void nativeDestroy(long handle);

	private void disposeInner()
	{
		if (mDisposed.compareAndSet(false, true))
		{
			if (getHandle() != 0)
				nativeDestroy(getHandle());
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
			System.err.println("Error - exception thrown in finalizer of CoreUtilityTraversability.\n" + e.getMessage());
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
