/*
 * Extends CoreCameraController with a constructor that creates a new native controller and with a
 * factory that adopts an existing handle instead.
 */
package com.sytenix.internal.jni;

public class CoreGlobeCameraController extends CoreCameraController
{
	public CoreGlobeCameraController()
	{
		mHandle = nativeCreate();
	}

	/**
	 * The controller created by the constructor is destroyed before the given handle is adopted; a
	 * zero handle yields null.
	 */
	public static CoreGlobeCameraController createCoreGlobeCameraControllerFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreGlobeCameraController item = new CoreGlobeCameraController();
			if(item.mHandle != 0)
			{
				CoreCameraController.nativeDestroy(item.mHandle);
			}
			item.mHandle = handle;
			return item;
		}

		return null;
	}

	private native static long nativeCreate();
}
