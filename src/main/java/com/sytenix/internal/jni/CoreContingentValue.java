/*
 * Base Java wrapper that owns one native contingent value handle and releases it once, whether
 * through close, dispose or the finalizer. createFromHandle reads the native type code, maps it
 * through CoreContingentValueType and hands the handle to the matching subclass factory, so
 * callers get the most specific wrapper. The plain factory wraps the handle without that dispatch.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreContingentValue implements Closeable, CoreInstanceId {

	public static CoreContingentValue createCoreContingentValueFromHandle(long handle) {

		if (handle != 0) {
			CoreContingentValue obj = new CoreContingentValue();
			if (obj.mHandle != 0) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	/**
	 * Example: a handle whose native type code is 1 maps to CONTINGENTRANGEVALUE and comes back as
	 * a CoreContingentRangeValue that owns that handle. A zero handle returns null without asking
	 * native code.
	 */
	public static CoreContingentValue createFromHandle(long handle) {

		if (handle != 0) {
			CoreContingentValueType objectType
				= CoreContingentValueType.fromValue(nativeGetObjectType(handle));
			return switch (objectType) {
				case CONTINGENTANYVALUE -> CoreContingentAnyValue.createCoreContingentAnyValueFromHandle(handle);
				case CONTINGENTCODEDVALUE -> CoreContingentCodedValue.createCoreContingentCodedValueFromHandle(handle);
				case CONTINGENTNULLVALUE -> CoreContingentNullValue.createCoreContingentNullValueFromHandle(handle);
				case CONTINGENTRANGEVALUE -> CoreContingentRangeValue.createCoreContingentRangeValueFromHandle(handle);
				default -> {
					// Report unhandled type value.
					ErrorReporter.report(objectType);
					yield null;
				}
			};
		}
		return null;
	}

	private void disposeInner() {

		// The atomic flip lets only the first caller destroy the handle, so a later dispose or
		// finalize does nothing. Zeroing mHandle makes getHandle return 0 afterwards.
		if (mDisposed.compareAndSet(false, true)) {

			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	private volatile Long mInstanceId;

	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	public void finalize() throws Throwable {
		try {
			disposeInner();
		}
		catch(Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreContingentValue.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	public long getHandle() {
		return mHandle;
	}

	/**
	 * The id is fetched from native code on first use and cached in the volatile field for later
	 * calls.
	 */
	public Long getInstanceId() {
		if (mInstanceId == null) {
			mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
		}
		return mInstanceId;
	}
	public CoreContingentValueType getObjectType() {
		return CoreContingentValueType.fromValue(nativeGetObjectType(getHandle()));
	}

	static {
		// Runs environment initialization when the class is first initialized, before any of its
		// native methods are called.
		ArcGISEnvironment.initialize();
	}

	public static native void nativeDestroy(long handle);

	private static native long nativeGetInstanceId(long handle);
	private static native int nativeGetObjectType(long handle);
}
