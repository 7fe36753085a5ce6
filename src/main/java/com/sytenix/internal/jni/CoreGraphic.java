/*
 * Wraps a native graphic through a long handle. Constructors create it from any mix of geometry,
 * attributes and symbol, and getters and setters forward to static native calls that take the
 * handle. Object results are rewrapped through their own factory methods, and the instance id is
 * fetched once and cached. Disposal runs at most once, destroys the handle and sets it to zero;
 * the finalizer does the same if dispose was never called.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGraphic implements Closeable, CoreGeoElement, CoreInstanceId
{
	protected long mHandle;

	/**
	 * Cached instance id, null until getInstanceId first asks native code.
	 */
	private volatile Long mInstanceId;

	/**
	 * Ensures that only the first of dispose, close or the finalizer destroys the handle.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public long getHandle()
	{
		return mHandle;
	}

	static {
		ArcGISEnvironment.initialize();
	}

	public CoreGraphic()
	{
		mHandle = nativeCreate();
	}

	public CoreGraphic(CoreDictionary attributes)
	{
		// A null argument is sent as handle zero; every constructor and setter below uses the same
		// mapping.
		mHandle = nativeCreateWithAttributes(attributes != null ? attributes.getHandle() : 0);
	}

	public CoreGraphic(CoreGeometry geometry)
	{
		mHandle = nativeCreateWithGeometry(geometry != null ? geometry.getHandle() : 0);
	}

	public CoreGraphic(CoreGeometry geometry, CoreDictionary attributes)
	{
		mHandle = nativeCreateWithGeometryAndAttributes(geometry != null ? geometry.getHandle() : 0, attributes != null ? attributes.getHandle() : 0);
	}

	public CoreGraphic(CoreGeometry geometry, CoreSymbol symbol)
	{
		mHandle = nativeCreateWithGeometryAndSymbol(geometry != null ? geometry.getHandle() : 0, symbol != null ? symbol.getHandle() : 0);
	}

	public CoreGraphic(CoreGeometry geometry, CoreDictionary attributes, CoreSymbol symbol)
	{
		mHandle = nativeCreateWithGeometryAttributesAndSymbol(geometry != null ? geometry.getHandle() : 0, attributes != null ? attributes.getHandle() : 0, symbol != null ? symbol.getHandle() : 0);
	}

	/**
	 * Adopts an existing native graphic. The no-argument constructor creates a native graphic of
	 * its own, so that one is destroyed before the given handle is stored; a zero handle returns
	 * null.
	 */
	public static CoreGraphic createCoreGraphicFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreGraphic item = new CoreGraphic();
			if(item.mHandle != 0)
			{
				nativeDestroy(item.mHandle);
			}
			item.mHandle = handle;
			return item;
		}

		return null;
	}

	private native static long nativeCreate();

	private native static long nativeCreateWithAttributes(long attributes);

	private native static long nativeCreateWithGeometry(long geometry);

	private native static long nativeCreateWithGeometryAndAttributes(long geometry, long attributes);

	private native static long nativeCreateWithGeometryAndSymbol(long geometry, long symbol);

	private native static long nativeCreateWithGeometryAttributesAndSymbol(long geometry, long attributes, long symbol);

	public native static void nativeDestroy(long handle);

	private void disposeInner()
	{
		if (mDisposed.compareAndSet(false, true))
		{
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			mHandle = 0;
		}
	}

	@Override
	public void close()
	{
		dispose();
	}

	/**
	 * Frees all Arc GIS resources of this object.
	 */
	public void dispose()
	{
		disposeInner();
	}

	/**
	 * Compares the native graphics, not Java identity, and sends a null argument as handle zero.
	 * It takes a CoreGraphic parameter, so it overloads rather than overrides Object.equals.
	 */
	public boolean equals(CoreGraphic graphic)
	{
		return nativeEquals(getHandle(), graphic != null ? graphic.getHandle() : 0);
	}

	private native static boolean nativeEquals(long handle, long graphic);

	@Override
	public void finalize() throws Throwable
	{
		// Disposal exceptions go to standard error instead of propagating, and super.finalize
		// still runs.
		try
		{
			disposeInner();
		}
		catch (Exception ex)
		{
			System.err.println("Error - exception thrown in finalizer of CoreGraphic.\n" + ex.getMessage());
			ex.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}

	@Override
	public CorePoint computeCalloutLocation(CorePoint anchor, CoreMapView mapView)
	{
		// The callout point is computed natively from the anchor and the map view, with each null
		// argument sent as zero.
		return CorePoint.createCorePointFromHandle(nativeComputeCalloutLocation(getHandle(), anchor != null ? anchor.getHandle() : 0, mapView != null ? mapView.getHandle() : 0));
	}

	private native static long nativeComputeCalloutLocation(long handle, long anchor, long mapView);

	@Override
	public CoreDictionary getAttributes()
	{
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
	}

	private native static long nativeGetAttributes(long handle);

	@Override
	public CoreGeometry getGeometry()
	{
		return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
	}

	private native static long nativeGetGeometry(long handle);

	public CoreGraphicsOverlay getGraphicsOverlay()
	{
		return CoreGraphicsOverlay.createCoreGraphicsOverlayFromHandle(nativeGetGraphicsOverlay(getHandle()));
	}

	private native static long nativeGetGraphicsOverlay(long handle);

	@Override
	public Long getInstanceId()
	{
		// Cached after the first native call; the volatile field lets other threads see the stored
		// value.
		if (mInstanceId == null)
			mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		return mInstanceId;
	}

	private native static long nativeGetInstanceId(long handle);

	public boolean getIsSelected()
	{
		return nativeGetIsSelected(getHandle());
	}

	private native static boolean nativeGetIsSelected(long handle);

	public boolean getIsVisible()
	{
		return nativeGetIsVisible(getHandle());
	}

	private native static boolean nativeGetIsVisible(long handle);

	public CoreSymbol getSymbol()
	{
		return CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
	}

	private native static long nativeGetSymbol(long handle);

	public int getZIndex()
	{
		return nativeGetZIndex(getHandle());
	}

	private native static int nativeGetZIndex(long handle);

	@Override
	public void setGeometry(CoreGeometry geometry)
	{
		nativeSetGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
	}

	private native static void nativeSetGeometry(long handle, long geometry);

	public void setIsSelected(boolean isSelected)
	{
		nativeSetIsSelected(getHandle(), isSelected);
	}

	private native static void nativeSetIsSelected(long handle, boolean isSelected);

	public void setIsVisible(boolean isVisible)
	{
		nativeSetIsVisible(getHandle(), isVisible);
	}

	private native static void nativeSetIsVisible(long handle, boolean isVisible);

	/**
	 * Sets a point straight from coordinates without building a CoreGeometry first; the flags pass
	 * through unchanged, and a null spatial reference becomes zero.
	 */
	public void setPointGeometry(double x, double y, double z, double m, boolean hasM, boolean mIsJspecified, CoreSpatialReference spatialRef)
	{
		nativeSetPointGeometry(getHandle(), x, y, z, m, hasM, mIsJspecified, spatialRef != null ? spatialRef.getHandle() : 0);
	}

	private native static void nativeSetPointGeometry(long handle, double x, double y, double z, double m, boolean hasM, boolean mIsJspecified, long spatialRef);

	public void setSymbol(CoreSymbol symbol)
	{
		nativeSetSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
	}

	private native static void nativeSetSymbol(long handle, long symbol);

	public void setZIndex(int zIndex)
	{
		nativeSetZIndex(getHandle(), zIndex);
	}

	private native static void nativeSetZIndex(long handle, int zIndex);

	protected long mWeakGlobalReferenceHelper;

}
