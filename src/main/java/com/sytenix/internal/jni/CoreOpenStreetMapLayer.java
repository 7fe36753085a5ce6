package com.sytenix.internal.jni;

/**
 * Creates a layer which displays a base map using OpenStreetMap.
 */
public  class CoreOpenStreetMapLayer extends CoreWebTiledLayer {

	


	public static CoreOpenStreetMapLayer createCoreOpenStreetMapLayerFromHandle(long handle)
	{
		//If handle is null, return null
		if (handle == 0)
		{
			return null;
		}
		CoreOpenStreetMapLayer instance = new CoreOpenStreetMapLayer();
		// The public constructor has already created a native layer. It is destroyed here before
		// being replaced, or it would leak.
		if (instance.mHandle != 0)
		{
			CoreLayer.nativeDestroy(instance.mHandle);
		}

		instance.mHandle = handle;
		return instance;
	}

	

	private static native long nativeCreate();





	// Constructors
	
	public CoreOpenStreetMapLayer() {
// Each new instance owns a fresh native layer.
mHandle = nativeCreate();
        }

}
