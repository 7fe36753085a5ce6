package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains settings used when loading feature services.
 * 
 */
public class CoreLoadSettings implements Closeable {

    static {
        // Runs once when the class is loaded, before nativeCreate or any other native method of
        // this class can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Address of the native object this wrapper owns. It is 0 after dispose, or if no native
     * object was ever attached.
     */
    protected long mHandle;
    /**
     * Guards disposeInner so the native object is destroyed at most once, even if close, dispose
     * and the finalizer race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;

    /**
     * Adopts an existing native handle, and this wrapper then destroys it on dispose. A handle of
     * 0 yields null rather than an empty wrapper.
     */
    public static CoreLoadSettings createCoreLoadSettingsFromHandle(long handle) {
        if (handle != 0) {
            CoreLoadSettings obj = new CoreLoadSettings();
            // The no-argument constructor has already allocated a native object of its own. It is
            // destroyed here so only the adopted handle remains; otherwise it would leak.
            if (obj.mHandle != 0) {
                CoreLoadSettings.nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    public CoreLoadSettings() {
        mHandle = CoreLoadSettings.nativeCreate();
    }

    private void disposeInner() {
        // Only the first caller gets past compareAndSet, so nativeDestroy never runs twice on the
        // same address.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreLoadSettings.nativeDestroy(getHandle());
            }
            // Cleared so that later calls pass 0 instead of a freed address.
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

    /**
     * {@inheritDoc}
     */
    @Override
    public void finalize() throws Throwable {
        // Fallback for wrappers never closed. An exception is printed instead of propagated, and
        // super.finalize runs in every case.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLoadSettings.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    private static native long nativeCreate();

    public static native void nativeDestroy(long nativeHandle);

    /**
     * The native int is mapped through fromValue, which rejects codes the enum does not list.
     */
    public CoreFeatureRequestMode getFeatureRequestMode() {
        return CoreFeatureRequestMode.fromValue(CoreLoadSettings.nativeGetFeatureRequestMode(getHandle()));
    }

    private static native int nativeGetFeatureRequestMode(long handle);

    public CoreFeatureServiceSessionType getFeatureServiceSessionType() {
        return CoreFeatureServiceSessionType.fromValue(CoreLoadSettings.nativeGetFeatureServiceSessionType(getHandle()));
    }

    private static native int nativeGetFeatureServiceSessionType(long handle);

    public CoreFeatureTilingMode getFeatureTilingMode() {
        return CoreFeatureTilingMode.fromValue(CoreLoadSettings.nativeGetFeatureTilingMode(getHandle()));
    }

    private static native int nativeGetFeatureTilingMode(long handle);

    /**
     * Returns the native handle for this object, which may be 0 if the object has been disposed.
     * @return Native handle for this object.
     */
    public long getHandle() {
        return mHandle;
    }

    public CoreFeatureRenderingMode getPreferredPointFeatureRenderingMode() {
        return CoreFeatureRenderingMode.fromValue(CoreLoadSettings.nativeGetPreferredPointFeatureRenderingMode(getHandle()));
    }

    private static native int nativeGetPreferredPointFeatureRenderingMode(long handle);

    public CoreFeatureRenderingMode getPreferredPolygonFeatureRenderingMode() {
        return CoreFeatureRenderingMode.fromValue(CoreLoadSettings.nativeGetPreferredPolygonFeatureRenderingMode(getHandle()));
    }

    private static native int nativeGetPreferredPolygonFeatureRenderingMode(long handle);

    public CoreFeatureRenderingMode getPreferredPolylineFeatureRenderingMode() {
        return CoreFeatureRenderingMode.fromValue(CoreLoadSettings.nativeGetPreferredPolylineFeatureRenderingMode(getHandle()));
    }

    private static native int nativeGetPreferredPolylineFeatureRenderingMode(long handle);

    public boolean getUseAdvancedSymbology() {
        return CoreLoadSettings.nativeGetUseAdvancedSymbology(getHandle());
    }

    private static native boolean nativeGetUseAdvancedSymbology(long handle);

    /**
     * Sets how features are requested from the service.
     *
     * @param value The mode used to request features from the service.
     */
    public void setFeatureRequestMode(CoreFeatureRequestMode value) {
        // value must not be null, because value.getValue() is called before the native call. The
        // same holds for every enum setter below.
        CoreLoadSettings.nativeSetFeatureRequestMode(getHandle(), value.getValue());
    }

    private static native void nativeSetFeatureRequestMode(long handle, int value);

    /**
     * Sets the session type used for feature services.
     *
     * @param value The feature service session type.
     */
    public void setFeatureServiceSessionType(CoreFeatureServiceSessionType value) {
        CoreLoadSettings.nativeSetFeatureServiceSessionType(getHandle(), value.getValue());
    }

    private static native void nativeSetFeatureServiceSessionType(long handle, int value);

    /**
     * Sets the tiling mode used for feature service layers.
     *
     * @param value Mode to be used for feature service layers.
     */
    public void setFeatureTilingMode(CoreFeatureTilingMode value) {
        CoreLoadSettings.nativeSetFeatureTilingMode(getHandle(), value.getValue());
    }

    private static native void nativeSetFeatureTilingMode(long handle, int value);

    /**
     * Sets the preferred rendering mode for point features.
     *
     * @param value The rendering mode to be used for point features within feature service layers.
     */
    public void setPreferredPointFeatureRenderingMode(CoreFeatureRenderingMode value) {
        CoreLoadSettings.nativeSetPreferredPointFeatureRenderingMode(getHandle(), value.getValue());
    }

    private static native void nativeSetPreferredPointFeatureRenderingMode(long handle, int value);

    /**
     * Sets the preferred rendering mode for polygon features.
     *
     * @param value The rendering mode to be used for polygon features within feature service layers.
     */
    public void setPreferredPolygonFeatureRenderingMode(CoreFeatureRenderingMode value) {
        CoreLoadSettings.nativeSetPreferredPolygonFeatureRenderingMode(getHandle(), value.getValue());
    }

    private static native void nativeSetPreferredPolygonFeatureRenderingMode(long handle, int value);

    /**
     * Sets the preferred rendering mode for polyline features.
     *
     * @param value The rendering mode to be used for polyline features within feature service layers.
     */
    public void setPreferredPolylineFeatureRenderingMode(CoreFeatureRenderingMode value) {
        CoreLoadSettings.nativeSetPreferredPolylineFeatureRenderingMode(getHandle(), value.getValue());
    }

    private static native void nativeSetPreferredPolylineFeatureRenderingMode(long handle, int value);

    /**
     * Sets whether advanced symbology is used.
     *
     * @param value Whether to use advanced symbology.
     */
    public void setUseAdvancedSymbology(boolean value) {
        CoreLoadSettings.nativeSetUseAdvancedSymbology(getHandle(), value);
    }

    private static native void nativeSetUseAdvancedSymbology(long handle, boolean value);
}
