/*
 * Wraps a native layer object held as a long handle and forwards each getter, setter and load
 * operation to a static native method that takes that handle. Static factories turn a raw handle
 * into a Java wrapper. createFromHandle asks the native side for the object type and dispatches to
 * the matching subclass factory, while createCoreLayerFromHandle wraps the handle as a plain
 * CoreLayer. Five callback kinds share one pattern: a setter keeps the listener in a
 * WeakReference, lazily creates one weak-global-reference helper for this object, and registers it
 * natively, and the public on* methods forward events to the listener if it is still reachable.
 * Disposal through close, dispose or the finalizer runs at most once and releases the callbacks,
 * then the helper, then the native object.
 */
package com.sytenix.internal.jni;

public class CoreLayer implements java.io.Closeable, com.sytenix.internal.jni.CoreInstanceId, com.sytenix.internal.jni.CoreLayerContent, com.sytenix.internal.jni.CoreLoadable {

    static {
        com.sytenix.ArcGISEnvironment.initialize();
    }

    /**
     * Wraps the handle as a plain CoreLayer without reading its object type, and a handle of 0
     * gives null. The wrapper takes ownership, because its dispose or finalizer later passes the
     * handle to nativeDestroy.
     */
    public static com.sytenix.internal.jni.CoreLayer createCoreLayerFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        final com.sytenix.internal.jni.CoreLayer object = new com.sytenix.internal.jni.CoreLayer();
        if (object.mHandle != 0) {
            nativeDestroy(object.mHandle);
        }
        object.mHandle = handle;
        return object;
    }

    /**
     * Chooses the concrete wrapper from the native object type. For example, a handle whose type
     * code maps to FEATURELAYER comes back as a CoreFeatureLayer built by that class's own
     * factory. A handle of 0 returns null before any native call.
     */
    public static com.sytenix.internal.jni.CoreLayer createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        final com.sytenix.internal.jni.CoreLayerType variant = com.sytenix.internal.jni.CoreLayerType.fromValue(nativeGetObjectType(handle));
        switch (variant) {
            case ENCLAYER:
                return com.sytenix.internal.jni.CoreENCLayer.createCoreENCLayerFromHandle(handle);
            case KMLLAYER:
                return com.sytenix.internal.jni.CoreKMLLayer.createCoreKMLLayerFromHandle(handle);
            case OGC3DTILESLAYER:
                return com.sytenix.internal.jni.CoreOGC3DTilesLayer.createCoreOGC3DTilesLayerFromHandle(handle);
            case WMSLAYER:
                return com.sytenix.internal.jni.CoreWMSLayer.createCoreWMSLayerFromHandle(handle);
            case WMTSLAYER:
                return com.sytenix.internal.jni.CoreWMTSLayer.createCoreWMTSLayerFromHandle(handle);
            case ANNOTATIONLAYER:
                return com.sytenix.internal.jni.CoreAnnotationLayer.createCoreAnnotationLayerFromHandle(handle);
            case ARCGISMAPIMAGELAYER:
                return com.sytenix.internal.jni.CoreArcGISMapImageLayer.createCoreArcGISMapImageLayerFromHandle(handle);
            case ARCGISSCENELAYER:
                return com.sytenix.internal.jni.CoreArcGISSceneLayer.createCoreArcGISSceneLayerFromHandle(handle);
            case ARCGISTILEDLAYER:
                return com.sytenix.internal.jni.CoreArcGISTiledLayer.createCoreArcGISTiledLayerFromHandle(handle);
            case ARCGISVECTORTILEDLAYER:
                return com.sytenix.internal.jni.CoreArcGISVectorTiledLayer.createCoreArcGISVectorTiledLayerFromHandle(handle);
            case BINGMAPSLAYER:
                return com.sytenix.internal.jni.CoreBingMapsLayer.createCoreBingMapsLayerFromHandle(handle);
            case DIMENSIONLAYER:
                return com.sytenix.internal.jni.CoreDimensionLayer.createCoreDimensionLayerFromHandle(handle);
            case DYNAMICENTITYLAYER:
                return com.sytenix.internal.jni.CoreDynamicEntityLayer.createCoreDynamicEntityLayerFromHandle(handle);
            case FEATURECOLLECTIONLAYER:
                return com.sytenix.internal.jni.CoreFeatureCollectionLayer.createCoreFeatureCollectionLayerFromHandle(handle);
            case FEATURELAYER:
                return com.sytenix.internal.jni.CoreFeatureLayer.createCoreFeatureLayerFromHandle(handle);
            case GROUPLAYER:
                return com.sytenix.internal.jni.CoreGroupLayer.createCoreGroupLayerFromHandle(handle);
            case IMAGETILEDLAYER:
                return com.sytenix.internal.jni.CoreImageTiledLayer.createCoreImageTiledLayerFromHandle(handle);
            case INTEGRATEDMESHLAYER:
                return com.sytenix.internal.jni.CoreIntegratedMeshLayer.createCoreIntegratedMeshLayerFromHandle(handle);
            case MOBILEBASEMAPLAYER:
                return com.sytenix.internal.jni.CoreMobileBasemapLayer.createCoreMobileBasemapLayerFromHandle(handle);
            case OPENSTREETMAPLAYER:
                return com.sytenix.internal.jni.CoreOpenStreetMapLayer.createCoreOpenStreetMapLayerFromHandle(handle);
            case POINTCLOUDLAYER:
                return com.sytenix.internal.jni.CorePointCloudLayer.createCorePointCloudLayerFromHandle(handle);
            case RASTERLAYER:
                return com.sytenix.internal.jni.CoreRasterLayer.createCoreRasterLayerFromHandle(handle);
            case SERVICEIMAGETILEDLAYER:
                return com.sytenix.internal.jni.CoreServiceImageTiledLayer.createCoreServiceImageTiledLayerFromHandle(handle);
            case SUBTYPEFEATURELAYER:
                return com.sytenix.internal.jni.CoreSubtypeFeatureLayer.createCoreSubtypeFeatureLayerFromHandle(handle);
            case UNKNOWNLAYER:
                return com.sytenix.internal.jni.CoreUnknownLayer.createCoreUnknownLayerFromHandle(handle);
            case UNSUPPORTEDLAYER:
                return com.sytenix.internal.jni.CoreUnsupportedLayer.createCoreUnsupportedLayerFromHandle(handle);
            case WEBTILEDLAYER:
                return com.sytenix.internal.jni.CoreWebTiledLayer.createCoreWebTiledLayerFromHandle(handle);
            // Reached for any CoreLayerType constant that has no case above; the variant is
            // reported and no wrapper is created.
            default:
                unnamed.ErrorReporter.report(variant);
                return null;
        }
    }

    /**
     * This is the native object pointer owned by this wrapper, where 0 means none. disposeInner
     * resets it to 0 after destroying the object.
     */
    protected long mHandle;
    /**
     * Flipped once by compareAndSet in disposeInner, so teardown cannot run twice when dispose and
     * the finalizer both run or when two threads dispose at the same time.
     */
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
    /**
     * This helper is created by the first callback setter that needs it and is then reused by all
     * five registrations. disposeInner destroys it only after every callback has been
     * unregistered.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * A nonzero value means this callback kind is registered natively. The listener beside it is
     * held weakly, so this layer does not keep it alive, and once it is collected the events of
     * that kind are dropped.
     */
    private long mDoneLoadingCallbackHandle;
    private java.lang.ref.WeakReference<com.sytenix.internal.jni.CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    /**
     * This caches the native instance id. It is volatile so that a value stored by one thread is
     * seen by others without locking.
     */
    private volatile Long mInstanceId;
    private long mLoadStatusChangedCallbackHandle;
    private java.lang.ref.WeakReference<com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mRequestRequiredCallbackHandle;
    private java.lang.ref.WeakReference<com.sytenix.internal.jni.CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mSubLayerContentChangedCallbackHandle;
    private java.lang.ref.WeakReference<com.sytenix.internal.jni.CoreSubLayerContentChangedCallbackListener> mSubLayerContentChangedCallbackListener;
    private long mVisibilityChangedCallbackHandle;
    private java.lang.ref.WeakReference<com.sytenix.internal.jni.CoreVisibilityChangedCallbackListener> mVisibilityChangedCallbackListener;

    /**
     * Each unregistration passes mHandle to native code, so this has to run while the handle is
     * still live, before nativeDestroy and before mHandle is zeroed.
     */
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
        disposeSubLayerContentChangedCallback();
        disposeVisibilityChangedCallback();
    }

    /**
     * Does nothing when no callback of this kind is registered. Zeroing the handle and dropping
     * the listener makes a second call harmless and lets the setter register again.
     */
    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyLayerDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Teardown order matters here: callbacks first because they need mHandle, then the shared
     * helper, then the native object. Only the first caller passes the compareAndSet, and every
     * later call does nothing.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                com.sytenix.internal.jni.JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            // A wrapper whose handle is already 0 skips nativeDestroy, so 0 is never passed to it
            // from here.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle means any later getter passes 0 to native code instead of a freed
            // pointer.
            mHandle = 0;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyLayerLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyLayerRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    private void disposeSubLayerContentChangedCallback() {
        if (mSubLayerContentChangedCallbackHandle != 0) {
            nativeDestroyLayerSubLayerContentChangedCallback(mHandle, mSubLayerContentChangedCallbackHandle);
            mSubLayerContentChangedCallbackHandle = 0;
            mSubLayerContentChangedCallbackListener = null;
        }
    }

    private void disposeVisibilityChangedCallback() {
        if (mVisibilityChangedCallbackHandle != 0) {
            nativeDestroyLayerVisibilityChangedCallback(mHandle, mVisibilityChangedCallbackHandle);
            mVisibilityChangedCallbackHandle = 0;
            mVisibilityChangedCallbackListener = null;
        }
    }

    private static native void nativeCancelLoad(long thiz);

    private static native long nativeClone(long thiz);

    public static native void nativeDestroy(long handle);

    private static native void nativeDestroyLayerDoneLoadingCallback(long thiz, long listener);

    private static native void nativeDestroyLayerLoadStatusChangedCallback(long thiz, long listener);

    private static native void nativeDestroyLayerRequestRequiredCallback(long thiz, long listener);

    private static native void nativeDestroyLayerSubLayerContentChangedCallback(long thiz, long listener);

    private static native void nativeDestroyLayerVisibilityChangedCallback(long thiz, long listener);

    private static native boolean nativeEquals(long thiz, long layer);

    private static native long nativeFetchLegendInfos(long thiz);

    private static native byte[] nativeGetAttribution(long thiz);

    private static native boolean nativeGetCanChangeVisibility(long thiz);

    private static native byte[] nativeGetDescription(long thiz);

    private static native long nativeGetFullExtent(long thiz);

    private static native long nativeGetHash(long thiz);

    private static native byte[] nativeGetId(long thiz);

    private static native long nativeGetInstanceId(long thiz);

    private static native boolean nativeGetIsIdentifyEnabled(long thiz);

    private static native boolean nativeGetIsVisible(long thiz);

    private static native long nativeGetItem(long thiz);

    private static native long nativeGetLoadError(long thiz);

    private static native int nativeGetLoadStatus(long thiz);

    private static native double nativeGetMaxScale(long thiz);

    private static native double nativeGetMinScale(long thiz);

    private static native byte[] nativeGetName(long thiz);

    private static native int nativeGetObjectType(long thiz);

    private static native float nativeGetOpacity(long thiz);

    private static native boolean nativeGetShowInLegend(long thiz);

    private static native long nativeGetSpatialReference(long thiz);

    private static native long nativeGetSubLayerContents(long thiz);

    private static native long nativeInvalidId();

    private static native boolean nativeIsVisibleAtScale(long thiz, double scale);

    private static native void nativeLoad(long thiz);

    private static native void nativeRetryLoad(long thiz);

    private static native void nativeSetDescription(long thiz, String description);

    private static native long nativeSetDoneLoadingCallback(long thiz, long weakReferenceHelper);

    private static native void nativeSetId(long thiz, String id);

    private static native void nativeSetIsVisible(long thiz, boolean isVisible);

    private static native long nativeSetLoadStatusChangedCallback(long thiz, long weakReferenceHelper);

    private static native void nativeSetMaxScale(long thiz, double maxScale);

    private static native void nativeSetMinScale(long thiz, double minScale);

    private static native void nativeSetName(long thiz, String name);

    private static native void nativeSetOpacity(long thiz, float opacity);

    private static native long nativeSetRequestRequiredCallback(long thiz, long weakReferenceHelper);

    private static native void nativeSetShowInLegend(long thiz, boolean showInLegend);

    private static native long nativeSetSubLayerContentChangedCallback(long thiz, long weakReferenceHelper);

    private static native long nativeSetVisibilityChangedCallback(long thiz, long weakReferenceHelper);

    /**
     * Returns the native side's reserved id value straight from the native call; nothing in this
     * class compares against it.
     */
    public static long invalidId() {
        return nativeInvalidId();
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    /**
     * The native clone yields a new handle that is wrapped through createFromHandle, so the copy
     * keeps its concrete subclass, and a 0 handle from native gives null.
     */
    @Override
    public com.sytenix.internal.jni.CoreLayer clone() {
        return createFromHandle(nativeClone(getHandle()));
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * dispose and close both end in disposeInner, so an explicit close followed by the finalizer
     * releases native resources only once.
     */
    public void dispose() {
        disposeInner();
    }

    /**
     * This overloads Object.equals rather than overriding it, and equality is decided natively. A
     * null argument is passed as handle 0.
     */
    public boolean equals(com.sytenix.internal.jni.CoreLayer layer) {
        return nativeEquals(getHandle(), (layer != null ? layer.getHandle() : 0));
    }

    /**
     * Returns a task wrapper around the handle that the native fetch returns.
     */
    @Override
    public com.sytenix.internal.jni.CoreTask fetchLegendInfos() {
        return com.sytenix.internal.jni.CoreTask.createCoreTaskFromHandle(nativeFetchLegendInfos(getHandle()));
    }

    /**
     * Exceptions from disposal are printed to stderr rather than thrown, and super.finalize runs
     * in the finally block even when disposal fails.
     */
    @Override
    public void finalize() throws java.lang.Throwable {
        try {
            disposeInner();
        } catch (java.lang.Exception e) {
            java.lang.System.err.println("Error - exception thrown in finalizer of CoreLayer.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * The native side returns UTF-8 bytes. A null array gives a null string, and an empty array
     * gives an empty string. getDescription, getId and getName decode the same way.
     */
    public java.lang.String getAttribution() {
        final byte[] utf8Bytes = nativeGetAttribution(getHandle());
        if (utf8Bytes != null) {
            return new String(utf8Bytes, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    @Override
    public boolean getCanChangeVisibility() {
        return nativeGetCanChangeVisibility(getHandle());
    }

    public java.lang.String getDescription() {
        final byte[] utf8Bytes = nativeGetDescription(getHandle());
        if (utf8Bytes != null) {
            return new String(utf8Bytes, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Each call wraps the handle returned by the native getter.
     */
    public com.sytenix.internal.jni.CoreEnvelope getFullExtent() {
        return com.sytenix.internal.jni.CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    public long getHash() {
        return nativeGetHash(getHandle());
    }

    public java.lang.String getId() {
        final byte[] utf8Bytes = nativeGetId(getHandle());
        if (utf8Bytes != null) {
            return new String(utf8Bytes, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Computed lazily and then cached for the life of the wrapper, including after dispose. Two
     * threads racing on the first call may each query native code, and the later write wins.
     */
    @Override
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public boolean getIsIdentifyEnabled() {
        return nativeGetIsIdentifyEnabled(getHandle());
    }

    @Override
    public boolean getIsVisible() {
        return nativeGetIsVisible(getHandle());
    }

    /**
     * Uses CoreItem.createFromHandle rather than a fixed-type factory.
     */
    public com.sytenix.internal.jni.CoreItem getItem() {
        return com.sytenix.internal.jni.CoreItem.createFromHandle(nativeGetItem(getHandle()));
    }

    @Override
    public com.sytenix.internal.jni.CoreError getLoadError() {
        return com.sytenix.internal.jni.CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    /**
     * The native int status is mapped to a CoreLoadStatus through fromValue.
     */
    @Override
    public com.sytenix.internal.jni.CoreLoadStatus getLoadStatus() {
        return com.sytenix.internal.jni.CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    @Override
    public java.lang.String getName() {
        final byte[] utf8Bytes = nativeGetName(getHandle());
        if (utf8Bytes != null) {
            return new String(utf8Bytes, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Reads the same native type code that createFromHandle switches on.
     */
    public com.sytenix.internal.jni.CoreLayerType getObjectType() {
        return com.sytenix.internal.jni.CoreLayerType.fromValue(nativeGetObjectType(getHandle()));
    }

    public float getOpacity() {
        return nativeGetOpacity(getHandle());
    }

    @Override
    public boolean getShowInLegend() {
        return nativeGetShowInLegend(getHandle());
    }

    public com.sytenix.internal.jni.CoreSpatialReference getSpatialReference() {
        return com.sytenix.internal.jni.CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    @Override
    public com.sytenix.internal.jni.CoreArrayObservable getSubLayerContents() {
        return com.sytenix.internal.jni.CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetSubLayerContents(getHandle()));
    }

    /**
     * The scale test is done natively, and no range check is done in Java.
     */
    @Override
    public boolean isVisibleAtScale(double scale) {
        return nativeIsVisibleAtScale(getHandle(), scale);
    }

    /**
     * The outcome is observed through getLoadStatus or getLoadError, or through the done-loading
     * and status-changed callbacks when they are set.
     */
    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    /**
     * The error handle is wrapped before the listener lookup. If a listener is present it receives
     * the error. If none is set or it has been collected, the error is disposed here so its native
     * object is still released, and the null check covers a factory result of null.
     */
    public void onDoneLoading(long errorHandle) {
        final com.sytenix.internal.jni.CoreError error = com.sytenix.internal.jni.CoreError.createCoreErrorFromHandle(errorHandle);
        // Copying the field into a local once means a setter clearing it on another thread cannot
        // leave a null between the check and the get.
        java.lang.ref.WeakReference<com.sytenix.internal.jni.CoreDoneLoadingCallbackListener> listenerWeakRef = mDoneLoadingCallbackListener;
        final com.sytenix.internal.jni.CoreDoneLoadingCallbackListener listener = (listenerWeakRef != null ? listenerWeakRef.get() : null);
        if (listener != null) {
            listener.doneLoading(error);
        } else if (error != null) {
            error.dispose();
        }
    }

    /**
     * Despite its name, the parameter is an int status code, which is mapped through
     * CoreLoadStatus.fromValue. Nothing is allocated, so nothing needs freeing when the listener
     * is gone.
     */
    public void onLoadStatusChanged(int newLoadStatusHandle) {
        java.lang.ref.WeakReference<com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener> listenerWeakRef = mLoadStatusChangedCallbackListener;
        final com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener listener = (listenerWeakRef != null ? listenerWeakRef.get() : null);
        if (listener != null) {
            listener.loadStatusChanged(com.sytenix.internal.jni.CoreLoadStatus.fromValue(newLoadStatusHandle));
        }
    }

    /**
     * Follows the same ownership rule as onDoneLoading: the listener receives the request,
     * otherwise it is disposed here.
     */
    public void onRequestRequired(long requestHandle) {
        final com.sytenix.internal.jni.CoreRequest request = com.sytenix.internal.jni.CoreRequest.createFromHandle(requestHandle);
        java.lang.ref.WeakReference<com.sytenix.internal.jni.CoreRequestRequiredCallbackListener> listenerWeakRef = mRequestRequiredCallbackListener;
        final com.sytenix.internal.jni.CoreRequestRequiredCallbackListener listener = (listenerWeakRef != null ? listenerWeakRef.get() : null);
        if (listener != null) {
            listener.requestRequired(request);
        } else if (request != null) {
            request.dispose();
        }
    }

    /**
     * There is no payload, so a missing or collected listener simply means the event is dropped.
     */
    public void onSubLayerContentChanged() {
        java.lang.ref.WeakReference<com.sytenix.internal.jni.CoreSubLayerContentChangedCallbackListener> listenerWeakRef = mSubLayerContentChangedCallbackListener;
        final com.sytenix.internal.jni.CoreSubLayerContentChangedCallbackListener listener = (listenerWeakRef != null ? listenerWeakRef.get() : null);
        if (listener != null) {
            listener.subLayerContentChanged();
        }
    }

    /**
     * The new visibility flag is passed straight through, and the event is dropped when no
     * listener is reachable.
     */
    public void onVisibilityChanged(boolean newVisibility) {
        java.lang.ref.WeakReference<com.sytenix.internal.jni.CoreVisibilityChangedCallbackListener> listenerWeakRef = mVisibilityChangedCallbackListener;
        final com.sytenix.internal.jni.CoreVisibilityChangedCallbackListener listener = (listenerWeakRef != null ? listenerWeakRef.get() : null);
        if (listener != null) {
            listener.visibilityChanged(newVisibility);
        }
    }

    /**
     * Forwards to the native retry, and its result arrives through the same status and callback
     * paths as load.
     */
    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    /**
     * Sends the Java string as is, and null or empty values are left to native code to handle.
     */
    public void setDescription(java.lang.String description) {
        nativeSetDescription(getHandle(), description);
    }

    /**
     * Any existing registration of this kind is removed first, so at most one is active, and
     * passing null only unregisters. The caller has to keep the listener strongly reachable,
     * because only a WeakReference is stored. The shared helper is created on first need and
     * reused by the other callback setters.
     */
    @Override
    public void setDoneLoadingCallback(com.sytenix.internal.jni.CoreDoneLoadingCallbackListener doneLoadingCallbackListener) {
        disposeDoneLoadingCallback();
        if (doneLoadingCallbackListener != null) {
            mDoneLoadingCallbackListener = new java.lang.ref.WeakReference<com.sytenix.internal.jni.CoreDoneLoadingCallbackListener>(doneLoadingCallbackListener);
            long weakReferenceHelperHandle = mWeakGlobalReferenceHelper;
            if (weakReferenceHelperHandle == 0) {
                weakReferenceHelperHandle = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
                mWeakGlobalReferenceHelper = weakReferenceHelperHandle;
            }
            // The returned handle is recorded so that disposeDoneLoadingCallback can later
            // unregister exactly this registration.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, weakReferenceHelperHandle);
        }
    }

    /**
     * Forwards unchanged to native code, with no validation here.
     */
    public void setId(java.lang.String id) {
        nativeSetId(getHandle(), id);
    }

    /**
     * Forwards the flag to native code, and getCanChangeVisibility can be read beforehand to check
     * whether changing visibility is allowed.
     */
    @Override
    public void setIsVisible(boolean isVisible) {
        nativeSetIsVisible(getHandle(), isVisible);
    }

    /**
     * Uses the same register pattern as setDoneLoadingCallback, with the status-changed handle and
     * weak listener replaced together.
     */
    @Override
    public void setLoadStatusChangedCallback(com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener loadStatusChangedCallbackListener) {
        disposeLoadStatusChangedCallback();
        if (loadStatusChangedCallbackListener != null) {
            mLoadStatusChangedCallbackListener = new java.lang.ref.WeakReference<com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener>(loadStatusChangedCallbackListener);
            long weakReferenceHelperHandle = mWeakGlobalReferenceHelper;
            if (weakReferenceHelperHandle == 0) {
                weakReferenceHelperHandle = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
                mWeakGlobalReferenceHelper = weakReferenceHelperHandle;
            }
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, weakReferenceHelperHandle);
        }
    }

    /**
     * No ordering against getMinScale is enforced in Java, and the value goes straight to native
     * code.
     */
    public void setMaxScale(double maxScale) {
        nativeSetMaxScale(getHandle(), maxScale);
    }

    /**
     * Forwards without validation, like setMaxScale.
     */
    public void setMinScale(double minScale) {
        nativeSetMinScale(getHandle(), minScale);
    }

    public void setName(java.lang.String name) {
        nativeSetName(getHandle(), name);
    }

    /**
     * The float is forwarded unchecked, so any range rule lives on the native side.
     */
    public void setOpacity(float opacity) {
        nativeSetOpacity(getHandle(), opacity);
    }

    /**
     * Uses the same pattern as setDoneLoadingCallback. Requests that arrive after the listener is
     * collected are disposed in onRequestRequired.
     */
    @Override
    public void setRequestRequiredCallback(com.sytenix.internal.jni.CoreRequestRequiredCallbackListener requestRequiredCallbackListener) {
        disposeRequestRequiredCallback();
        if (requestRequiredCallbackListener != null) {
            mRequestRequiredCallbackListener = new java.lang.ref.WeakReference<com.sytenix.internal.jni.CoreRequestRequiredCallbackListener>(requestRequiredCallbackListener);
            long weakReferenceHelperHandle = mWeakGlobalReferenceHelper;
            if (weakReferenceHelperHandle == 0) {
                weakReferenceHelperHandle = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
                mWeakGlobalReferenceHelper = weakReferenceHelperHandle;
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, weakReferenceHelperHandle);
        }
    }

    /**
     * Forwards the flag, which getShowInLegend reads back natively.
     */
    @Override
    public void setShowInLegend(boolean showInLegend) {
        nativeSetShowInLegend(getHandle(), showInLegend);
    }

    /**
     * Uses the same register pattern, with events delivered through onSubLayerContentChanged.
     */
    @Override
    public void setSubLayerContentChangedCallback(com.sytenix.internal.jni.CoreSubLayerContentChangedCallbackListener subLayerContentChangedCallbackListener) {
        disposeSubLayerContentChangedCallback();
        if (subLayerContentChangedCallbackListener != null) {
            mSubLayerContentChangedCallbackListener = new java.lang.ref.WeakReference<com.sytenix.internal.jni.CoreSubLayerContentChangedCallbackListener>(subLayerContentChangedCallbackListener);
            long weakReferenceHelperHandle = mWeakGlobalReferenceHelper;
            if (weakReferenceHelperHandle == 0) {
                weakReferenceHelperHandle = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
                mWeakGlobalReferenceHelper = weakReferenceHelperHandle;
            }
            mSubLayerContentChangedCallbackHandle = nativeSetSubLayerContentChangedCallback(mHandle, weakReferenceHelperHandle);
        }
    }

    /**
     * Uses the same register pattern, which here reuses the helper created by whichever callback
     * setter ran first.
     */
    public void setVisibilityChangedCallback(com.sytenix.internal.jni.CoreVisibilityChangedCallbackListener visibilityChangedCallbackListener) {
        disposeVisibilityChangedCallback();
        if (visibilityChangedCallbackListener != null) {
            mVisibilityChangedCallbackListener = new java.lang.ref.WeakReference<com.sytenix.internal.jni.CoreVisibilityChangedCallbackListener>(visibilityChangedCallbackListener);
            long weakReferenceHelperHandle = mWeakGlobalReferenceHelper;
            if (weakReferenceHelperHandle == 0) {
                weakReferenceHelperHandle = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
                mWeakGlobalReferenceHelper = weakReferenceHelperHandle;
            }
            // The handle is recorded so that disposeVisibilityChangedCallback, which also runs
            // during disposeInner, can unregister it before the native object is destroyed.
            mVisibilityChangedCallbackHandle = nativeSetVisibilityChangedCallback(mHandle, weakReferenceHelperHandle);
        }
    }

}
