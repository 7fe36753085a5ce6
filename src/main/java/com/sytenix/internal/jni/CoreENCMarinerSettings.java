package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 Settings that can be used to customize the display of features in an ENC
 CoreENCLayer.
 */
public class CoreENCMarinerSettings implements Closeable {
	
	/**
	* The symbol composition settings.
	*/
	public CoreENCDisplayCategories  getDisplayCategories() {
		// Each call wraps a new display-categories handle, which the caller must dispose
		// separately.
		return (CoreENCDisplayCategories.createCoreENCDisplayCategoriesFromHandle(nativeGetDisplayCategories(getHandle())));
	}
	
	private native static long nativeGetDisplayCategories(long HANDLE);

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	public CoreENCMarinerSettings (){}
	static
	{
		// Runs before any native method of this class can be called.
		ArcGISEnvironment.initialize();
	}

	public long getHandle() {
		return mHandle;
	}

	/**
	 The area symbolization type.
	 */
	public CoreENCAreaSymbolizationType getAreaSymbolizationType() {
		// The native int is mapped through fromValue, so a value with no matching constant goes to
		// that enum's lookup failure.
		return CoreENCAreaSymbolizationType.fromValue(nativeGetAreaSymbolizationType(getHandle()));
	}

	private native static int nativeGetAreaSymbolizationType(long HANDLE);

	/**
	 The color scheme.
	 */
	public CoreENCColorScheme getColorScheme() {
		return CoreENCColorScheme.fromValue(nativeGetColorScheme(getHandle()));
	}

	private native static int nativeGetColorScheme(long HANDLE);

	/**
	 Specifies whether to show markers for the data quality.
	 */
	public boolean getDataQuality() {
		// Every getter reads native state on each call; nothing is cached on the Java side.
		return nativeGetDataQuality(getHandle());
	}

	private native static boolean nativeGetDataQuality(long HANDLE);

	/**
	 The deep contour.
	 */
	public double getDeepContour() {
		// The cast changes nothing, because the native method already returns a double.
		return (double)(nativeGetDeepContour(getHandle()));
	}

	private native static double nativeGetDeepContour(long HANDLE);

	/**
	 The units used to display depth soundings.
	 */
	public CoreENCDisplayDepthUnits getDisplayDepthUnits() {
		return CoreENCDisplayDepthUnits.fromValue(nativeGetDisplayDepthUnits(getHandle()));
	}

	private native static int nativeGetDisplayDepthUnits(long HANDLE);

	/**
	 Specifies whether the NOBJNM attribute will be displayed.
	 */
	public boolean getDisplayNOBJNM() {
		return nativeGetDisplayNOBJNM(getHandle());
	}

	private native static boolean nativeGetDisplayNOBJNM(long HANDLE);

	/**
	 Specifies whether the SCAMIN settings are honored.
	 */
	public boolean getHonorSCAMIN() {
		return nativeGetHonorSCAMIN(getHandle());
	}

	private native static boolean nativeGetHonorSCAMIN(long HANDLE);

	/**
	 Specifies whether isolated dangers are displayed.
	 */
	public boolean getIsolatedDangers() {
		return nativeGetIsolatedDangers(getHandle());
	}

	private native static boolean nativeGetIsolatedDangers(long HANDLE);

	/**
	 Specifies whether contours are labeled.
	 */
	public boolean getLabelContours() {
		return nativeGetLabelContours(getHandle());
	}

	private native static boolean nativeGetLabelContours(long HANDLE);

	/**
	 Specifies whether labeling will be displayed for the safety contour.
	 */
	public boolean getLabelSafetyContours() {
		return nativeGetLabelSafetyContours(getHandle());
	}

	private native static boolean nativeGetLabelSafetyContours(long HANDLE);

	/**
	 Specifies whether low accuracy is shown.
	 */
	public boolean getLowAccuracy() {
		return nativeGetLowAccuracy(getHandle());
	}

	private native static boolean nativeGetLowAccuracy(long HANDLE);

	/**
	 The point symbolization type.
	 */
	public CoreENCPointSymbolizationType getPointSymbolizationType() {
		return CoreENCPointSymbolizationType.fromValue(nativeGetPointSymbolizationType(getHandle()));
	}

	private native static int nativeGetPointSymbolizationType(long HANDLE);

	/**
	 The safety contour.
	 */
	public double getSafetyContour() {
		return (double)(nativeGetSafetyContour(getHandle()));
	}

	private native static double nativeGetSafetyContour(long HANDLE);

	/**
	 The shallow contour.
	 */
	public double getShallowContour() {
		return (double)(nativeGetShallowContour(getHandle()));
	}

	private native static double nativeGetShallowContour(long HANDLE);

	/**
	 Specifies whether shallow depths will be shown with a pattern.
	 */
	public boolean getShallowDepthPattern() {
		return nativeGetShallowDepthPattern(getHandle());
	}

	private native static boolean nativeGetShallowDepthPattern(long HANDLE);

	/**
	 Specifies whether two depth shades are used.
	 */
	public boolean getTwoDepthShades() {
		return nativeGetTwoDepthShades(getHandle());
	}

	private native static boolean nativeGetTwoDepthShades(long HANDLE);

	/** @hide */
	public static native void nativeDestroy(long HANDLE);

	/**
	 The area symbolization type.

	 @param areaSymbolizationType : The area symbolization type
	 */
	public void setAreaSymbolizationType(CoreENCAreaSymbolizationType areaSymbolizationType) {
		// A null argument throws NullPointerException at getValue() before anything reaches the
		// native side; the same holds for the other enum setters.
		nativeSetAreaSymbolizationType(getHandle(), areaSymbolizationType.getValue());
	}

	private native static void nativeSetAreaSymbolizationType(long HANDLE, int type);

	/**
	 The color scheme.

	 @param colorScheme : The color scheme
	 */
	public void setColorScheme(CoreENCColorScheme colorScheme) {
		// Only the enum's numeric value crosses to the native side.
		nativeSetColorScheme(getHandle(), colorScheme.getValue());
	}

	private native static void nativeSetColorScheme(long HANDLE, int scheme);

	/**
	 Specifies whether to show markers for the data quality.

	 @param showDataQuality : Whether to show data quality markers.
	 */
	public void setDataQuality(boolean showDataQuality) {
		nativeSetDataQuality(getHandle(), showDataQuality);
	}

	private native static void nativeSetDataQuality(long HANDLE, boolean value);

	/**
	 The deep contour.

	 @param deepContourDepth : The deep contour depth.
	 */
	public void setDeepContour(double deepContourDepth) {
		// The depth is passed unchanged. Nothing here checks its range or its order against the
		// safety and shallow contours.
		nativeSetDeepContour(getHandle(), deepContourDepth);
	}

	private native static void nativeSetDeepContour(long HANDLE, double value);

	/**
	 The units used to display depth soundings.

	 @param depthUnits : The units used to display depth soundings.
	 */
	public void setDisplayDepthUnits(CoreENCDisplayDepthUnits depthUnits) {
		nativeSetDisplayDepthUnits(getHandle(), depthUnits.getValue());
	}

	private native static void nativeSetDisplayDepthUnits(long HANDLE, int units);

	/**
	 Specifies whether the NOBJNM attribute will be displayed.

	 @param showObjName : Whether the NOBJNM attribute will be displayed.
	 */
	public void setDisplayNOBJNM(boolean showObjName) {
		nativeSetDisplayNOBJNM(getHandle(), showObjName);
	}

	private native static void nativeSetDisplayNOBJNM(long HANDLE, boolean value);

	/**
	 Specifies whether the SCAMIN settings are honored.

	 @param capScaleMax : Whether the SCAMIN settings are honored.
	 */
	public void setHonorSCAMIN(boolean capScaleMax) {
		// The flag goes straight to the SCAMIN setting, whatever the parameter name suggests.
		nativeSetHonorSCAMIN(getHandle(), capScaleMax);
	}

	private native static void nativeSetHonorSCAMIN(long HANDLE, boolean value);

	/**
	 Specifies whether isolated dangers are displayed.

	 @param showIsolatedDanger : Whether isolated dangers are displayed.
	 */
	public void setIsolatedDangers(boolean showIsolatedDanger) {
		nativeSetIsolatedDangers(getHandle(), showIsolatedDanger);
	}

	private native static void nativeSetIsolatedDangers(long HANDLE, boolean value);

	/**
	 Specifies whether contours are labeled.

	 @param doLabelContours : Whether to label the contours.
	 */
	public void setLabelContours(boolean doLabelContours) {
		nativeSetLabelContours(getHandle(), doLabelContours);
	}

	private native static void nativeSetLabelContours(long HANDLE, boolean value);

	/**
	 Specifies whether labeling will be displayed for the safety contour.

	 @param doLabelSafetyContour : Whether to label the safety contour.
	 */
	public void setLabelSafetyContours(boolean doLabelSafetyContour) {
		nativeSetLabelSafetyContours(getHandle(), doLabelSafetyContour);
	}

	private native static void nativeSetLabelSafetyContours(long HANDLE, boolean value);

	/**
	 Specifies whether low accuracy is shown.

	 @param showExtraInfo : Whether low accuracy is shown.
	 */
	public void setLowAccuracy(boolean showExtraInfo) {
		// The flag sets the low-accuracy display through nativeSetLowAccuracy.
		nativeSetLowAccuracy(getHandle(), showExtraInfo);
	}

	private native static void nativeSetLowAccuracy(long HANDLE, boolean value);

	/**
	 The point symbolization type.

	 @param pointSymbolizationType : The point symbolization type.
	 */
	public void setPointSymbolizationType(CoreENCPointSymbolizationType pointSymbolizationType) {
		nativeSetPointSymbolizationType(getHandle(), pointSymbolizationType.getValue());
	}

	private native static void nativeSetPointSymbolizationType(long HANDLE, int type);

	/**
	 The safety contour.

	 @param safetyContourDepth : The safety contour depth.
	 */
	public void setSafetyContour(double safetyContourDepth) {
		// No validation is done here; the native side receives the raw double.
		nativeSetSafetyContour(getHandle(), safetyContourDepth);
	}

	private native static void nativeSetSafetyContour(long HANDLE, double value);

	/**
	 The shallow contour.

	 @param safetyContourDepth : The shallow contour depth.
	 */
	public void setShallowContour(double safetyContourDepth) {
		// The value is stored as the shallow contour through nativeSetShallowContour.
		nativeSetShallowContour(getHandle(), safetyContourDepth);
	}

	private native static void nativeSetShallowContour(long HANDLE, double value);

	/**
	 Specifies whether shallow depths will be shown with a pattern.

	 @param doShallowDepthPatterns : Whether shallow depths will be shown with a pattern.
	 */
	public void setShallowDepthPattern(boolean doShallowDepthPatterns) {
		nativeSetShallowDepthPattern(getHandle(), doShallowDepthPatterns);
	}

	private native static void nativeSetShallowDepthPattern(long HANDLE, boolean value);

	/**
	 Specifies whether two depth shades are used.

	 @param doTwoDepthShades : Whether to use two depth shades.
	 */
	public void setTwoDepthShades(boolean doTwoDepthShades) {
		nativeSetTwoDepthShades(getHandle(), doTwoDepthShades);
	}

	private native static void nativeSetTwoDepthShades(long HANDLE, boolean value);

	/**
	 Create CoreENCMarinerSettings from a native handle.

	 @hide
	 */
	public static CoreENCMarinerSettings createCoreENCMarinerSettingsFromHandle (long handle) {
		// A zero handle yields null; otherwise the wrapper takes ownership and destroys the handle
		// on dispose, close or finalize.
		if(handle == 0) {
			return null;
		}
		CoreENCMarinerSettings returnValue = new CoreENCMarinerSettings();
		if(returnValue.mHandle != 0) {
			nativeDestroy(returnValue.mHandle);
		}
		returnValue.mHandle = handle;
		return returnValue;
	}

	/**
	 Resets all ENCMarinerSettings to their default values.
	 */
	public void resetToDefaults() {
		// Getters read native state directly, so they show the defaults immediately after this
		// call.
		nativeResetToDefaults(getHandle());
	}

	private native static void nativeResetToDefaults(long HANDLE);

	/**
	 Releases the native object held by this instance.
	 */
	public void dispose() {
		disposeInner();
	}
	
	/**
	 AutoCloseable dispose method.
	 */
	@Override
	public void close() {
		dispose();
	}
	
	@Override
	public void finalize() throws Throwable {
		try {
			disposeInner();
		} catch(Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreENCMarinerSettings.\n"+e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	/**
	 * compareAndSet makes teardown run once across dispose, close and the finalizer; afterwards
	 * calls pass handle 0.
	 */
	private void disposeInner() {
		if(mDisposed.compareAndSet(false, true)) {
			if(getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}
}
