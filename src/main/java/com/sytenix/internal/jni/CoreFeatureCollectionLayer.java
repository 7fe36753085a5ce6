package com.sytenix.internal.jni;

/**
 * The native layer handle lives in the mHandle inherited from CoreLayer.
 */
public class CoreFeatureCollectionLayer extends CoreLayer {

	public CoreFeatureCollectionLayer(CoreFeatureCollection featureCollection) {
		// A null feature collection is passed to native code as handle 0.
		mHandle = nativeCreateWithFeatureCollection((featureCollection != null) ? featureCollection.getHandle() : 0);
	}

	// Wraps an existing native handle; returns null for a zero handle.
	public static CoreFeatureCollectionLayer createCoreFeatureCollectionLayerFromHandle(long handle) {
		CoreFeatureCollectionLayer result = null;
		if (handle != 0) {
			// Creates the wrapper instance using the private constructor.  This will now own
			// the native object.
			long handlePrev;
			// The private constructor sets no handle itself, so the destroy branch below only runs
			// if CoreLayer's constructor assigned one.
			result = new CoreFeatureCollectionLayer();
			// If the newly constructed instance also has a handle, destroy it.
			if (0 != (handlePrev = result.mHandle)) {
				result.mHandle = 0;
				CoreLayer.nativeDestroy(handlePrev);
			}

			result.mHandle = handle;
		}
		return result;
	}


	private static native long nativeCreateWithFeatureCollection(long featureCollectionHandle);


	private static native long nativeGetFeatureCollection(long handle);

	private static native long nativeGetLayers(long handle);


	public CoreFeatureCollection getFeatureCollection() {
		// Each call builds a new owning wrapper, or returns null when native code returns handle
		// 0.
		return CoreFeatureCollection.createCoreFeatureCollectionFromHandle(nativeGetFeatureCollection(getHandle()));
	}

	public CoreArrayObservable getLayers() {
		return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetLayers(getHandle()));
	}

	private CoreFeatureCollectionLayer() {
	}
}
