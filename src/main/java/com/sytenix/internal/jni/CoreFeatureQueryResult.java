/*
 * Wraps a native feature query result handle and answers fields, geometry type, spatial reference,
 * the transfer-limit flag and iteration by passing that handle to native calls and wrapping the
 * handles they return. Instances come from createCoreFeatureQueryResultFromHandle, which adopts
 * the given handle. close, dispose and finalize all go through disposeInner, which destroys the
 * handle once and then zeroes it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The result of a feature query, backed by a native handle.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public class CoreFeatureQueryResult implements Closeable, CoreFeatureSet {
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	static {
		// Runs when the class is initialized, so the environment is set up before any native
		// method of this class is invoked.
		ArcGISEnvironment.initialize();
	}
	
	public static CoreFeatureQueryResult createCoreFeatureQueryResultFromHandle(long handle) {
		CoreFeatureQueryResult  element = null;
		
		// A 0 handle yields null rather than a wrapper, so callers must check the result.
		if (handle != 0) {
			element = new CoreFeatureQueryResult();
			
			if (element.mHandle != 0) {
				nativeDestroy(element.mHandle);
			}
			
			// The wrapper now owns the handle, and disposing or finalizing it destroys the native
			// object.
			element.mHandle = handle;
		}
		
		return element;
	}
	
	// Disposes the native handle
	private void disposeInner() {
		// The atomic flag lets only the first of close, dispose or finalize destroy the handle,
		// even across threads; later calls do nothing.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			
			mHandle = 0;
		}
	}
	
	@Override
	public CoreArray getFields() {
		return CoreArray.createFromHandle(nativeGetFields(getHandle()));
	}
	
	@Override
	public CoreGeometryType getGeometryType() {
		return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
	}
	
	public long getHandle() {
		return this.mHandle;
	}
	
	public boolean getIsTransferLimitExceeded() {
		return nativeGetIsTransferLimitExceeded(getHandle());
	}
	
	@Override
	public CoreSpatialReference getSpatialReference() {
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
	}
	
	@Override
	public void close() {
		dispose();
	}
	
	public void dispose() {
		disposeInner();
	}
	
	@Override
	public CoreIterator iterator() {
		return CoreIterator.createCoreIteratorFromHandle(nativeIterator(getHandle()));
	}
	
	
	@Override
	public void finalize() throws Throwable {
		try {
			disposeInner();
			
		}
		catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreFeatureQueryResult.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}
	
	// native member functions
	
	public static native void nativeDestroy(long handle);

	private static native long nativeGetFields(long handle);
	
	private static native int nativeGetGeometryType(long handle);
	
	private static native boolean nativeGetIsTransferLimitExceeded(long handle);
	
	private static native long nativeGetSpatialReference(long handle);
	
	private static native long nativeIterator(long handle);
	
}
