/*
 * Holds the options for a related-feature query in a native object: the relationship, where
 * clause, ordering, paging by max features and result offset, and whether geometry is returned.
 * Each getter and setter is a direct pass-through using getHandle(). The object owns its handle
 * and frees it once on dispose, close or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRelatedQueryParameters implements Closeable {
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	static {
		ArcGISEnvironment.initialize();
	}

	public CoreRelatedQueryParameters(CoreRelationshipInfo relationshipInfo) {
		// A null relationshipInfo is sent as 0.
		mHandle = nativeCreateWithRelationshipInfo((relationshipInfo != null ? relationshipInfo.getHandle() : 0));
	}

	private native static long nativeCreateWithRelationshipInfo(long relationshipInfo);

	public static CoreRelatedQueryParameters createCoreRelatedQueryParametersFromHandle(long handle) {
		if (handle != 0) {
			// The public no-arg constructor leaves mHandle at 0, so the oldHandle check finds
			// nothing here and the given handle is adopted.
			CoreRelatedQueryParameters obj = new CoreRelatedQueryParameters();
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
			disposeInner();
		} catch (Exception e) {
			java.lang.System.err.println("Error - exception thrown in finalizer of CoreRelatedQueryParameters.\n" + e.getMessage());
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
		// compareAndSet makes repeated dispose, close and finalize calls release the native object
		// only once. Zeroing mHandle afterwards means later accessors pass 0.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	public native static void nativeDestroy(long handle);

	public int getMaxFeatures() {
		return nativeGetMaxFeatures(getHandle());
	}

	private native static int nativeGetMaxFeatures(long handle);

	public CoreVector getOrderByFields() {
		return CoreVector.createCoreVectorFromHandle(nativeGetOrderByFields(getHandle()));
	}

	private native static long nativeGetOrderByFields(long handle);

	public CoreRelationshipInfo getRelationshipInfo() {
		return CoreRelationshipInfo.createCoreRelationshipInfoFromHandle(nativeGetRelationshipInfo(getHandle()));
	}

	private native static long nativeGetRelationshipInfo(long handle);

	public int getResultOffset() {
		return nativeGetResultOffset(getHandle());
	}

	private native static int nativeGetResultOffset(long handle);

	public boolean getReturnGeometry() {
		return nativeGetReturnGeometry(getHandle());
	}

	private native static boolean nativeGetReturnGeometry(long handle);

	public String getWhereClause() {
		byte[] bytes = nativeGetWhereClause(getHandle());
		// Native code returns UTF-8 bytes; null bytes give a null string rather than an empty one.
		return (bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null);
	}

	private native static byte[] nativeGetWhereClause(long handle);

	public void setMaxFeatures(int value) {
		nativeSetMaxFeatures(getHandle(), value);
	}

	private native static void nativeSetMaxFeatures(long handle, int value);

	public void setOrderByFields(CoreVector value) {
		// A null vector is sent as a 0 handle, as is a null relationship info in
		// setRelationshipInfo.
		nativeSetOrderByFields(getHandle(), value != null ? value.getHandle() : 0);
	}

	private native static void nativeSetOrderByFields(long handle, long value);

	public void setRelationshipInfo(CoreRelationshipInfo value) {
		nativeSetRelationshipInfo(getHandle(), value != null ? value.getHandle() : 0);
	}

	private native static void nativeSetRelationshipInfo(long handle, long value);

	public void setResultOffset(int value) {
		nativeSetResultOffset(getHandle(), value);
	}

	private native static void nativeSetResultOffset(long handle, int value);

	public void setReturnGeometry(boolean value) {
		nativeSetReturnGeometry(getHandle(), value);
	}

	private native static void nativeSetReturnGeometry(long handle, boolean value);

	public void setWhereClause(String value) {
		// The setter passes the Java string as is, while the getter decodes bytes, so the two use
		// different transfer forms.
		nativeSetWhereClause(getHandle(), value);
	}

	private native static void nativeSetWhereClause(long handle, String value);

	/**
	 * Creates the wrapper without calling native code; mHandle stays 0 until something assigns it.
	 */
	public CoreRelatedQueryParameters() {
	}
}
