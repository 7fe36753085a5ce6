/*
 * Wraps a native geoprocessing task behind a long handle and forwards loading, task info, job
 * creation and default-parameter creation to static native methods that take that handle. Three
 * optional callbacks can be registered natively: done loading, load status changed and request
 * required. Each setter first drops any earlier registration, holds the listener only weakly, and
 * passes native code one helper that is created from this object and shared by all three. The
 * on-methods look up the current listener and turn handles into wrapper objects. Disposal runs
 * once: callbacks first, then the helper, then the native task.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeoprocessingTask implements Closeable, com.sytenix.internal.jni.CoreLoadable {
   /**
    * Flips to true on the first disposal, so dispose, close and finalize together release native
    * resources at most once, even when called from different threads.
    */
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);
   /**
    * Registration handle for the done-loading callback; zero means none is registered, and the
    * dispose method for this callback checks it before unregistering.
    */
   private long mDoneLoadingCallbackHandle;
   /**
    * Held weakly, so registering a listener does not keep it alive; once it is collected, the
    * callback finds no listener and takes the release branch.
    */
   private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
   /**
    * Zero after disposal or after the no-arg constructor; every native call passes this value
    * unchanged.
    */
   protected long mHandle;
   private long mLoadStatusChangedCallbackHandle;
   private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
   private long mRequestRequiredCallbackHandle;
   private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
   /**
    * Created by the first callback setter that needs it and reused by the others; zero until then
    * and again after disposal.
    */
   protected long mWeakGlobalReferenceHelper;

   static {
      // Runs once at class initialization, before any native method of this class can be reached.
      ArcGISEnvironment.initialize();
   }

   /**
    * Leaves the handle at zero; createCoreGeoprocessingTaskFromHandle relies on this and then
    * assigns an existing handle.
    */
   public CoreGeoprocessingTask() {
   }

   public CoreGeoprocessingTask(String url) {
      // The created native object is destroyed by disposeInner when this wrapper is disposed.
      this.mHandle = nativeCreateWithURL(url);
   }

   private static native void nativeCancelLoad(long handle);

   private static native long nativeCreateDefaultParametersAsync(long handle);

   private static native long nativeCreateJob(long handle, long parametersHandle);

   private static native long nativeCreateWithURL(String url);

   public static native void nativeDestroy(long handle);

   private static native void nativeDestroyGeoprocessingTaskDoneLoadingCallback(long handle, long callbackHandle);

   private static native void nativeDestroyGeoprocessingTaskLoadStatusChangedCallback(long handle, long callbackHandle);

   private static native void nativeDestroyGeoprocessingTaskRequestRequiredCallback(long handle, long callbackHandle);

   private static native long nativeGetGeoprocessingTaskInfo(long handle);

   private static native long nativeGetLoadError(long handle);

   private static native int nativeGetLoadStatus(long handle);

   private static native byte[] nativeGetURL(long handle);

   private static native void nativeLoad(long handle);

   private static native void nativeRetryLoad(long handle);

   private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelper);

   private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelper);

   private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelper);

   /**
    * Each step does nothing for a callback that was never registered, because each one checks its
    * own registration handle for zero.
    */
   private void disposeCallbacks() {
      this.disposeDoneLoadingCallback();
      this.disposeLoadStatusChangedCallback();
      this.disposeRequestRequiredCallback();
   }

   private void disposeDoneLoadingCallback() {
      if (this.mDoneLoadingCallbackHandle != 0L) {
         // Uses the task handle, which is still live at this point because disposeInner clears the
         // callbacks before it destroys the task.
         nativeDestroyGeoprocessingTaskDoneLoadingCallback(this.mHandle, this.mDoneLoadingCallbackHandle);
         this.mDoneLoadingCallbackHandle = 0L;
         this.mDoneLoadingCallbackListener = null;
      }
   }

   /**
    * Order matters: callbacks are unregistered while mHandle is still valid, then the shared
    * helper is destroyed, then the native task, and mHandle is zeroed last. A second call fails
    * the flag check and touches nothing.
    */
   private void disposeInner() {
      if (this.mDisposed.compareAndSet(false, true)) {
         this.disposeCallbacks();
         long weakGlobalReferenceHelper = this.mWeakGlobalReferenceHelper;
         if (weakGlobalReferenceHelper != 0L) {
            JniHelper.destroyWeakGlobalReferenceHelper(weakGlobalReferenceHelper);
            this.mWeakGlobalReferenceHelper = 0L;
         }

         if (this.getHandle() != 0L) {
            nativeDestroy(this.getHandle());
         }

         this.mHandle = 0L;
      }
   }

   private void disposeLoadStatusChangedCallback() {
      if (this.mLoadStatusChangedCallbackHandle != 0L) {
         nativeDestroyGeoprocessingTaskLoadStatusChangedCallback(this.mHandle, this.mLoadStatusChangedCallbackHandle);
         this.mLoadStatusChangedCallbackHandle = 0L;
         this.mLoadStatusChangedCallbackListener = null;
      }
   }

   private void disposeRequestRequiredCallback() {
      if (this.mRequestRequiredCallbackHandle != 0L) {
         nativeDestroyGeoprocessingTaskRequestRequiredCallback(this.mHandle, this.mRequestRequiredCallbackHandle);
         this.mRequestRequiredCallbackHandle = 0L;
         this.mRequestRequiredCallbackListener = null;
      }
   }

   /**
    * Wraps an existing native handle without creating a new native object; zero gives null. The
    * fresh task from the no-arg constructor has handle zero, so the destroy branch is skipped and
    * the given handle is destroyed when this wrapper is disposed.
    */
   public static CoreGeoprocessingTask createCoreGeoprocessingTaskFromHandle(long handle) {
      CoreGeoprocessingTask task;
      if (handle == 0L) {
         task = null;
      } else {
         task = new CoreGeoprocessingTask();
         if (task.mHandle != 0L) {
            nativeDestroy(task.mHandle);
         }

         task.mHandle = handle;
      }

      return task;
   }

   @Override
   public void cancelLoad() {
      nativeCancelLoad(this.getHandle());
   }

   @Override
   public void close() {
      this.dispose();
   }

   public CoreTask createDefaultParametersAsync() {
      // Builds the result through CoreTask.createCoreTaskFromHandle from whatever handle native
      // code returns.
      return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultParametersAsync(this.getHandle()));
   }

   /**
    * A null parameters argument reaches native code as handle zero.
    */
   public CoreGeoprocessingJob createJob(CoreGeoprocessingParameters parameters) {
      long handle = this.getHandle();
      long parametersHandle;
      if (parameters != null) {
         parametersHandle = parameters.getHandle();
      } else {
         parametersHandle = 0L;
      }

      return CoreGeoprocessingJob.createCoreGeoprocessingJobFromHandle(nativeCreateJob(handle, parametersHandle));
   }

   public void dispose() {
      this.disposeInner();
   }

   /**
    * Backstop for tasks that were never closed. It runs the same once-only disposal, prints any
    * exception to standard error instead of letting it escape, and always calls the superclass
    * finalizer.
    */
   @Override
   public void finalize() throws Throwable {
      try {
         this.disposeInner();
      } catch (Exception e) {
         PrintStream err = System.err;
         StringBuilder message = new StringBuilder();
         message.append("Error - exception thrown in finalizer of CoreGeoprocessingTask.\n");
         message.append(e.getMessage());
         err.println(message.toString());
         e.printStackTrace();
      } finally {
         super.finalize();
      }

   }

   public CoreGeoprocessingTaskInfo getGeoprocessingTaskInfo() {
      return CoreGeoprocessingTaskInfo.createCoreGeoprocessingTaskInfoFromHandle(nativeGetGeoprocessingTaskInfo(this.getHandle()));
   }

   public long getHandle() {
      return this.mHandle;
   }

   @Override
   public CoreError getLoadError() {
      return CoreError.createCoreErrorFromHandle(nativeGetLoadError(this.getHandle()));
   }

   @Override
   public CoreLoadStatus getLoadStatus() {
      return CoreLoadStatus.fromValue(nativeGetLoadStatus(this.getHandle()));
   }

   /**
    * Native code returns UTF-8 bytes; null bytes give a null string, not an empty one.
    */
   public String getURL() {
      byte[] bytes = nativeGetURL(this.getHandle());
      String url;
      if (bytes != null) {
         url = new String(bytes, StandardCharsets.UTF_8);
      } else {
         url = null;
      }

      return url;
   }

   @Override
   public void load() {
      nativeLoad(this.getHandle());
   }

   /**
    * Entry point for the done-loading registration. The error wrapper is built before the listener
    * lookup, so it exists whether or not a listener receives it.
    */
   public void onDoneLoading(long errorHandle) {
      CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
      // Null when no listener was set or the callback was disposed; get() returns null when the
      // listener was collected. Both cases fall through to the release branch.
      WeakReference reference = this.mDoneLoadingCallbackListener;
      CoreDoneLoadingCallbackListener listener;
      if (reference != null) {
         listener = (CoreDoneLoadingCallbackListener)reference.get();
      } else {
         listener = null;
      }

      // Without a listener the error is released here.
      if (listener != null) {
         listener.doneLoading(error);
      } else if (error != null) {
         error.dispose();
      }

   }

   /**
    * There is no wrapper to release here, so a missing or collected listener simply drops the
    * status value.
    */
   public void onLoadStatusChanged(int status) {
      WeakReference reference = this.mLoadStatusChangedCallbackListener;
      CoreLoadStatusChangedCallbackListener listener;
      if (reference != null) {
         listener = (CoreLoadStatusChangedCallbackListener)reference.get();
      } else {
         listener = null;
      }

      if (listener != null) {
         listener.loadStatusChanged(CoreLoadStatus.fromValue(status));
      }

   }

   /**
    * Entry point for the request-required registration; the request wrapper is built first so that
    * either the listener receives it or it is disposed below.
    */
   public void onRequestRequired(long requestHandle) {
      CoreRequest request = CoreRequest.createFromHandle(requestHandle);
      WeakReference reference = this.mRequestRequiredCallbackListener;
      CoreRequestRequiredCallbackListener listener;
      if (reference != null) {
         listener = (CoreRequestRequiredCallbackListener)reference.get();
      } else {
         listener = null;
      }

      // Without a listener the request is released here.
      if (listener != null) {
         listener.requestRequired(request);
      } else if (request != null) {
         request.dispose();
      }

   }

   @Override
   public void retryLoad() {
      nativeRetryLoad(this.getHandle());
   }

   @Override
   public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
      this.disposeDoneLoadingCallback();
      if (listener != null) {
         this.mDoneLoadingCallbackListener = new WeakReference(listener);
         long weakGlobalReferenceHelper = this.mWeakGlobalReferenceHelper;
         if (weakGlobalReferenceHelper == 0L) {
            weakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            this.mWeakGlobalReferenceHelper = weakGlobalReferenceHelper;
         }

         // The registration handle is kept so disposeDoneLoadingCallback can unregister it later.
         this.mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(this.mHandle, weakGlobalReferenceHelper);
      }

   }

   @Override
   public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
      this.disposeLoadStatusChangedCallback();
      if (listener != null) {
         this.mLoadStatusChangedCallbackListener = new WeakReference(listener);
         long weakGlobalReferenceHelper = this.mWeakGlobalReferenceHelper;
         if (weakGlobalReferenceHelper == 0L) {
            weakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            this.mWeakGlobalReferenceHelper = weakGlobalReferenceHelper;
         }

         this.mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(this.mHandle, weakGlobalReferenceHelper);
      }

   }

   @Override
   public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
      this.disposeRequestRequiredCallback();
      if (listener != null) {
         this.mRequestRequiredCallbackListener = new WeakReference(listener);
         long weakGlobalReferenceHelper = this.mWeakGlobalReferenceHelper;
         if (weakGlobalReferenceHelper == 0L) {
            weakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            this.mWeakGlobalReferenceHelper = weakGlobalReferenceHelper;
         }

         this.mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(this.mHandle, weakGlobalReferenceHelper);
      }

   }
}
