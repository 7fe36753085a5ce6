package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

/**
 * The label expression
 */
public class CoreLabelExpression implements Closeable {
	/**
	 * Makes disposal idempotent, so nativeDestroy runs at most once per wrapper.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	/**
	 * Default constructor
	 */
	public CoreLabelExpression() {
		mHandle = 0;
	}
	/**
	 * Factory to create a CoreLabelExpression instance from an existing native handle.
	 *
	 * @return A new instance of CoreLabelExpression, or null if handle is 0
	 */
	public static CoreLabelExpression createCoreLabelExpressionFromHandle(long handle) {
		if (handle != 0) {
			CoreLabelExpression ret = new CoreLabelExpression();
			if (ret.mHandle != 0)
				nativeDestroy(ret.mHandle);
			// The wrapper now owns the handle and destroys it on dispose or finalization. Do not
			// wrap the same handle twice.
			ret.mHandle = handle;
			return ret;
		}
		return null;
	}
	private void disposeInner() {
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}
	/**
	 * The helper function to create a Label Expression, independent on the type
	 *
	 * @param handle A handle from the native side
	 * @return Appropriate class if success, null otherwise
	 */
	public static CoreLabelExpression createFromHandle(long handle) {
		if (handle != 0) {
			// The concrete wrapper class is chosen from the type reported by the native object. As
			// a result, callers get the subclass that matches it.
			com.sytenix.internal.jni.CoreLabelExpressionType type = com.sytenix.internal.jni.CoreLabelExpressionType.fromValue(nativeGetObjectType(handle));
			switch (type) {
				case ARCADELABELEXPRESSION:
					return CoreArcadeLabelExpression.createCoreArcadeLabelExpressionFromHandle(handle);
				case SIMPLELABELEXPRESSION:
					return CoreSimpleLabelExpression.createCoreSimpleLabelExpressionFromHandle(handle);
				case WEBMAPLABELEXPRESSION:
					return CoreWebmapLabelExpression.createCoreWebmapLabelExpressionFromHandle(handle);
				default:
					// After reportUnexpected, control falls through to return null.
					ErrorReporter.reportUnexpected(type);
			}
		}
		return null;
	}
	/**
	 * Creates a clone of label expression
	 *
	 * @return The clone of expression
	 */
	@Override
	public CoreLabelExpression clone() {
		// The native clone is passed through createFromHandle, so it comes back as the same
		// subclass as its source.
		return CoreLabelExpression.createFromHandle(nativeClone(getHandle()));
	}
	@Override
	public void close() {
		dispose();
	}
	/**
	 * If this method is not called manually, then it will be called during finalization.
	 */
	public void dispose() {
		disposeInner();
	}
	@Override
	public void finalize() throws Throwable {
		try {
			// This is called only if dispose was not called first. Exceptions are printed, and
			// super.finalize always runs.
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreLabelExpression.\n" + ex.getMessage());
			ex.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	/**
	 * The specific feature field or expression.
	 */
	public String getExpression() {
		byte[] raw = nativeGetExpression(getHandle());
		return raw != null ? new String(raw, StandardCharsets.UTF_8) : null;
	}
	/**
	 * Get the value of the native core handle.
	 */
	public long getHandle() {
		return mHandle;
	}
	/**
	 * The label expression type.
	 */
	public com.sytenix.internal.jni.CoreLabelExpressionType getObjectType() {
		return com.sytenix.internal.jni.CoreLabelExpressionType.fromValue(nativeGetObjectType(getHandle()));
	}
	/**
	 * The specific feature field or expression.
	 */
	public void setExpression(String value) {
		nativeSetExpression(getHandle(), value);
	}
	private static native long nativeClone(long handle);
	public static native void nativeDestroy(long handle);
	private static native byte[] nativeGetExpression(long handle);
	private static native int nativeGetObjectType(long handle);
	private static native void nativeSetExpression(long handle, String value);
	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;
	static {
		// Native initialization happens before any native method of this class can be called.
		ArcGISEnvironment.initialize();
	}

}
