package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native snap rules handle. Instances with a native object come from
 * createCoreSnapRulesFromHandle, since the constructor leaves mHandle at 0.
 */
public class CoreSnapRules implements Closeable
{
	public CoreSnapRules(){}
	
	public static com.sytenix.internal.jni.CoreSnapRules createCoreSnapRulesFromHandle(long handle)
	{
    	if (0 == handle) {
      		return null;
    	}
    	com.sytenix.internal.jni.CoreSnapRules ret = new com.sytenix.internal.jni.CoreSnapRules();
    	if (ret.mHandle != 0) {
      		nativeDestroy(ret.mHandle);
    	}
    	ret.mHandle = handle;
    	return ret;
	}
	
	/**
     @title Create Snap Rules
     @param utilityNetwork The utility network that provides snap rules.
     @param utilityAssetType The utility asset type to be evaluated for snapping.
     @return Returns a task that creates the snap rules.
	 */
	public static com.sytenix.internal.jni.CoreTask createFromAssetTypeAsync(final com.sytenix.internal.jni.CoreUtilityNetwork utilityNetwork, final com.sytenix.internal.jni.CoreUtilityAssetType utilityAssetType)
	{
		// Either argument may be null and is then sent as a zero handle; the rules are produced by
		// the returned task, not by this call.
		return com.sytenix.internal.jni.CoreTask.createCoreTaskFromHandle(nativeCreateFromAssetTypeAsync(utilityNetwork != null ? utilityNetwork.getHandle() : 0, utilityAssetType != null ? utilityAssetType.getHandle() : 0));
	}
	
	private static native long nativeCreateFromAssetTypeAsync(long utilityNetworkHandle, long utilityAssetTypeHandle);
	
	/**
	 Creates snap rules for features of the given table with the given attribute values.
	 @param utilityNetwork The utility network that provides snap rules.
	 @param featureTable The feature table for source features
	 @param attributes The updated attributes.
	 @return Returns a task that creates the snap rules.
	 */
	public static com.sytenix.internal.jni.CoreTask createFromAttributesAsync(final com.sytenix.internal.jni.CoreUtilityNetwork utilityNetwork, final com.sytenix.internal.jni.CoreFeatureTable featureTable, final com.sytenix.internal.jni.CoreDictionary attributes)
	{
		// Each null argument becomes a zero handle on its own, so native code can receive any mix
		// of present and absent inputs.
		return com.sytenix.internal.jni.CoreTask.createCoreTaskFromHandle(nativeCreateFromAttributesAsync(utilityNetwork != null ? utilityNetwork.getHandle() : 0, featureTable != null ? featureTable.getHandle() : 0, attributes != null ? attributes.getHandle() : 0));
	}
	private static native long nativeCreateFromAttributesAsync (long utilityNetwork, long featureTable, long attributes);
	
	/**
     @title Rule Behavior For Snapping Element
     @param element The element to be evaluated for snapping.
     @return Returns the CoreSnapRuleBehavior for snapping element.
	 */
	public com.sytenix.internal.jni.CoreSnapRuleBehavior getRuleBehavior(final com.sytenix.internal.jni.CoreElement element)
	{
		// A null element is sent as a zero handle; the returned int is mapped by
		// CoreSnapRuleBehavior.fromValue.
		return CoreSnapRuleBehavior.fromValue(nativeGetRuleBehavior(getHandle(), element != null ? element.getHandle() : 0));
	}
	private static native int nativeGetRuleBehavior (long this$, long element);
	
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
			System.err.println("Error - exception thrown in finalizer of CoreSnapRules.\n" + e.getMessage());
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
		// Only the first of close, dispose or finalize destroys the handle, which is then zeroed.
		if(mDisposed.compareAndSet(false, true))
		{
			if(getHandle() != 0)
			{
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}
	
	public static native void nativeDestroy(long handle);
	
	protected long mWeakGlobalReferenceHelper;
	protected long mHandle;
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	static
	{
		ArcGISEnvironment.initialize();
	}
}
