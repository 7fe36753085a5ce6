package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
  * Iterator over the elements of a collection.
  * 
  */
public class CoreIterator implements Closeable
{
	/**
	 * Set once, so the native iterator is destroyed at most once across dispose, close and
	 * finalize.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	/**
	  * For internal use only
	  * 
	*/
	public static CoreIterator createCoreIteratorFromHandle(long handle)
	{

		// Returns null for a 0 handle. Otherwise the new instance owns the handle; the check below
		// never fires, because the no-arg constructor leaves mHandle at 0.
		if (handle != 0) {
			CoreIterator instance = new CoreIterator();
			if (instance.mHandle != 0) {
				nativeDestroy(instance.mHandle);
			}
			instance.mHandle = handle;
			return instance;
		}
		else
			return null;

	}

	public CoreIterator() {
	} 

	/**
	  * Closes this object, dispose.
	*/
	@Override
	public void close()
	{

		this.dispose();

	}

	/**
	  * Disposes this object.
	  */
	public void dispose()
	{

		this.disposeInner();

	}

	/**
	  * Returns the native handle of this object, 0 if the handle was already disposed.
	  */
	public long getHandle()
	{

		return mHandle;

	}

	/**
	  * Returns true if the iterator has another element.
	  */
	public boolean hasNext()
	{

		return nativeHasNext(this.getHandle());

	}

	/**
	  * Returns the next element.
	  */
	public CoreElement next()
	{

		return CoreElement.createCoreElementFromHandle(nativeNext(this.getHandle()));

	}

	/**
	  * Resets the iterator.
	  */
	public void reset()
	{

		nativeReset(this.getHandle());

	}

	private void disposeInner()
	{
		// Unlike objects with callbacks, there is only the native handle to free here.
		if (mDisposed.compareAndSet(false, true)) {
			if (this.getHandle() != 0)
				nativeDestroy(this.getHandle());
			mHandle = 0;
		}

	}

	/**
	  * Called from finalizer to do class specific cleanup
	  * 
	*/
	 @Override 
	public void finalize() throws Throwable 
	{

		// Exceptions are reported, not rethrown, so super.finalize always runs.
		try {
			this.disposeInner();
		} catch(Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreIterator.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}

	}

	public static native void nativeDestroy(long handle);

	private static native boolean nativeHasNext(long handle);

	private static native long nativeNext(long handle);

	private static native void nativeReset(long handle);

	static {
		ArcGISEnvironment.initialize();
	}

}
