/*
 * Wraps one native service-area polygon result, giving read-only access to its geometry and its
 * from and to impedance cutoff values. With no setters, a wrapper that holds a native object comes
 * from createCoreServiceAreaPolygonFromHandle; dispose, close or finalization destroys that object
 * once and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceAreaPolygon implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Returns null for handle 0; otherwise the new wrapper takes ownership of the handle.
     */
    public static CoreServiceAreaPolygon createCoreServiceAreaPolygonFromHandle(long handle) {
        if (handle != 0) {
            CoreServiceAreaPolygon obj = new CoreServiceAreaPolygon();
            if(obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        } else {
            return null;
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Only the first caller destroys the native polygon; afterwards mHandle reads 0.
     */
    private void disposeInner() {
        if(mDisposed.compareAndSet(false, true)) {
            if(getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e){
            System.err.println("Error - exception thrown in finalizer of CoreServiceAreaPolygon.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    public void dispose() {
        disposeInner();
    }

    public double getFromImpedanceCutoff() {
        return nativeGetFromImpedanceCutoff(getHandle());
    }

    /**
     * Wraps the native geometry handle through CorePolygon's handle factory.
     */
    public CorePolygon getGeometry() {
        return CorePolygon.createCorePolygonFromHandle(nativeGetGeometry(getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    public double getToImpedanceCutoff() {
        return nativeGetToImpedanceCutoff(getHandle());
    }


    private static native double nativeGetFromImpedanceCutoff(long handle);
    private static native long nativeGetGeometry(long handle);
    private static native double nativeGetToImpedanceCutoff(long handle);
    public static native void nativeDestroy(long handle);

    static {
        // Class initialization runs this before any static native method here is called.
        ArcGISEnvironment.initialize();
    }

}
