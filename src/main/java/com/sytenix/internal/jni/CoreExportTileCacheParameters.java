/*
 * Holds native export parameters by handle: an area of interest geometry, a compression quality
 * and a vector of level ids, each read and written through native calls. Instances come from three
 * places: the public constructor creates a new native object, the factory adopts a handle, and
 * clone asks native code for a copy and adopts that. The instance id is fetched once and then
 * cached. Disposal through close, dispose or the finalizer frees the native object at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreExportTileCacheParameters implements Closeable, CoreInstanceId {

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * Cache for the id from native code, which stays null until the first getInstanceId call.
     * volatile makes a stored value visible to other threads without locking.
     */
    private volatile Long mInstanceId;

    static {
        ArcGISEnvironment.initialize();
    }

    private static native long nativeClone(long handle);

    private static native long nativeCreate();

    public static native void nativeDestroy(long handle);

    private static native long nativeGetAreaOfInterest(long handle);

    private static native float nativeGetCompressionQuality(long handle);

    private static native long nativeGetInstanceId(long handle);

    private static native long nativeGetLevelIds(long handle);

    private static native void nativeSetAreaOfInterest(long handle, long geometryHandle);

    private static native void nativeSetCompressionQuality(long handle, float quality);

    private static native void nativeSetLevelIds(long handle, long vectorHandle);

    private void disposeInner() {
        if (this.mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0L) {
                nativeDestroy(this.getHandle());
            }

            this.mHandle = 0L;
        }
    }

    public static CoreExportTileCacheParameters createCoreExportTileCacheParametersFromHandle(long handle) {
        if (handle != 0L) {
            CoreExportTileCacheParameters parameters = new CoreExportTileCacheParameters();
            long previousHandle = parameters.mHandle;
            if (previousHandle != 0L) {
                nativeDestroy(previousHandle);
            }

            parameters.mHandle = handle;
            return parameters;
        }
        return null;
    }

    /**
     * Returns a new wrapper over a native copy, or null if native code returns 0. The copy has its
     * own handle and must be disposed separately from this object.
     */
    public CoreExportTileCacheParameters clone() {
        long cloneHandle = nativeClone(this.getHandle());
        return CoreExportTileCacheParameters.createCoreExportTileCacheParametersFromHandle(cloneHandle);
    }

    public void close() {
        this.dispose();
    }

    /**
     * Allocates a fresh native parameters object whose handle belongs to this instance until
     * disposal.
     */
    public CoreExportTileCacheParameters() {
        this.mHandle = nativeCreate();
    }

    /**
     * Each call wraps the returned handle anew through CoreGeometry.createFromHandle.
     */
    public CoreGeometry getAreaOfInterest() {
        long geometryHandle = nativeGetAreaOfInterest(this.getHandle());
        return CoreGeometry.createFromHandle(geometryHandle);
    }

    public float getCompressionQuality() {
        return nativeGetCompressionQuality(this.getHandle());
    }

    public long getHandle() {
        return this.mHandle;
    }

    /**
     * The first call fetches the id from native code and boxes it. Later calls return the cached
     * Long without touching native code, even after disposal.
     */
    public Long getInstanceId() {
        if (this.mInstanceId == null) {
            this.mInstanceId = new Long(nativeGetInstanceId(this.getHandle()));
        }

        return this.mInstanceId;
    }

    public CoreVector getLevelIds() {
        long vectorHandle = nativeGetLevelIds(this.getHandle());
        return CoreVector.createCoreVectorFromHandle(vectorHandle);
    }

    /**
     * A null geometry is sent as handle 0. Only the handle is passed, and this wrapper keeps no
     * field referring to the Java geometry object.
     */
    public void setAreaOfInterest(CoreGeometry geometry) {
        long geometryHandle = 0L;
        if (geometry != null) {
            geometryHandle = geometry.getHandle();
        }

        nativeSetAreaOfInterest(this.getHandle(), geometryHandle);
    }

    public void setCompressionQuality(float quality) {
        nativeSetCompressionQuality(this.getHandle(), quality);
    }

    /**
     * Applies the same handle-or-zero mapping to the level id vector, which is likewise not stored
     * on the Java side.
     */
    public void setLevelIds(CoreVector vector) {
        long vectorHandle = 0L;
        if (vector != null) {
            vectorHandle = vector.getHandle();
        }

        nativeSetLevelIds(this.getHandle(), vectorHandle);
    }

    public void dispose() {
        this.disposeInner();
    }

    /**
     * Exceptions during disposal are printed to standard error with a stack trace, and
     * super.finalize runs in the finally block either way.
     */
    public void finalize() throws Throwable {
        try {
            this.disposeInner();
        } catch (Exception e) {
            String message = e.getMessage();
            PrintStream err = System.err;
            StringBuilder builder = new StringBuilder();
            builder.append("Error - exception thrown in finalizer of CoreExportTileCacheParameters.\n");
            builder.append(message);
            err.println(builder.toString());
            e.printStackTrace();
        } finally {
            super.finalize();
        }

    }
}
