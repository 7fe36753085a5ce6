package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
* <para>Utility network associations filter.</para>
*/
public class CoreUtilityAssociationsFilter implements Closeable
{
  /**
   * Runs ArcGISEnvironment.initialize once when the class loads, before any native method of this
   * class can be called.
   */
  static
  {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Returns null for a zero handle. Otherwise the new wrapper owns the handle and destroys it on
   * dispose, close or finalization, so the caller must not destroy it separately.
   */
  public static CoreUtilityAssociationsFilter createCoreUtilityAssociationsFilterFromHandle(long handle)
  {
    CoreUtilityAssociationsFilter returnValue = null;
    if (handle != 0)
    {
      returnValue = new CoreUtilityAssociationsFilter();
    {
      long old_handle = returnValue.mHandle;
      if (old_handle != 0)
        nativeDestroy(old_handle);
    }

      returnValue.mHandle = handle;
    }
    return returnValue;
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  private void disposeInner()
  {
    // compareAndSet lets exactly one of close, dispose or the finalizer release the handle. Later
    // calls do nothing, so the handle is never destroyed twice.
    if (mDisposed.compareAndSet(false, true))
    {
            if (getHandle() != 0) 
        nativeDestroy(getHandle());
      // Once disposed, any later getter passes 0 to the native side.
      mHandle = 0;
    }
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

  @Override
  public void finalize() throws Throwable
  {
    // Only Exception is caught, so an Error still propagates. super.finalize runs either way.
    try
    {
      disposeInner();
    }
    catch (Exception e)
    {
      // Ensure all Exceptions are handled.
      System.err.println("Error - exception thrown in finalizer of CoreUtilityAssociationsFilter.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
            super.finalize();
    }
  }

  /**
  * <para>Gets the asset group used by this utility association filter.</para>
  * @return AssetGroup
  */
  public CoreUtilityAssetGroup getAssetGroup()
  {
    return CoreUtilityAssetGroup.createCoreUtilityAssetGroupFromHandle(nativeGetAssetGroup(getHandle()));
  }

  /**
  * <para>Gets the asset type used by this utility association filter.</para>
  * @return AssetType
  */
  public CoreUtilityAssetType getAssetType()
  {
    return CoreUtilityAssetType.createCoreUtilityAssetTypeFromHandle(nativeGetAssetType(getHandle()));
  }

  /**
  * <para>Gets the description used by this utility associations filter.</para>
  * @return String
  */
  public String getDescription()
  {
    // A null byte array from the native side yields null rather than an empty string. Otherwise
    // the bytes are decoded as UTF-8.
    byte[] nativeValue = nativeGetDescription(getHandle());
    String returnValue = null;
    if (nativeValue != null)
    {
      returnValue = new String(nativeValue, StandardCharsets.UTF_8);
    }
    return returnValue;
  }

  /**
  * <para>Get the filter type.</para>
  * @return FilterType
  */
  public CoreUtilityAssociationsFilterType getFilterType()
  {
    // The native int goes through fromValue, so a code with no matching constant is reported as
    // unsupported.
    return CoreUtilityAssociationsFilterType.fromValue(nativeGetFilterType(getHandle()));
  }

  public long getHandle()
  {
    return mHandle;
  }

  /**
  * <para>Gets the network source used by this utility association filter.</para>
  * @return NetworkSource
  */
  public CoreUtilityNetworkSource getNetworkSource()
  {
    return CoreUtilityNetworkSource.createCoreUtilityNetworkSourceFromHandle(nativeGetNetworkSource(getHandle()));
  }

  /**
  * <para>Gets the title used by this utility associations filter.</para>
  * @return String
  */
  public String getTitle()
  {
    byte[] nativeValue = nativeGetTitle(getHandle());
    String returnValue = null;
    if (nativeValue != null)
    {
      returnValue = new String(nativeValue, StandardCharsets.UTF_8);
    }
    return returnValue;
  }

  /**
  * <para>Sets the description used by this utility associations filter.</para>
  * @param description String
  */
  public void setDescription(String description)
  {
    nativeSetDescription(getHandle(), description);
  }

  /**
  * <para>Sets the title used by this utility associations filter.</para>
  * @param title String
  */
  public void setTitle(String title)
  {
    nativeSetTitle(getHandle(), title);
  }

  /**
  * <para>Creates a new AssociationsFilter instance with the specified filter type.</para>
  * @param filterType FilterType
  */
  public CoreUtilityAssociationsFilter(CoreUtilityAssociationsFilterType filterType)
  {
    // filterType must not be null, because getValue on null throws NullPointerException before any
    // native call.
    mHandle = nativeCreate(filterType.getValue());
  }

  /**
   * Leaves mHandle at 0. The handle factory uses this constructor and sets the handle afterward.
   */
  public CoreUtilityAssociationsFilter()
  {
  }

  /**
  * <para>Creates a new instance of AssociationsFilter using an asset type for the source.</para>
  * @param filterType FilterType
  * @param assetType AssetType
  */
  public CoreUtilityAssociationsFilter(CoreUtilityAssociationsFilterType filterType, CoreUtilityAssetType assetType)
  {
    // A null asset type is passed as handle 0.
    mHandle = nativeCreateWithAssetType(filterType.getValue(), (assetType != null ? assetType.getHandle() : 0));
  }

  /**
  * <para>Creates a new instance of AssociationsFilter using an asset group for the source.</para>
  * @param filterType FilterType
  * @param assetGroup AssetGroup
  */
  public CoreUtilityAssociationsFilter(CoreUtilityAssociationsFilterType filterType, CoreUtilityAssetGroup assetGroup)
  {
    mHandle = nativeCreateWithAssetGroup(filterType.getValue(), (assetGroup != null ? assetGroup.getHandle() : 0));
  }

  /**
  * <para>Creates a filter with a network source.</para>
  * @param filterType FilterType
  * @param networkSource CoreUtilityNetworkSource
  */
  public CoreUtilityAssociationsFilter(CoreUtilityAssociationsFilterType filterType, CoreUtilityNetworkSource networkSource)
  {
    mHandle = nativeCreateWithNetworkSource(filterType.getValue(), (networkSource != null ? networkSource.getHandle() : 0));
  }

  private static native long nativeCreate(int filterType);
  private static native long nativeCreateWithAssetGroup(int filterType, long assetGroup);
  private static native long nativeCreateWithAssetType(int filterType, long assetType);
  private static native long nativeCreateWithNetworkSource(int filterType, long networkSource);
  public static native void nativeDestroy(long handle);
  private static native long nativeGetAssetGroup(long handle);
  private static native long nativeGetAssetType(long handle);
  private static native byte[] nativeGetDescription(long handle);
  private static native int nativeGetFilterType(long handle);
  private static native long nativeGetNetworkSource(long handle);
  private static native byte[] nativeGetTitle(long handle);
  private static native void nativeSetDescription(long handle, String description);
  private static native void nativeSetTitle(long handle, String title);
}
