/*
 * Wraps a native map object for Java. Each constructor asks native code to create the map and
 * stores the returned handle in mHandle, and every other method passes getHandle() to a static
 * native function. Object arguments cross as their handles, with null sent as 0. Object results
 * come back as handles that each type's factory turns into wrappers. Strings return as UTF-8 byte
 * arrays and are decoded here, with null kept as null. fromJSON and createCoreMapFromHandle adopt
 * an existing native map instead of building a new one.
 */
package com.sytenix.internal.jni;

public class CoreMap extends CoreGeoModel implements CoreJSONSerializable {

    private static native boolean nativeCanSaveWithoutForce(long nativeHandle);

    private static native long nativeCreate();

    private static native long nativeCreateWithBasemap(long basemap);

    private static native long nativeCreateWithBasemapStyle(int basemapStyle);

    private static native long nativeCreateWithItem(long item);

    private static native long nativeCreateWithSpatialReference(long spatialReference);

    private static native long nativeCreateWithURI(String uri);

    private static native long nativeFromJSON(String json);

    private static native long nativeGetBackgroundColor(long nativeHandle);

    private static native long nativeGetIndoorPositioningDefinition(long nativeHandle);

    private static native long nativeGetMaxExtent(long nativeHandle);

    private static native double nativeGetMaxScale(long nativeHandle);

    private static native double nativeGetMinScale(long nativeHandle);

    private static native long nativeGetNamedTraceConfigurationsFromUtilityNetworkAsync(long nativeHandle, long utilityNetwork);

    private static native long nativeGetOfflineSettings(long nativeHandle);

    private static native double nativeGetReferenceScale(long nativeHandle);

    private static native int nativeGetSourceType(long nativeHandle);

    private static native byte[] nativeGetURI(long nativeHandle);

    private static native long nativeGetUnknownJSON(long nativeHandle);

    private static native long nativeGetUnsupportedJSON(long nativeHandle);

    private static native long nativeGetUtilityNetworks(long nativeHandle);

    private static native void nativeSetBackgroundColor(long nativeHandle, long backgroundColor);

    private static native void nativeSetMaxExtent(long nativeHandle, long maxExtent);

    private static native void nativeSetMaxScale(long nativeHandle, double maxScale);

    private static native void nativeSetMinScale(long nativeHandle, double minScale);

    private static native void nativeSetReferenceScale(long nativeHandle, double referenceScale);

    private static native void nativeSetUtilityNetworks(long nativeHandle, long utilityNetworks);

    private static native byte[] nativeToJSON(long nativeHandle);

    public CoreMap (
    ) {
        super();
        this.mHandle = nativeCreate();
    }

    public CoreMap (
        CoreBasemap basemap
    ) {
        super();
        // A null basemap is sent as handle 0. The item and spatial reference constructors and the
        // object setters below use the same null-to-0 rule.
        this.mHandle = nativeCreateWithBasemap( basemap != null ? basemap.getHandle() : 0 );
    }

    public CoreMap (
        CoreBasemapStyle basemapStyle
    ) {
        super();
        // Sends the enum's integer value. There is no null check here, so a null style raises
        // NullPointerException before any native call.
        this.mHandle = nativeCreateWithBasemapStyle( basemapStyle.getValue() );
    }

    public CoreMap (
        CoreItem item
    ) {
        super();
        this.mHandle = nativeCreateWithItem( item != null ? item.getHandle() : 0 );
    }

    public CoreMap (
        CoreSpatialReference spatialReference
    ) {
        super();
        this.mHandle = nativeCreateWithSpatialReference( spatialReference != null ? spatialReference.getHandle() : 0 );
    }

    public CoreMap (
        String uri
    ) {
        super();
        // The URI string goes to native code unchanged, null included, with no encoding done on
        // the Java side.
        this.mHandle = nativeCreateWithURI( uri );
    }

    /**
     * Adopts an existing native handle, and a zero handle yields null. Otherwise a wrapper is
     * built with the no-argument constructor. The native map that constructor made is destroyed so
     * the wrapper holds only one native object, and then the given handle replaces it.
     */
    public static CoreMap createCoreMapFromHandle(long nativeHandle) {
        CoreMap wrapper = null;
        if (nativeHandle != 0) {
            wrapper = new CoreMap();
            if (wrapper.mHandle != 0) {
                CoreGeoModel.nativeDestroy(wrapper.mHandle);
            }
            wrapper.mHandle = nativeHandle;
        }
        return wrapper;
    }

    public static CoreMap fromJSON(
        String json
    ) {
        // If native parsing yields handle 0, the factory returns null rather than a wrapper.
        return CoreMap.createCoreMapFromHandle(CoreMap.nativeFromJSON(json));
    }

    public boolean canSaveWithoutForce(
    ) {
        return CoreMap.nativeCanSaveWithoutForce(getHandle());
    }

    public CoreColor getBackgroundColor(
    ) {
        return CoreColor.createFromHandle(CoreMap.nativeGetBackgroundColor(getHandle()));
    }

    public CoreIndoorPositioningDefinition getIndoorPositioningDefinition(
    ) {
        return CoreIndoorPositioningDefinition.createCoreIndoorPositioningDefinitionFromHandle(CoreMap.nativeGetIndoorPositioningDefinition(getHandle()));
    }

    public CoreEnvelope getMaxExtent(
    ) {
        return CoreEnvelope.createCoreEnvelopeFromHandle(CoreMap.nativeGetMaxExtent(getHandle()));
    }

    public double getMaxScale(
    ) {
        return CoreMap.nativeGetMaxScale(getHandle());
    }

    public double getMinScale(
    ) {
        return CoreMap.nativeGetMinScale(getHandle());
    }

    /**
     * Starts an asynchronous native request and wraps its handle as a CoreTask. A null utility
     * network is sent as 0.
     */
    public CoreTask getNamedTraceConfigurationsFromUtilityNetworkAsync(
        CoreUtilityNetwork utilityNetwork
    ) {
        return CoreTask.createCoreTaskFromHandle(CoreMap.nativeGetNamedTraceConfigurationsFromUtilityNetworkAsync(getHandle(), utilityNetwork != null ? utilityNetwork.getHandle() : 0));
    }

    public CoreOfflineSettings getOfflineSettings(
    ) {
        return CoreOfflineSettings.createCoreOfflineSettingsFromHandle(CoreMap.nativeGetOfflineSettings(getHandle()));
    }

    public double getReferenceScale(
    ) {
        return CoreMap.nativeGetReferenceScale(getHandle());
    }

    public CoreMapSourceType getSourceType(
    ) {
        // The native integer goes through CoreMapSourceType.fromValue, so 0 gives WEBMAP and 1
        // gives MOBILEMAPPACKAGE. Any other code goes to the error reporter.
        return CoreMapSourceType.fromValue(CoreMap.nativeGetSourceType(getHandle()));
    }

    public String getURI(
    ) {
        byte[] rawBytes;
        rawBytes = CoreMap.nativeGetURI(getHandle());
        // A null byte array from native code means there is no URI, so null is returned instead of
        // an empty string.
        if (rawBytes != null) {
            return new String(rawBytes, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    @Override
    public CoreDictionary getUnknownJSON(
    ) {
        // Both JSON dictionaries arrive as native handles. What a zero handle becomes depends on
        // the CoreDictionary factory.
        return CoreDictionary.createCoreDictionaryFromHandle(CoreMap.nativeGetUnknownJSON(getHandle()));
    }

    @Override
    public CoreDictionary getUnsupportedJSON(
    ) {
        return CoreDictionary.createCoreDictionaryFromHandle(CoreMap.nativeGetUnsupportedJSON(getHandle()));
    }

    public CoreVector getUtilityNetworks(
    ) {
        return CoreVector.createCoreVectorFromHandle(CoreMap.nativeGetUtilityNetworks(getHandle()));
    }

    public void setBackgroundColor(
        CoreColor backgroundColor
    ) {
        CoreMap.nativeSetBackgroundColor(getHandle(), backgroundColor != null ? backgroundColor.getHandle() : 0);
    }

    public void setMaxExtent(
        CoreEnvelope maxExtent
    ) {
        CoreMap.nativeSetMaxExtent(getHandle(), maxExtent != null ? maxExtent.getHandle() : 0);
    }

    /**
     * Scale values go to native code unchanged. Java checks no range here, and no ordering against
     * the minimum scale set below.
     */
    public void setMaxScale(
        double maxScale
    ) {
        CoreMap.nativeSetMaxScale(getHandle(), maxScale);
    }

    public void setMinScale(
        double minScale
    ) {
        CoreMap.nativeSetMinScale(getHandle(), minScale);
    }

    public void setReferenceScale(
        double referenceScale
    ) {
        CoreMap.nativeSetReferenceScale(getHandle(), referenceScale);
    }

    public void setUtilityNetworks(
        CoreVector utilityNetworks
    ) {
        // A null vector is sent as 0, the same as the other object setters.
        CoreMap.nativeSetUtilityNetworks(getHandle(), utilityNetworks != null ? utilityNetworks.getHandle() : 0);
    }

    @Override
    public String toJSON(
    ) {
        byte[] rawBytes;
        // The JSON text arrives as UTF-8 bytes and is decoded here. Null bytes give a null string.
        rawBytes = CoreMap.nativeToJSON(getHandle());
        if (rawBytes != null) {
            return new String(rawBytes, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

}
