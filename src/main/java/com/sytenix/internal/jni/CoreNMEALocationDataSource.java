/*
 * Wraps a native NMEA location data source. Raw receiver bytes pushed from Java go to native code,
 * and satellite and sentence notifications come back to Java listeners. Constructors create the
 * native object, optionally from input, output or receiver spatial references and a datum
 * transformation, and the getters wrap the handles the native object returns. Each set...Callback
 * call first drops any earlier registration, then holds the listener weakly and registers one weak
 * global reference helper for this object; notifications then arrive at onSatellitesChanged or
 * onSentenceReceived. Disposal tears down both registrations once, before the inherited dispose
 * runs.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreNMEALocationDataSource extends CoreLocationDataSource {

  /**
   * Native registration token for the satellites callback; 0 means nothing is registered, which is
   * what disposeSatellitesChangedCallback checks before destroying it.
   */
  private long mSatellitesChangedCallbackHandle;

  private long mSentenceReceivedCallbackHandle;

  /**
   * Held weakly, so a listener its owner drops can be collected; onSatellitesChanged then finds
   * null and only disposes the array it was given.
   */
  private WeakReference<CoreSatellitesChangedCallbackListener> mSatellitesChangedCallbackListener;

  private WeakReference<CoreSentenceReceivedCallbackListener> mSentenceReceivedCallbackListener;

  /**
   * Guards disposeInner so callback teardown happens at most once, even when dispose and finalize
   * both run or race on different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Returns null for a 0 handle. Otherwise the no-arg constructor first creates a fresh native
   * object, which is destroyed here and replaced by the given handle, so the result wraps exactly
   * that handle.
   */
  public static CoreNMEALocationDataSource createCoreNMEALocationDataSourceFromHandle(long handle) {
    if (0 != handle) {
      CoreNMEALocationDataSource coreNMEALocationDataSource = new CoreNMEALocationDataSource();
      if (0 != coreNMEALocationDataSource.mHandle) {
        nativeDestroy(coreNMEALocationDataSource.mHandle);
      }
      coreNMEALocationDataSource.mHandle = handle;
      return coreNMEALocationDataSource;
    } else {
      return null;
    }
  }

  public CoreNMEALocationDataSource() {
    long handle = nativeCreate();
    mHandle = handle;
  }

  public CoreNMEALocationDataSource(CoreSpatialReference receiverSpatialReference) {
    // A null reference is passed to native code as handle 0; the other constructors treat each
    // null argument the same way.
    long handle = nativeCreateWithReceiverSpatialReference(null !=
        receiverSpatialReference ? receiverSpatialReference.getHandle() : 0L);
    mHandle = handle;
  }

  public CoreNMEALocationDataSource(CoreSpatialReference inputSpatialReference,
      CoreSpatialReference outputSpatialReference) {
    long handle = nativeCreateWithOutputSpatialReference(null != inputSpatialReference ?
        inputSpatialReference.getHandle() : 0L, null != outputSpatialReference ?
        outputSpatialReference.getHandle() : 0L);
    mHandle = handle;
  }

  public CoreNMEALocationDataSource(CoreSpatialReference inputSpatialReference,
      CoreSpatialReference outputSpatialReference, CoreDatumTransformation transformation) {
    long handle = nativeCreateWithDatumTransformation(null != inputSpatialReference ?
        inputSpatialReference.getHandle() : 0L, null != outputSpatialReference ?
        outputSpatialReference.getHandle() : 0L, null != transformation ?
        transformation.getHandle() : 0L);
    mHandle = handle;
  }

  private void disposeCallbacks() {
    disposeSatellitesChangedCallback();
    disposeSentenceReceivedCallback();
  }

  private void disposeInner() {
    // compareAndSet lets only the first caller through; later calls return without touching native
    // state.
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
    }
  }

  private native static long nativeCreate();

  private native static void nativeDestroyNMEALocationDataSourceSatellitesChangedCallback(
      long handle, long callbackHandle);

  private native static void nativeDestroyNMEALocationDataSourceSentenceReceivedCallback(
      long handle, long callbackHandle);

  private native static long nativeGetOutputDatumTransformation(long handle);

  private native static long nativeGetOutputSpatialReference(long handle);

  private native static long nativeGetReceiverSpatialReference(long handle);

  private native static void nativePushData(long handle, byte[] data);

  private native static long nativeSetSatellitesChangedCallback(long handle,
      long globalReferenceHelperHandle);

  private native static long nativeSetSentenceReceivedCallback(long handle,
      long globalReferenceHelperHandle);

  private native static long nativeCreateWithReceiverSpatialReference(
      long receiverNativeSpatialReference);

  private native static long nativeCreateWithOutputSpatialReference(long inputSpatialReference,
      long outputSpatialReference);

  private native static long nativeCreateWithDatumTransformation(long inputSpatialReference,
      long outputSpatialReference, long transformation);

  @Override
  public void dispose() {
    // Callback teardown passes mHandle to native code, so it runs before the inherited dispose,
    // and the finally block makes the inherited dispose run even if teardown throws.
    try {
      disposeInner();
    } finally {
      super.dispose();
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // An exception here is printed instead of rethrown, so super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreNMEALocationDataSource.\n" +
          e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreDatumTransformation getOutputDatumTransformation() {
    long handle = nativeGetOutputDatumTransformation(getHandle());
    return CoreDatumTransformation.createFromHandle(handle);
  }

  public CoreSpatialReference getOutputSpatialReference() {
    long handle = nativeGetOutputSpatialReference(getHandle());
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(handle);
  }

  public CoreSpatialReference getReceiverSpatialReference() {
    long handle = nativeGetReceiverSpatialReference(getHandle());
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(handle);
  }

  public void onSatellitesChanged(long satellitesHandle) {
    // When a live listener exists it receives the wrapped array and this method does not dispose
    // it; otherwise the array is disposed here.
    CoreArray satellites = CoreArray.createFromHandle(satellitesHandle);
    CoreSatellitesChangedCallbackListener listener = null;
    if (null != mSatellitesChangedCallbackListener) {
      listener = mSatellitesChangedCallbackListener.get();
    }
    if (null != listener) {
      listener.satellitesChanged(satellites);
    } else {
      if (null != satellites) {
        satellites.dispose();
      }
    }
  }

  public void onSentenceReceived(byte[] sentence) {
    CoreSentenceReceivedCallbackListener listener = null;
    if (null != mSentenceReceivedCallbackListener) {
      listener = mSentenceReceivedCallbackListener.get();
    }
    if (null != listener) {
      // Sentence bytes are decoded as UTF-8; with no live listener they are dropped.
      listener.sentenceReceived((new String(sentence, StandardCharsets.UTF_8)));
    }
  }

  public void pushData(byte[] data) {
    nativePushData(getHandle(), data);
  }

  public void setSatellitesChangedCallback(CoreSatellitesChangedCallbackListener callback) {
    long callbackHandle = 0L;
    // Clearing the old registration first means at most one satellites callback is registered at a
    // time; passing null therefore only unregisters and leaves the stored handle at 0.
    disposeSatellitesChangedCallback();
    if (null != callback) {
      mSatellitesChangedCallbackListener = new WeakReference(callback);
      // The helper is created once and shared with setSentenceReceivedCallback, so both
      // registrations refer back to this same object.
      if (0 == mWeakGlobalReferenceHelper) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      callbackHandle = nativeSetSatellitesChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
    mSatellitesChangedCallbackHandle = callbackHandle;
  }

  public void setSentenceReceivedCallback(CoreSentenceReceivedCallbackListener callback) {
    long callbackHandle = 0L;
    disposeSentenceReceivedCallback();
    if (null != callback) {
      mSentenceReceivedCallbackListener = new WeakReference(callback);
      if (0 == mWeakGlobalReferenceHelper) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      callbackHandle = nativeSetSentenceReceivedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
    mSentenceReceivedCallbackHandle = callbackHandle;
  }

  private void disposeSatellitesChangedCallback() {
    // Skipped when nothing is registered, so repeated calls from the setters and from disposal do
    // nothing extra.
    if (0 != mSatellitesChangedCallbackHandle) {
      nativeDestroyNMEALocationDataSourceSatellitesChangedCallback(mHandle,
          mSatellitesChangedCallbackHandle);
      mSatellitesChangedCallbackHandle = 0L;
      mSatellitesChangedCallbackListener = null;
    }
  }

  private void disposeSentenceReceivedCallback() {
    if (0 != mSentenceReceivedCallbackHandle) {
      nativeDestroyNMEALocationDataSourceSentenceReceivedCallback(mHandle,
          mSentenceReceivedCallbackHandle);
      mSentenceReceivedCallbackHandle = 0L;
      mSentenceReceivedCallbackListener = null;
    }
  }
}
