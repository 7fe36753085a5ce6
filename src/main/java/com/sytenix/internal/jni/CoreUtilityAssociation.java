/*
 * Holds a native handle for an association between two utility elements and reads back its type,
 * end elements, geometry, global id, fraction along edge and containment visibility. A handle
 * comes from one of three creating constructors, each calling a different native creation
 * function, or from the static factory, which adopts an existing handle. The public no-arg
 * constructor leaves the handle 0. Disposal follows the same single-shot pattern as the other
 * wrappers: the first of close, dispose or finalize destroys the handle and zeroes it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityAssociation implements Closeable {

	static {
		// Initializes ArcGISEnvironment when the class is first initialized, before any native
		// method here is called through it.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Native association handle: set by a creating constructor or adopted by the factory, 0 when
	 * absent or released.
	 */
	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;

	/**
	 * Makes disposal one-shot, so the native handle is destroyed at most once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Zero gives null; otherwise a new instance from the no-arg constructor adopts the handle.
	 */
	public static CoreUtilityAssociation createCoreUtilityAssociationFromHandle(long handle) {
		if (handle != 0) {
			CoreUtilityAssociation instance = new CoreUtilityAssociation();
				if (instance.mHandle != 0) {
					nativeDestroy(instance.mHandle);
				}
			instance.mHandle = handle;
			return instance;
		}
		return null;
	}

	/**
	 * compareAndSet picks a single caller to destroy the handle, and zeroing mHandle afterwards
	 * stops later getters from passing a freed handle.
	 */
	private void disposeInner() {
		if (mDisposed.compareAndSet(false, true)) {
				if (getHandle() != 0) {
					nativeDestroy(getHandle());
				}
			mHandle = 0;
		}
	}

	@Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	@Override
	public void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception exception) {
			System.err.println("Error - exception thrown in finalizer of CoreUtilityAssociation.\n" + exception.getMessage());
			exception.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * The native int goes through CoreUtilityAssociationType.fromValue, so an unmatched code is
	 * reported through ErrorReporter.
	 */
	public CoreUtilityAssociationType getAssociationType() {
			return CoreUtilityAssociationType.fromValue(nativeGetAssociationType(getHandle()));
	}

	public double getFractionAlongEdge() {
			return nativeGetFractionAlongEdge(getHandle());
	}

	/**
	 * Each call returns a new wrapper built by the CoreUtilityElement factory from the native
	 * from-element handle.
	 */
	public CoreUtilityElement getFromElement() {
			return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeGetFromElement(getHandle()));
	}

	/**
	 * Wraps the native geometry handle with CoreGeometry.createFromHandle.
	 */
	public CoreGeometry getGeometry() {
			return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
	}

	/**
	 * Wraps the native global id handle with the CoreGUID factory.
	 */
	public CoreGUID getGlobalId() {
			return CoreGUID.createCoreGUIDFromHandle(nativeGetGlobalId(getHandle()));
	}

	public long getHandle() {
			return mHandle;
	}

	public boolean getIsContainmentVisible() {
			return nativeGetIsContainmentVisible(getHandle());
	}

	/**
	 * Like getFromElement, builds a new CoreUtilityElement wrapper for the to-element on each
	 * call.
	 */
	public CoreUtilityElement getToElement() {
			return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeGetToElement(getHandle()));
	}

	/**
	 * Leaves mHandle at 0; the factory relies on this constructor before it stores an adopted
	 * handle.
	 */
	public CoreUtilityAssociation() {
	}

	/**
	 * Creates an association with explicit containment visibility; a null element is passed as
	 * handle 0, and associationType must not be null because its getValue is called.
	 */
	public CoreUtilityAssociation(CoreUtilityAssociationType associationType, CoreUtilityElement fromElement, CoreUtilityElement toElement, boolean isContainmentVisible) {
			mHandle = nativeCreateWithContainmentVisibility(associationType.getValue(), fromElement != null ? fromElement.getHandle() : 0, toElement != null ? toElement.getHandle() : 0, isContainmentVisible);
	}

	/**
	 * Creates an association at a fraction along an edge, for example 0.5; null elements become
	 * handle 0.
	 */
	public CoreUtilityAssociation(CoreUtilityAssociationType associationType, CoreUtilityElement fromElement, CoreUtilityElement toElement, double fractionAlongEdge) {
			mHandle = nativeCreateWithFractionAlongEdge(associationType.getValue(), fromElement != null ? fromElement.getHandle() : 0, toElement != null ? toElement.getHandle() : 0, fractionAlongEdge);
	}

	/**
	 * Creates an association from its type and two elements alone, passing 0 for either element
	 * that is null.
	 */
	public CoreUtilityAssociation(CoreUtilityAssociationType associationType, CoreUtilityElement fromElement, CoreUtilityElement toElement) {
			mHandle = nativeCreateWithAssociationTypeAndElements(associationType.getValue(), fromElement != null ? fromElement.getHandle() : 0, toElement != null ? toElement.getHandle() : 0);
	}

	private static native long nativeCreateWithAssociationTypeAndElements(int associationType, long fromElement, long toElement);
	private static native long nativeCreateWithContainmentVisibility(int associationType, long fromElement, long toElement, boolean isContainmentVisible);
	private static native long nativeCreateWithFractionAlongEdge(int associationType, long fromElement, long toElement, double fractionAlongEdge);
	public static native void nativeDestroy(long _handle);
	private static native int nativeGetAssociationType(long _handle);
	private static native double nativeGetFractionAlongEdge(long _handle);
	private static native long nativeGetFromElement(long _handle);
	private static native long nativeGetGeometry(long _handle);
	private static native long nativeGetGlobalId(long _handle);
	private static native boolean nativeGetIsContainmentVisible(long _handle);
	private static native long nativeGetToElement(long _handle);
}
