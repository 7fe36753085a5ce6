/*
 * Reads two flags from a native utility network validation result: whether dirty areas remain and
 * whether errors were returned. Instances come from createCoreUtilityValidationResultFromHandle,
 * which wraps a non-zero handle and returns null for 0; the public constructor leaves the handle
 * at 0. close, dispose and finalize all route to disposeInner, which frees the native object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An object detailing the result of a validation operation on a utility network.
 */
public class CoreUtilityValidationResult implements Closeable {

  /**
   * Gets whether or not the utility network topology contains dirty areas.
   */
  public boolean getHasDirtyAreas() {
    return nativeGetHasDirtyAreas(getHandle());
  }

  /**
   * Gets whether or not the validation operation returned with errors.
   */
  public boolean getHasErrors() {
    return nativeGetHasErrors(getHandle());
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  public CoreUtilityValidationResult()
  {
  }

    public static CoreUtilityValidationResult createCoreUtilityValidationResultFromHandle(long handle)
    {
	if (handle != 0)
	{
	    CoreUtilityValidationResult newCoreUtilityValidationResult = new CoreUtilityValidationResult();
	    if (newCoreUtilityValidationResult.mHandle != 0)
	    	nativeDestroy(newCoreUtilityValidationResult.mHandle);
	    newCoreUtilityValidationResult.mHandle = handle;
	    return newCoreUtilityValidationResult;
	}
	return null;
    }

  public long getHandle() {
    return mHandle;
  }

    public native static void nativeDestroy(long handle);
    
  private native static boolean nativeGetHasDirtyAreas(long handle);
  
  private native static boolean nativeGetHasErrors(long handle);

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
			// Exceptions from freeing are printed rather than rethrown, and super.finalize still
			// runs in the finally block.
			disposeInner();
		}
		catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreUtilityValidationResult.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	static
	{
		// Runs ArcGISEnvironment.initialize when the class is first initialized, which happens
		// before any of its static native methods can be invoked.
		ArcGISEnvironment.initialize();
	}
}
