/*
 * Wraps a native Wi-Fi reading that pairs a BSSID, held as a long, with an RSSI int, and reads
 * both back through the handle. A reading is either created from those two values or adopted from
 * an existing handle. The wrapper releases the native object through dispose, close or
 * finalization, and only the first of these calls releases it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWifiReading implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    public CoreWifiReading() {
    }

    /**
     * A zero handle yields null; otherwise the wrapper takes ownership and destroys the handle on
     * disposal.
     */
    public static CoreWifiReading createCoreWifiReadingFromHandle(long handle) {
        CoreWifiReading newObj = null;
        if (handle != 0) {
            newObj = new CoreWifiReading();
            if (newObj.mHandle != 0) {
                nativeDestroy(newObj.mHandle);
            }
            newObj.mHandle = handle;
        }
        return newObj;
    }

    public CoreWifiReading(long bssid, int rssi) {
        mHandle = nativeCreateWithParameters(bssid, rssi);
    }

    private void disposeInner()
    {
        // Only the first disposal call passes the compare-and-set, so the handle is destroyed at
        // most once.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWifiReading.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    private static native long  nativeCreateWithParameters(long bssid, int rssi);
    public static native void nativeDestroy(long handle);
    private static native long  nativeGetBSSID(long handle);
    private static native int  nativeGetRSSI(long handle);

    public long getHandle()
    {
        return mHandle;
    }



    /**
     * Both getters read straight from the native object on each call, with no value cached in
     * Java.
     */
    public long getBSSID() {
        return nativeGetBSSID(getHandle());
    }



    public int getRSSI() {
        return nativeGetRSSI(getHandle());
    }

}
