package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java peer of a native beacon scanner. mHandle owns the native object, which dispose, close or
 * the finalizer release once. Each of the four callbacks holds its listener only weakly.
 */
public class CoreBeaconScanner implements Closeable {
  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * Guards disposeInner so that dispose, close and finalize together free the callbacks and native
   * object at most once, even when called from different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private long mBeaconsDiscoveredCallbackHandle;

  private WeakReference<CoreBeaconsDiscoveredCallbackListener> mBeaconsDiscoveredCallbackListener;

  private long mRequestDisableBluetoothCallbackHandle;

  private WeakReference<CoreDisableBluetoothRequestCallbackListener> mRequestDisableBluetoothCallbackListener;

  private long mRequestEnableBluetoothCallbackHandle;

  private WeakReference<CoreEnableBluetoothRequestCallbackListener> mRequestEnableBluetoothCallbackListener;

  private long mStatusChangedCallbackHandle;

  private WeakReference<CoreBeaconScannerStatusChangedCallbackListener> mStatusChangedCallbackListener;

  static {
    // Runs when the class is first loaded, before any of its native methods can be called.
    ArcGISEnvironment.initialize();
  }

  /**
   * Initializes a new instance of CoreBeaconScanner
   *
   * @param definition is the non-owning pointer to CoreIndoorPositioningDefinition
   */
  public CoreBeaconScanner(CoreIndoorPositioningDefinition definition) {
      // A null definition is passed as handle 0. The definition is non-owning, so the caller keeps
      // it alive and disposes it.
      mHandle = nativeCreate(definition != null ? definition.getHandle() : 0);
  }

  /**
   * Constructs an instance of CoreBeaconScanner from native handle
   */
  public static CoreBeaconScanner createCoreBeaconScannerFromHandle(long handle) {
    // Handle 0 means there is no native object, so null is returned rather than an empty wrapper.
    // Otherwise the new wrapper takes ownership of handle and destroys it on dispose.
    if (handle != 0) {
      CoreBeaconScanner self = new CoreBeaconScanner();
      long oldHandle = self.mHandle;
      if (oldHandle != 0) {
        nativeDestroy(oldHandle);
      }
      self.mHandle = handle;
      return self;
    }

    return null;
  }

  /**
   * Disposes (deletes) the native callback referenced by mBeaconsDiscoveredCallbackHandle.
   * The native peer of this object will no longer invoke the callback but the
   * object can still be used.
   */
  private void disposeBeaconsDiscoveredCallback() {
    if (mBeaconsDiscoveredCallbackHandle != 0) {
      // Needs mHandle, so callbacks must be destroyed while the native scanner still exists.
      nativeDestroyBeaconScannerBeaconsDiscoveredCallback(mHandle, mBeaconsDiscoveredCallbackHandle);
      mBeaconsDiscoveredCallbackHandle = 0;
      mBeaconsDiscoveredCallbackListener = null;
    }
  }

  /**
   * Disposes (deletes) all the native callbacks.
   * The native peer of this object will no longer invoke any callbacks but the
   * object can still be used.
   */
  private void disposeCallbacks() {
    disposeBeaconsDiscoveredCallback();
    disposeRequestDisableBluetoothCallback();
    disposeRequestEnableBluetoothCallback();
    disposeStatusChangedCallback();
  }

  /**
   * Disposes the underlying native object.
   */
  private void disposeInner() {
    if(mDisposed.compareAndSet(false, true)) {
      // Order matters. Callbacks go first because each destroy call needs the scanner handle. The
      // helper that refers back to this object goes next, and the scanner itself last.
      disposeCallbacks();

      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }

      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      // Zeroed so that any later call passes 0 to native instead of a freed handle.
      mHandle = 0;
    }
  }

  /**
   * Disposes (deletes) the native callback referenced by mRequestDisableBluetoothCallbackHandle.
   * The native peer of this object will no longer invoke the callback but the
   * object can still be used.
   */
  private void disposeRequestDisableBluetoothCallback() {
    if (mRequestDisableBluetoothCallbackHandle != 0) {
      nativeDestroyBeaconScannerRequestDisableBluetoothCallback(mHandle, mRequestDisableBluetoothCallbackHandle);
      mRequestDisableBluetoothCallbackHandle = 0;
      mRequestDisableBluetoothCallbackListener = null;
    }
  }

  /**
   * Disposes (deletes) the native callback referenced by mRequestEnableBluetoothCallbackHandle.
   * The native peer of this object will no longer invoke the callback but the
   * object can still be used.
   */
  private void disposeRequestEnableBluetoothCallback() {
    if (mRequestEnableBluetoothCallbackHandle != 0) {
      nativeDestroyBeaconScannerRequestEnableBluetoothCallback(mHandle, mRequestEnableBluetoothCallbackHandle);
      mRequestEnableBluetoothCallbackHandle = 0;
      mRequestEnableBluetoothCallbackListener = null;
    }
  }

  /**
   * Disposes (deletes) the native callback referenced by mStatusChangedCallbackHandle.
   * The native peer of this object will no longer invoke the callback but the
   * object can still be used.
   */
  private void disposeStatusChangedCallback() {
    if (mStatusChangedCallbackHandle != 0) {
      nativeDestroyBeaconScannerStatusChangedCallback(mHandle, mStatusChangedCallbackHandle);
      mStatusChangedCallbackHandle = 0;
      mStatusChangedCallbackListener = null;
    }
  }

  /**
   * Closes this resource, relinquishing any underlying resources.
   */
  @Override
  public void close() {
    dispose();
  }

  /**
   * Disposes the callbacks, the weak global reference helper and the underlying native object.
   */
  public void dispose() {
    disposeInner();
  }

  /**
   * Cleans up the underlying native resources.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      // This may run after an explicit dispose. The compareAndSet makes that second call a no-op.
      // Exceptions are printed, not rethrown, so super.finalize still runs.
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreBeaconScanner.\n" + ex.getMessage());
      ex.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Gets an observable array of all beacons that were discovered
   */
  public CoreArrayObservable getAllDiscoveredBeacons() {
    long resultHandle = nativeGetAllDiscoveredBeacons(getHandle());
    return CoreArrayObservable.createCoreArrayObservableFromHandle(resultHandle);
  }

  /**
   * Gets the error associated with a stopped CoreBeaconScanner
   */
  public CoreError getError() {
    long resultHandle = nativeGetError(getHandle());
    return CoreError.createCoreErrorFromHandle(resultHandle);
  }

  /**
   * Gets the handle
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Gets The status of a CoreBeaconScanner instance
   */
  public CoreBeaconScannerStatus getStatus() {
    return CoreBeaconScannerStatus.fromValue(nativeGetStatus(getHandle()));
  }

  /**
   * Passes the outcome of a disable Bluetooth request to the native peer.
   */
  public void handleDisableBluetoothRequest(Object completionHandler) {
    nativeHandleDisableBluetoothRequest(getHandle(), completionHandler);
  }

  /**
   * Passes the outcome of an enable Bluetooth request to the native peer.
   */
  public void handleEnableBluetoothRequest(Object completionHandler) {
    nativeHandleEnableBluetoothRequest(getHandle(), completionHandler);
  }

  /**
   * This method is the callback method that gets called from native when it is time
   * to beaconsDiscovered.
   */
  public void onBeaconsDiscovered(long beaconsHandle) {
    // Wrapped before the listener lookup, so that with no live listener the array is disposed here
    // rather than left unreleased.
    CoreArray beacons = CoreArray.createFromHandle(beaconsHandle);
    CoreBeaconsDiscoveredCallbackListener listener =
      mBeaconsDiscoveredCallbackListener != null ? mBeaconsDiscoveredCallbackListener.get() : null;

    if (listener != null) {
      // The listener receives the array and is responsible for it from here on.
      listener.beaconsDiscovered(beacons);
    } else {
      if(beacons != null) {
        beacons.dispose();
      }
    }
  }

  /**
   * This method is the callback method that gets called from native when it is time
   * to handle disable bluetooth.
   */
  public void onRequestDisableBluetooth() {
    CoreDisableBluetoothRequestCallbackListener listener =
      mRequestDisableBluetoothCallbackListener != null ? mRequestDisableBluetoothCallbackListener.get() : null;

    if (listener != null) {
      listener.disableBluetoothRequest();
    }
  }

  /**
   * This method is the callback method that gets called from native when it is time
   * to handle enable bluetooth.
   */
  public void onRequestEnableBluetooth() {
    CoreEnableBluetoothRequestCallbackListener listener =
      mRequestEnableBluetoothCallbackListener != null ? mRequestEnableBluetoothCallbackListener.get() : null;

    if (listener != null) {
      listener.enableBluetoothRequest();
    }
  }

  /**
   * This method is the callback method that gets called from native when it is time
   * to statusChanged.
   */
  public void onStatusChanged(int status) {
    CoreBeaconScannerStatusChangedCallbackListener listener =
      mStatusChangedCallbackListener != null ? mStatusChangedCallbackListener.get() : null;

    if (listener != null) {
      // fromValue does not accept a code that has no matching CoreBeaconScannerStatus constant.
      listener.statusChanged(CoreBeaconScannerStatus.fromValue(status));
    }
  }

  /**
   * Pushes a block of service data to emulate an advertisement of a custom
   * service payload.
   */
  public void pushServiceData(CoreDateTime timestamp, CoreGUID guid, byte[] data, byte rssi) {
    // Null timestamp or guid are passed as handle 0; data and rssi go through unchanged.
    nativePushServiceData(getHandle(), timestamp != null ? timestamp.getHandle() : 0, guid != null ? guid.getHandle() : 0, data, rssi);
  }

  /**
   * Pushes an iBeacon advertisement reading to the positioning system.
   */
  public void pushiBeaconReading(CoreDateTime timestamp, String uuid, byte major, byte minor) {
    nativePushiBeaconReading(getHandle(), timestamp != null ? timestamp.getHandle() : 0, uuid, major, minor);
  }

  public void setBeaconsDiscoveredCallback(CoreBeaconsDiscoveredCallbackListener listener) {
    // Any earlier registration is destroyed first, so at most one native callback of this kind
    // exists. Passing null only clears it.
    disposeBeaconsDiscoveredCallback();
    if (listener != null) {
      // Only a weak reference is kept, so the caller must hold the listener strongly for as long
      // as it wants events.
      mBeaconsDiscoveredCallbackListener = new WeakReference<>(listener);
      // One helper is shared by all four callbacks. It is created on the first registration and
      // freed only in disposeInner, not when a single callback is cleared.
      long weakReferenceHelper = mWeakGlobalReferenceHelper;
      if(weakReferenceHelper == 0) {
        weakReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakReferenceHelper;
      }

      mBeaconsDiscoveredCallbackHandle = nativeSetBeaconsDiscoveredCallback(mHandle, weakReferenceHelper);
    }
  }

  public void setRequestDisableBluetoothCallback(CoreDisableBluetoothRequestCallbackListener listener) {
    disposeRequestDisableBluetoothCallback();
    if (listener != null) {
      mRequestDisableBluetoothCallbackListener = new WeakReference<>(listener);
      long weakReferenceHelper = mWeakGlobalReferenceHelper;
      if(weakReferenceHelper == 0) {
        weakReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakReferenceHelper;
      }

      mRequestDisableBluetoothCallbackHandle = nativeSetRequestDisableBluetoothCallback(mHandle, weakReferenceHelper);
    }
  }

  public void setRequestEnableBluetoothCallback(CoreEnableBluetoothRequestCallbackListener listener) {
    disposeRequestEnableBluetoothCallback();
    if (listener != null) {
      mRequestEnableBluetoothCallbackListener = new WeakReference<>(listener);
      long weakReferenceHelper = mWeakGlobalReferenceHelper;
      if(weakReferenceHelper == 0) {
        weakReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakReferenceHelper;
      }

      mRequestEnableBluetoothCallbackHandle = nativeSetRequestEnableBluetoothCallback(mHandle, weakReferenceHelper);
    }
  }

  public void setStatusChangedCallback(CoreBeaconScannerStatusChangedCallbackListener listener) {
    disposeStatusChangedCallback();
    if (listener != null) {
      mStatusChangedCallbackListener = new WeakReference<>(listener);
      long weakReferenceHelper = mWeakGlobalReferenceHelper;
      if(weakReferenceHelper == 0) {
        weakReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakReferenceHelper;
      }

      mStatusChangedCallbackHandle = nativeSetStatusChangedCallback(mHandle, weakReferenceHelper);
    }
  }

  /**
   * Asynchronously starts a CoreBeaconScanner instance
   */
  public CoreTask startAsync() {
    long resultHandle = nativeStartAsync(getHandle());
    return CoreTask.createCoreTaskFromHandle(resultHandle);
  }

  /**
   * Stops a CoreBeaconScanner instance
   */
  public CoreTask stopAsync() {
    long resultHandle = nativeStopAsync(getHandle());
    return CoreTask.createCoreTaskFromHandle(resultHandle);
  }

  /**
   * Stops a CoreBeaconScanner with an associated error
   */
  public CoreTask stopAsyncWithError(Object error) {
    long resultHandle = nativeStopAsyncWithError(getHandle(), error);
    return CoreTask.createCoreTaskFromHandle(resultHandle);
  }

  /**
   * Leaves mHandle at 0; createCoreBeaconScannerFromHandle sets the handle afterwards.
   */
  public CoreBeaconScanner() { }

  private static native long nativeCreate(long definition);

  public static native void nativeDestroy(long mHandle);

  private static native void nativeDestroyBeaconScannerBeaconsDiscoveredCallback(long beaconScanner, long callback);

  private static native void nativeDestroyBeaconScannerRequestDisableBluetoothCallback(long beaconScanner, long callback);

  private static native void nativeDestroyBeaconScannerRequestEnableBluetoothCallback(long beaconScanner, long callback);

  private static native void nativeDestroyBeaconScannerStatusChangedCallback(long beaconScanner, long callback);

  private static native long nativeGetAllDiscoveredBeacons(long beaconScanner);

  private static native long nativeGetError(long beaconScanner);

  private static native int nativeGetStatus(long beaconScanner);

  private static native void nativeHandleDisableBluetoothRequest(long beaconScanner, Object completionHandler);

  private static native void nativeHandleEnableBluetoothRequest(long beaconScanner, Object completionHandler);

  private static native void nativePushServiceData(long beaconScanner, long timestamp, long deviceId, byte[] data, byte rssi);

  private static native void nativePushiBeaconReading(long beaconScanner, long timestamp, String uuid, byte major, byte minor);

  private static native long nativeSetBeaconsDiscoveredCallback(long beaconScanner, long weakReferenceHelper);

  private static native long nativeSetRequestDisableBluetoothCallback(long beaconScanner, long weakReferenceHelper);

  private static native long nativeSetRequestEnableBluetoothCallback(long beaconScanner, long weakReferenceHelper);

  private static native long nativeSetStatusChangedCallback(long beaconScanner, long weakReferenceHelper);

  private static native long nativeStartAsync(long beaconScanner);

  private static native long nativeStopAsync(long beaconScanner);

  private static native long nativeStopAsyncWithError(long beaconScanner, Object error);

}
