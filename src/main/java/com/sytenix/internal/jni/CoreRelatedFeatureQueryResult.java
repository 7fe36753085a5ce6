/*
 * Wraps the native result of a related-feature query: the feature the query started from, the
 * related table, the relationship used, and the matched features, which are exposed through the
 * CoreFeatureSet methods and a native iterator. Each accessor passes getHandle() to native code
 * and wraps the returned handle. The handle itself is released once through dispose, close or
 * finalize, after which getHandle returns 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRelatedFeatureQueryResult implements Closeable, CoreFeatureSet {
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	static {
		ArcGISEnvironment.initialize();
	}

	/**
	 * Adopts an existing native handle; 0 gives null.
	 */
	public static CoreRelatedFeatureQueryResult createCoreRelatedFeatureQueryResultFromHandle(long handle) {
		if (handle != 0) {
			CoreRelatedFeatureQueryResult obj = new CoreRelatedFeatureQueryResult();
			long oldHandle = obj.mHandle;
			if (oldHandle != 0) {
				nativeDestroy(oldHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	public long getHandle() {
		return mHandle;
	}

	@Override
	public void finalize() throws Throwable {
		try {
			// Printing instead of rethrowing keeps super.finalize reachable.
			disposeInner();
		} catch (Exception e) {
			java.lang.System.err.println("Error - exception thrown in finalizer of CoreRelatedFeatureQueryResult.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	@Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// Only the first caller releases the native handle; mHandle is then zeroed.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	public native static void nativeDestroy(long handle);

	public CoreArcGISFeature getFeature() {
		return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeGetFeature(getHandle()));
	}

	private native static long nativeGetFeature(long handle);

	@Override
	public CoreArray getFields() {
		// CoreArray.createFromHandle picks the concrete array wrapper.
		return CoreArray.createFromHandle(nativeGetFields(getHandle()));
	}

	private native static long nativeGetFields(long handle);

	@Override
	public CoreGeometryType getGeometryType() {
		return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
	}

	private native static int nativeGetGeometryType(long handle);

	public boolean getIsTransferLimitExceeded() {
		return nativeGetIsTransferLimitExceeded(getHandle());
	}

	private native static boolean nativeGetIsTransferLimitExceeded(long handle);

	public CoreArcGISFeatureTable getRelatedTable() {
		// The cast throws ClassCastException if the factory returns a table of another type; a
		// null result passes through the cast.
		return (CoreArcGISFeatureTable) CoreFeatureTable.createFromHandle(nativeGetRelatedTable(getHandle()));
	}

	private native static long nativeGetRelatedTable(long handle);

	public CoreRelationshipInfo getRelationshipInfo() {
		return CoreRelationshipInfo.createCoreRelationshipInfoFromHandle(nativeGetRelationshipInfo(getHandle()));
	}

	private native static long nativeGetRelationshipInfo(long handle);

	@Override
	public CoreSpatialReference getSpatialReference() {
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
	}

	private native static long nativeGetSpatialReference(long handle);

	@Override
	public CoreIterator iterator() {
		// Each call asks native code for a new iterator handle.
		return CoreIterator.createCoreIteratorFromHandle(nativeIterator(getHandle()));
	}

	private native static long nativeIterator(long handle);
}
