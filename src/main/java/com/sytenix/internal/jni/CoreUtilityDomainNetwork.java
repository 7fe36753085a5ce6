/*
 * Holds a pointer to a native domain network and forwards each getter to a static native method
 * that receives that pointer. Strings come back as UTF-8 byte arrays and are decoded here. Object
 * results come back as raw pointers and are wrapped by the factory of the matching type, and
 * integer codes become enums through fromValue. The wrapper owns its pointer, and close, dispose
 * or the finalizer release it at most once, after which getHandle returns zero.
 */
package com.sytenix.internal.jni;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;

/**
 * Wraps a native utility domain network, giving access to its tiers, tier groups and network sources.
 */
public class CoreUtilityDomainNetwork implements Closeable, com.sytenix.internal.jni.CoreInstanceId
{
	/**
	 * Flipped once by disposeInner, so the native object is destroyed at most once even when
	 * close, dispose and the finalizer run on different threads.
	 */
	private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

	/**
	 * Adopts an existing native pointer and destroys it later on disposal. A zero handle yields
	 * null rather than an empty wrapper.
	 */
	public static CoreUtilityDomainNetwork createCoreUtilityDomainNetworkFromHandle(long handle)
	{
		CoreUtilityDomainNetwork result = null;
		if( handle != 0L)
		{
			result = new CoreUtilityDomainNetwork();
			// The no-argument constructor leaves mHandle at zero, so this release only matters for
			// a constructor that allocates its own native object.
			if( result.mHandle != 0L )
			{
				CoreUtilityDomainNetwork.nativeDestroy(result.mHandle);
			}

			result.mHandle = handle;
			
		}

		return result;
	}

	@Override
	public void close()
	{
		dispose();
	}

	public void dispose()
	{
		disposeInner();
	}

	/**
	 * Releases the pointer of a wrapper that was never closed when it is garbage collected. An
	 * Exception is printed rather than propagated, so the superclass finalizer still runs.
	 */
	@Override
	public void finalize() throws Throwable
	{
		try
		{
			disposeInner();
		}
		catch(Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreUtilityDomainNetwork.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}
	public String getAlias()
	{
		String jresult = null;
		// A null byte array gives a null alias rather than an empty string.
		byte[] bbAlias = CoreUtilityDomainNetwork.nativeGetAlias(getHandle());
		if (bbAlias != null)
		{
			jresult = new String(bbAlias, StandardCharsets.UTF_8);
		}
		return jresult;
	}

	public int getDomainNetworkId()
	{
		int jresult = CoreUtilityDomainNetwork.nativeGetDomainNetworkId(getHandle());
		return jresult;
	}

	public long getHandle()
	{
		return mHandle;
	}

	@Override
	public Long getInstanceId()
	{
		// The id is fetched from native code on first use and cached, so later calls return the
		// same Long without another native call.
		if (mInstanceId == null)
		{
			mInstanceId = new Long(CoreUtilityDomainNetwork.nativeGetInstanceId(getHandle()));
		}
		return mInstanceId;
	}

	public boolean getIsStructureNetwork()
	{
		boolean jresult = CoreUtilityDomainNetwork.nativeGetIsStructureNetwork(getHandle());
		return jresult;
	}

	public String getName()
	{
		String jresult = null;
		byte[] bbName = CoreUtilityDomainNetwork.nativeGetName(getHandle());
		if (bbName != null)
		{
			jresult = new String(bbName, StandardCharsets.UTF_8);
		}
		return jresult;
	}

	public com.sytenix.internal.jni.CoreArray getNetworkSources()
	{
		long cPtr = CoreUtilityDomainNetwork.nativeGetNetworkSources(getHandle());
		com.sytenix.internal.jni.CoreArray jresult = com.sytenix.internal.jni.CoreArray.createFromHandle(cPtr);
		return jresult;
	}

	public com.sytenix.internal.jni.CoreUtilitySubnetworkControllerType getSubnetworkControllerType()
	{
		// The native integer code goes through fromValue, so an unknown code takes that enum's
		// error path.
		com.sytenix.internal.jni.CoreUtilitySubnetworkControllerType jresult = com.sytenix.internal.jni.CoreUtilitySubnetworkControllerType.fromValue(CoreUtilityDomainNetwork.nativeGetSubnetworkControllerType(getHandle()));
		return jresult;
	}

	public com.sytenix.internal.jni.CoreUtilityTier getTier(String tierName)
	{
		// The tier name is passed in as a Java String, although strings coming back arrive as
		// UTF-8 bytes. The returned pointer is wrapped by the tier type's factory.
		long cPtr = CoreUtilityDomainNetwork.nativeGetTier(getHandle(), tierName);
		com.sytenix.internal.jni.CoreUtilityTier jresult = com.sytenix.internal.jni.CoreUtilityTier.createCoreUtilityTierFromHandle(cPtr);
		return jresult;
	}

	public com.sytenix.internal.jni.CoreUtilityTierGroup getTierGroup(String name)
	{
		long cPtr = CoreUtilityDomainNetwork.nativeGetTierGroup(getHandle(), name);
		com.sytenix.internal.jni.CoreUtilityTierGroup jresult = com.sytenix.internal.jni.CoreUtilityTierGroup.createCoreUtilityTierGroupFromHandle(cPtr);
		return jresult;
	}

	public com.sytenix.internal.jni.CoreArray getTierGroups()
	{
		// Each call goes to native code and wraps whatever pointer it returns. Unlike the instance
		// id, nothing is cached.
		long cPtr = CoreUtilityDomainNetwork.nativeGetTierGroups(getHandle());
		com.sytenix.internal.jni.CoreArray jresult = com.sytenix.internal.jni.CoreArray.createFromHandle(cPtr);
		return jresult;
	}

	public com.sytenix.internal.jni.CoreUtilityTierType getTierType()
	{
		com.sytenix.internal.jni.CoreUtilityTierType jresult = com.sytenix.internal.jni.CoreUtilityTierType.fromValue(CoreUtilityDomainNetwork.nativeGetTierType(getHandle()));
		return jresult;
	}

	public com.sytenix.internal.jni.CoreArray getTiers()
	{
		long cPtr = CoreUtilityDomainNetwork.nativeGetTiers(getHandle());
		com.sytenix.internal.jni.CoreArray jresult = com.sytenix.internal.jni.CoreArray.createFromHandle(cPtr);
		return jresult;
	}

	private void disposeInner()
	{
		// Only the first caller passes the compareAndSet. It destroys a non-zero pointer and
		// zeroes mHandle, and any later call does nothing.
		if (mDisposed.compareAndSet(false, true))
		{
			if (getHandle() != 0L)
			{
				CoreUtilityDomainNetwork.nativeDestroy(getHandle());
			}
			
			mHandle = 0L;
		}
	}

	/**
	 * Holds the native pointer owned by this wrapper. Zero means none was adopted or it has
	 * already been released.
	 */
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Filled lazily by getInstanceId. It is volatile, so a value cached on one thread is visible
	 * to others.
	 */
	private volatile java.lang.Long mInstanceId;
	/**
	 * Calls the environment initializer when the class is initialized, so it has run before any
	 * method of this class is used.
	 */
	static
	{
		com.sytenix.ArcGISEnvironment.initialize();
	}

	/**
	 * Leaves mHandle at zero. A usable wrapper comes from
	 * createCoreUtilityDomainNetworkFromHandle.
	 */
	public CoreUtilityDomainNetwork()
	{
	}

	private static native byte[] nativeGetAlias(long cPtr);

	private static native int nativeGetDomainNetworkId(long cPtr);

	private static native long nativeGetInstanceId(long cPtr);

	private static native boolean nativeGetIsStructureNetwork(long cPtr);

	private static native byte[] nativeGetName(long cPtr);

	private static native long nativeGetNetworkSources(long cPtr);

	private static native int nativeGetSubnetworkControllerType(long cPtr);

	private static native long nativeGetTier(long cPtr, String tier);

	private static native long nativeGetTierGroup(long cPtr, String groupName);

	private static native long nativeGetTierGroups(long cPtr);

	private static native int nativeGetTierType(long cPtr);

	private static native long nativeGetTiers(long cPtr);

	/**
	 * Unlike the other native methods, this one is public, so code outside the class can release a
	 * pointer of this type.
	 */
	public static native void nativeDestroy(long cPtr);
}
