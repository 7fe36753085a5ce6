/*
 * Java-side wrapper around one native trace configuration object, reached through the long in
 * mHandle, which holds the settings for a utility network trace: boolean switches, source and
 * target tiers, a filter, vectors of functions, propagators and output asset types, an output
 * condition and more. Each getter and setter passes that handle to a static native method. Object
 * getters wrap the returned handle in a new Java wrapper through that type's factory, and object
 * setters pass the argument's handle, with null sent as 0. Release happens at most once: dispose,
 * close and the finalizer all go through disposeInner, and afterwards the handle is 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements Closeable, so a try-with-resources block releases the native object through close.
 */
public class CoreUtilityTraceConfiguration implements Closeable {
    static {
        // Runs once when the class is initialized, before any native method of this class can be
        // called, so the environment's initialize call always comes before the first native call.
        ArcGISEnvironment.initialize();
    }

    /**
     * Address of the native object. 0 means there is none: nativeCreate gave none, or disposeInner
     * has already destroyed it. It is not final so the factory can replace it.
     */
    protected long mHandle = 0;
    protected long mWeakGlobalReferenceHelper = 0;

    /**
     * Set to true at most once. The compareAndSet in disposeInner uses it so that dispose, close
     * and finalize together destroy the handle no more than once, even when they run on different
     * threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Static and taking a raw handle, so the factory can release a handle that no wrapper holds.
     */
    public static native void nativeDestroy(long handle);

    public CoreUtilityTraceConfiguration() {
        // This constructor creates a native object at once, so every instance starts with a handle
        // of its own, unlike the no-argument constructors of the function and output wrappers.
        mHandle = nativeCreate();
    }

    /**
     * Adopts a handle returned by native code. A 0 handle yields null, which is how each object
     * getter reports that no value is set. Otherwise the new wrapper takes the handle and calls
     * nativeDestroy on it when it is disposed or finalized. The constructor always calls
     * nativeCreate, so each adoption also costs one native create and one destroy.
     */
    public static CoreUtilityTraceConfiguration createCoreUtilityTraceConfigurationFromHandle(long handle) {
        if (handle != 0) {
            CoreUtilityTraceConfiguration swigValue = new CoreUtilityTraceConfiguration();
            if (swigValue.mHandle != 0) { 
                // Release the native object made by the default constructor before taking over the handle.
                nativeDestroy(swigValue.mHandle);
            }
            // This assignment overwrites the handle from nativeCreate. The check above releases
            // that handle first, so it is not left with no wrapper to destroy it.
            swigValue.mHandle = handle;
            return swigValue;
        } else { 
            return null; 
        }
    }

    /**
     * Shared tail of dispose, close and finalize. Only the first caller to win compareAndSet
     * destroys the handle. For example, dispose followed later by the finalizer runs nativeDestroy
     * once, and the second call does nothing.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Skips the native call when the handle is already 0, for instance when nativeCreate
            // returned 0.
            if (getHandle() != 0) { nativeDestroy(getHandle()); }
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
     * Covers wrappers that were never closed. Exceptions from disposeInner are printed instead of
     * thrown, and super.finalize runs in every case.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceConfiguration.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Returns the raw handle. Object setters in other wrappers read it to link native objects, and
     * it returns 0 after dispose.
     */
    public long getHandle() { 
        return mHandle; 
    }

    /**
     * Every boolean getter reads its flag from the native object on each call; Java caches no
     * value.
     */
    public boolean getAllowIndeterminateFlow() {
        return nativeGetAllowIndeterminateFlow(getHandle());
    }

    private static native boolean nativeGetAllowIndeterminateFlow(long mpHandle);

    /**
     * Each call builds a new wrapper around the handle that native code returns, so two calls give
     * two Java objects. Each of them destroys its own handle when disposed or finalized. A 0
     * handle yields null.
     */
    public CoreUtilityDomainNetwork getDomainNetwork() {
        return com.sytenix.internal.jni.CoreUtilityDomainNetwork.createCoreUtilityDomainNetworkFromHandle(nativeGetDomainNetwork(getHandle()));
    }

    private static native long nativeGetDomainNetwork(long mpHandle);

    public CoreUtilityTraceFilter getFilter() {
        return com.sytenix.internal.jni.CoreUtilityTraceFilter.createCoreUtilityTraceFilterFromHandle(nativeGetFilter(getHandle()));
    }

    private static native long nativeGetFilter(long mpHandle);

    /**
     * The vector handle comes back as a CoreVector wrapper; its elements are not converted on the
     * Java side.
     */
    public CoreVector getFunctions() {
        return com.sytenix.internal.jni.CoreVector.createCoreVectorFromHandle(nativeGetFunctions(getHandle()));
    }

    private static native long nativeGetFunctions(long mpHandle);

    public boolean getIgnoreBarriersAtStartingPoints() {
        return nativeGetIgnoreBarriersAtStartingPoints(getHandle());
    }

    private static native boolean nativeGetIgnoreBarriersAtStartingPoints(long mpHandle);

    public boolean getIncludeBarriers() {
        return nativeGetIncludeBarriers(getHandle());
    }

    private static native boolean nativeGetIncludeBarriers(long mpHandle);

    public boolean getIncludeContainers() {
        return nativeGetIncludeContainers(getHandle());
    }

    private static native boolean nativeGetIncludeContainers(long mpHandle);

    public boolean getIncludeContent() {
        return nativeGetIncludeContent(getHandle());
    }

    private static native boolean nativeGetIncludeContent(long mpHandle);

    public boolean getIncludeIsolatedFeatures() {
        return nativeGetIncludeIsolatedFeatures(getHandle());
    }

    private static native boolean nativeGetIncludeIsolatedFeatures(long mpHandle);

    public boolean getIncludeStructures() {
        return nativeGetIncludeStructures(getHandle());
    }

    private static native boolean nativeGetIncludeStructures(long mpHandle);

    public boolean getIncludeUpToFirstSpatialContainer() {
        return nativeGetIncludeUpToFirstSpatialContainer(getHandle());
    }

    private static native boolean nativeGetIncludeUpToFirstSpatialContainer(long mpHandle);

    public CoreVector getOutputAssetTypes() {
        return com.sytenix.internal.jni.CoreVector.createCoreVectorFromHandle(nativeGetOutputAssetTypes(getHandle()));
    }

    private static native long nativeGetOutputAssetTypes(long mpHandle);

    /**
     * Uses CoreUtilityTraceCondition.createFromHandle, while the other object getters here call
     * factories named after their type.
     */
    public CoreUtilityTraceCondition getOutputCondition() {
        return com.sytenix.internal.jni.CoreUtilityTraceCondition.createFromHandle(nativeGetOutputCondition(getHandle()));
    }

    private static native long nativeGetOutputCondition(long mpHandle);

    public CoreVector getPropagators() {
        return com.sytenix.internal.jni.CoreVector.createCoreVectorFromHandle(nativeGetPropagators(getHandle()));
    }

    private static native long nativeGetPropagators(long mpHandle);

    public CoreUtilityNetworkAttribute getShortestPathNetworkAttribute() {
        return com.sytenix.internal.jni.CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetShortestPathNetworkAttribute(getHandle()));
    }

    private static native long nativeGetShortestPathNetworkAttribute(long mpHandle);

    public CoreUtilityTier getSourceTier() {
        return com.sytenix.internal.jni.CoreUtilityTier.createCoreUtilityTierFromHandle(nativeGetSourceTier(getHandle()));
    }

    private static native long nativeGetSourceTier(long mpHandle);

    public CoreUtilityTier getTargetTier() {
        return com.sytenix.internal.jni.CoreUtilityTier.createCoreUtilityTierFromHandle(nativeGetTargetTier(getHandle()));
    }

    private static native long nativeGetTargetTier(long mpHandle);

    public CoreUtilityTraversability getTraversability() {
        return com.sytenix.internal.jni.CoreUtilityTraversability.createCoreUtilityTraversabilityFromHandle(nativeGetTraversability(getHandle()));
    }

    private static native long nativeGetTraversability(long mpHandle);

    public boolean getUseDigitizedDirection() {
        return nativeGetUseDigitizedDirection(getHandle());
    }

    private static native boolean nativeGetUseDigitizedDirection(long mpHandle);

    public boolean getValidateConsistency() {
        return nativeGetValidateConsistency(getHandle());
    }

    private static native boolean nativeGetValidateConsistency(long mpHandle);

    public boolean getValidateLocatability() {
        return nativeGetValidateLocatability(getHandle());
    }

    private static native boolean nativeGetValidateLocatability(long mpHandle);

    /**
     * Supplies the handle that the public constructor stores.
     */
    private static native long nativeCreate();

    /**
     * The ternary passes the same boolean through; the setter only forwards it together with the
     * handle.
     */
    public void setAllowIndeterminateFlow(boolean value) {
        nativeSetAllowIndeterminateFlow(getHandle(), value ? true : false);
    }

    private static native void nativeSetAllowIndeterminateFlow(long mpHandle, boolean value);

    /**
     * Sends only value's handle, with null mapped to 0. The setter does not change value's handle
     * or disposed flag, so the caller still controls when value is disposed.
     */
    public void setDomainNetwork(CoreUtilityDomainNetwork value) {
        nativeSetDomainNetwork(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetDomainNetwork(long mpHandle, long value);

    public void setFilter(CoreUtilityTraceFilter value) {
        nativeSetFilter(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetFilter(long mpHandle, long value);

    /**
     * Sends the CoreVector's handle; Java does not read the vector's contents here.
     */
    public void setFunctions(CoreVector value) {
        nativeSetFunctions(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetFunctions(long mpHandle, long value);

    public void setIgnoreBarriersAtStartingPoints(boolean value) {
        nativeSetIgnoreBarriersAtStartingPoints(getHandle(), value ? true : false);
    }

    private static native void nativeSetIgnoreBarriersAtStartingPoints(long mpHandle, boolean value);

    public void setIncludeBarriers(boolean value) {
        nativeSetIncludeBarriers(getHandle(), value ? true : false);
    }

    private static native void nativeSetIncludeBarriers(long mpHandle, boolean value);

    public void setIncludeContainers(boolean value) {
        nativeSetIncludeContainers(getHandle(), value ? true : false);
    }

    private static native void nativeSetIncludeContainers(long mpHandle, boolean value);

    public void setIncludeContent(boolean value) {
        nativeSetIncludeContent(getHandle(), value ? true : false);
    }

    private static native void nativeSetIncludeContent(long mpHandle, boolean value);

    public void setIncludeIsolatedFeatures(boolean value) {
        nativeSetIncludeIsolatedFeatures(getHandle(), value ? true : false);
    }

    private static native void nativeSetIncludeIsolatedFeatures(long mpHandle, boolean value);

    public void setIncludeStructures(boolean value) {
        nativeSetIncludeStructures(getHandle(), value ? true : false);
    }

    private static native void nativeSetIncludeStructures(long mpHandle, boolean value);

    public void setIncludeUpToFirstSpatialContainer(boolean value) {
        nativeSetIncludeUpToFirstSpatialContainer(getHandle(), value ? true : false);
    }

    private static native void nativeSetIncludeUpToFirstSpatialContainer(long mpHandle, boolean value);

    public void setOutputAssetTypes(CoreVector value) {
        nativeSetOutputAssetTypes(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetOutputAssetTypes(long mpHandle, long value);

    public void setOutputCondition(CoreUtilityTraceCondition value) {
        nativeSetOutputCondition(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetOutputCondition(long mpHandle, long value);

    public void setPropagators(CoreVector value) {
        nativeSetPropagators(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetPropagators(long mpHandle, long value);

    public void setShortestPathNetworkAttribute(CoreUtilityNetworkAttribute value) {
        nativeSetShortestPathNetworkAttribute(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetShortestPathNetworkAttribute(long mpHandle, long value);

    public void setSourceTier(CoreUtilityTier value) {
        nativeSetSourceTier(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetSourceTier(long mpHandle, long value);

    public void setTargetTier(CoreUtilityTier value) {
        nativeSetTargetTier(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetTargetTier(long mpHandle, long value);

    public void setTraversability(CoreUtilityTraversability value) {
        nativeSetTraversability(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetTraversability(long mpHandle, long value);

    public void setUseDigitizedDirection(boolean value) {
        nativeSetUseDigitizedDirection(getHandle(), value ? true : false);
    }

    private static native void nativeSetUseDigitizedDirection(long mpHandle, boolean value);

    public void setValidateConsistency(boolean value) {
        nativeSetValidateConsistency(getHandle(), value ? true : false);
    }

    private static native void nativeSetValidateConsistency(long mpHandle, boolean value);

    public void setValidateLocatability(boolean value) {
        nativeSetValidateLocatability(getHandle(), value ? true : false);
    }

    private static native void nativeSetValidateLocatability(long mpHandle, boolean value);
}
