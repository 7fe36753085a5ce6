/*
 * Wraps a native floor definition, held as a long handle, that is built from facility, level and
 * site layer definitions. Instances come from the three-argument constructor, from JSON through
 * fromJSON, or from an existing handle; getters wrap the handles native returns, and toJSON
 * decodes the UTF-8 bytes native returns. dispose, close and finalize share disposeInner, which
 * destroys the handle at most once.
 */
package com.sytenix.internal.jni;

public class  CoreGeoModelFloorDefinition implements java.io.Closeable, CoreJSONSerializable {
    /**
     * Set on the first disposal so that nativeDestroy runs at most once.
     */
    final private java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * The JSON is parsed on the native side and the resulting handle is wrapped; a 0 handle gives
     * null.
     */
    public static CoreGeoModelFloorDefinition fromJSON(String json) {
        long handle = nativeFromJSON(json);
        return createCoreGeoModelFloorDefinitionFromHandle(handle);
    }

    private native static long nativeFromJSON(String json);

    static {
        com.sytenix.ArcGISEnvironment.initialize();
    }

    private static native long nativeCreateWithProperties(long facilityLayerDefinition, long levelLayerDefinition, long siteLayerDefinition);


    /**
     * Takes over the given handle and destroys it on dispose; 0 gives null.
     */
    public static CoreGeoModelFloorDefinition createCoreGeoModelFloorDefinitionFromHandle(long handle) {
        if (0 == handle) {
            return null;
        }
        CoreGeoModelFloorDefinition geoModelFloorDefinitionContainer = new CoreGeoModelFloorDefinition();
        long parcelableHandle = geoModelFloorDefinitionContainer.mHandle;
        if (parcelableHandle != 0) {
            nativeDestroy(parcelableHandle);
        }
        geoModelFloorDefinitionContainer.mHandle = handle;
        return geoModelFloorDefinitionContainer;
    }

    /**
     * Leaves mHandle at 0 until a factory assigns one.
     */
    public CoreGeoModelFloorDefinition() {
    }

public static native void nativeDestroy(long handle);


public void dispose() {
    disposeInner();
}

@Override
@java.lang.SuppressWarnings("FinalizeDeclaration")
public void finalize() throws Throwable {
    // Errors from cleanup are printed instead of rethrown, and super.finalize always runs.
    try {
        disposeInner();
    }
    catch(Exception e) {
        System.err.println("Error - exception thrown in finalizer of CoreGeoModelFloorDefinition.\n" + e.getMessage());
        e.printStackTrace();
    }finally {
        super.finalize();
    }
}

private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
        // A zero handle skips nativeDestroy, so disposing a wrapper that never got a handle makes
        // no native call.
        if (getHandle() != 0) {
            nativeDestroy(getHandle());
        }
        mHandle = 0;
    }
}



    @Override public void close() {
        dispose();
    }

    /**
     * A missing layer definition is sent as handle 0, and the new native object becomes this
     * wrapper's handle.
     */
    public CoreGeoModelFloorDefinition(CoreFacilityLayerDefinition facilityLayerDefinition, CoreLevelLayerDefinition levelLayerDefinition, CoreSiteLayerDefinition siteLayerDefinition) {
        long handle = nativeCreateWithProperties(facilityLayerDefinition != null ? facilityLayerDefinition.getHandle() : 0,levelLayerDefinition != null ? levelLayerDefinition.getHandle() : 0,siteLayerDefinition != null ? siteLayerDefinition.getHandle() : 0);
        mHandle = handle;
    }

    private static native byte[] nativeToJSON(long handle);

    private static native long nativeGetFacilityLayerDefinition(long handle);

    private static native long nativeGetLevelLayerDefinition(long handle);

    private static native long nativeGetSiteLayerDefinition(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);


    @Override
    public String toJSON() {
        // Native bytes are decoded as UTF-8, and a null array gives null.
        byte[] returned = nativeToJSON(getHandle());
        return returned != null ? new String(returned,java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    public CoreFacilityLayerDefinition getFacilityLayerDefinition() {
        // Each layer getter returns a new wrapper made by that layer class's factory.
        long returned = nativeGetFacilityLayerDefinition(getHandle());
        return CoreFacilityLayerDefinition.createCoreFacilityLayerDefinitionFromHandle(returned);
    }

    public CoreLevelLayerDefinition getLevelLayerDefinition() {
        long returned = nativeGetLevelLayerDefinition(getHandle());
        return CoreLevelLayerDefinition.createCoreLevelLayerDefinitionFromHandle(returned);
    }

    public CoreSiteLayerDefinition getSiteLayerDefinition() {
        long returned = nativeGetSiteLayerDefinition(getHandle());
        return CoreSiteLayerDefinition.createCoreSiteLayerDefinitionFromHandle(returned);
    }

    @Override
    public CoreDictionary getUnknownJSON() {
        // Unknown JSON and unsupported JSON each come back as separate dictionary wrappers made by
        // the CoreDictionary factory.
        long returned = nativeGetUnknownJSON(getHandle());
        return CoreDictionary.createCoreDictionaryFromHandle(returned);
    }

    @Override
    public CoreDictionary getUnsupportedJSON() {
        long returned = nativeGetUnsupportedJSON(getHandle());
        return CoreDictionary.createCoreDictionaryFromHandle(returned);
    }


// PUBLIC HANDLE METHODS
public long getHandle() {
    return mHandle;
}




}
