/*
 * Wraps a native vector held as the long handle in mHandle, and sends every query and edit to a
 * static native method with that handle. Elements cross by handle: arguments go with 0 for null,
 * and returned handles are wrapped again through CoreElement.createCoreElementFromHandle.
 * Element-added and element-removed listeners are registered natively through one weak global
 * reference helper, created lazily and shared by both, with each listener held through a weak
 * reference. dispose, close and finalize all end in disposeInner, which releases the callbacks,
 * then the helper, then the native vector, at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreVector implements Closeable
{
	/**
	 * Set by the first disposeInner call; compareAndSet makes any later or concurrent call return
	 * without freeing anything twice.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * 0 means no native vector: either not yet adopted through createCoreVectorFromHandle or
	 * already disposed.
	 */
	protected long mHandle;
	/**
	 * Native helper handed to both callback setters; 0 until the first listener is set, and reset
	 * to 0 when disposeInner destroys it.
	 */
	protected long mWeakGlobalReferenceHelper;

	public long getHandle()
	{
		return mHandle;
	}

	public CoreVector(CoreElementType elementType)
	{
		mHandle = nativeCreate(elementType.getValue());
	}

	public void dispose()
	{
		disposeInner();
	}

	public void close()
	{
		dispose();
	}

	/**
	 * Releases the native vector during garbage collection when dispose was never called; an
	 * exception is printed to standard error instead of propagated, and super.finalize runs
	 * regardless.
	 */
	@Override
	public void finalize()
		throws Throwable
	{
		try
		{
			disposeInner();
		}
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreVector.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}

	private void disposeCallbacks()
	{
		disposeElementAddedCallback();
		disposeElementRemovedCallback();
	}

	/**
	 * Callbacks are unregistered while mHandle is still valid because their destroy calls take it,
	 * and the helper goes only after no callback can use it. A second dispose after close finds
	 * the flag already true and returns at once.
	 */
	private void disposeInner()
	{
		if(!mDisposed.compareAndSet(false, true)) return;

		disposeCallbacks();
		if(mWeakGlobalReferenceHelper != 0)
		{
			JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
			mWeakGlobalReferenceHelper = 0;
		}
		if(getHandle() != 0)
		{
			nativeDestroy(getHandle());
		}
		mHandle = 0;
	}

	public long add(CoreElement value)
	{
		// As in contains, indexOf and insert, a null value is passed to native as handle 0.
		return nativeAdd(getHandle(), value != null ? value.getHandle() : 0);
	}

	public long addArray(CoreVector other)
	{
		return nativeAddArray(getHandle(), other != null ? other.getHandle() : 0);
	}

	/**
	 * The element comes back as a raw handle and is wrapped through
	 * CoreElement.createCoreElementFromHandle, as first and last also do.
	 */
	public CoreElement at(long index)
	{
		return CoreElement.createCoreElementFromHandle(
			nativeAt(getHandle(), index));
	}

	public boolean contains(CoreElement value)
	{
		return nativeContains(getHandle(), value != null ? value.getHandle() : 0);
	}

	public CoreElement first()
	{
		return CoreElement.createCoreElementFromHandle(
			nativeFirst(getHandle()));
	}

	public long getSize()
	{
		return nativeGetSize(getHandle());
	}

	public CoreElementType getValueType()
	{
		return CoreElementType.fromValue(
			nativeGetValueType(getHandle()));
	}

	public long indexOf(CoreElement value)
	{
		return nativeIndexOf(getHandle(), value != null ? value.getHandle() : 0);
	}

	public void insert(long index, CoreElement value)
	{
		nativeInsert(getHandle(), index, value != null ? value.getHandle() : 0);
	}

	public boolean isEmpty()
	{
		return nativeIsEmpty(getHandle());
	}

	public CoreElement last()
	{
		return CoreElement.createCoreElementFromHandle(
			nativeLast(getHandle()));
	}

	public void move(long srcIndex, long dstIndex)
	{
		nativeMove(getHandle(), srcIndex, dstIndex);
	}

	public void remove(long index)
	{
		nativeRemove(getHandle(), index);
	}

	public void removeAll()
	{
		nativeRemoveAll(getHandle());
	}

	/**
	 * Equality is decided natively from the two handles; a null rhs is compared as handle 0.
	 */
	public boolean equals(CoreVector rhs)
	{
		return nativeEquals(getHandle(), rhs != null ? rhs.getHandle() : 0);
	}

	// ElementAdded
	private long mElementAddedCallbackHandle;
	/**
	 * Held weakly, so registering does not keep the listener alive; once it is collected,
	 * onElementAdded gets null from get() and disposes the element instead.
	 */
	private WeakReference<CoreElementAddedCallbackListener> mElementAddedCallbackListener;

	/**
	 * Any earlier registration is removed first, so at most one added-listener is active, and null
	 * leaves none. The shared helper is created here if no other setter made it yet.
	 */
	public void setElementAddedCallback(CoreElementAddedCallbackListener listener)
	{
		disposeElementAddedCallback();
		if (listener != null)
		{
			mElementAddedCallbackListener = new WeakReference<>(listener);
			if (mWeakGlobalReferenceHelper == 0)
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			mElementAddedCallbackHandle = nativeSetElementAddedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Does nothing when no callback is registered; otherwise destroys the native registration
	 * using mHandle and clears both the handle and the listener.
	 */
	private void disposeElementAddedCallback()
	{
		if (mElementAddedCallbackHandle != 0)
		{
			nativeDestroyVectorElementAddedCallback(mHandle, mElementAddedCallbackHandle);
			mElementAddedCallbackHandle = 0;
			mElementAddedCallbackListener = null;
		}
	}

	/** Forwards an added element to the listener, or disposes it when there is none. */
	public void onElementAdded(long index, long item)
	{
		// The element is wrapped before the listener is checked so that it can be disposed when no
		// live listener exists; when a listener receives it, it is not disposed here.
		CoreElement item0 = CoreElement.createCoreElementFromHandle(item);
		CoreElementAddedCallbackListener listener = mElementAddedCallbackListener != null ? mElementAddedCallbackListener.get() : null;
		if (listener != null)
		{
			listener.elementAdded(index, item0);
		}
		else
		{
			if (item0 != null) item0.dispose();
		}
	}

	// ElementRemoved
	private long mElementRemovedCallbackHandle;
	private WeakReference<CoreElementRemovedCallbackListener> mElementRemovedCallbackListener;

	/**
	 * Same pattern as setElementAddedCallback on the same helper field; removing one callback
	 * never destroys the helper, only disposeInner does.
	 */
	public void setElementRemovedCallback(CoreElementRemovedCallbackListener listener)
	{
		disposeElementRemovedCallback();
		if (listener != null)
		{
			mElementRemovedCallbackListener = new WeakReference<>(listener);
			if (mWeakGlobalReferenceHelper == 0)
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			mElementRemovedCallbackHandle = nativeSetElementRemovedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	private void disposeElementRemovedCallback()
	{
		if (mElementRemovedCallbackHandle != 0)
		{
			nativeDestroyVectorElementRemovedCallback(mHandle, mElementRemovedCallbackHandle);
			mElementRemovedCallbackHandle = 0;
			mElementRemovedCallbackListener = null;
		}
	}

	/** Forwards a removed element to the listener, or disposes it when there is none. */
	public void onElementRemoved(long index, long item)
	{
		// As in onElementAdded, the element is wrapped first and disposed when the weak listener
		// is unset or already collected.
		CoreElement item0 = CoreElement.createCoreElementFromHandle(item);
		CoreElementRemovedCallbackListener listener = mElementRemovedCallbackListener != null ? mElementRemovedCallbackListener.get() : null;
		if (listener != null)
		{
			listener.elementRemoved(index, item0);
		}
		else
		{
			if (item0 != null) item0.dispose();
		}
	}

	/**
	 * Adopts an existing native vector: 0 gives null; otherwise an instance from the no-argument
	 * constructor, whose mHandle starts at 0, takes the handle and destroys that native vector
	 * when disposed.
	 */
	public static CoreVector createCoreVectorFromHandle(long handle)
	{
		if (handle == 0)
			return null;

		CoreVector ptr = new CoreVector();
		if (ptr.mHandle != 0)
			nativeDestroy(ptr.mHandle);

		ptr.mHandle = handle;
		return ptr;
	}

	public CoreVector()
	{}

	public static long npos()
	{
		return nativeNpos();
	}

	static { ArcGISEnvironment.initialize(); }
	private static native boolean nativeEquals(long self, long rhs);
	private static native long nativeAdd(long self, long value);
	private static native long nativeAddArray(long self, long other);
	private static native long nativeAt(long self, long index);
	private static native long nativeCreate(int elementType);
	public static native void nativeDestroy(long self);
	private static native boolean nativeContains(long self, long value);
	private static native long nativeFirst(long self);
	private static native long nativeGetSize(long self);
	private static native int nativeGetValueType(long self);
	private static native long nativeIndexOf(long self, long value);
	private static native void nativeInsert(long self, long index, long value);
	private static native boolean nativeIsEmpty(long self);
	private static native long nativeLast(long self);
	private static native void nativeMove(long self, long srcIndex, long dstIndex);
	private static native long nativeNpos();
	private static native void nativeRemove(long self, long index);
	private static native void nativeRemoveAll(long self);
	private static native long nativeSetElementAddedCallback(long self, long helper);
	private static native void nativeDestroyVectorElementAddedCallback(long self, long callback);
	private static native long nativeSetElementRemovedCallback(long self, long helper);
	private static native void nativeDestroyVectorElementRemovedCallback(long self, long callback);
}
