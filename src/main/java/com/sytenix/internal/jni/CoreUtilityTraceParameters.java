package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents the parameters for a utility network trace.
 */
public class CoreUtilityTraceParameters implements Closeable {

  /**
   * Gets the utility elements added as barriers to the trace.
   */
  public CoreVector getBarriers() {
    // Each call builds a new wrapper around the returned handle, and it is null when native code
    // returns 0.
    return CoreVector.createCoreVectorFromHandle(nativeGetBarriers(getHandle()));
  }

  /**
   * Gets the utility elements used to restrict the trace evaluation.
   */
  public CoreVector getFilterBarriers() {
    return CoreVector.createCoreVectorFromHandle(nativeGetFilterBarriers(getHandle()));
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * Gets the results that will be returned from the trace.
   */
  public CoreVector getResultTypes() {
    return CoreVector.createCoreVectorFromHandle(nativeGetResultTypes(getHandle()));
  }

  /**
   * Gets the utility elements used as the starting locations for the trace.
   */
  public CoreVector getStartingLocations() {
    return CoreVector.createCoreVectorFromHandle(nativeGetStartingLocations(getHandle()));
  }

  /**
   * Gets the trace configuration used when tracing.
   */
  public CoreUtilityTraceConfiguration getTraceConfiguration() {
    return CoreUtilityTraceConfiguration.createCoreUtilityTraceConfigurationFromHandle(nativeGetTraceConfiguration(getHandle()));
  }

  /**
   * Gets the type of the trace operation.
   */
  public CoreUtilityTraceType getTraceType() {
    // fromValue rejects any int not listed in CoreUtilityTraceType.
    return CoreUtilityTraceType.fromValue(nativeGetTraceType(getHandle()));
  }

  /**
   * Sets the utility elements added as barriers to the trace.
   */
  public void setBarriers(CoreVector barriers) {
    // A null vector is sent to native code as handle 0.
    long barriersHandle;
    if (barriers != null)
      barriersHandle = barriers.getHandle();
    else
      barriersHandle = 0;
    nativeSetBarriers(getHandle(), barriersHandle);
  }

  /**
   * Sets the utility elements used to restrict the trace evaluation.
   */
  public void setFilterBarriers(CoreVector filterBarriers) {
    long filterBarriersHandle;
    if (filterBarriers != null)
      filterBarriersHandle = filterBarriers.getHandle();
    else
      filterBarriersHandle = 0;
    nativeSetFilterBarriers(getHandle(), filterBarriersHandle);
  }

  /**
   * Sets the results that will be returned from the trace.
   */
  public void setResultTypes(CoreVector resultTypes) {
    long resultTypesHandle;
    if (resultTypes != null)
      resultTypesHandle = resultTypes.getHandle();
    else
      resultTypesHandle = 0;
    nativeSetResultTypes(getHandle(), resultTypesHandle);
  }

  /**
   * Sets the utility elements used as the starting locations for the trace.
   */
  public void setStartingLocations(CoreVector startingLocations) {
    long startingLocationsHandle;
    if (startingLocations != null)
      startingLocationsHandle = startingLocations.getHandle();
    else
      startingLocationsHandle = 0;
    nativeSetStartingLocations(getHandle(), startingLocationsHandle);
  }

  /**
   * Sets the trace configuration used when tracing.
   */
  public void setTraceConfiguration(CoreUtilityTraceConfiguration traceConfiguration) {
    nativeSetTraceConfiguration(getHandle(), traceConfiguration != null ? traceConfiguration.getHandle() : 0);
  }

  /**
   * Makes disposal happen at most once, even when close, dispose and the finalizer overlap.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * Creates no native object, so mHandle stays 0 until createCoreUtilityTraceParametersFromHandle
   * assigns one.
   */
  public CoreUtilityTraceParameters()
  {
  }

  /**
   * Creates a trace parameters instance.
   * @param traceType type of the trace to create.
   * @param startingLocations the utility elements to start the trace from.
   */
  public CoreUtilityTraceParameters(CoreUtilityTraceType traceType, CoreVector startingLocations) {
    // traceType must not be null, or getValue throws NullPointerException. A null
    // startingLocations is passed as 0.
    mHandle = nativeCreateWithStartingLocations(traceType.getValue(), startingLocations != null ? startingLocations.getHandle() : 0);
  }

  /**
   * Creates a trace parameters instance with the specified named trace configuration.
   * @param traceConfiguration the named trace configuration to use when tracing.
   * @param startingLocations the utility elements to start the trace from.
   */
  public CoreUtilityTraceParameters(CoreUtilityNamedTraceConfiguration traceConfiguration, CoreArray startingLocations) {
    // Both arguments may be null and are then passed as handle 0.
    mHandle = nativeCreateWithNamedTraceConfigurationAndStartingLocations(traceConfiguration != null ? traceConfiguration.getHandle() : 0, startingLocations != null ? startingLocations.getHandle() : 0);
  }

    /**
     * The returned wrapper keeps the handle and destroys it on dispose or finalize, so the caller
     * must not destroy it again.
     */
    public static CoreUtilityTraceParameters createCoreUtilityTraceParametersFromHandle(long handle)
    {
	if (handle != 0)
	{
	    CoreUtilityTraceParameters newCoreUtilityTraceParameters = new CoreUtilityTraceParameters();
	    if (newCoreUtilityTraceParameters.mHandle != 0)
	    	nativeDestroy(newCoreUtilityTraceParameters.mHandle);
	    newCoreUtilityTraceParameters.mHandle = handle;
	    return newCoreUtilityTraceParameters;
	}
	return null;
    }

  private native static long nativeCreateWithNamedTraceConfigurationAndStartingLocations(long traceConfiguration, long startingLocations);
  
  private native static long nativeCreateWithStartingLocations(int traceType, long startingLocations);
  
  public native static void nativeDestroy(long handle);
  
  private native static long nativeGetBarriers(long handle);
  
  private native static long nativeGetFilterBarriers(long handle);
  
  private native static long nativeGetResultTypes(long handle);
  
  private native static long nativeGetStartingLocations(long handle);
  
  private native static long nativeGetTraceConfiguration(long handle);
  
  private native static int nativeGetTraceType(long handle);
  
  private native static void nativeSetBarriers(long handle, long barriers);
  
  private native static void nativeSetFilterBarriers(long handle, long filterBarriers);
  
  private native static void nativeSetResultTypes(long handle, long resultTypes);
  
  private native static void nativeSetStartingLocations(long handle, long startingLocations);
  
  private native static void nativeSetTraceConfiguration(long handle, long traceConfiguration);

	private void disposeInner()
	{
		// Only the first caller wins the flag and destroys the handle, and later calls do nothing.
		if (mDisposed.compareAndSet(false, true))
		{
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			// Zeroing makes later calls send handle 0 to native code rather than a freed handle.
			mHandle = 0;
		}
	}

	@Override
	public void close()
	{
		// Lets try-with-resources free the native object.
		dispose();
	}

	public void dispose()
	{
		disposeInner();
	}

	@Override
	public void finalize() throws Throwable
	{
		// Fallback for instances never closed. Exceptions are logged, not rethrown, and
		// super.finalize still runs.
		try {
			disposeInner();
		}
		catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceParameters.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	static
	{
		// Runs at class initialization, before any constructor or static native method of this
		// class.
		ArcGISEnvironment.initialize();
	}
}
