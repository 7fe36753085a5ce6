package com.sytenix.internal.jni;

/**
 A map layer that can be used to visualize an ENC cell.
 */
public class CoreENCLayer extends CoreLayer {
	
	/**
	 A new CoreENCLayer created from the specified ENC cell \a cell.
	 */
	public CoreENCLayer(CoreENCCell cell) {
		// A null cell is passed to the native side as handle 0.
		mHandle = nativeCreateWithCell(cell != null ? cell.getHandle() : 0);
	}
	
	private native static long nativeCreateWithCell(long cellHANDLE);
	
	/**
	 Clears the current feature selection.
	*/
	public void clearSelection()
	{
		nativeClearSelection(getHandle());
	}
	
	private native static void nativeClearSelection(long HANDLE);
	
	/**
	* Gets the ENC cell for this ENC layer.
	*/
	public CoreENCCell  getCell()
	{
		return (CoreENCCell.createCoreENCCellFromHandle(nativeGetCell(getHandle())));
	}
	
	private native static long nativeGetCell(long HANDLE);
	
	 /**
	 The global environment settings for all ENC layers and features.
	 */
	public static CoreENCEnvironmentSettings  getEnvironmentSettings()
	{
		// Static, so it needs no layer handle; the settings apply to all ENC layers.
		return (CoreENCEnvironmentSettings.createCoreENCEnvironmentSettingsFromHandle(nativeGetEnvironmentSettings()));
	}
	
	private native static long nativeGetEnvironmentSettings();
	
	/**
	* Selects the \a feature.
	*/
	public void selectFeature(CoreENCFeature feature)
	{
		// A null feature is sent as handle 0.
		nativeSelectFeature(getHandle(), feature != null ? feature.getHandle() : 0);
	}
	
	private native static void nativeSelectFeature(long HANDLE, long featureHANDLE);

	/**
	 * Used only by createCoreENCLayerFromHandle, which sets mHandle right after construction.
	 */
	private CoreENCLayer(){
	}

	/**
	 Create CoreENCLayer from a native handle.

	 @hide
	 */
	public static CoreENCLayer createCoreENCLayerFromHandle (long handle) {
		if(handle == 0) {
			return null;
		}
		CoreENCLayer returnValue = new CoreENCLayer();
		if(returnValue.mHandle != 0) {
			nativeDestroy(returnValue.mHandle);
		}
		returnValue.mHandle = handle;
		return returnValue;
	}
}
