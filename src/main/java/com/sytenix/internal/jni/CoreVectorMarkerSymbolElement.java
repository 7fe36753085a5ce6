/*
 * Wraps a native marker element pairing a geometry with a multilayer symbol, held as the long
 * handle in mHandle. Getters and setters pass that handle to static native methods, send arguments
 * by handle with 0 for null, and wrap returned handles through the geometry and symbol factories.
 * dispose, close and finalize all reach disposeInner, which destroys the native object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreVectorMarkerSymbolElement implements Closeable
{
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	public long getHandle()
	{
		return mHandle;
	}

	public CoreVectorMarkerSymbolElement(CoreGeometry geometry, CoreMultilayerSymbol symbol)
	{
		mHandle = nativeCreateWithGeometryAndSymbol(
			geometry != null ? geometry.getHandle() : 0,
			symbol != null ? symbol.getHandle() : 0);
	}

	public void dispose()
	{
		disposeInner();
	}

	public void close()
	{
		dispose();
	}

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
			System.err.println("Error - exception thrown in finalizer of CoreVectorMarkerSymbolElement.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}

	private void disposeInner()
	{
		// The atomic flag makes disposal idempotent: after the first call, any later dispose,
		// close or finalize returns here.
		if(!mDisposed.compareAndSet(false, true)) return;

		if(getHandle() != 0)
		{
			nativeDestroy(getHandle());
		}
		mHandle = 0;
	}

	public CoreGeometry getGeometry()
	{
		return CoreGeometry.createFromHandle(
			nativeGetGeometry(getHandle()));
	}

	public CoreMultilayerSymbol getSymbol()
	{
		// The symbol factory returns the general CoreSymbol type, so the result is cast; the cast
		// throws ClassCastException if the handle is wrapped as another kind of symbol.
		return (CoreMultilayerSymbol) CoreSymbol.createFromHandle(
			nativeGetSymbol(getHandle()));
	}

	public void setGeometry(CoreGeometry value)
	{
		nativeSetGeometry(getHandle(), value != null ? value.getHandle() : 0);
	}

	public void setSymbol(CoreMultilayerSymbol value)
	{
		nativeSetSymbol(getHandle(), value != null ? value.getHandle() : 0);
	}

	/**
	 * A 0 handle gives null; otherwise an instance from the no-argument constructor, whose mHandle
	 * starts at 0, adopts the handle and destroys that native element when disposed.
	 */
	public static CoreVectorMarkerSymbolElement createCoreVectorMarkerSymbolElementFromHandle(long handle)
	{
		if (handle == 0)
			return null;

		CoreVectorMarkerSymbolElement ptr = new CoreVectorMarkerSymbolElement();
		if (ptr.mHandle != 0)
			nativeDestroy(ptr.mHandle);

		ptr.mHandle = handle;
		return ptr;
	}

	public CoreVectorMarkerSymbolElement()
	{}

	static { ArcGISEnvironment.initialize(); }
	private static native long nativeCreateWithGeometryAndSymbol(long geometry, long symbol);
	public static native void nativeDestroy(long self);
	private static native long nativeGetGeometry(long self);
	private static native long nativeGetSymbol(long self);
	private static native void nativeSetGeometry(long self, long value);
	private static native void nativeSetSymbol(long self, long value);
}
