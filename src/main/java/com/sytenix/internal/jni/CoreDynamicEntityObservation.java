/*
 * Wraps a native dynamic entity observation handle and exposes its attributes, geometry, id,
 * dynamic entity and callout location through static native calls. The wrapper owns the handle:
 * close(), dispose() and finalize() all route to disposeInner, which destroys the handle at most
 * once and then zeroes mHandle. Wrappers for handles coming from native code are built by
 * createCoreDynamicEntityObservationFromHandle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDynamicEntityObservation implements Closeable, CoreGeoElement {
    protected long mWeakGlobalReferenceHelper;
    /**
     * Guards disposeInner so that repeated or concurrent close, dispose and finalize calls destroy
     * the handle at most once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;

    private static native long nativeComputeCalloutLocation(long nativeHandle, long point, long mapView);

    public static native void nativeDestroy(long nativeHandle);

    private static native long nativeGetAttributes(long nativeHandle);

    private static native long nativeGetDynamicEntity(long nativeHandle);

    private static native long nativeGetGeometry(long nativeHandle);

    private static native long nativeGetObservationId(long nativeHandle);

    private static native void nativeSetGeometry(long nativeHandle, long geometry);

    /**
     * Returns null for 0; otherwise the new instance takes ownership of the handle and destroys it
     * when disposed.
     */
    public static CoreDynamicEntityObservation createCoreDynamicEntityObservationFromHandle(long handle) {
        CoreDynamicEntityObservation instance = null;
        if (handle != 0L) {
            instance = new CoreDynamicEntityObservation();
            if (instance.mHandle != 0L) {
                CoreDynamicEntityObservation.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
        }
        return instance;
    }

    private void disposeInner() {
        // compareAndSet lets only the first caller through; for example, close() followed later by
        // finalize() runs nativeDestroy once, and the second call does nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreDynamicEntityObservation.nativeDestroy(getHandle());
            }
            // Zeroing mHandle makes later getHandle() calls return 0, so any further native calls
            // receive 0 instead of a destroyed handle.
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }

    @Override
    public CorePoint computeCalloutLocation(CorePoint location, CoreMapView mapView) {
        return CorePoint.createCorePointFromHandle(CoreDynamicEntityObservation.nativeComputeCalloutLocation(getHandle(), location != null ? location.getHandle() : 0L, mapView != null ? mapView.getHandle() : 0L));
    }

    public void dispose() {
        disposeInner();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize() throws Throwable {
        // Exceptions from disposal are printed rather than rethrown, and super.finalize() still
        // runs in the finally block.
        try {
            this.disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityObservation.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public CoreDictionary getAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(CoreDynamicEntityObservation.nativeGetAttributes(getHandle()));
    }

    public CoreDynamicEntity getDynamicEntity() {
        return CoreDynamicEntity.createCoreDynamicEntityFromHandle(CoreDynamicEntityObservation.nativeGetDynamicEntity(getHandle()));
    }

    @Override
    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(CoreDynamicEntityObservation.nativeGetGeometry(getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    public long getObservationId() {
        return CoreDynamicEntityObservation.nativeGetObservationId(getHandle());
    }

    @Override
    public void setGeometry(CoreGeometry geometry) {
        CoreDynamicEntityObservation.nativeSetGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0L);
    }

    static {
        // Runs when the class is initialized, which happens before any of its static native
        // methods can be invoked.
        ArcGISEnvironment.initialize();
    }
}
