/*
 * Wraps a native feature collection table. It is built from field definitions with a geometry type
 * and spatial reference (optionally with z and m flags), from a feature set, or from collection
 * infos with populators. Getters and setters forward to static native methods keyed by the
 * inherited handle, wrap returned handles in new wrapper objects, and decode the title from UTF-8
 * bytes. Per-feature symbol and popup overrides pass both the table handle and the feature handle.
 */
package com.sytenix.internal.jni;

public class CoreFeatureCollectionTable extends CoreFeatureTable implements CoreFeatureSet  {

	public CoreFeatureCollectionTable(CoreVector fields, CoreGeometryType geometryType, CoreSpatialReference spatialReference) {
		super();
		// geometryType is dereferenced without a null check and must not be null. Null fields or
		// spatialReference are sent as handle zero instead.
		mHandle = nativeCreateWith((fields != null) ? fields.getHandle() : 0, geometryType.getValue(), (spatialReference != null) ? spatialReference.getHandle() : 0);
	}

	public CoreFeatureCollectionTable(CoreVector fields, CoreGeometryType geometryType, CoreSpatialReference spatialReference, boolean includeZ, boolean includeM) {
		super();
		// includeZ and includeM are passed through unchanged; everything else matches the
		// constructor above.
		mHandle = nativeCreateWithZM((fields != null) ? fields.getHandle() : 0, geometryType.getValue(), (spatialReference != null) ? spatialReference.getHandle() : 0, includeZ, includeM);
	}

	public CoreFeatureCollectionTable(CoreElement featureSet) {
		super();
		mHandle = nativeCreateWithFeatureSet((featureSet != null) ? featureSet.getHandle() : 0);
	}

	public CoreFeatureCollectionTable(CoreVector featureCollectionInfos, CoreVector populators) {
		super();
		mHandle = nativeCreateWithGeoElements((featureCollectionInfos != null) ? featureCollectionInfos.getHandle() : 0, (populators != null) ? populators.getHandle() : 0);
	}

	// Wraps an existing native handle; returns null for a zero handle.
	public static CoreFeatureCollectionTable createCoreFeatureCollectionTableFromHandle(long handle) {
		// Handle 0 gives null. Otherwise the private constructor builds an empty wrapper; if that
		// wrapper still holds a handle from the superclass, it is destroyed before the given one
		// is adopted.
		CoreFeatureCollectionTable result = null;
		if (handle != 0) {
			// Creates the wrapper instance using the private constructor.  This will now own
			// the native object.
			long handlePrev;
			result = new CoreFeatureCollectionTable();
			// If the newly constructed instance also has a handle, destroy it.
			if (0 != (handlePrev = result.mHandle)) {
				result.mHandle = 0;
				CoreFeatureTable.nativeDestroy(handlePrev);
			}

			result.mHandle = handle;
		}
		return result;
	}



	private static native long nativeCreateWith(long fields, int geometryType, long spatialReference);

	private static native long nativeCreateWithZM(long fields, int geometryType, long spatialReference, boolean includeZ, boolean includeM);

	private static native long nativeCreateWithFeatureSet(long featureSet);

	private static native long nativeCreateWithGeoElements(long featureCollectionInfos, long populators);


	private static native long nativeGetLayerInfo(long handle);

	private static native long nativeGetRenderer(long handle);

	private static native long nativeGetSymbolOverride(long handle, long feature);

	private static native byte[] nativeGetTitle(long handle);

	private static native long nativeIterator(long handle);

	private static native void nativeSetPopupDefinitionOverride(long handle, long feature, long popupDefinition);

	private static native void nativeSetRenderer(long handle, long renderer);

	private static native void nativeSetSymbolOverride(long handle, long feature, long symbol);

	private static native void nativeSetTitle(long handle, String title);


	public CoreArcGISFeatureLayerInfo getLayerInfo() {
		return CoreArcGISFeatureLayerInfo.createCoreArcGISFeatureLayerInfoFromHandle(nativeGetLayerInfo(getHandle()));
	}

	public CoreRenderer getRenderer() {
		return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
	}

	public CoreSymbol getSymbolOverride(CoreFeature feature) {
		// A null feature is sent as handle zero, and the native call decides what comes back for
		// it.
		return CoreSymbol.createFromHandle(nativeGetSymbolOverride(getHandle(), (feature != null) ? feature.getHandle() : 0));
	}

	public String getTitle() {
		String result = null;

		// The title arrives as UTF-8 bytes; a null array gives a null title.
		byte[] byteArray = nativeGetTitle(getHandle());
		if (byteArray != null) {
			result = new String(byteArray, java.nio.charset.StandardCharsets.UTF_8);
		}
		return result;
	}

	@Override
	public CoreIterator iterator() {
		// Backs CoreFeatureSet iteration with a native iterator over this table, wrapped in a new
		// CoreIterator.
		return CoreIterator.createCoreIteratorFromHandle(nativeIterator(getHandle()));
	}

	public void setPopupDefinitionOverride(CoreFeature feature, CorePopupDefinition popupDefinition) {
		nativeSetPopupDefinitionOverride(getHandle(), (feature != null) ? feature.getHandle() : 0, (popupDefinition != null) ? popupDefinition.getHandle() : 0);
	}

	public void setRenderer(CoreRenderer featureRenderer) {
		nativeSetRenderer(getHandle(), (featureRenderer != null) ? featureRenderer.getHandle() : 0);
	}

	public void setSymbolOverride(CoreFeature feature, CoreSymbol symbol) {
		// Either argument may be null and is then sent as zero; native code decides what a zero
		// symbol means for the feature.
		nativeSetSymbolOverride(getHandle(), (feature != null) ? feature.getHandle() : 0, (symbol != null) ? symbol.getHandle() : 0);
	}

	public void setTitle(String title) {
		// The title goes to native code as a Java string, while getTitle reads it back as UTF-8
		// bytes.
		nativeSetTitle(getHandle(),
			title);
	}

	/**
	 * Used only by the handle factory, which assigns mHandle itself.
	 */
	private CoreFeatureCollectionTable() {
	}
}
