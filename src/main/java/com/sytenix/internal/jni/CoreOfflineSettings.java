package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents various settings of a task.
 */
public  class CoreOfflineSettings implements Closeable {


	/**
	 * Guards disposal so the native object is destroyed at most once, even when close, dispose and
	 * the finalizer all run, or run on different threads.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Native object handle. 0 means there is none or it has been released, and every getter passes
	 * it straight to native code.
	 */
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	static
	{
		// Runs once when the class loads, so the environment is initialized before any native
		// method of this class can be called.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Wraps an existing native handle, and the returned object takes ownership: disposing it
	 * destroys that handle. A 0 handle yields null rather than an empty wrapper.
	 */
	public static CoreOfflineSettings createCoreOfflineSettingsFromHandle(long handle)
	{
		//If handle is null, return null
		if (handle == 0)
		{
			return null;
		}
		CoreOfflineSettings instance = new CoreOfflineSettings();
		if (instance.mHandle != 0)
		{
			nativeDestroy(instance.mHandle);
		}

		instance.mHandle = handle;
		return instance;
	}

	private void disposeInner()
	{

		// Only the first caller wins the flag, so later calls from dispose, close or finalize do
		// nothing.
		if (mDisposed.compareAndSet(false, true))
		{
			if (getHandle() != 0)
			{
				nativeDestroy(getHandle());
			}
			// Cleared so getHandle reports 0 after disposal rather than the released pointer.
			mHandle = 0;

		}

	}
	public void close()
	{
		dispose();
	}

	public void dispose()
	{

    	disposeInner();

	}

	/**
	 * Fallback for objects that were never disposed. Exceptions are logged rather than rethrown so
	 * super.finalize still runs.
	 */
	public void finalize() throws Throwable
	{

		try
		{
			disposeInner();
		}
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreOfflineSettings.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}

	}

	/**
	 * The direction in which attachments are synchronized when task is run.
	 */
	public CoreAttachmentSyncDirection getAttachmentSyncDirection() {
		   return CoreAttachmentSyncDirection.fromValue(nativeGetAttachmentSyncDirection(getHandle()));
				}

	private static native int nativeGetAttachmentSyncDirection(long handle);


	public long getHandle()
	{
		return mHandle;
	}

	/**
	 * A collection of layers that are not editable and not intended for calculating a sync delta. These layers will not be taken offline but will continue to reference online data.
	 */
	public CoreArray getOnlineLayers() {
		long handle = nativeGetOnlineLayers(getHandle());
		return CoreArray.createFromHandle(handle);
	}

	private static native long nativeGetOnlineLayers(long handle);


	/**
	 * A collection of tables that are not editable and not intended for calculating a sync delta. These tables will not be taken offline but will continue to reference online data.
	 */
	public CoreArray getOnlineTables() {
		long handle = nativeGetOnlineTables(getHandle());
		return CoreArray.createFromHandle(handle);
	}

	private static native long nativeGetOnlineTables(long handle);


	/**
	 * Reference Basemap File Name includes basemap layer name along with extension. Eg: VectorBasemap.vtpk or World_Imagery.tpk.
	 */
	public String getReferenceBasemapFilename() {
		// Native code returns UTF-8 bytes. A null array comes back as null, not as an empty
		// string.
		byte[] arr = nativeGetReferenceBasemapFilename(getHandle());
		if (arr != null)
		{
			return new String(arr, StandardCharsets.UTF_8);
		}

		return null;
	}

	private static native byte[] nativeGetReferenceBasemapFilename(long handle);


	/**
	 * Specifies the geodatabase layer attachment option for taking layers offline. 
	 * NoAttachments: Offline experiences will always fetch attachments online, this will result in lesser number of geodatabases being updated when layer's attachments change. 
	 * AllAttachments: Attachments will be stored locally when layers are taken offline; this will result in one or more geodatabases being updated every time a layer's attachments change. 
	 * None (Default): Attachments that are stored locally when layers are taken offline are determined by layer's relationship with tables as well as other sync settings.
	 */
	public CoreReturnLayerAttachmentOption getReturnLayerAttachmentOption() {
		   return CoreReturnLayerAttachmentOption.fromValue(nativeGetReturnLayerAttachmentOption(getHandle()));
				}

	private static native int nativeGetReturnLayerAttachmentOption(long handle);


	/**
	 * Specifies if only the schema will be returned for all layers regardless of whether the layer is editable or not, or should a sync delta be returned for editable layers. By default, this is false.
	 */
	public boolean getReturnSchemaOnlyForEditableLayers() {
		return nativeGetReturnSchemaOnlyForEditableLayers(getHandle());
	}

	private static native boolean nativeGetReturnSchemaOnlyForEditableLayers(long handle);


	
	public static native void nativeDestroy(long handle);

}
