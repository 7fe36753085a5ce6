package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Proxy that owns one native collection of parts through mHandle. It follows the same
 * single-destroy rule as CoreMutablePart.
 */
public class CoreMutablePartCollection implements Closeable {

	static { ArcGISEnvironment.initialize(); }

	public CoreMutablePartCollection(final CoreSpatialReference spatialReference) {
		// A null spatial reference is passed to native code as handle 0.
		long spatialReference_one_handle = spatialReference != null ? spatialReference.getHandle() : 0;
		this.mHandle = nativeCreateWithSpatialReference(spatialReference_one_handle);
	}
	/**
	 * Creates {@code CoreMutablePartCollection} from a native handle, taking ownership of {@code handle}.
	 */
	public static CoreMutablePartCollection createCoreMutablePartCollectionFromHandle(long handle) {
		// A zero handle gives null. A non-zero handle is owned by the returned wrapper.
		if (handle != 0) {
			CoreMutablePartCollection instance = new CoreMutablePartCollection();
			if (instance.mHandle != 0) {
				nativeDestroy(instance.mHandle);
			}
			instance.mHandle = handle;
			return instance;
		}
		return null;
	}

	/**
	 * Cleans up the resources associated with this CoreMutablePartCollection.
	 *
	 * @see dispose
	 */
	public void close() {
		dispose();
	}

	/**
	 * Manually clean up this CoreMutablePartCollection, invoking its native destructor
	 * function.
	 *
	 * This method should only be called when a class instance wants to be
	 * cleaned up immediately and independently of the finalizer.
	 *
	 * Note: may be called multiple times; however it must be the case that no
	 * method of the wrapped object is called after the first call to dispose()
	 *
	 * Note: no other thread may have access to the object at the time of the
	 * call, not even the garbage collector.
	 */
	public void dispose() {
		disposeInner();
	}

	/**
	 * Exposes the finalizer for this type.
	 */
	@Override
	public void finalize() throws Throwable {
		try {
			disposeInner();
        }
		catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreMutablePartCollection.\n" + ex.getMessage());
			ex.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	final private AtomicBoolean mDisposed = new AtomicBoolean(false);

	// Handle of native-side object for this CoreMutablePartCollection.
	protected long mHandle;

	// Used by the native-side binder to associate a global reference to this proxy object
	protected long mWeakGlobalReferenceHelper;

	private void disposeInner() {
		// Only the first of dispose(), close() or the finalizer calls nativeDestroy. Afterwards
		// mHandle is 0.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) nativeDestroy(getHandle());
			mHandle = 0;
		};
	}

	public CoreMutablePartCollection() {
	}


	public long addPart(final CoreMutablePart part) {
		// A null part is sent as handle 0. The caller's CoreMutablePart wrapper keeps its own
		// handle and still has to be disposed separately.
		long part_one_handle = part != null ? part.getHandle() : 0;
		return nativeAddPart(getHandle(), part_one_handle);
	}
	/**
	 * Returns the native handle of CoreMutablePartCollection.
	 */
	public long getHandle() {
		return mHandle;
	}
	public boolean getIsEmpty() {
		return nativeGetIsEmpty(getHandle());
	}
	public CoreMutablePart getPart(final long index) {
		// Every call creates a new CoreMutablePart that owns the returned handle. Disposing it
		// frees only that handle, not the collection.
		return CoreMutablePart.createCoreMutablePartFromHandle(nativeGetPart(getHandle(), index));
	}
	public long getSize() {
		return nativeGetSize(getHandle());
	}
	public CoreSpatialReference getSpatialReference() {
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
	}
	public long indexOf(final CoreMutablePart element) {
		long element_one_handle = element != null ? element.getHandle() : 0;
		// The element is identified by its native handle, and a null element is sent as 0.
		return nativeIndexOf(getHandle(), element_one_handle);
	}
	public void insertPart(final long index, final CoreMutablePart value) {
		long value_one_handle = value != null ? value.getHandle() : 0;
		nativeInsertPart(getHandle(), index, value_one_handle);
	}
	public void removeAll() {
		nativeRemoveAll(getHandle());
	}
	public void removePart(final long index) {
		nativeRemovePart(getHandle(), index);
	}
	public void setPart(final long index, final CoreMutablePart value) {
		long value_one_handle = value != null ? value.getHandle() : 0;
		nativeSetPart(getHandle(), index, value_one_handle);
	}
	private static native long nativeAddPart(long handle, long part);
	private static native long nativeCreateWithSpatialReference(long spatialReference);
	public static native void nativeDestroy(long handle);
	private static native boolean nativeGetIsEmpty(long handle);
	private static native long nativeGetPart(long handle, long index);
	private static native long nativeGetSize(long handle);
	private static native long nativeGetSpatialReference(long handle);
	private static native long nativeIndexOf(long handle, long element);
	private static native void nativeInsertPart(long handle, long index, long value);
	private static native void nativeRemoveAll(long handle);
	private static native void nativeRemovePart(long handle, long index);
	private static native void nativeSetPart(long handle, long index, long value);

}
