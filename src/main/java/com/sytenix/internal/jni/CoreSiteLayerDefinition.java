/*
 * Wraps a native site layer definition (a layer id plus name and site-id field names) behind the
 * long handle in mHandle. Instances come from the three-string constructor, from fromJSON, or from
 * createCoreSiteLayerDefinitionFromHandle adopting an existing handle, and every getter and toJSON
 * reads through that handle. Strings come back from native code as UTF-8 byte arrays and are
 * decoded here. close, dispose and finalize all call disposeInner, which frees the native object
 * once and then zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSiteLayerDefinition implements Closeable, CoreJSONSerializable
{
	
	public CoreSiteLayerDefinition(final String layerId, final String nameField, final String siteIdField)
	{
		mHandle = com.sytenix.internal.jni.CoreSiteLayerDefinition.nativeCreateWithProperties(layerId, nameField, siteIdField);
	}
	
	/**
	 * Adopts the given handle as is, so the returned wrapper owns it and destroys it when
	 * disposed; a zero handle gives null rather than an empty wrapper.
	 */
	public static com.sytenix.internal.jni.CoreSiteLayerDefinition createCoreSiteLayerDefinitionFromHandle(long handle)
	{
    	if (0 == handle) {
      		return null;
    	}
    	com.sytenix.internal.jni.CoreSiteLayerDefinition ret = new com.sytenix.internal.jni.CoreSiteLayerDefinition();
    	// Frees any native object the constructor made before the adopted handle replaces it.
    	if (ret.mHandle != 0) {
      		nativeDestroy(ret.mHandle);
    	}
    	ret.mHandle = handle;
    	return ret;
	}
	
	public long getHandle()
	{
		return mHandle;
	}
	
	@Override
	public void close()
	{
		dispose();
	}
	
	@Override
	public void finalize() throws Throwable
	{
		try
		{
			disposeInner();
		}catch(Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreSiteLayerDefinition.\n" + e.getMessage());
			e.printStackTrace();
		}finally
		{
			super.finalize();
		}
	}
	
	public void dispose()
	{
		disposeInner();
	}
	
	private void disposeInner()
	{
		// compareAndSet lets only the first of close, dispose or finalize reach nativeDestroy,
		// even across threads; every later call does nothing.
		if(mDisposed.compareAndSet(false, true))
		{
			if(getHandle() != 0)
			{
				nativeDestroy(getHandle());
			}
			// After disposal the handle reads as zero, so later getter calls pass 0 to native
			// code.
			mHandle = 0;
		}
	}
	
	private static native long nativeCreateWithProperties (String layerId, String nameField, String siteIdField);
	
	public String getLayerId()
	{
		byte[] bytes = com.sytenix.internal.jni.CoreSiteLayerDefinition.nativeGetLayerId(getHandle());
		// A null byte array maps to a null String, not an empty one.
		return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
	}
	private static native byte[] nativeGetLayerId (long handle);
	
	public String getNameField()
	{
		byte[] bytes = com.sytenix.internal.jni.CoreSiteLayerDefinition.nativeGetNameField(getHandle());
		return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
	}
	private static native byte[] nativeGetNameField (long handle);
	
	public String getSiteIdField()
	{
		byte[] bytes = com.sytenix.internal.jni.CoreSiteLayerDefinition.nativeGetSiteIdField(getHandle());
		return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
	}
	private static native byte[] nativeGetSiteIdField (long handle);
	private static native long nativeGetUnknownJSON(long handle);
	private static native long nativeGetUnsupportedJSON(long handle);
	
	public CoreSiteLayerDefinition(){}
	
	public static com.sytenix.internal.jni.CoreSiteLayerDefinition fromJSON(final java.lang.String jsonDefinition)
	{
		// If nativeFromJSON returns 0, the factory turns it into a null result.
		return createCoreSiteLayerDefinitionFromHandle(com.sytenix.internal.jni.CoreSiteLayerDefinition.nativeFromJSON(jsonDefinition));
	}
	
	@Override
	public String toJSON()
	{
		byte[] bytes = com.sytenix.internal.jni.CoreSiteLayerDefinition.nativeToJSON(getHandle());
		return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
	}
	private static native byte[] nativeToJSON (long handle);
	
	private static native long nativeFromJSON(String jsonDefinition);
	public static native void nativeDestroy(long handle);
	
	@Override
	public CoreDictionary getUnknownJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
	}

	@Override
	public CoreDictionary getUnsupportedJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
	}


	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	static
	{
		// Runs once when the class is initialized, before any native method of this class is first
		// called from Java.
		ArcGISEnvironment.initialize();
	}
}
