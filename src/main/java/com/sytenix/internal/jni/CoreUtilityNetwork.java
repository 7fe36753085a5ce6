/*
 * Wraps a native utility network object held as a long handle and exposes its loading, metadata,
 * element creation, association editing, tracing and topology validation. Every public method
 * passes getHandle() and the handles of its arguments (0 for null) to a static native method, then
 * wraps the returned handle or decodes the returned bytes. Asynchronous work is handed back as
 * CoreTask or validation-job wrappers rather than run here. Three callback kinds share one lazily
 * created weak-global-reference helper, and each keeps its own listener through a WeakReference.
 * disposeInner first unregisters the callbacks, then frees the helper, and only then destroys the
 * native object, guarded by an AtomicBoolean so this happens once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents a utility network.
 */
public class CoreUtilityNetwork implements Closeable, CoreInstanceId, CoreLoadable {
    static {
        // The static initializer runs environment initialization before any native method of this
        // class can be used.
        ArcGISEnvironment.initialize();
    }

    // Creates with uri.
    public CoreUtilityNetwork(String uri) {
        // The returned handle is stored as is; if native creation yields 0, the wrapper still
        // exists and every later call passes 0. The uri is passed as a Java String, while string
        // getters receive UTF-8 bytes.
        mHandle = nativeCreateWithURI(uri);
    }

    private static native long nativeCreateWithURI(String uri);

    // Creates with uri and map.
    public CoreUtilityNetwork(String uri, CoreMap map) {
        // A null map is sent as handle 0, so the native side decides whether a map is required.
        mHandle = nativeCreateWithURIAndMap(
                uri,
                (map != null ? map.getHandle() : 0));
    }

    private static native long nativeCreateWithURIAndMap(String uri, long map);

    // Creates with an existing service geodatabase.
    public CoreUtilityNetwork(CoreServiceGeodatabase serviceGeodatabase) {
        mHandle = nativeCreateWithServiceGeodatabase(
                (serviceGeodatabase != null ? serviceGeodatabase.getHandle() : 0));
    }

    private static native long nativeCreateWithServiceGeodatabase(long serviceGeodatabase);

    /**
     * Adopts a handle produced elsewhere; the wrapper then owns it and destroys it on dispose. A 0
     * handle gives null instead of a wrapper.
     */
    public static CoreUtilityNetwork createCoreUtilityNetworkFromHandle(long handle) {
        if (handle == 0) return null;
        CoreUtilityNetwork network = new CoreUtilityNetwork();
        if (network.mHandle != 0) {
            nativeDestroy(network.mHandle);
        }
        network.mHandle = handle;
        return network;
    }

    /**
     * Makes disposal one-shot across dispose, close and finalize, including when they are called
     * from different threads.
     */
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
    protected long mHandle;
    /**
     * This helper is 0 until the first callback registration creates it, and all three callback
     * kinds then share it. Only disposeInner frees it, so replacing a listener keeps the same
     * helper.
     */
    protected long mWeakGlobalReferenceHelper;

    public CoreUtilityNetwork() {
        mHandle = 0;
        mWeakGlobalReferenceHelper = 0;
        // Starting with null makes the first getInstanceId call fetch the value from native code.
        mInstanceId = null;
    }

    public static native void nativeDestroy(long handle);
    /**
     * Removes all three callback registrations; each dispose method is a no-op when its callback
     * handle is 0.
     */
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are unregistered while mHandle is still set, because every native
            // destroy-callback call takes mHandle as its first argument.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                // The helper is released after the callbacks that reference it are removed, and it
                // is reset to 0 so a repeated path cannot free it twice.
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Set to 0 whether or not it was nonzero, so later calls pass 0 to native code.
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
        // Disposal errors during finalization are printed to stderr instead of propagating, and
        // super.finalize runs regardless.
        try {
            disposeInner();
        } catch(Exception exception) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityNetwork.\n" + exception.getMessage());
            exception.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    // The name of this utility network, or null if none is returned.
    public String getName() {
        byte[] name = nativeGetName(getHandle());
        // Native code returns raw bytes that are decoded as UTF-8; a null array becomes a null
        // name instead of an empty string.
        return name != null ? new String(name, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetName(long handle);

    public long getHandle() {
        return mHandle;
    }

    /**
     * The instance ID of this utility network, fetched once and then cached.
     */
    private volatile Long mInstanceId;
    @Override
    public Long getInstanceId() {
        // Lazy cache of the native instance id in a volatile field. Two threads arriving together
        // may both call native code, but both read the same handle and store a boxed value, and
        // every later call returns the cached Long.
        if(mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeGetInstanceId(long handle);

    public CoreUtilityNetworkDefinition getDefinition() {
        return CoreUtilityNetworkDefinition.createCoreUtilityNetworkDefinitionFromHandle(nativeGetDefinition(getHandle()));
    }

    private static native long nativeGetDefinition(long handle);

    public CoreGeodatabase getGeodatabase() {
        return CoreGeodatabase.createCoreGeodatabaseFromHandle(nativeGetGeodatabase(getHandle()));
    }

    private static native long nativeGetGeodatabase(long handle);

    public CoreServiceGeodatabase getServiceGeodatabase() {
        return CoreServiceGeodatabase.createCoreServiceGeodatabaseFromHandle(nativeGetServiceGeodatabase(getHandle()));
    }

    private static native long nativeGetServiceGeodatabase(long handle);

    public CoreArcGISFeatureTable getDirtyAreaTable() {
        // The factory's result is cast to CoreArcGISFeatureTable, so a table of another subtype
        // would raise ClassCastException here; a null result passes through the cast.
        return (CoreArcGISFeatureTable) CoreFeatureTable.createFromHandle(nativeGetDirtyAreaTable(getHandle()));
    }

    private static native long nativeGetDirtyAreaTable(long handle);
    public String getURI() {
        byte[] uri = nativeGetURI(getHandle());
        // Same decoding as getName: UTF-8 bytes, or null when native code returns null.
        return uri != null ? new String(uri, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetURI(long handle);

    // The load status of the utility network.
    @Override
    public CoreLoadStatus getLoadStatus() {
        // The native int code is converted through CoreLoadStatus.fromValue, so a code without a
        // matching constant follows that enum's unknown-value handling.
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    private static native int nativeGetLoadStatus(long handle);

    // The error due to failed loading.
    @Override
    public CoreError getLoadError() {
        // The error handle, which may be 0, is wrapped through CoreError's handle factory.
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    private static native long nativeGetLoadError(long handle);
    @Override
    public void load() {
        // load, retryLoad and cancelLoad only forward the handle; progress is read back through
        // getLoadStatus and getLoadError or the registered callbacks.
        nativeLoad(getHandle());
    }

    private static native void nativeLoad(long handle);
    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    private static native void nativeRetryLoad(long handle);
    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    private static native void nativeCancelLoad(long handle);
    /**
     * Holding the listener through a WeakReference means this wrapper never keeps it alive, so the
     * caller must hold a strong reference or callbacks are dropped silently.
     */
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    /**
     * A value of 0 means no load-status callback is registered; the dispose method and the setter
     * both rely on this.
     */
    private long mLoadStatusChangedCallbackHandle;
    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            // Tells native code to drop this registration, using the owning network handle and the
            // callback handle returned when it was set.
            nativeDestroyUtilityNetworkLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }
    private static native void nativeDestroyUtilityNetworkLoadStatusChangedCallback(long handle, long callbackHandle);

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        // Any earlier registration is removed first, so there is at most one load-status listener;
        // passing null just clears it.
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            // Creates the shared helper on first use; later registrations of any of the three
            // kinds reuse it.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The returned callback handle is kept so that disposeLoadStatusChangedCallback can
            // unregister it later.
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetLoadStatusChangedCallback(long handle, long helperHandle);
    public void onLoadStatusChanged(int status) {
        // If no listener was set, or the weakly held listener has been collected, the status
        // change is ignored.
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.loadStatusChanged(CoreLoadStatus.fromValue(status));
        }
    }

    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    /**
     * Same lifecycle as the load-status callback: a handle of 0 means none is registered, and
     * clearing it drops the listener reference too.
     */
    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyUtilityNetworkDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }
    private static native void nativeDestroyUtilityNetworkDoneLoadingCallback(long handle, long callbackHandle);

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Replaces any earlier done-loading registration and shares the same lazily created
        // helper.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetDoneLoadingCallback(long handle, long helperHandle);
    public void onDoneLoading(long errorHandle) {
        // The error is wrapped before the listener is looked up, so it can be released even when
        // nobody receives it.
        CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        if (listener != null) {
            // The listener receives the error wrapper, and this method does not dispose it
            // afterwards.
            listener.doneLoading(error);
        } else {
            if (error != null) {
                // With no live listener, the wrapper is disposed here so the native error it owns
                // is released.
                error.dispose();
            }
        }
    }

    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;
    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyUtilityNetworkRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }
    private static native void nativeDestroyUtilityNetworkRequestRequiredCallback(long handle, long callbackHandle);

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        // Same replace-then-register pattern as the other two callbacks; a null listener only
        // unregisters.
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetRequestRequiredCallback(long handle, long helperHandle);

    // Called when a request is required; the request is disposed if no listener is set.
    public void onRequestRequired(long requestHandle) {
        CoreRequest request = CoreRequest.createFromHandle(requestHandle);
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        if (listener != null) {
            // The listener receives the request and it is not disposed here; this is the reverse
            // of the no-listener branch below.
            listener.requestRequired(request);
        } else {
            if (request != null) {
                request.dispose();
            }
        }
    }

    // Creates an element for the specified feature.
    public CoreUtilityElement createElementWithArcGISFeature(CoreArcGISFeature feature) {
        // The feature is sent as handle 0 when null; the returned element handle goes through the
        // element wrapper's fromHandle factory.
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeCreateElementWithArcGISFeature(
                getHandle(),
                (feature != null ? feature.getHandle() : 0)));
    }

    private static native long nativeCreateElementWithArcGISFeature(long handle, long feature);

    // Creates an element for the feature and specified terminal.
    public CoreUtilityElement createElementWithArcGISFeatureAndTerminal(CoreArcGISFeature feature, CoreUtilityTerminal terminal) {
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeCreateElementWithArcGISFeatureAndTerminal(
                getHandle(),
                (feature != null ? feature.getHandle() : 0),
                (terminal != null ? terminal.getHandle() : 0)));
    }

    private static native long nativeCreateElementWithArcGISFeatureAndTerminal(long handle, long feature, long terminal);

    // Returns an element instance based on the provided asset type and global ID.
    public CoreUtilityElement createElementWithAssetType(CoreUtilityAssetType assetType, CoreGUID globalID) {
        // The asset type and global ID are both sent as handles, each 0 when null; the terminal
        // variant below adds a third handle in the same way.
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeCreateElementWithAssetType(
                getHandle(),
                (assetType != null ? assetType.getHandle() : 0),
                (globalID != null ? globalID.getHandle() : 0)));
    }

    private static native long nativeCreateElementWithAssetType(long handle, long assetType, long globalID);

    // Returns an element instance based on the provided asset type, global ID, and terminal.
    public CoreUtilityElement createElementWithAssetTypeAndTerminal(CoreUtilityAssetType assetType, CoreGUID globalID, CoreUtilityTerminal terminal) {
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeCreateElementWithAssetTypeAndTerminal(
                getHandle(),
                (assetType != null ? assetType.getHandle() : 0),
                (globalID != null ? globalID.getHandle() : 0),
                (terminal != null ? terminal.getHandle() : 0)));
    }

    private static native long nativeCreateElementWithAssetTypeAndTerminal(long handle, long assetType, long globalID, long terminal);
    public CoreTask getStateAsync() {
        // Returns an unstarted task wrapper around the handle that native code gives back; getting
        // the network state happens when the task runs.
        return CoreTask.createCoreTaskFromHandle(nativeGetStateAsync(getHandle()));
    }

    private static native long nativeGetStateAsync(long handle);

    /**
     * Creates an asynchronous task that, when started, returns features that correspond to the utility network elements.
     *
     * @param elements the utility network elements
     */
    public CoreTask getFeaturesForElements(CoreVector elements) {
        // The elements vector travels as one handle, so all features are requested through a
        // single task.
        return CoreTask.createCoreTaskFromHandle(nativeGetFeaturesForElements(
                getHandle(),
                (elements != null ? elements.getHandle() : 0)));
    }

    private static native long nativeGetFeaturesForElements(long handle, long elements);

    // Returns a task that, when started, retrieves the associations with a specified element.
    public CoreTask getAssociations(CoreUtilityElement element) {
        return CoreTask.createCoreTaskFromHandle(nativeGetAssociations(
                getHandle(),
                (element != null ? element.getHandle() : 0)));
    }

    private static native long nativeGetAssociations(long handle, long element);

    // Returns a task that, when started, retrieves the associations with a specified element that are of a given type.
    public CoreTask getAssociationsWithAssociationType(CoreUtilityElement element, CoreUtilityAssociationType type) {
        // The association type must not be null: getValue is called on it directly, which throws
        // NullPointerException, whereas a null element is sent as 0.
        return CoreTask.createCoreTaskFromHandle(nativeGetAssociationsWithAssociationType(
                getHandle(),
                (element != null ? element.getHandle() : 0),
                type.getValue()));
    }

    private static native long nativeGetAssociationsWithAssociationType(long handle, long element, int type);

    // Returns a task that, when started, retrieves the associations within the specified envelope.
    public CoreTask getAssociationsWithEnvelope(CoreEnvelope extent) {
        // A null extent is sent as handle 0, and the native side decides how that is treated.
        return CoreTask.createCoreTaskFromHandle(nativeGetAssociationsWithEnvelope(
                getHandle(),
                (extent != null ? extent.getHandle() : 0)));
    }

    private static native long nativeGetAssociationsWithEnvelope(long handle, long extent);

    // Returns a task that, when started, retrieves the associations within the specified envelope that are of a given type.
    public CoreTask getAssociationsWithEnvelopeAndAssociationType(CoreEnvelope extent, CoreUtilityAssociationType type) {
        // As in the element variant, a null type throws NullPointerException before any native
        // call.
        return CoreTask.createCoreTaskFromHandle(nativeGetAssociationsWithEnvelopeAndAssociationType(
                getHandle(),
                (extent != null ? extent.getHandle() : 0),
                type.getValue()));
    }

    private static native long nativeGetAssociationsWithEnvelopeAndAssociationType(long handle, long extent, int type);

    /**
     * Returns a task that, when started, queries the named trace configurations.
     *
     * @param parameters the query parameters
     */
    public CoreTask queryNamedTraceConfigurations(CoreUtilityNamedTraceConfigurationQueryParameters parameters) {
        // Null parameters are sent as handle 0; the named trace configurations come back through
        // the task once it is started.
        return CoreTask.createCoreTaskFromHandle(nativeQueryNamedTraceConfigurations(
                getHandle(),
                (parameters != null ? parameters.getHandle() : 0)));
    }

    private static native long nativeQueryNamedTraceConfigurations(long handle, long parameters);

    // Returns a task that, when started, runs a trace with the given parameters.
    public CoreTask trace(CoreUtilityTraceParameters parameters) {
        // The trace runs only when the returned task is started; null parameters are sent as
        // handle 0.
        return CoreTask.createCoreTaskFromHandle(nativeTrace(
                getHandle(),
                (parameters != null ? parameters.getHandle() : 0)));
    }

    private static native long nativeTrace(long handle, long parameters);

    // Returns a job that validates network topology for a specified extent.
    public CoreUtilityNetworkValidationJob validateNetworkTopology(CoreEnvelope extent) {
        // Returns a validation job wrapper instead of a CoreTask, built from the handle through
        // the job's own factory.
        return CoreUtilityNetworkValidationJob.createCoreUtilityNetworkValidationJobFromHandle(nativeValidateNetworkTopology(
                getHandle(),
                (extent != null ? extent.getHandle() : 0)));
    }

    private static native long nativeValidateNetworkTopology(long handle, long extent);

    // Returns a job that validates network topology for a specified extent with the given execution type.
    public CoreUtilityNetworkValidationJob validateNetworkTopologyWithExecutionType(CoreEnvelope extent, CoreGeoprocessingExecutionType executionType) {
        // The execution type is converted with getValue, so it must not be null, unlike the
        // extent.
        return CoreUtilityNetworkValidationJob.createCoreUtilityNetworkValidationJobFromHandle(nativeValidateNetworkTopologyWithExecutionType(
                getHandle(),
                (extent != null ? extent.getHandle() : 0),
                executionType.getValue()));
    }

    private static native long nativeValidateNetworkTopologyWithExecutionType(long handle, long extent, int executionType);

    // Returns a task that, when started, checks if an association can be added.
    public CoreTask canAddAssociation(CoreUtilityAssociation association) {
        return CoreTask.createCoreTaskFromHandle(nativeCanAddAssociation(
                getHandle(),
                (association != null ? association.getHandle() : 0)));
    }

    private static native long nativeCanAddAssociation(long handle, long association);

    // Returns a task that, when started, checks if an association of a given type can be added between two elements.
    public CoreTask canAddAssociationTypeAndElements(CoreUtilityAssociationType associationType, CoreUtilityElement fromElement, CoreUtilityElement toElement) {
        // The association type is required and converted to its int code; the from and to elements
        // map to 0 when null.
        return CoreTask.createCoreTaskFromHandle(nativeCanAddAssociationTypeAndElements(
                getHandle(),
                associationType.getValue(),
                (fromElement != null ? fromElement.getHandle() : 0),
                (toElement != null ? toElement.getHandle() : 0)));
    }

    private static native long nativeCanAddAssociationTypeAndElements(long handle, int associationType, long fromElement, long toElement);

    // Indicates whether associations can be deleted.
    public boolean canDeleteAssociations() {
        // Unlike the other association methods, this is a synchronous native call that returns its
        // answer directly.
        return nativeCanDeleteAssociations(getHandle());
    }

    private static native boolean nativeCanDeleteAssociations(long handle);

    // Returns a task that, when started, deletes the specified utility association.
    public CoreTask deleteAssociationAsync(CoreUtilityAssociation association) {
        // deleteAssociationAsync takes one association, while deleteAssociationsAsync below sends
        // a whole vector as a single handle.
        return CoreTask.createCoreTaskFromHandle(nativeDeleteAssociationAsync(
                getHandle(),
                (association != null ? association.getHandle() : 0)));
    }

    private static native long nativeDeleteAssociationAsync(long handle, long association);

    // Returns a task that, when started, deletes the specified utility associations.
    public CoreTask deleteAssociationsAsync(CoreVector associations) {
        return CoreTask.createCoreTaskFromHandle(nativeDeleteAssociationsAsync(
                getHandle(),
                (associations != null ? associations.getHandle() : 0)));
    }

    private static native long nativeDeleteAssociationsAsync(long handle, long associations);

    // Returns a task that, when started, adds an association.
    public CoreTask addAssociationAsync(CoreUtilityAssociation association) {
        // Adding an association, like deleting, gives back a task; the check done by
        // canAddAssociation is a separate task and is not run here.
        return CoreTask.createCoreTaskFromHandle(nativeAddAssociationAsync(
                getHandle(),
                (association != null ? association.getHandle() : 0)));
    }

    private static native long nativeAddAssociationAsync(long handle, long association);
}
