package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSnapSettings implements Closeable
{
	public CoreSnapSettings(){}
	
	public static com.sytenix.internal.jni.CoreSnapSettings createCoreSnapSettingsFromHandle(long handle)
	{
    	if (0 == handle) {
      		return null;
    	}
    	// Here the check is true, unlike the classes whose constructor leaves mHandle at 0. The
    	// object made by the field initializer is destroyed before the given handle is adopted.
    	com.sytenix.internal.jni.CoreSnapSettings ret = new com.sytenix.internal.jni.CoreSnapSettings();
    	if (ret.mHandle != 0) {
      		nativeDestroy(ret.mHandle);
    	}
    	ret.mHandle = handle;
    	return ret;
	}
	
	/**
     @title Set Snap Tolerance
     @param snapTolerance The snap tolerance.
	 */
	public void setTolerance(final double snapTolerance)
	{
		// No range check is made here; any double, including a negative or NaN value, reaches
		// native code.
		nativeSetTolerance(getHandle(), snapTolerance);
	}
	private static native void nativeSetTolerance (long this$, double tolerance);
	
	/**
     @title Get Snap Tolerance
     @return Returns snap tolerance value.
	 */
	public double getTolerance()
	{
		return nativeGetTolerance(getHandle());
	}
	private static native double nativeGetTolerance (long this$);
	
	/**
     @title Set Enabled
     @param enabled The value indicating that snap is enabled.
	 */
	public void setIsEnabled(final boolean enabled)
	{
		nativeSetIsEnabled(getHandle(), enabled);
	}
	private static native void nativeSetIsEnabled (long this$, boolean enabled);
	
	/**
     @title Get Enabled
     @return Returns <tt>true</tt> if snap is enabled, otherwise false.
	 */
	public boolean getIsEnabled()
	{
		return nativeGetIsEnabled(getHandle());
	}
	private static native boolean nativeGetIsEnabled (long this$);
	
	/**
     @title Set Feature Snapping Enabled
     @param featureSnappingEnabled The value indicating that feature snapping behavior has been enabled.
	 */
	public void setIsFeatureSnappingEnabled(final boolean featureSnappingEnabled)
	{
		nativeSetIsFeatureSnappingEnabled(getHandle(), featureSnappingEnabled);
	}
	private static native void nativeSetIsFeatureSnappingEnabled (long this$, boolean featureSnappingEnabled);
	
	/**
     @title Get Feature Snapping Enabled
     @return Returns <tt>true</tt> if feature snapping is enabled, otherwise false.
	 */
	public boolean getIsFeatureSnappingEnabled()
	{
		return nativeGetIsFeatureSnappingEnabled(getHandle());
	}
	private static native boolean nativeGetIsFeatureSnappingEnabled (long this$);
	
	/**
     @title Set Show Snapping Guides
     @param showSnappingGuides The value indicating that geometry guides are enabled.
	 */
	public void setIsGeometryGuidesEnabled(final boolean showSnappingGuides)
	{
		nativeSetIsGeometryGuidesEnabled(getHandle(), showSnappingGuides);
	}
	private static native void nativeSetIsGeometryGuidesEnabled (long this$, boolean showSnappingGuides);
	
	/**
     @title Get Show Snapping Guides
     @return Returns <tt>true</tt> if geometry guides are enabled, otherwise false.
	 */
	public boolean getIsGeometryGuidesEnabled()
	{
		return nativeGetIsGeometryGuidesEnabled(getHandle());
	}
	private static native boolean nativeGetIsGeometryGuidesEnabled (long this$);
	
	/**
     @title Set Show Snapping Hints
     @param showSnappingHints The value indicating that snap candidate hints are enabled.
	 */
	public void setIsSnapCandidateHintsEnabled(final boolean showSnappingHints)
	{
		nativeSetIsSnapCandidateHintsEnabled(getHandle(), showSnappingHints);
	}
	private static native void nativeSetIsSnapCandidateHintsEnabled (long this$, boolean showSnappingHints);
	
	/**
     @title Get Show Snapping Hints
     @return Returns <tt>true</tt> if snap candidate hints are enabled, otherwise false.
	 */
	public boolean getIsSnapCandidateHintsEnabled()
	{
		return nativeGetIsSnapCandidateHintsEnabled(getHandle());
	}
	private static native boolean nativeGetIsSnapCandidateHintsEnabled (long this$);
	
	/**
     @title Set Haptic Feedback On Snap Enabled
     @param hapticFeedbackOnSnap The value indicating that haptic feedback is enabled.
	 */
	public void setIsHapticFeedbackEnabled(final boolean hapticFeedbackOnSnap)
	{
		nativeSetIsHapticFeedbackEnabled(getHandle(), hapticFeedbackOnSnap);
	}
	private static native void nativeSetIsHapticFeedbackEnabled (long this$, boolean hapticFeedbackOnSnap);
	
	/**
     @title Get Haptic Feedback On Snap Enabled
     @return Returns <tt>true</tt> if haptic feedback is enabled, otherwise false.
	 */
	public boolean getIsHapticFeedbackEnabled()
	{
		return nativeGetIsHapticFeedbackEnabled(getHandle());
	}
	private static native boolean nativeGetIsHapticFeedbackEnabled (long this$);
	
	/**
     @title Get Snap Source Settings
     @return Returns array of SnapSourceSettings.
	 */
	public com.sytenix.internal.jni.CoreArray getSourceSettings()
	{
		// The array is built from whatever native code returns on each call; no copy is kept in
		// this wrapper.
		return CoreArray.createFromHandle(nativeGetSourceSettings(getHandle()));
	}
	private static native long nativeGetSourceSettings (long this$);
	
	/**
     @title Sync Snap Source Settings
     Synchronizes the snap source settings on the native side.
	 */
	public void syncSourceSettings()
	{
		nativeSyncSourceSettings(getHandle());
	}
	private static native void nativeSyncSourceSettings (long this$);
	
	/**
	 Synchronizes the snap source settings using the given snap rules and
	 snap source enabling behavior.
	 @param rules The snap rules used to determine the (enabled) snap source settings.
	 @param rulesSourceEnablingBehavior Whether the snap source enabled settings are preserved or set from the \p rules.
	 */
	public void syncSourceSettingsUsingRulesSourceEnablingBehavior(final com.sytenix.internal.jni.CoreSnapRules rules, final com.sytenix.internal.jni.CoreSnapSourceEnablingBehavior rulesSourceEnablingBehavior)
	{
		// A null rules is sent as a zero handle, but a null rulesSourceEnablingBehavior throws
		// NullPointerException from getValue before the native call.
		nativeSyncSourceSettingsUsingRulesSourceEnablingBehavior(getHandle(), rules != null ? rules.getHandle() : 0, rulesSourceEnablingBehavior.getValue());
	}
	private static native void nativeSyncSourceSettingsUsingRulesSourceEnablingBehavior (long this$, long rules, int rulesSourceEnablingBehavior);
	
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
			// Exceptions from disposal are printed, not propagated, and super.finalize still runs
			// in the finally block.
			disposeInner();
		}catch(Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreSnapSettings.\n" + e.getMessage());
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
		// Destroys the handle at most once, even if close, dispose and finalize all run; the
		// handle is then zeroed.
		if(mDisposed.compareAndSet(false, true))
		{
			if(getHandle() != 0)
			{
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}
	
	private static native long nativeCreate();
	public static native void nativeDestroy(long handle);
	
	protected long mWeakGlobalReferenceHelper;
	/**
	 * This initializer allocates a native object for every instance, including those made in
	 * createCoreSnapSettingsFromHandle. It runs after the static block, so
	 * ArcGISEnvironment.initialize has already been called.
	 */
	protected long mHandle = nativeCreate();
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	static
	{
		ArcGISEnvironment.initialize();
	}
}
