/*
 * Wraps a native logger created from a route tracker handle and a session name, and forwards every
 * call to a static native method keyed by its own handle. Its getters and setters cover the
 * session name, a baseline database path and the spatial reference for locations. It also reads
 * the native feature buffer, the feature cache and two in-progress flags, and start and stop calls
 * toggle geodatabase logging natively. Strings come back as UTF-8 byte arrays that are decoded
 * here. Teardown uses the same one-shot pattern as the tracker, but with no callbacks only the
 * logger handle is destroyed.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRouteTrackerLogger implements Closeable {
    // CoreResource Implementation
    protected long mHandle;
    /**
     * Ensures that dispose, close and the finalizer together destroy the native handle at most
     * once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    public long getHandle() {
        return mHandle;
    }

    protected long mWeakGlobalReferenceHelper;

    /**
     * Creates a CoreRouteTrackerLogger object from its handle
     * This method will attempt to destroy the existing java layer
     * object before replacing it with the new one
     * @param handle The handle of the new CoreRouteTrackerLogger
     **/
    public static CoreRouteTrackerLogger createCoreRouteTrackerLoggerFromHandle(long handle) {
        // A zero handle gives null; any other handle is adopted and owned by the returned wrapper.
        if (handle != 0) {
            CoreRouteTrackerLogger newObject = new CoreRouteTrackerLogger();
            if (newObject.mHandle != 0)
                CoreRouteTrackerLogger.nativeDestroy(newObject.mHandle);
            newObject.mHandle = handle;
            return newObject;
        } else {
            return null;
        }
    }

    public static native void nativeDestroy(long handle);

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Safety net for loggers that were never disposed; errors are printed to stderr and
     * super.finalize still runs.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRouteTrackerLogger.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    public CoreRouteTrackerLogger() {
    }

    static {
        // Runs when the class is initialized, before any native call on this class can be reached.
        ArcGISEnvironment.initialize();
    }

    public CoreRouteTrackerLogger(CoreRouteTracker tracker, String sessionName) {
        // A null tracker is passed as handle 0; the session name string goes to native code
        // unchanged.
        mHandle =  nativeCreate((tracker != null ? tracker.getHandle() : 0), sessionName);
    }

    private static native long nativeCreate(long trackerHandle, String sessionName);

    private void disposeInner() {
        // Only the first caller to flip the flag destroys the handle. After that mHandle stays 0,
        // and later calls pass 0 to native code.
        if (mDisposed.compareAndSet(false, true)) {
            if(getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }

    public String getBaselineDatabasePath() {
        // Native code returns raw bytes, which are decoded as UTF-8; a null array becomes a null
        // string rather than an empty one.
        byte[] string = nativeGetBaselineDatabasePath(getHandle());
        if(string != null) {
            return new String(string, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    private static native byte[] nativeGetBaselineDatabasePath(long handle);

    public com.sytenix.internal.jni.CoreArray getFeatureBuffer() {
        // Wrapped through CoreArray.createFromHandle; getFeatureCache does the same with its own
        // native call.
        return CoreArray.createFromHandle(nativeGetFeatureBuffer(getHandle()));
    }

    private static native long nativeGetFeatureBuffer(long handle);

    public com.sytenix.internal.jni.CoreArray getFeatureCache() {
        return CoreArray.createFromHandle(nativeGetFeatureCache(getHandle()));
    }

    private static native long nativeGetFeatureCache(long handle);

    public boolean getIsFeatureQueryInProgress() {
        return nativeGetIsFeatureQueryInProgress(getHandle());
    }

    private static native boolean nativeGetIsFeatureQueryInProgress(long handle);

    public boolean getIsRerouteTaskInProgress() {
        return nativeGetIsRerouteTaskInProgress(getHandle());
    }

    private static native boolean nativeGetIsRerouteTaskInProgress(long handle);

    /**
     * The native result is wrapped through the spatial reference factory.
     */
    public com.sytenix.internal.jni.CoreSpatialReference getLocationsSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetLocationsSpatialReference(getHandle()));
    }

    private static native long nativeGetLocationsSpatialReference(long handle);

    public String getSessionName() {
        // Decoded the same way as the database path; a null array gives null.
        byte[] string = nativeGetSessionName(getHandle());
        if(string != null) {
            return new String(string, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    private static native byte[] nativeGetSessionName(long handle);

    public void setBaselineDatabasePath(String databasePath) {
            // The path is passed as a Java String, while the getter reads it back as UTF-8 bytes.
            nativeSetBaselineDatabasePath(getHandle(), databasePath);

    }

    private static native void nativeSetBaselineDatabasePath(long handle, String databasePath);

    public void setLocationsSpatialReference(com.sytenix.internal.jni.CoreSpatialReference spatialReference) {
            // A null spatial reference is sent as handle 0.
            nativeSetLocationsSpatialReference(getHandle(), (spatialReference != null ? spatialReference.getHandle() : 0));

    }

    private static native void nativeSetLocationsSpatialReference(long handle, long spatialReferenceHandle);

    public void setSessionName(String sessionName) {
            nativeSetSessionName(getHandle(), sessionName);

    }

    private static native void nativeSetSessionName(long handle, String sessionName);

    public void startGeodatabaseLogging() {
            // Forwards to native code; stopGeodatabaseLogging is its counterpart.
            nativeStartGeodatabaseLogging(getHandle());

    }

    private static native void nativeStartGeodatabaseLogging(long handle);

    public void stopGeodatabaseLogging() {
            nativeStopGeodatabaseLogging(getHandle());

    }

    private static native void nativeStopGeodatabaseLogging(long handle);

}
