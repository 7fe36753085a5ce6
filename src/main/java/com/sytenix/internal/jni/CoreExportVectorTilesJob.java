/*
 * Extends the shared job wrapper with accessors for a vector-tile export job: output paths,
 * result, parameters and portal item, each read from native code through the inherited handle. It
 * adds one optional callback, registered against the inherited weak global reference helper with
 * the listener held weakly. Disposal removes that callback at most once, then delegates to the
 * superclass dispose.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreExportVectorTilesJob extends CoreJob
{
  /**
   * Held weakly; the caller must keep the listener alive for events to arrive.
   */
  private WeakReference<CoreEnsurePortalItemHasRequestHandlerCallbackListener> mEnsurePortalItemHasRequestHandlerCallbackListener;
  private long mEnsurePortalItemHasRequestHandlerCallbackHandle;
  /**
   * Guards only this class's callback teardown, separately from any state in the parent.
   */
  private final AtomicBoolean mDisposed;

  private static native void nativeDestroyExportVectorTilesJobEnsurePortalItemHasRequestHandlerCallback(final long handle, final long callbackHandle);

  private static native long nativeSetEnsurePortalItemHasRequestHandlerCallback(final long handle, final long localhandle);

  private static native byte[] nativeGetItemResourceCachePath(final long handle);

  private static native byte[] nativeGetVectorTileCachePath(final long handle);

  private static native long nativeGetResult(final long handle);

  private static native long nativeGetParameters(final long handle);

  private static native long nativeGetPortalItem(final long handle);

  @Override
  public void finalize() throws Throwable
  {
    try {
      disposeInner();
    } catch(final Exception e) {
      System.err.println((new StringBuilder()).append("Error - exception thrown in finalizer of CoreExportVectorTilesJob.\n").append(e.getMessage()).toString());
      e.printStackTrace();
    } finally { 
      super.finalize();
    }
  }

  /**
   * A zero handle gives null; otherwise the private constructor builds the wrapper and the native
   * job handle is stored in the inherited mHandle.
   */
  public static CoreExportVectorTilesJob createCoreExportVectorTilesJobFromHandle(final long returnHandle)
  {
    if (returnHandle != 0) { 
      final CoreExportVectorTilesJob returnObject = new CoreExportVectorTilesJob();
      if (returnObject.mHandle != 0) { 
        CoreJob.nativeDestroy(returnObject.mHandle);
      }
      returnObject.mHandle = returnHandle;
    
      return returnObject;
    }
    return null;
  }

  /**
   * The finally block makes the parent dispose run even if callback teardown throws, and it runs
   * on every dispose call, not only the first.
   */
  @Override
  public void dispose() {
    try {
      disposeInner();
    } finally {
      super.dispose();
    }
  }

  private void disposeInner() {
    if(mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
    
    }
  }

  private void disposeCallbacks() {
    disposeEnsurePortalItemHasRequestHandlerCallback();
  }

  /**
   * Uses mHandle while it is still set, which is why dispose tears down the callback before
   * calling super.dispose.
   */
  private void disposeEnsurePortalItemHasRequestHandlerCallback() {
    if(mEnsurePortalItemHasRequestHandlerCallbackHandle != 0) {
      nativeDestroyExportVectorTilesJobEnsurePortalItemHasRequestHandlerCallback(mHandle, mEnsurePortalItemHasRequestHandlerCallbackHandle);
      mEnsurePortalItemHasRequestHandlerCallbackHandle = 0;
      mEnsurePortalItemHasRequestHandlerCallbackListener = null;
    }
  }

  /**
   * Replaces any earlier registration; null only clears it. The helper field comes from the parent
   * and is created here if still zero.
   */
  public void setEnsurePortalItemHasRequestHandlerCallback(final CoreEnsurePortalItemHasRequestHandlerCallbackListener listener) {
    disposeEnsurePortalItemHasRequestHandlerCallback();
    if(listener != null) {
      mEnsurePortalItemHasRequestHandlerCallbackListener = new WeakReference<CoreEnsurePortalItemHasRequestHandlerCallbackListener>(listener);
      if(mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mEnsurePortalItemHasRequestHandlerCallbackHandle = nativeSetEnsurePortalItemHasRequestHandlerCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Carries no data; if the listener is unset or has been collected, the event is ignored.
   */
  public void onEnsurePortalItemHasRequestHandler()
  {
    CoreEnsurePortalItemHasRequestHandlerCallbackListener listener = null;
    if(mEnsurePortalItemHasRequestHandlerCallbackListener != null) {
      listener = mEnsurePortalItemHasRequestHandlerCallbackListener.get();
    }
    
    if(listener != null) {
      listener.ensurePortalItemHasRequestHandler();
    }
  }

  /**
   * Both path getters decode native bytes as UTF-8 and return null when native code gives none.
   */
  public String getItemResourceCachePath() {
    String convertedObj = null;
    byte[] arr = nativeGetItemResourceCachePath(getHandle());
    if(arr != null) {
      convertedObj = new String(arr, StandardCharsets.UTF_8);
    }
    return convertedObj;
  }

  public String getVectorTileCachePath() {
    String convertedObj = null;
    byte[] arr = nativeGetVectorTileCachePath(getHandle());
    if(arr != null) {
      convertedObj = new String(arr, StandardCharsets.UTF_8);
    }
    return convertedObj;
  }

  public CoreExportVectorTilesResult getResult() {
    return CoreExportVectorTilesResult.createCoreExportVectorTilesResultFromHandle(nativeGetResult(getHandle()));
  }

  public CoreExportVectorTilesParameters getParameters() {
    return CoreExportVectorTilesParameters.createCoreExportVectorTilesParametersFromHandle(nativeGetParameters(getHandle()));
  }

  public CorePortalItem getPortalItem() {
    return CorePortalItem.createCorePortalItemFromHandle(nativeGetPortalItem(getHandle()));
  }

  /**
   * Private, so instances come only from createCoreExportVectorTilesJobFromHandle.
   */
  private CoreExportVectorTilesJob()
  {
    mDisposed = new AtomicBoolean(false);
  }

}
