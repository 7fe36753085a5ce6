/*
 * Wraps a native job handle and forwards each query or action to a static native method that takes
 * that handle. The createFromHandle factory reads the native type code and passes the handle to
 * the factory of the matching job subclass, and fromJSON goes through the same dispatch. Five
 * callback slots each pair a native registration handle with a weak reference to a listener. All
 * five share one weak global reference helper, created on the first registration. Native events
 * come in through the on* methods, which look up the listener. Disposal runs at most once and
 * tears down the callbacks first, then the helper, then the job handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreJob implements Closeable, CoreInstanceId, CoreJSONSerializable, CoreRequestable {

  /**
   * Native handle owned by this object; zero means there is no job or it has been disposed. It is
   * protected, so code in this package or in subclasses can assign it directly.
   */
  protected long mHandle;
  /**
   * Native helper built from this object on the first callback registration and reused by every
   * later one; it stays zero until then and is released in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;

  static {
    // Runs once when the class loads, before any native method of this class can be called.
    ArcGISEnvironment.initialize();
  }

  /**
   * Create a CoreJob and take ownership of the handle.
   * @param handle non-zero handle to a native CoreJob.
   */
  public static CoreJob createCoreJobFromHandle(long handle) {

    // Return null if handle is 0.
    if (0 != handle) {
      CoreJob obj = new CoreJob();
      long oldHandle = obj.mHandle;
      // Delete handle if mHandle is non-zero.
      if (0 != oldHandle)
      {
        nativeDestroy(oldHandle);
      }
      
      // From here the object owns the handle, and dispose, close or finalization passes it to
      // nativeDestroy.
      obj.mHandle = handle;

      return obj;
    }

    // A zero handle yields null, so callers must check the result.
    return null;
  }

  /**
   * Create an object of the matching job subclass and take ownership of the handle.
   */
  public static CoreJob createFromHandle(long nativeObj)
  {
    // Zero means there is no native job, so the type code is never queried and null is returned.
    if (0 != nativeObj) {
      // A type code outside CoreJobType goes to ErrorReporter.throwUnsupported inside fromValue
      // before the switch is reached.
      CoreJobType type = CoreJobType.fromValue(nativeGetObjectType(nativeObj));
      // Each case hands the same handle to the subclass factory, so the caller must not destroy
      // nativeObj afterwards; for example, type code 4 maps to GEOPROCESSINGJOB and goes to the
      // geoprocessing job factory.
      switch(type) {
          case DOWNLOADPREPLANNEDOFFLINEMAPJOB:
            return CoreDownloadPreplannedOfflineMapJob.createCoreDownloadPreplannedOfflineMapJobFromHandle(nativeObj);
          case ESTIMATETILECACHESIZEJOB:
            return CoreEstimateTileCacheSizeJob.createCoreEstimateTileCacheSizeJobFromHandle(nativeObj);
          case EXPORTTILECACHEJOB:
            return CoreExportTileCacheJob.createCoreExportTileCacheJobFromHandle(nativeObj);
          case EXPORTVECTORTILESJOB:
            return CoreExportVectorTilesJob.createCoreExportVectorTilesJobFromHandle(nativeObj);
          case GENERATEGEODATABASEJOB:
            return CoreGenerateGeodatabaseJob.createCoreGenerateGeodatabaseJobFromHandle(nativeObj);
          case GENERATEOFFLINEMAPJOB:
            return CoreGenerateOfflineMapJob.createCoreGenerateOfflineMapJobFromHandle(nativeObj);
          case GEOPROCESSINGJOB:
            return CoreGeoprocessingJob.createCoreGeoprocessingJobFromHandle(nativeObj);
          case OFFLINEMAPSYNCJOB:
            return CoreOfflineMapSyncJob.createCoreOfflineMapSyncJobFromHandle(nativeObj);
          case SYNCGEODATABASEJOB:
            return CoreSyncGeodatabaseJob.createCoreSyncGeodatabaseJobFromHandle(nativeObj);
          case UTILITYNETWORKVALIDATIONJOB:
            return CoreUtilityNetworkValidationJob.createCoreUtilityNetworkValidationJobFromHandle(nativeObj);
          // Only UNKNOWN (code -1) has no case and lands here; null is returned if the reporter
          // call comes back.
          default:
            ErrorReporter.reportUnexpectedValue(type);
            return null;
        }
    }

    return null;
  }

  /**
   * Flipped once by compareAndSet, so teardown runs a single time even if dispose, close and
   * finalize are all called, or are called from several threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Each dispose call does nothing when its registration handle is zero, so calling all five is
   * correct whatever was registered.
   */
  private void disposeCallbacks() {

    disposeJobDoneCallback();
    disposeMessageAddedCallback();
    disposeProgressChangedCallback();
    disposeRequestRequiredCallback();
    disposeStatusChangedCallback();

  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {

      // Callbacks go first because each native unregister call needs mHandle, which is zeroed
      // below.
      disposeCallbacks();


      // Released only after every callback registered with it has been destroyed.
      if (0 != mWeakGlobalReferenceHelper) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }


      if (0 != getHandle()) {
        nativeDestroy(getHandle());
      }
      // Zeroed even when it was already zero, so getters called after disposal pass 0 to the
      // native side.
      mHandle = 0;
    }
  }



  /**
   * Delegates to dispose, so try-with-resources releases the native job on exit.
   */
  @Override
  /**
   * Close mHandle and clean up memory.
   */
  public void close() {
    dispose();
  }

  /**
   * Close mHandle and clean up memory.
   */
  public void dispose() {
    disposeInner();
  }


  
  /**
   * Runs teardown only if dispose was never called; exceptions are printed rather than thrown, and
   * super.finalize runs in every case.
   */
  @Override
    public void finalize() throws Throwable {
    try {
      disposeInner();
    }
    catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreJob.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }
    

  private native static long nativeCancelAsync(long handle);

  /**
   * Wraps the handle returned by the native cancel call in a CoreTask; after disposal the call
   * receives handle 0.
   */
  public CoreTask cancelAsync() {
    return CoreTask.createCoreTaskFromHandle(nativeCancelAsync(getHandle()));
  }



  private native static long nativeCheckStatusAsync(long handle);

  public CoreTask checkStatusAsync() {
    return CoreTask.createCoreTaskFromHandle(nativeCheckStatusAsync(getHandle()));
  }



  private native static long nativeFromJSON(String json);

  /**
   * The native parse result goes through createFromHandle, so the caller gets the matching
   * subclass, or null when the native side returns 0.
   */
  public static CoreJob fromJSON(String json) {
    long handle_ = nativeFromJSON(json);
      return CoreJob.createFromHandle(handle_);

  }



  private native static long nativeGetError(long handle);

  public CoreError getError() {
    return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
  }


/**
 * Returns the underlying native handle to the object.
 */
  public long getHandle() {

    return mHandle;
  }



  private native static long nativeGetInstanceId(long handle);

  /**
   * Cached instance id; volatile, so a value written by one thread is seen by others. Two threads
   * racing on the first call may both query the native side, and the last write is kept.
   */
  private volatile Long mInstanceId;

  @Override
  public Long getInstanceId() {
    // Fetched on the first call only; later calls return the cached value, even after disposal.
    if (null == mInstanceId) {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }



  private native static long nativeGetMessages(long handle);

  public CoreArray getMessages() {
    return CoreArray.createFromHandle(nativeGetMessages(getHandle()));
  }



  private native static int nativeGetObjectType(long handle);

  /**
   * An unrecognized native type code goes to ErrorReporter inside fromValue.
   */
  public CoreJobType getObjectType() {
    return CoreJobType.fromValue(nativeGetObjectType(getHandle()));
  }



  private native static int nativeGetProgress(long handle);

  /**
   * Returns the job progress. 
   */
  public int getProgress() {
    return nativeGetProgress(getHandle());
  }



  private native static byte[] nativeGetServerJobId(long handle);

  /**
   * Returns the server job ID, or null if the native side has none. 
   */
  public String getServerJobId() {
    // The native side returns UTF-8 bytes; a null array is passed on as a null string.
    byte[] byteArray_ = nativeGetServerJobId(getHandle());

    if (null != byteArray_) {
      return new String(byteArray_, StandardCharsets.UTF_8);
    }
    return null;
  }



  private native static int nativeGetServicePollingDelay(long handle);

  /**
   * Returns the job's polling delay. 
   */
  public CoreServicePollingDelay getServicePollingDelay() {
    return CoreServicePollingDelay.fromValue(nativeGetServicePollingDelay(getHandle()));
  }



  private native static int nativeGetStatus(long handle);

  /**
   * Returns the job's status. 
   */
  public CoreJobStatus getStatus() {
    return CoreJobStatus.fromValue(nativeGetStatus(getHandle()));
  }



  private native static long nativeGetUnknownJSON(long handle);

  @Override
  public CoreDictionary getUnknownJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }



  private native static long nativeGetUnsupportedJSON(long handle);

  @Override
  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }



  /**
   * The listener is held only weakly, so the job does not keep it alive. Nothing happens if no
   * listener is set or it has been garbage collected, so callers must keep their own strong
   * reference.
   */
  public void onJobDone() {

    CoreJobDoneCallbackListener callbackListener = null;
    if (null != mJobDoneCallbackListener) {
      callbackListener = mJobDoneCallbackListener.get();
    }

    if (null != callbackListener) {
      callbackListener.jobDone();
    }

  }

  public void onMessageAdded(long messageHandle) {

    // The message is wrapped before the listener lookup, so its handle has an owner on both
    // branches below.
    CoreJobMessage message = CoreJobMessage.createCoreJobMessageFromHandle(messageHandle);

    CoreMessageAddedCallbackListener callbackListener = null;
    if (null != mMessageAddedCallbackListener) {
      callbackListener = mMessageAddedCallbackListener.get();
    }

    if (null != callbackListener) {
      // The listener receives the message object; this method does not dispose it on this branch.
      callbackListener.messageAdded(message);
    }
    else {
      // No listener takes the object, so dispose it to clean up.
      if (null != message) {
        message.dispose();
      }
    }


  }

  public void onProgressChanged() {

    CoreProgressChangedCallbackListener callbackListener = null;
    if (null != mProgressChangedCallbackListener) {
      callbackListener = mProgressChangedCallbackListener.get();
    }

    if (null != callbackListener) {
      callbackListener.progressChanged();
    }

  }

  /**
   * Same ownership rule as onMessageAdded: the wrapped request goes to the listener, or it is
   * disposed here when there is no listener.
   */
  public void onRequestRequired(long requestHandle) {

    CoreRequest request = CoreRequest.createFromHandle(requestHandle);

    CoreRequestRequiredCallbackListener callbackListener = null;
    if (null != mRequestRequiredCallbackListener) {
      callbackListener = mRequestRequiredCallbackListener.get();
    }

    if (null != callbackListener) {
      callbackListener.requestRequired(request);
    }
    else {
      // No listener takes the object, so dispose it to clean up.
      if (null != request) {
        request.dispose();
      }
    }


  }

  /**
   * The int code is converted only when a listener exists; for example, 3 becomes SUCCEEDED and 4
   * becomes FAILED.
   */
  public void onStatusChanged(int status) {

    CoreJobStatusChangedCallbackListener callbackListener = null;
    if (null != mStatusChangedCallbackListener) {
      callbackListener = mStatusChangedCallbackListener.get();
    }

    if (null != callbackListener) {
      // A status code outside CoreJobStatus goes to ErrorReporter.throwUnsupported.
      callbackListener.statusChanged(CoreJobStatus.fromValue(status));
    }

  }



  private static native boolean nativePause(long handle);

  /**
   * Pauses the job. 
   */
  public boolean pause() {
    return nativePause(getHandle());
  }


  /**
   * Native registration for the job-done callback; it is zero when nothing is registered and is
   * always set and cleared together with the weak listener reference below.
   */
  private long mJobDoneCallbackHandle;
  private WeakReference<CoreJobDoneCallbackListener> mJobDoneCallbackListener;

  private native static void nativeDestroyJobJobDoneCallback(long handle, long callbackHandle);

  /**
   * Unregisters on the native side and drops the listener; it does nothing when no registration
   * exists.
   */
  private void disposeJobDoneCallback() {
    if (0 != mJobDoneCallbackHandle) {
      nativeDestroyJobJobDoneCallback(mHandle, mJobDoneCallbackHandle);
      mJobDoneCallbackHandle = 0;

      // Clean up weak reference to listener.
      mJobDoneCallbackListener = null;
    }
  }

  private native static long nativeSetJobDoneCallback(long handle, long weakGlobalReferenceHelper);

  /**
   * Any previous registration is removed first, so passing null only unregisters. A non-null
   * listener is stored weakly and registered through the shared helper, which is created here if
   * no callback has made it yet.
   */
  public void setJobDoneCallback(CoreJobDoneCallbackListener jobDoneCallbackListener) {
    disposeJobDoneCallback();

    if (null != jobDoneCallbackListener) {
            
      mJobDoneCallbackListener = new WeakReference<>(jobDoneCallbackListener);

      if (0 == mWeakGlobalReferenceHelper) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mJobDoneCallbackHandle = nativeSetJobDoneCallback(mHandle, mWeakGlobalReferenceHelper);

    }
  }

  private long mMessageAddedCallbackHandle;
  private WeakReference<CoreMessageAddedCallbackListener> mMessageAddedCallbackListener;

  private native static void nativeDestroyJobMessageAddedCallback(long handle, long callbackHandle);

  /**
   * Same teardown as disposeJobDoneCallback, for the message-added slot.
   */
  private void disposeMessageAddedCallback() {
    if (0 != mMessageAddedCallbackHandle) {
      nativeDestroyJobMessageAddedCallback(mHandle, mMessageAddedCallbackHandle);
      mMessageAddedCallbackHandle = 0;

      // Clean up weak reference to listener.
      mMessageAddedCallbackListener = null;
    }
  }

  private native static long nativeSetMessageAddedCallback(long handle, long weakGlobalReferenceHelper);

  /**
   * Same replace-then-register sequence as setJobDoneCallback; incoming messages reach
   * onMessageAdded.
   */
  public void setMessageAddedCallback(CoreMessageAddedCallbackListener messageAddedCallbackListener) {
    disposeMessageAddedCallback();

    if (null != messageAddedCallbackListener) {
            
      mMessageAddedCallbackListener = new WeakReference<>(messageAddedCallbackListener);

      if (0 == mWeakGlobalReferenceHelper) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mMessageAddedCallbackHandle = nativeSetMessageAddedCallback(mHandle, mWeakGlobalReferenceHelper);

    }
  }

  private long mProgressChangedCallbackHandle;
  private WeakReference<CoreProgressChangedCallbackListener> mProgressChangedCallbackListener;

  private native static void nativeDestroyJobProgressChangedCallback(long handle, long callbackHandle);

  /**
   * Same teardown as disposeJobDoneCallback, for the progress slot.
   */
  private void disposeProgressChangedCallback() {
    if (0 != mProgressChangedCallbackHandle) {
      nativeDestroyJobProgressChangedCallback(mHandle, mProgressChangedCallbackHandle);
      mProgressChangedCallbackHandle = 0;

      // Clean up weak reference to listener.
      mProgressChangedCallbackListener = null;
    }
  }

  private native static long nativeSetProgressChangedCallback(long handle, long weakGlobalReferenceHelper);

  /**
   * Same replace-then-register sequence as setJobDoneCallback, for progress notifications.
   */
  public void setProgressChangedCallback(CoreProgressChangedCallbackListener progressChangedCallbackListener) {
    disposeProgressChangedCallback();

    if (null != progressChangedCallbackListener) {
            
      mProgressChangedCallbackListener = new WeakReference<>(progressChangedCallbackListener);

      if (0 == mWeakGlobalReferenceHelper) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mProgressChangedCallbackHandle = nativeSetProgressChangedCallback(mHandle, mWeakGlobalReferenceHelper);

    }
  }

  private long mRequestRequiredCallbackHandle;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  private native static void nativeDestroyJobRequestRequiredCallback(long handle, long callbackHandle);

  /**
   * Same teardown as disposeJobDoneCallback, for the request-required slot.
   */
  private void disposeRequestRequiredCallback() {
    if (0 != mRequestRequiredCallbackHandle) {
      nativeDestroyJobRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;

      // Clean up weak reference to listener.
      mRequestRequiredCallbackListener = null;
    }
  }

  private native static long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelper);

/**
 * Sets the callback to be invoked when a request is required. 
 */
  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener requestRequiredCallbackListener) {
    // Same replace-then-register sequence as setJobDoneCallback; requests arrive through
    // onRequestRequired.
    disposeRequestRequiredCallback();

    if (null != requestRequiredCallbackListener) {
            
      mRequestRequiredCallbackListener = new WeakReference<>(requestRequiredCallbackListener);

      if (0 == mWeakGlobalReferenceHelper) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);

    }
  }

  private native static void nativeSetServicePollingDelay(long handle, int delay);

  /**
   * Changes the job's polling delay. 
  */
  public void setServicePollingDelay(CoreServicePollingDelay delay) {
    // The delay must not be null, since its int code is read before the native call.
    nativeSetServicePollingDelay(getHandle(), delay.getValue());
  }

  private long mStatusChangedCallbackHandle;
  private WeakReference<CoreJobStatusChangedCallbackListener> mStatusChangedCallbackListener;

  private native static void nativeDestroyJobStatusChangedCallback(long handle, long callbackHandle);

  /**
   * Same teardown as disposeJobDoneCallback, for the status slot.
   */
  private void disposeStatusChangedCallback() {
    if (0 != mStatusChangedCallbackHandle) {
      nativeDestroyJobStatusChangedCallback(mHandle, mStatusChangedCallbackHandle);
      mStatusChangedCallbackHandle = 0;

      // Clean up weak reference to listener.
      mStatusChangedCallbackListener = null;
    }
  }

  private native static long nativeSetStatusChangedCallback(long handle, long weakGlobalReferenceHelper);

  /**
   * Same replace-then-register sequence as setJobDoneCallback; raw status codes arrive through
   * onStatusChanged.
   */
  public void setStatusChangedCallback(CoreJobStatusChangedCallbackListener statusChangedCallbackListener) {
    disposeStatusChangedCallback();

    if (null != statusChangedCallbackListener) {
            
      mStatusChangedCallbackListener = new WeakReference<>(statusChangedCallbackListener);

      if (0 == mWeakGlobalReferenceHelper) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mStatusChangedCallbackHandle = nativeSetStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);

    }
  }



  private native static boolean nativeStart(long handle);

  /**
   * Starts the job. 
   */
  public boolean start() {
    // Returns the native call's boolean result unchanged.
    return nativeStart(getHandle());
  }



  private native static byte[] nativeToJSON(long handle);

  @Override
  public String toJSON() {
    // Like getServerJobId, the UTF-8 bytes become a string, and null stays null.
    byte[] byteArray_ = nativeToJSON(getHandle());

    if (null != byteArray_) {
      return new String(byteArray_, StandardCharsets.UTF_8);
    }
    return null;
  }


/**
 * Public and static, so factories can release handles without an instance; createCoreJobFromHandle
 * and disposeInner both use it.
 */
public native static void nativeDestroy(long handle);

}
