/*
 * Wraps a native geo model, held as a long handle, in a Java object that passes that handle to a
 * static native method for each getter, setter and load call. Handles that come back from native
 * are wrapped by the factory of the matching class, and createFromHandle picks a map or scene
 * wrapper from the native object type. Up to four event callbacks can be registered, and all of
 * them share one weak global reference helper that is created lazily; the on... methods deliver
 * events to the weakly held listeners. dispose, close and finalize all lead to disposeInner, whose
 * cleanup runs at most once.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;

import unnamed.ErrorReporter;

public class  CoreGeoModel implements java.io.Closeable, CoreInstanceId, CoreLoadable {
    /**
     * Becomes true on the first disposeInner call, so cleanup runs at most once even when an
     * explicit dispose and the finalizer race.
     */
    final private java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
    /**
     * Native object handle; 0 means there is none, either because it was never set or because
     * disposal cleared it, and native calls then receive 0.
     */
    protected long mHandle;
    /**
     * One helper serves all four callback kinds; it is created on the first registration and freed
     * only in disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * Volatile, so an id cached by one thread is visible to other threads.
     */
    private volatile java.lang.Long mInstanceId;

    /**
     * Each listener is held only weakly, so the caller must keep it reachable, and events are
     * dropped once it is collected; each paired handle identifies the native registration and is 0
     * when there is none.
     */
    private WeakReference<CoreBasemapChangedCallbackListener> mBasemapChangedCallbackListener;
    private long mBasemapChangedCallbackHandle;
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    static {
        // Runs once when the class loads, before any native method in this class can be called.
        com.sytenix.ArcGISEnvironment.initialize();
    }

    private native static long nativeClone(long handle);

    /**
     * Wraps the handle as a plain CoreGeoModel with no type dispatch, unlike createFromHandle, and
     * returns null for 0; the wrapper then owns the handle and destroys it on disposal.
     */
    public static CoreGeoModel createCoreGeoModelFromHandle(long handle) {
        if (0 == handle) {
            return null;
        }
        CoreGeoModel geoModelContainer = new CoreGeoModel();
        long geoModelHandle = geoModelContainer.mHandle;
        if (geoModelHandle != 0) {
            nativeDestroy(geoModelHandle);
        }
        geoModelContainer.mHandle = handle;
        return geoModelContainer;
    }

    public CoreGeoModel() {
    }

@Override
public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener l) {
    // Any earlier registration is removed first, so at most one load-status registration exists at
    // a time; passing null only clears it.
    disposeLoadStatusChangedCallback();
    if (l != null) {
        mLoadStatusChangedCallbackListener = new WeakReference<>(l);
        // The helper is reused if another callback already created it, because disposeInner frees
        // a single helper.
        long globalRef = mWeakGlobalReferenceHelper;
        if (globalRef == 0) {
            globalRef = JniHelper.createWeakGlobalReferenceHelper(this);
            mWeakGlobalReferenceHelper = globalRef;
        }
        mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, globalRef);
    }
}

private static native long nativeSetLoadStatusChangedCallback(long handle, long hGlobalReference);


/**
 * Receives the raw status integer and converts it with CoreLoadStatus.fromValue only when the
 * listener is still alive; there is no native object to release here, unlike the other event
 * methods.
 */
public void onLoadStatusChanged(int arg0) {
    WeakReference<CoreLoadStatusChangedCallbackListener> loadStatusChangedCallbackListener = mLoadStatusChangedCallbackListener;
    CoreLoadStatusChangedCallbackListener listener = null;
    if (loadStatusChangedCallbackListener != null) {
        listener = loadStatusChangedCallbackListener.get();
    }
    if (listener != null) {
        CoreLoadStatus converted0 = CoreLoadStatus.fromValue(arg0);
        listener.loadStatusChanged(converted0);
    }

}


/**
 * Does nothing when nothing is registered; otherwise it passes mHandle to native, so it must run
 * before the handle is destroyed.
 */
private void disposeLoadStatusChangedCallback() {
    long callbackHandle = mLoadStatusChangedCallbackHandle;
    if (callbackHandle != 0) {
        nativeDestroyGeoModelLoadStatusChangedCallback(mHandle, callbackHandle);
        mLoadStatusChangedCallbackHandle = 0;
        mLoadStatusChangedCallbackListener = null;
    }
}

private static native void nativeDestroyGeoModelLoadStatusChangedCallback(long handle, long callbackHandle);




    private static native boolean nativeEquals(long handle, long geoModel);

    private static native byte[] nativeGetUnusedJSON(long handle);

    private static native long nativeGetFloorDefinition(long handle);

    private static native long nativeGetFloorManager(long handle);

    private static native long nativeGetGeotriggersInfo(long handle);

    private static native long nativeGetInitialViewpoint(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native long nativeGetOperationalLayers(long handle);

    private static native long nativeGetTransportationNetworks(long handle);

    private static native byte[] nativeGetVersion(long handle);

    private static native void nativeSetFloorDefinition(long handle, long floorDefinition);

    private static native void nativeSetInitialViewpoint(long handle, long initialViewpoint);

    private static native void nativeSetLoadSettings(long handle, long loadSettings);

    private static native void nativeSetOperationalLayers(long handle, long operationalLayers);

    private static native long nativeSetBasemapChangedCallback(long handle, long hGlobalReference);

    private static native long nativeSetDoneLoadingCallback(long handle, long hGlobalReference);



/**
 * Frees native resources now instead of waiting for finalization; any later call does nothing
 * because of mDisposed.
 */
public void dispose() {
    disposeInner();
}

@Override
@java.lang.SuppressWarnings("FinalizeDeclaration")
public void finalize() throws Throwable {
    // Exceptions from cleanup are printed instead of rethrown, and super.finalize runs in every
    // case.
    try {
        disposeInner();
    }
    catch(Exception e) {
        System.err.println("Error - exception thrown in finalizer of CoreGeoModel.\n" + e.getMessage());
        e.printStackTrace();
    }finally {
        super.finalize();
    }
}

public static native void nativeDestroy(long handle);

private void disposeInner() {
    // The order matters: callbacks are removed while mHandle is still valid, then the helper they
    // referenced is freed, and only then is the handle destroyed.
    if (mDisposed.compareAndSet(false, true)) {
        disposeCallbacks();
        if (mWeakGlobalReferenceHelper != 0) {
            JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
            mWeakGlobalReferenceHelper = 0;
        }
        if (getHandle() != 0) {
            nativeDestroy(getHandle());
        }
        // Cleared so that any later call passes 0 instead of the destroyed handle.
        mHandle = 0;
    }
}

/**
 * Each step does nothing when its callback handle is 0, so all four can be called when only some
 * are registered.
 */
private void disposeCallbacks() {
    disposeBasemapChangedCallback();
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
}




    @Override
    public CoreGeoModel clone() {
        // Native returns a new handle for the copy, and createFromHandle wraps it as a map or
        // scene according to its native type.
        long returned = nativeClone(getHandle());
        return createFromHandle(returned);
    }

    /**
     * Lets try-with-resources dispose the model.
     */
    @Override public void close() {
        dispose();
    }

    /**
     * Compares the two native objects, with a null argument sent as handle 0; this overload takes
     * a CoreGeoModel, so calls made through an Object reference still use Object.equals.
     */
    public boolean equals(CoreGeoModel geoModel) {
        return nativeEquals(getHandle(),geoModel != null ? geoModel.getHandle() : 0);
    }

    public String getUnusedJSON() {
        // Native bytes are decoded as UTF-8, and a null array gives null.
        byte[] returned = nativeGetUnusedJSON(getHandle());
        return returned != null ? new String(returned,java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    public CoreGeoModelFloorDefinition getFloorDefinition() {
        // createCoreGeoModelFloorDefinitionFromHandle returns null for 0 and otherwise returns a
        // new wrapper that owns the handle, so each call gives a separate object to dispose.
        long returned = nativeGetFloorDefinition(getHandle());
        return CoreGeoModelFloorDefinition.createCoreGeoModelFloorDefinitionFromHandle(returned);
    }

    public CoreFloorManager getFloorManager() {
        long returned = nativeGetFloorManager(getHandle());
        return CoreFloorManager.createCoreFloorManagerFromHandle(returned);
    }

    public CoreGeotriggersInfo getGeotriggersInfo() {
        long returned = nativeGetGeotriggersInfo(getHandle());
        return CoreGeotriggersInfo.createCoreGeotriggersInfoFromHandle(returned);
    }

    public CoreViewpoint getInitialViewpoint() {
        long returned = nativeGetInitialViewpoint(getHandle());
        return CoreViewpoint.createCoreViewpointFromHandle(returned);
    }

    public CoreGeoModelType getObjectType() {
        // The native int is mapped with CoreGeoModelType.fromValue, so a value other than 0 or 1
        // is passed to ErrorReporter.
        int returned = nativeGetObjectType(getHandle());
        return CoreGeoModelType.fromValue(returned);
    }

    public CoreVector getOperationalLayers() {
        long returned = nativeGetOperationalLayers(getHandle());
        return CoreVector.createCoreVectorFromHandle(returned);
    }

    public CoreArray getTransportationNetworks() {
        long returned = nativeGetTransportationNetworks(getHandle());
        return CoreArray.createFromHandle(returned);
    }

    public String getVersion() {
        byte[] returned = nativeGetVersion(getHandle());
        return returned != null ? new String(returned,java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    @Override
    public void load() {
        // Passed to native with the current handle, as cancelLoad and retryLoad are.
        nativeLoad(getHandle());
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    private static native void nativeLoad(long handle);

    private static native void nativeCancelLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    public void setFloorDefinition(CoreGeoModelFloorDefinition floorDefinition) {
        // As in every setter here, a null argument is sent as handle 0.
        nativeSetFloorDefinition(getHandle(),floorDefinition != null ? floorDefinition.getHandle() : 0);
    }

    public void setInitialViewpoint(CoreViewpoint initialViewpoint) {
        nativeSetInitialViewpoint(getHandle(),initialViewpoint != null ? initialViewpoint.getHandle() : 0);
    }

    public void setOperationalLayers(CoreVector operationalLayers) {
        nativeSetOperationalLayers(getHandle(),operationalLayers != null ? operationalLayers.getHandle() : 0);
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        int returned = nativeGetLoadStatus(getHandle());
        return CoreLoadStatus.fromValue(returned);
    }

    public CoreBasemap getBasemap() {
        long returned = nativeGetBasemap(getHandle());
        return CoreBasemap.createCoreBasemapFromHandle(returned);
    }

    public CoreVector getBookmarks() {
        long returned = nativeGetBookmarks(getHandle());
        return CoreVector.createCoreVectorFromHandle(returned);
    }

    @Override
    public CoreError getLoadError() {
        long returned = nativeGetLoadError(getHandle());
        return CoreError.createCoreErrorFromHandle(returned);
    }

    public CoreItem getItem() {
        long returned = nativeGetItem(getHandle());
        return CoreItem.createFromHandle(returned);
    }

    public CoreLoadSettings getLoadSettings() {
        long returned = nativeGetLoadSettings(getHandle());
        return CoreLoadSettings.createCoreLoadSettingsFromHandle(returned);
    }

    public CoreSpatialReference getSpatialReference() {
        long returned = nativeGetSpatialReference(getHandle());
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(returned);
    }

    public CoreVector getTables() {
        long returned = nativeGetTables(getHandle());
        return CoreVector.createCoreVectorFromHandle(returned);
    }

    public void setBasemap(CoreBasemap basemap) {
        nativeSetBasemap(getHandle(),basemap != null ? basemap.getHandle() : 0);
    }

    public void setBookmarks(CoreVector bookmarks) {
        nativeSetBookmarks(getHandle(),bookmarks != null ? bookmarks.getHandle() : 0);
    }

    public void setItem(CoreItem item) {
        nativeSetItem(getHandle(),item != null ? item.getHandle() : 0);
    }

    public void setLoadSettings(CoreLoadSettings loadSettings) {
        nativeSetLoadSettings(getHandle(),loadSettings != null ? loadSettings.getHandle() : 0);
    }

    public void setTables(CoreVector tables) {
        nativeSetTables(getHandle(),tables != null ? tables.getHandle() : 0);
    }

    public void setBasemapChangedCallback(CoreBasemapChangedCallbackListener l) {
        // Follows the same pattern as setLoadStatusChangedCallback: the old registration is
        // dropped first, and the shared helper is created only if it does not exist yet.
        disposeBasemapChangedCallback();
        if (l != null) {
            mBasemapChangedCallbackListener = new WeakReference<>(l);
            long globalRef = mWeakGlobalReferenceHelper;
            if (globalRef == 0) {
                globalRef = JniHelper.createWeakGlobalReferenceHelper(this);
                mWeakGlobalReferenceHelper = globalRef;
            }
            mBasemapChangedCallbackHandle = nativeSetBasemapChangedCallback(mHandle, globalRef);
        }
    }

    /**
     * The basemap wrapper is built before the listener is checked, so that when no listener is
     * alive it can be disposed at once; for example, if the listener has been collected and arg0
     * is non-zero, the new wrapper is disposed right away. If arg0 is 0, a live listener receives
     * whatever the factory returns for 0.
     */
    public void onBasemapChanged(long arg0) {
        WeakReference<CoreBasemapChangedCallbackListener> basemapChangedCallbackListener = mBasemapChangedCallbackListener;
        CoreBasemapChangedCallbackListener listener = null;
        if (basemapChangedCallbackListener != null) {
            listener = basemapChangedCallbackListener.get();
        }
        CoreBasemap converted0 = CoreBasemap.createCoreBasemapFromHandle(arg0);
        if (listener != null) {
            listener.basemapChanged(converted0);
        }
        else if (converted0 != null) {
            converted0.dispose();
        }

    }

    private void disposeBasemapChangedCallback() {
        long callbackHandle = mBasemapChangedCallbackHandle;
        // A zero handle means nothing is registered, so no native call is made.
        if (callbackHandle != 0) {
            nativeDestroyGeoModelBasemapChangedCallback(mHandle, callbackHandle);
            mBasemapChangedCallbackHandle = 0;
            mBasemapChangedCallbackListener = null;
        }
    }

    private static native void nativeDestroyGeoModelBasemapChangedCallback(long handle, long callbackHandle);


    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener l) {
        // The old registration is removed before the new one is made, so native never holds two
        // done-loading registrations for this model.
        disposeDoneLoadingCallback();
        if (l != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(l);
            long globalRef = mWeakGlobalReferenceHelper;
            if (globalRef == 0) {
                globalRef = JniHelper.createWeakGlobalReferenceHelper(this);
                mWeakGlobalReferenceHelper = globalRef;
            }
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, globalRef);
        }
    }

    /**
     * Follows the same pattern as onBasemapChanged: a CoreError built from arg0 is handed to a
     * live listener, or disposed when there is none.
     */
    public void onDoneLoading(long arg0) {
        WeakReference<CoreDoneLoadingCallbackListener> doneLoadingCallbackListener = mDoneLoadingCallbackListener;
        CoreDoneLoadingCallbackListener listener = null;
        if (doneLoadingCallbackListener != null) {
            listener = doneLoadingCallbackListener.get();
        }
        CoreError converted0 = CoreError.createCoreErrorFromHandle(arg0);
        if (listener != null) {
            listener.doneLoading(converted0);
        }
        else if (converted0 != null) {
            converted0.dispose();
        }

    }

    private void disposeDoneLoadingCallback() {
        long callbackHandle = mDoneLoadingCallbackHandle;
        if (callbackHandle != 0) {
            nativeDestroyGeoModelDoneLoadingCallback(mHandle, callbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private static native void nativeDestroyGeoModelDoneLoadingCallback(long handle, long callbackHandle);



// PUBLIC HANDLE METHODS
public long getHandle() {
    return mHandle;
}

/**
 * A zero handle returns null before any native call; otherwise MAP goes to the CoreMap factory and
 * SCENE to the CoreScene factory, and their results must be assignable to CoreGeoModel for this to
 * compile.
 */
public static CoreGeoModel createFromHandle(long geoModelHandle) {
    if (geoModelHandle == 0) {
        return null;
    }

    // The type is read directly from the raw handle through the static native call, because no
    // wrapper exists yet.
    CoreGeoModelType objectType = CoreGeoModelType.fromValue(nativeGetObjectType(geoModelHandle));


    switch(objectType)
    {
case MAP: {

                return CoreMap.createCoreMapFromHandle(geoModelHandle);

            }
case SCENE: {

                return CoreScene.createCoreSceneFromHandle(geoModelHandle);

            }
default: {
				// A type with no matching case is reported, and no wrapper is created.
				ErrorReporter.report(objectType);
				return null;
			}
    }
}




    private static native long nativeGetLoadError(long handle);

    private static native long nativeGetItem(long handle);

    private static native long nativeGetLoadSettings(long handle);

    private static native long nativeGetSpatialReference(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native long nativeGetBasemap(long handle);

    private static native long nativeGetBookmarks(long handle);

    private static native long nativeGetTables(long handle);

    private static native void nativeSetItem(long handle, long item);

    private static native void nativeSetTables(long handle, long tables);

    private static native void nativeSetBookmarks(long handle, long bookmarks);

    private static native void nativeSetBasemap(long handle, long basemap);


    @Override
public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener l) {
    // Uses the same register-after-clearing pattern as the other callbacks, sharing
    // mWeakGlobalReferenceHelper.
    disposeRequestRequiredCallback();
    if (l != null) {
        mRequestRequiredCallbackListener = new WeakReference<>(l);
        long globalRef = mWeakGlobalReferenceHelper;
        if (globalRef == 0) {
            globalRef = JniHelper.createWeakGlobalReferenceHelper(this);
            mWeakGlobalReferenceHelper = globalRef;
        }
        mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, globalRef);
    }
}

private static native long nativeSetRequestRequiredCallback(long handle, long hGlobalReference);


public void onRequestRequired(long arg0) {
    WeakReference<CoreRequestRequiredCallbackListener> requestRequiredCallbackListener = mRequestRequiredCallbackListener;
    CoreRequestRequiredCallbackListener listener = null;
    if (requestRequiredCallbackListener != null) {
        listener = requestRequiredCallbackListener.get();
    }
    // The request is wrapped through CoreRequest.createFromHandle and disposed at once when no
    // listener is alive to take it.
    CoreRequest converted0 = CoreRequest.createFromHandle(arg0);
    if (listener != null) {
        listener.requestRequired(converted0);
    }
    else if (converted0 != null) {
        converted0.dispose();
    }

}


private void disposeRequestRequiredCallback() {
    long callbackHandle = mRequestRequiredCallbackHandle;
    if (callbackHandle != 0) {
        nativeDestroyGeoModelRequestRequiredCallback(mHandle, callbackHandle);
        mRequestRequiredCallbackHandle = 0;
        mRequestRequiredCallbackListener = null;
    }
}

private static native void nativeDestroyGeoModelRequestRequiredCallback(long handle, long callbackHandle);

@Override
public java.lang.Long getInstanceId() {
    // Native is queried once and the result is cached; first calls that race may each query
    // native, and the last write is kept.
    if (mInstanceId == null) {
        mInstanceId = new java.lang.Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
}


private static native long nativeGetInstanceId(long handle);

}
