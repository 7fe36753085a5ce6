/*
 * Wraps an existing native JSON request handle in a new instance, returning null when the handle
 * is zero; the instance takes ownership of the handle.
 */
package com.sytenix.internal.jni;

/**
  * A JSON request.
  * 
  */
public class CoreJSONRequest extends CoreRequest
{

	private CoreJSONRequest() 
	{
	} 

	/**
	  * For internal use only
	  * 
	*/
	public static CoreJSONRequest createCoreJSONRequestFromHandle(long handle)
	{

		if (handle != 0) {
			CoreJSONRequest instance = new CoreJSONRequest();
			// Any handle the new instance already holds is destroyed before the given one replaces
			// it.
			if (instance.mHandle != 0) {
				CoreRequest.nativeDestroy(instance.mHandle);
			}
			instance.mHandle = handle;
			return instance;
		}
		else
			return null;

	}

}
