/*
 * Wraps a native indoor-positioning location data source held as a long handle inherited from
 * CoreLocationDataSource, and forwards configuration, table queries, sensor readings and
 * sensor-request replies to native functions. Five event kinds flow the other way. A
 * set...Callback method stores its listener weakly, registers this object with native code through
 * one shared weak global reference helper, and keeps the returned callback handle. Native code
 * then calls the matching on... method, which looks up that listener. Disposal, explicit or from
 * the finalizer, unregisters the registered callbacks once and then hands off to the base class's
 * dispose or finalize.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIndoorsLocationDataSource extends CoreLocationDataSource {
    /**
     * Flips to true on the first disposal, so callback teardown runs once even when dispose and
     * the finalizer both run, or run on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Handle returned by native code when the message callback was registered; 0 means none is
     * registered, and disposeMessageReceivedCallback checks this before it calls native code.
     */
    private long mMessageReceivedCallbackHandle;
    /**
     * Held weakly so the registration does not keep the listener alive; once the listener is
     * collected, onMessageReceived finds null and disposes the incoming message itself.
     */
    private WeakReference<CoreMessageReceivedCallbackListener> mMessageReceivedCallbackListener;
    /**
     * Each remaining handle and listener pair follows the same pattern as the message pair above,
     * one pair per event kind.
     */
    private long mRequestDisableSensorCallbackHandle;
    private WeakReference<CoreDisableSensorRequestCallbackListener> mRequestDisableSensorCallbackListener;
    private long mRequestEnableSensorCallbackHandle;
    private WeakReference<CoreEnableSensorRequestCallbackListener> mRequestEnableSensorCallbackListener;
    private long mStartFinishedCallbackHandle;
    private WeakReference<CoreStartFinishedCallbackListener> mStartFinishedCallbackListener;
    private long mWarningChangedCallbackHandle;
    private WeakReference<CoreWarningChangedCallbackListener> mWarningChangedCallbackListener;
    /**
     * Creates the native source from a file path; the String is handed to native code unchanged.
     */
    public CoreIndoorsLocationDataSource(String path) {
        mHandle = nativeCreateWithPath(path);
    }
    /**
     * As in every constructor here, a null argument is not rejected in Java but sent to native
     * code as a 0 handle.
     */
    public CoreIndoorsLocationDataSource(CoreIndoorPositioningDefinition definition) {
        mHandle = nativeCreateWithIndoorPositioningDefinition((definition!= null ? definition.getHandle() : 0L));
    }
    /**
     * Four handles are passed in parameter order: positioning table, levels table, pathways table,
     * positioning id.
     */
    public CoreIndoorsLocationDataSource(CoreFeatureTable positioningTable, CoreArcGISFeatureTable levelsTable, CoreArcGISFeatureTable pathwaysTable, CoreGUID positioningId) {
        mHandle = nativeCreateWithPositioningTableAndLevelsTableAndPositioningId((positioningTable!= null ? positioningTable.getHandle() : 0L), (levelsTable!= null ? levelsTable.getHandle() : 0L), (pathwaysTable!= null ? pathwaysTable.getHandle() : 0L), (positioningId!= null ? positioningId.getHandle() : 0L));
    }
    public CoreIndoorsLocationDataSource(CoreFeatureTable positioningTable, CoreArcGISFeatureTable levelsTable) {
        mHandle = nativeCreateWithPositioningTable((positioningTable!= null ? positioningTable.getHandle() : 0L), (levelsTable!= null ? levelsTable.getHandle() : 0L));
    }
    public CoreIndoorsLocationDataSource(CoreFeatureTable positioningTable, CoreArcGISFeatureTable levelsTable, CoreGUID positioningId) {
        mHandle = nativeCreateWithPositioningTableAndPositioningId((positioningTable!= null ? positioningTable.getHandle() : 0L), (levelsTable!= null ? levelsTable.getHandle() : 0L), (positioningId!= null ? positioningId.getHandle() : 0L));
    }
    /**
     * Used only by createCoreIndoorsLocationDataSourceFromHandle, which assigns the adopted handle
     * right after construction.
     */
    private CoreIndoorsLocationDataSource() {
    }
    /**
     * Wraps an existing native handle, returning null for 0 instead of an object with no native
     * peer.
     */
    public static CoreIndoorsLocationDataSource createCoreIndoorsLocationDataSourceFromHandle(long handle){
        if (handle != 0L) {
            CoreIndoorsLocationDataSource result = new CoreIndoorsLocationDataSource();
            // Any handle left by construction is destroyed before the adopted one replaces it, so
            // the wrapper ends up holding only the handle it was given.
            if (result.mHandle != 0L) {
                CoreLocationDataSource.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        } else {
            return null;
        }
    }
    /**
     * Each dispose...Callback call does nothing when its handle is 0, so this works with any mix
     * of registered and unregistered callbacks.
     */
    private void disposeCallbacks() {
        disposeMessageReceivedCallback();
        disposeRequestDisableSensorCallback();
        disposeRequestEnableSensorCallback();
        disposeStartFinishedCallback();
        disposeWarningChangedCallback();
    }
    private void disposeInner() {
        // compareAndSet lets only the first caller through; later calls from dispose or finalize
        // skip the teardown.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }
    private void disposeMessageReceivedCallback() {
        // Unregistration needs both the source handle and the callback handle; zeroing the handle
        // and dropping the listener afterwards stops a second call from unregistering again.
        if (mMessageReceivedCallbackHandle != 0L) {
            nativeDestroyIndoorsLocationDataSourceMessageReceivedCallback(mHandle, mMessageReceivedCallbackHandle);
            mMessageReceivedCallbackHandle = 0L;
            mMessageReceivedCallbackListener = null;
        }
    }
    private void disposeRequestDisableSensorCallback() {
        if (mRequestDisableSensorCallbackHandle != 0L) {
            nativeDestroyIndoorsLocationDataSourceRequestDisableSensorCallback(mHandle, mRequestDisableSensorCallbackHandle);
            mRequestDisableSensorCallbackHandle = 0L;
            mRequestDisableSensorCallbackListener = null;
        }
    }
    private void disposeRequestEnableSensorCallback() {
        if (mRequestEnableSensorCallbackHandle != 0L) {
            nativeDestroyIndoorsLocationDataSourceRequestEnableSensorCallback(mHandle, mRequestEnableSensorCallbackHandle);
            mRequestEnableSensorCallbackHandle = 0L;
            mRequestEnableSensorCallbackListener = null;
        }
    }
    private void disposeStartFinishedCallback() {
        if (mStartFinishedCallbackHandle != 0L) {
            nativeDestroyIndoorsLocationDataSourceStartFinishedCallback(mHandle, mStartFinishedCallbackHandle);
            mStartFinishedCallbackHandle = 0L;
            mStartFinishedCallbackListener = null;
        }
    }
    private void disposeWarningChangedCallback() {
        if (mWarningChangedCallbackHandle != 0L) {
            nativeDestroyIndoorsLocationDataSourceWarningChangedCallback(mHandle, mWarningChangedCallbackHandle);
            mWarningChangedCallbackHandle = 0L;
            mWarningChangedCallbackListener = null;
        }
    }
    @Override
    public void dispose() {
        try {
            // Callbacks are unregistered first, passing the current mHandle to each native destroy
            // call.
            disposeInner();
        } finally {
            // The finally block makes base disposal run even if unregistering a callback throws.
            super.dispose();
        }
    }
    @Override
    public void finalize() throws Throwable {
        try {
            // Exceptions are printed rather than rethrown, so a failed teardown does not escape
            // the finalizer, and super.finalize runs regardless.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreIndoorsLocationDataSource.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }
    public CoreIndoorsLocationDataSourceConfiguration getConfiguration() {
        return CoreIndoorsLocationDataSourceConfiguration.createCoreIndoorsLocationDataSourceConfigurationFromHandle(nativeGetConfiguration(getHandle()));
    }
    public CoreArcGISFeatureTable getLevelsTable() {
        // The cast throws ClassCastException if the factory returns some other CoreFeatureTable
        // subtype; a null result casts to null.
        return ((CoreArcGISFeatureTable) CoreFeatureTable.createFromHandle(nativeGetLevelsTable(getHandle())));
    }
    public CoreArcGISFeatureTable getPathwaysTable() {
        return ((CoreArcGISFeatureTable) CoreFeatureTable.createFromHandle(nativeGetPathwaysTable(getHandle())));
    }
    public CoreGUID getPositioningId() {
        return CoreGUID.createCoreGUIDFromHandle(nativeGetPositioningId(getHandle()));
    }
    public CoreFeatureTable getPositioningTable() {
        return CoreFeatureTable.createFromHandle(nativeGetPositioningTable(getHandle()));
    }
    public CoreError getWarning() {
        return CoreError.createCoreErrorFromHandle(nativeGetWarning(getHandle()));
    }
    public void handleDisableSensorRequest(CoreSensorType sensorType, Object callback) {
        // sensorType is dereferenced for its int value, so null throws NullPointerException before
        // any native call; callback is passed on as a plain Object.
        nativeHandleDisableSensorRequest(getHandle(), sensorType.getValue(), callback);
    }
    public void handleEnableSensorRequest(CoreSensorType sensorType, Object callback) {
        nativeHandleEnableSensorRequest(getHandle(), sensorType.getValue(), callback);
    }
    /**
     * Same as handleEnableSensorRequest, but the support status is also sent as its int value, so
     * it must not be null either.
     */
    public void handleEnableSensorRequestWithSensorSupportStatus(CoreSensorType sensorType, CoreSensorSupportStatus sensorSupportStatus, Object callback) {
        nativeHandleEnableSensorRequestWithSensorSupportStatus(getHandle(), sensorType.getValue(), sensorSupportStatus.getValue(), callback);
    }
    public void onMessageReceived(long messageHandle) {
        // The wrapper is built before the listener lookup so that it can be disposed if no
        // listener remains.
        CoreIPSInfoMessage message = CoreIPSInfoMessage.createCoreIPSInfoMessageFromHandle(messageHandle);
        CoreMessageReceivedCallbackListener listener = (mMessageReceivedCallbackListener != null ? mMessageReceivedCallbackListener.get() : null);
        // A live listener receives the message and takes over its disposal; otherwise the message
        // is disposed here instead of being left for the finalizer.
        if (listener != null){
            listener.messageReceived(message);
        } else if (message != null) {
            message.dispose();
        }
    }
    /**
     * The int sensor type is mapped back with CoreSensorType.fromValue; no wrapper is created, so
     * nothing needs disposing when the listener is gone.
     */
    public void onRequestDisableSensor(int sensorType) {
        CoreDisableSensorRequestCallbackListener listener = (mRequestDisableSensorCallbackListener != null ? mRequestDisableSensorCallbackListener.get() : null);
        if (listener != null){
            listener.disableSensorRequest(CoreSensorType.fromValue(sensorType));
        }
    }
    public void onRequestEnableSensor(int sensorType) {
        CoreEnableSensorRequestCallbackListener listener = (mRequestEnableSensorCallbackListener != null ? mRequestEnableSensorCallbackListener.get() : null);
        if (listener != null){
            listener.enableSensorRequest(CoreSensorType.fromValue(sensorType));
        }
    }
    public void onStartFinished(long errorHandle) {
        // Follows the same ownership rule as onMessageReceived: the listener takes the error, or
        // the error is disposed here.
        CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
        CoreStartFinishedCallbackListener listener = (mStartFinishedCallbackListener != null ? mStartFinishedCallbackListener.get() : null);
        if (listener != null){
            listener.startFinished(error);
        } else if (error != null) {
            error.dispose();
        }
    }
    public void onWarningChanged(long warningHandle) {
        // Same ownership rule again: the warning goes to a live listener or is disposed here.
        CoreError warning = CoreError.createCoreErrorFromHandle(warningHandle);
        CoreWarningChangedCallbackListener listener = (mWarningChangedCallbackListener != null ? mWarningChangedCallbackListener.get() : null);
        if (listener != null){
            listener.warningChanged(warning);
        } else if (warning != null) {
            warning.dispose();
        }
    }
    /**
     * A null timestamp becomes a 0 handle; x, y and z are forwarded unchanged, and the gyroscope
     * and magnetometer pushes below follow the same shape.
     */
    public void pushAccelerometerReading(CoreDateTime timestamp, double x, double y, double z) {
        nativePushAccelerometerReading(getHandle(), (timestamp!= null ? timestamp.getHandle() : 0L), x, y, z);
    }
    public void pushGPSLocation(CoreLocation location) {
        nativePushGPSLocation(getHandle(), (location!= null ? location.getHandle() : 0L));
    }
    public void pushGyroscopeReading(CoreDateTime timestamp, double x, double y, double z) {
        nativePushGyroscopeReading(getHandle(), (timestamp!= null ? timestamp.getHandle() : 0L), x, y, z);
    }
    public void pushMagnetometerReading(CoreDateTime timestamp, double x, double y, double z) {
        nativePushMagnetometerReading(getHandle(), (timestamp!= null ? timestamp.getHandle() : 0L), x, y, z);
    }
    public void pushWifiScan(CoreDateTime timestamp, CoreArray scannedBSSIDs) {
        // The BSSID collection crosses to native code as a CoreArray handle, 0 when null.
        nativePushWifiScan(getHandle(), (timestamp!= null ? timestamp.getHandle() : 0L), (scannedBSSIDs!= null ? scannedBSSIDs.getHandle() : 0L));
    }
    public void pushiBeaconReading(CoreDateTime timestamp, String identifier, int rssi) {
        nativePushiBeaconReading(getHandle(), (timestamp!= null ? timestamp.getHandle() : 0L), identifier, rssi);
    }
    public void reportSensorWarning(Object warning) {
        // The warning is passed as an untyped Object, with no conversion in Java.
        nativeReportSensorWarning(getHandle(), warning);
    }
    public void setConfiguration(CoreIndoorsLocationDataSourceConfiguration configuration) {
        nativeSetConfiguration(getHandle(), (configuration!= null ? configuration.getHandle() : 0L));
    }
    public void setMessageReceivedCallback(CoreMessageReceivedCallbackListener listener) {
        // The old registration is always removed first, so each event kind has at most one native
        // registration; passing null just clears it.
        disposeMessageReceivedCallback();
        if (listener != null) {
            mMessageReceivedCallbackListener = new WeakReference<CoreMessageReceivedCallbackListener>(listener);
            // The helper is built from this object on the first registration of any kind and then
            // reused by all five set...Callback methods.
            if (mWeakGlobalReferenceHelper == 0L) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The returned handle is kept so disposeMessageReceivedCallback can unregister it
            // later.
            mMessageReceivedCallbackHandle = nativeSetMessageReceivedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    public void setRequestDisableSensorCallback(CoreDisableSensorRequestCallbackListener listener) {
        // Same replace-then-register sequence as setMessageReceivedCallback, here for
        // disable-sensor requests.
        disposeRequestDisableSensorCallback();
        if (listener != null) {
            mRequestDisableSensorCallbackListener = new WeakReference<CoreDisableSensorRequestCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0L) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestDisableSensorCallbackHandle = nativeSetRequestDisableSensorCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    public void setRequestEnableSensorCallback(CoreEnableSensorRequestCallbackListener listener) {
        // Same replace-then-register sequence, here for enable-sensor requests.
        disposeRequestEnableSensorCallback();
        if (listener != null) {
            mRequestEnableSensorCallbackListener = new WeakReference<CoreEnableSensorRequestCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0L) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestEnableSensorCallbackHandle = nativeSetRequestEnableSensorCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    public void setStartFinishedCallback(CoreStartFinishedCallbackListener listener) {
        // Same replace-then-register sequence, here for the start-finished event.
        disposeStartFinishedCallback();
        if (listener != null) {
            mStartFinishedCallbackListener = new WeakReference<CoreStartFinishedCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0L) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mStartFinishedCallbackHandle = nativeSetStartFinishedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    public void setWarningChangedCallback(CoreWarningChangedCallbackListener listener) {
        // Same replace-then-register sequence, here for warning changes.
        disposeWarningChangedCallback();
        if (listener != null) {
            mWarningChangedCallbackListener = new WeakReference<CoreWarningChangedCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0L) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mWarningChangedCallbackHandle = nativeSetWarningChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    /**
     * Native entry points take and return raw long handles, with 0 standing for a missing object.
     */
    private static native long nativeCreateWithPath(String itmpkPath);
    private static native long nativeCreateWithIndoorPositioningDefinition(long definition);
    private static native long nativeCreateWithPositioningTableAndLevelsTableAndPositioningId(long positioningTable, long levelsTable, long pathwaysTable, long positioningId);
    private static native long nativeCreateWithPositioningTableAndPositioningId(long positioningTable, long levelsTable, long positioningId);
    private static native long nativeCreateWithPositioningTable(long positioningTable, long levelsTable);
    private static native void nativeDestroyIndoorsLocationDataSourceMessageReceivedCallback(long handle, long callbackHandle);
    private static native void nativeDestroyIndoorsLocationDataSourceRequestDisableSensorCallback(long handle, long callbackHandle);
    private static native void nativeDestroyIndoorsLocationDataSourceRequestEnableSensorCallback(long handle, long callbackHandle);
    private static native void nativeDestroyIndoorsLocationDataSourceStartFinishedCallback(long handle, long callbackHandle);
    private static native void nativeDestroyIndoorsLocationDataSourceWarningChangedCallback(long handle, long callbackHandle);
    private static native long nativeGetConfiguration(long handle);
    private static native long nativeGetLevelsTable(long handle);
    private static native long nativeGetPathwaysTable(long handle);
    private static native long nativeGetPositioningId(long handle);
    private static native long nativeGetPositioningTable(long handle);
    private static native long nativeGetWarning(long handle);
    private static native void nativeHandleDisableSensorRequest(long handle, int sensorType, Object callback);
    private static native void nativeHandleEnableSensorRequest(long handle, int sensorType, Object callback);
    private static native void nativeHandleEnableSensorRequestWithSensorSupportStatus(long handle, int sensorType, int sensorSupportStatus, Object callback);
    private static native void nativePushAccelerometerReading(long handle, long timestamp, double x, double y, double z);
    private static native void nativePushGPSLocation(long handle, long location);
    private static native void nativePushGyroscopeReading(long handle, long timestamp, double x, double y, double z);
    private static native void nativePushMagnetometerReading(long handle, long timestamp, double x, double y, double z);
    private static native void nativePushWifiScan(long handle, long timestamp, long scannedBSSIDs);
    private static native void nativePushiBeaconReading(long handle, long timestamp, String uuid, int rssi);
    private static native void nativeReportSensorWarning(long handle, Object warning);
    private static native void nativeSetConfiguration(long handle, long configuration);
    private static native long nativeSetMessageReceivedCallback(long handle, long callback);
    private static native long nativeSetRequestDisableSensorCallback(long handle, long callback);
    private static native long nativeSetRequestEnableSensorCallback(long handle, long callback);
    private static native long nativeSetStartFinishedCallback(long handle, long callback);
    private static native long nativeSetWarningChangedCallback(long handle, long callback);
}
