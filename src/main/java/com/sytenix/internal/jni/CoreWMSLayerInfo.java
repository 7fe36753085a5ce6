package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMSLayerInfo implements Closeable, CoreInstanceId {

    static {
        // Runs once when the class is initialized, before any native method here can be called.
        ArcGISEnvironment.initialize();
    }

    public static CoreWMSLayerInfo createCoreWMSLayerInfoFromHandle(long nativeHandle) {
        CoreWMSLayerInfo result = null;
        // A zero handle gives null. Otherwise the returned wrapper owns nativeHandle and destroys
        // it on dispose, close or finalization.
        if (0 != nativeHandle) {
            result = new CoreWMSLayerInfo();
            if (0 != result.getHandle()) {
                CoreWMSLayerInfo.nativeDestroy(result.getHandle());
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
        // Destroy runs at most once, even if dispose, close and the finalizer race. Afterwards
        // getHandle() returns 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreWMSLayerInfo.nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    /**
     * Dispose of CoreWMSLayerInfo and the underlying native resources
     */
    public void dispose() {
        disposeInner();
    }

    // Finalizer guardian...
    @Override
    public void finalize() throws Throwable {
        // Disposal errors are printed, not thrown, and super.finalize() always runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWMSLayerInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Gets the description of this WMS Layer.
     *
     * @return the description of this WMS Layer
     */
    public String getDescription() {
        // Null from native maps to null; otherwise the bytes are decoded as UTF-8. getName and
        // getTitle follow the same rule.
        byte[] strbuf = CoreWMSLayerInfo.nativeGetDescription(getHandle());
        if (null != strbuf) {
            return new String(strbuf, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Gets the extent of this WMS Layer.
     *
     * @return the extent of this WMS Layer
     */
    public CoreEnvelope getExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(CoreWMSLayerInfo.nativeGetExtent(getHandle()));
    }

    /**
     * Gets the fixed height of WMS images to request.
     *
     * @return the fixed image height
     */
    public int getFixedImageHeight() {
        return CoreWMSLayerInfo.nativeGetFixedImageHeight(getHandle());
    }

    /**
     * Gets the fixed width of WMS images to request.
     *
     * @return the fixed image width
     */
    public int getFixedImageWidth() {
        return CoreWMSLayerInfo.nativeGetFixedImageWidth(getHandle());
    }

    /**
     * Identifier for an object that remains constant between multiple instances
     * (or copies) of the same object.
     */
    @Override
    public Long getInstanceId() {
        // The id is fetched from native on the first call and cached. Later calls return the
        // cached value without touching the handle, even after dispose. Two threads may both fetch
        // on first use. The field is volatile, so each thread sees a fully published Long.
        if (mInstanceId == null) {
            mInstanceId = new Long(CoreWMSLayerInfo.nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }
    /**
     * Null until the first getInstanceId() call.
     */
    private volatile Long mInstanceId;

    /**
     * Gets the keywords associated with this WMS Layer.
     *
     * @return the keywords for this WMS Layer
     */
    public CoreArray getKeywords() {
        return CoreArray.createFromHandle(CoreWMSLayerInfo.nativeGetKeywords(getHandle()));
    }

    /**
     * Gets the name of the WMS layer.
     *
     * @return the name of this Layer
     */
    public String getName() {
        byte[] strbuf = CoreWMSLayerInfo.nativeGetName(getHandle());
        if (null != strbuf) {
            return new String(strbuf, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Whether this WMS Layer is opaque.
     */
    public boolean getOpaque() {
        return CoreWMSLayerInfo.nativeGetOpaque(getHandle());
    }

    /**
     * Whether this layer can be queried.
     */
    public boolean getQueryable() {
        return CoreWMSLayerInfo.nativeGetQueryable(getHandle());
    }

    /**
     * Gets the spatial references that this WMS Layer supports.
     *
     * @return the spatial references that this WMS Layer supports
     */
    public CoreArray getSpatialReferences() {
        return CoreArray.createFromHandle(CoreWMSLayerInfo.nativeGetSpatialReferences(getHandle()));
    }

    /**
     * Gets the supported styles for this WMS Layer
     *
     * @return the list of supported styles
     */
    public CoreArray getStyles() {
        return CoreArray.createFromHandle(CoreWMSLayerInfo.nativeGetStyles(getHandle()));
    }

    /**
     * Gets the infos of the sublayers of this WMS layer.
     *
     * @return the list of sublayer infos
     */
    public CoreVector getSublayerInfos() {
        return CoreVector.createCoreVectorFromHandle(CoreWMSLayerInfo.nativeGetSublayerInfos(getHandle()));
    }

    /**
     * Gets the title of the WMS Layer, which is essentially its friendly name
     *
     * @return the title of this WMS Layer
     */
    public String getTitle() {
        byte[] strbuf = CoreWMSLayerInfo.nativeGetTitle(getHandle());
        if (null != strbuf) {
            return new String(strbuf, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Disposes the underlying native resources.
     */
    @Override
    public void close()
    {
        dispose();
    }

    public static native void nativeDestroy(long handle_);

    private static native byte[] nativeGetDescription(long handle_);

    private static native long nativeGetExtent(long handle_);

    private static native int nativeGetFixedImageHeight(long handle_);

    private static native int nativeGetFixedImageWidth(long handle_);

    private static native long nativeGetInstanceId(long handle_);

    private static native long nativeGetKeywords(long handle_);

    private static native byte[] nativeGetName(long handle_);

    private static native boolean nativeGetOpaque(long handle_);

    private static native boolean nativeGetQueryable(long handle_);

    private static native long nativeGetSpatialReferences(long handle_);

    private static native long nativeGetStyles(long handle_);

    private static native long nativeGetSublayerInfos(long handle_);

    private static native byte[] nativeGetTitle(long handle_);
}
