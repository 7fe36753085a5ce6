/*
 * Wraps a native WMS feature object held as a long handle, exposing its attributes, geometry and
 * callout location through static native calls. dispose, close and the finalizer all funnel into
 * disposeInner, which destroys the handle at most once and then zeroes it. Accessors pass the
 * current handle to a native method and wrap any returned handle with the matching class's
 * factory. Null object arguments are sent to native code as handle 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMSFeature implements Closeable, CoreGeoElement {

    static {
        // Runs once when the class is initialized, so the environment is set up before any of this
        // class's native methods execute.
        ArcGISEnvironment.initialize();
    }

    /**
     * A zero handle yields null; otherwise the new object adopts nativeHandle and becomes
     * responsible for destroying it on disposal.
     */
    public static CoreWMSFeature createCoreWMSFeatureFromHandle(long nativeHandle) {
        CoreWMSFeature result = null;
        if (0 != nativeHandle) {
            result = new CoreWMSFeature();
            if (0 != result.getHandle()) {
                CoreWMSFeature.nativeDestroy(result.getHandle());
            }
            result.mHandle = nativeHandle;
        }
        return result;
    }

    protected long mWeakGlobalReferenceHelper;
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public long getHandle() {
        return mHandle;
    }

    // Dispose of the core handle...
    private void disposeInner() {
        // compareAndSet lets only the first caller (dispose, close or finalizer) destroy the
        // handle, so repeated or concurrent disposal never destroys it twice.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreWMSFeature.nativeDestroy(getHandle());
            }
            // After disposal, accessors pass 0 to native code instead of a destroyed handle.
            mHandle = 0;
        }
    }

    /**
     * Dispose of CoreWMSFeature and the underlying native resources
     */
    public void dispose() {
        disposeInner();
    }

    // Finalizer guardian...
    @Override
    public void finalize() throws Throwable {
        try {
            // Frees the handle if dispose was never called; exceptions are printed rather than
            // thrown, and super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWMSFeature.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Gets the value of the specified attribute.
     *
     * @param name Name of the attribute of interest.
     * @return The attribute value.
     */
    public CoreElement getAttributeValue(String name) {
        return CoreElement.createCoreElementFromHandle(nativeGetAttributeValue(getHandle(), name));
    }

    /**
     * Gets the attributes of the Java CoreWMSFeature
     */
    public CoreDictionary getAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(
                CoreWMSFeature.nativeGetAttributes(getHandle())
        );
    }

    /**
     * Returns the geometry object held by the Java object
     */
    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(CoreWMSFeature.nativeGetGeometry(getHandle()));
    }

    /**
     * Sets the geometry of the Java CoreWMSFeature
     */
    public void setGeometry(CoreGeometry geometry) {
        // Passing null sends handle 0 to native code.
        CoreWMSFeature.nativeSetGeometry(getHandle(), (geometry != null) ? geometry.getHandle() : 0);
    }

    @Override
    public CorePoint computeCalloutLocation(CorePoint anchor, CoreMapView mapView) {
        return CorePoint.createCorePointFromHandle(CoreWMSFeature.nativeComputeCalloutLocation(getHandle(),
                (anchor != null) ? anchor.getHandle() : 0, (mapView != null) ? mapView.getHandle() : 0));
    }

    /**
     * Disposes the underlying native resources.
     */
    @Override
    public void close()
    {
        dispose();
    }

    private static native long nativeGetAttributeValue(long handle_, String name);

    public static native void nativeDestroy(long handle_);

    private static native long nativeGetAttributes(long handle_);

    private static native long nativeGetGeometry(long handle_);

    private static native void nativeSetGeometry(long handle_, long geometryHandle);

    private static native long nativeComputeCalloutLocation(long handle_, long anchorHandle, long mapViewHandle);
}
