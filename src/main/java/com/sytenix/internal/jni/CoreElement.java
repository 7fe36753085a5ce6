/*
 * Wraps a native variant handle in a Java object and converts values across JNI in both
 * directions. The static fromX factories turn a Java primitive, a String, a byte array, an enum's
 * int code or another wrapper's handle (0 when that wrapper is null) into a native element handle,
 * and pass it through createCoreElementFromHandle, which returns null for a zero handle. The
 * getValueAsX methods read the held value back: returned handles are re-wrapped by the target
 * type's factory, enum codes go through fromValue, and string bytes are decoded as UTF-8. The only
 * mutable state is mHandle and the mDisposed flag. close, dispose and finalize all end in
 * disposeInner, which frees the handle at most once and then sets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native element handle: a variant that holds one value of the type getObjectType names
 * (a number, a string, a buffer, an enum code or another native object). Collections, dictionaries
 * and tasks hand their values over as elements. The handle is released once, by close, dispose or
 * the finalizer.
 */
public class CoreElement implements Closeable {

  static {
    // Runs when the class is initialized. It therefore precedes the constructor, every static
    // factory and every native method reached through this class.
    ArcGISEnvironment.initialize();
  }

  /**
   * Starts false, and the first disposeInner call sets it true. compareAndSet makes that change
   * happen only once, even when close, dispose and the finalizer run on different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native element handle, where 0 means none. It is not final because createCoreElementFromHandle
   * swaps in an adopted handle after construction and disposeInner resets it to 0.
   */
  protected long mHandle;

  /**
   * An empty element, holding no value.
   */
  public CoreElement() {
    // Allocates a native element every time. createCoreElementFromHandle also runs this
    // constructor and then frees its result, so each adoption performs one extra create and
    // destroy pair.
    mHandle = nativeCreate();
  }

  /**
   * Wraps the handle and takes ownership of it. A zero handle gives null.
   */
  public static CoreElement createCoreElementFromHandle(long handle) {
    // Zero stands for no native element. Returning null here means every fromX factory reports a 0
    // native reply as a null CoreElement, for example fromColor(null) when nativeFromColor gives
    // 0.
    if (handle == 0) {
      return null;
    }
    // The constructor always calls nativeCreate, so the element starts with a handle of its own
    // that has to be released before the supplied one replaces it.
    CoreElement element = new CoreElement();
    // Skips nativeDestroy when nativeCreate gave 0, so destroy is never called with a zero handle.
    if (element.mHandle != 0) {
      nativeDestroy(element.mHandle);
    }
    // From this point the element owns the handle: disposeInner will pass it to nativeDestroy. A
    // caller that frees it separately would free it twice.
    element.mHandle = handle;
    return element;
  }

  /**
   * Sends aggregateField's handle, or 0 when the argument is null, to nativeFromAggregateField. A
   * 0 reply makes this method return null.
   */
  public static CoreElement fromAggregateField(CoreAggregateField aggregateField) {
    return CoreElement.createCoreElementFromHandle(nativeFromAggregateField(aggregateField != null ? aggregateField.getHandle() : 0));
  }

  /**
   * A null aggregateGeoElement becomes handle 0 before the native call, and a 0 result becomes a
   * null return.
   */
  public static CoreElement fromAggregateGeoElement(CoreAggregateGeoElement aggregateGeoElement) {
    return CoreElement.createCoreElementFromHandle(nativeFromAggregateGeoElement(aggregateGeoElement != null ? aggregateGeoElement.getHandle() : 0));
  }

  /**
   * Hands over the reduction's handle, or 0 for null. The returned element keeps no Java reference
   * to the argument.
   */
  public static CoreElement fromAggregationFeatureReduction(CoreAggregationFeatureReduction aggregationFeatureReduction) {
    return CoreElement.createCoreElementFromHandle(nativeFromAggregationFeatureReduction(aggregationFeatureReduction != null ? aggregationFeatureReduction.getHandle() : 0));
  }

  /**
   * Passes analysis's handle, or 0 when it is null. createCoreElementFromHandle turns a 0 reply
   * into null.
   */
  public static CoreElement fromAnalysis(CoreAnalysis analysis) {
    return CoreElement.createCoreElementFromHandle(nativeFromAnalysis(analysis != null ? analysis.getHandle() : 0));
  }

  /**
   * Maps a null overlay to 0 before calling nativeFromAnalysisOverlay. The returned element owns
   * only the handle that the native call produced.
   */
  public static CoreElement fromAnalysisOverlay(CoreAnalysisOverlay analysisOverlay) {
    return CoreElement.createCoreElementFromHandle(nativeFromAnalysisOverlay(analysisOverlay != null ? analysisOverlay.getHandle() : 0));
  }

  /**
   * Sends the sublayer's handle, or 0 for null. A zero handle from native yields null rather than
   * an empty element.
   */
  public static CoreElement fromAnnotationSublayer(CoreAnnotationSublayer annotationSublayer) {
    return CoreElement.createCoreElementFromHandle(nativeFromAnnotationSublayer(annotationSublayer != null ? annotationSublayer.getHandle() : 0));
  }

  /**
   * Reads the credential's handle only when the argument is non-null, and otherwise sends 0. A 0
   * result gives null.
   */
  public static CoreElement fromArcGISCredential(CoreArcGISCredential arcGISCredential) {
    return CoreElement.createCoreElementFromHandle(nativeFromArcGISCredential(arcGISCredential != null ? arcGISCredential.getHandle() : 0));
  }

  /**
   * A null feature is sent as 0. The wrapper around the returned handle is independent of the
   * argument object.
   */
  public static CoreElement fromArcGISFeature(CoreArcGISFeature arcGISFeature) {
    return CoreElement.createCoreElementFromHandle(nativeFromArcGISFeature(arcGISFeature != null ? arcGISFeature.getHandle() : 0));
  }

  /**
   * Passes the feature table's handle, or 0 if null, to the matching native constructor. A 0 reply
   * becomes null.
   */
  public static CoreElement fromArcGISFeatureTable(CoreArcGISFeatureTable arcGISFeatureTable) {
    return CoreElement.createCoreElementFromHandle(nativeFromArcGISFeatureTable(arcGISFeatureTable != null ? arcGISFeatureTable.getHandle() : 0));
  }

  /**
   * Null-safe on the Java side: a null sublayer turns into handle 0. A 0 native result makes this
   * return null.
   */
  public static CoreElement fromArcGISSublayer(CoreArcGISSublayer arcGISSublayer) {
    return CoreElement.createCoreElementFromHandle(nativeFromArcGISSublayer(arcGISSublayer != null ? arcGISSublayer.getHandle() : 0));
  }

  /**
   * Sends tokenInfo's handle, or 0 for null. The factory adopts whatever handle comes back, and 0
   * gives null.
   */
  public static CoreElement fromArcGISTokenInfo(CoreArcGISTokenInfo arcGISTokenInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromArcGISTokenInfo(arcGISTokenInfo != null ? arcGISTokenInfo.getHandle() : 0));
  }

  /**
   * The evaluation result's handle, or 0 when it is null, goes to native. The reply is adopted
   * through createCoreElementFromHandle.
   */
  public static CoreElement fromArcadeEvaluationResult(CoreArcadeEvaluationResult arcadeEvaluationResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromArcadeEvaluationResult(arcadeEvaluationResult != null ? arcadeEvaluationResult.getHandle() : 0));
  }

  /**
   * Wraps an array handle, or 0 for null, so that an element can hold a whole collection. A 0
   * reply returns null.
   */
  public static CoreElement fromArray(CoreArray array) {
    return CoreElement.createCoreElementFromHandle(nativeFromArray(array != null ? array.getHandle() : 0));
  }

  /**
   * A null attachment is passed as 0. A 0 native handle comes back as a null element.
   */
  public static CoreElement fromAttachment(CoreAttachment attachment) {
    return CoreElement.createCoreElementFromHandle(nativeFromAttachment(attachment != null ? attachment.getHandle() : 0));
  }

  /**
   * Sends the parameter value's handle, or 0 if it is null. The new element holds no Java
   * reference to it.
   */
  public static CoreElement fromAttributeParameterValue(CoreAttributeParameterValue attributeParameterValue) {
    return CoreElement.createCoreElementFromHandle(nativeFromAttributeParameterValue(attributeParameterValue != null ? attributeParameterValue.getHandle() : 0));
  }

  /**
   * Passes basemapStyleInfo's handle, or 0 for null. The result follows the usual rule that 0 maps
   * to null.
   */
  public static CoreElement fromBasemapStyleInfo(CoreBasemapStyleInfo basemapStyleInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromBasemapStyleInfo(basemapStyleInfo != null ? basemapStyleInfo.getHandle() : 0));
  }

  /**
   * A null language info becomes 0 before the native call. A 0 reply yields null.
   */
  public static CoreElement fromBasemapStyleLanguageInfo(CoreBasemapStyleLanguageInfo basemapStyleLanguageInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromBasemapStyleLanguageInfo(basemapStyleLanguageInfo != null ? basemapStyleLanguageInfo.getHandle() : 0));
  }

  /**
   * Sends the enum's int code from getValue rather than a handle. There is no null check, so a
   * null argument throws NullPointerException before any native call.
   */
  public static CoreElement fromBasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy basemapStyleLanguageStrategy) {
    return CoreElement.createCoreElementFromHandle(nativeFromBasemapStyleLanguageStrategy(basemapStyleLanguageStrategy.getValue()));
  }

  /**
   * Passes beaconInfo's handle, or 0 when it is null. A zero result from native gives a null
   * return.
   */
  public static CoreElement fromBeaconInfo(CoreBeaconInfo beaconInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromBeaconInfo(beaconInfo != null ? beaconInfo.getHandle() : 0));
  }

  /**
   * A null bookmark becomes handle 0. The returned element wraps only what nativeFromBookmark
   * returns.
   */
  public static CoreElement fromBookmark(CoreBookmark bookmark) {
    return CoreElement.createCoreElementFromHandle(nativeFromBookmark(bookmark != null ? bookmark.getHandle() : 0));
  }

  /**
   * The boolean crosses JNI as it is. Only a 0 handle from nativeFromBool makes this return null.
   */
  public static CoreElement fromBool(boolean value) {
    return CoreElement.createCoreElementFromHandle(nativeFromBool(value));
  }

  /**
   * The array goes to native as it is, with no Java-side null or length check, so both an empty
   * array and null reach nativeFromBuffer.
   */
  public static CoreElement fromBuffer(byte[] value) {
    return CoreElement.createCoreElementFromHandle(nativeFromBuffer(value));
  }

  /**
   * Sends chartImage's handle, or 0 for null. A 0 native reply yields null.
   */
  public static CoreElement fromChartImage(CoreChartImage chartImage) {
    return CoreElement.createCoreElementFromHandle(nativeFromChartImage(chartImage != null ? chartImage.getHandle() : 0));
  }

  /**
   * A null class break is passed as 0. The result is adopted by createCoreElementFromHandle.
   */
  public static CoreElement fromClassBreak(CoreClassBreak classBreak) {
    return CoreElement.createCoreElementFromHandle(nativeFromClassBreak(classBreak != null ? classBreak.getHandle() : 0));
  }

  /**
   * Wraps a Java object that the native side only holds and hands back.
   */
  public static CoreElement fromClientReference(Object clientReference) {
    // There is no null check here, so a null reference also reaches nativeFromClientReference. A 0
    // handle in reply returns null.
    return CoreElement.createCoreElementFromHandle(nativeFromClientReference(clientReference));
  }

  /**
   * Passes the client response's handle, or 0 when it is null. A 0 result gives a null element.
   */
  public static CoreElement fromClientResponse(CoreClientResponse clientResponse) {
    return CoreElement.createCoreElementFromHandle(nativeFromClientResponse(clientResponse != null ? clientResponse.getHandle() : 0));
  }

  /**
   * A null parameters object becomes 0 before the native call. The returned handle is adopted as
   * the element's own.
   */
  public static CoreElement fromClosestFacilityParameters(CoreClosestFacilityParameters closestFacilityParameters) {
    return CoreElement.createCoreElementFromHandle(nativeFromClosestFacilityParameters(closestFacilityParameters != null ? closestFacilityParameters.getHandle() : 0));
  }

  /**
   * Sends the result's handle, or 0 for null. A 0 reply from native returns null.
   */
  public static CoreElement fromClosestFacilityResult(CoreClosestFacilityResult closestFacilityResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromClosestFacilityResult(closestFacilityResult != null ? closestFacilityResult.getHandle() : 0));
  }

  /**
   * Passes the route's handle, or 0 when null. createCoreElementFromHandle maps a 0 result to
   * null.
   */
  public static CoreElement fromClosestFacilityRoute(CoreClosestFacilityRoute closestFacilityRoute) {
    return CoreElement.createCoreElementFromHandle(nativeFromClosestFacilityRoute(closestFacilityRoute != null ? closestFacilityRoute.getHandle() : 0));
  }

  /**
   * A null coded value is sent as handle 0. A zero handle in reply gives null.
   */
  public static CoreElement fromCodedValue(CoreCodedValue codedValue) {
    return CoreElement.createCoreElementFromHandle(nativeFromCodedValue(codedValue != null ? codedValue.getHandle() : 0));
  }

  /**
   * Sends the description's handle, or 0 for null. The new element keeps no Java reference to the
   * argument.
   */
  public static CoreElement fromCodedValueDescription(CoreCodedValueDescription codedValueDescription) {
    return CoreElement.createCoreElementFromHandle(nativeFromCodedValueDescription(codedValueDescription != null ? codedValueDescription.getHandle() : 0));
  }

  /**
   * Passes color's handle, or 0 when color is null. A 0 reply becomes a null return.
   */
  public static CoreElement fromColor(CoreColor color) {
    return CoreElement.createCoreElementFromHandle(nativeFromColor(color != null ? color.getHandle() : 0));
  }

  /**
   * A null contingency maps to 0. The result is wrapped only if nativeFromContingency gives a
   * non-zero handle.
   */
  public static CoreElement fromContingency(CoreContingency contingency) {
    return CoreElement.createCoreElementFromHandle(nativeFromContingency(contingency != null ? contingency.getHandle() : 0));
  }

  /**
   * Sends the violation's handle, or 0 for null. A 0 native result makes this return null.
   */
  public static CoreElement fromContingencyConstraintViolation(CoreContingencyConstraintViolation contingencyConstraintViolation) {
    return CoreElement.createCoreElementFromHandle(nativeFromContingencyConstraintViolation(contingencyConstraintViolation != null ? contingencyConstraintViolation.getHandle() : 0));
  }

  /**
   * A null contingent value becomes handle 0. A 0 reply yields null.
   */
  public static CoreElement fromContingentValue(CoreContingentValue contingentValue) {
    return CoreElement.createCoreElementFromHandle(nativeFromContingentValue(contingentValue != null ? contingentValue.getHandle() : 0));
  }

  /**
   * Passes the cost attribute's handle, or 0 when null. The factory adopts the returned handle.
   */
  public static CoreElement fromCostAttribute(CoreCostAttribute costAttribute) {
    return CoreElement.createCoreElementFromHandle(nativeFromCostAttribute(costAttribute != null ? costAttribute.getHandle() : 0));
  }

  /**
   * Sends dateOnly's handle, or 0 for null. A 0 result from native comes back as null.
   */
  public static CoreElement fromDateOnly(CoreDateOnly dateOnly) {
    return CoreElement.createCoreElementFromHandle(nativeFromDateOnly(dateOnly != null ? dateOnly.getHandle() : 0));
  }

  /**
   * A null dateTime is passed as 0. The element that comes back owns the handle returned by
   * native.
   */
  public static CoreElement fromDateTime(CoreDateTime dateTime) {
    return CoreElement.createCoreElementFromHandle(nativeFromDateTime(dateTime != null ? dateTime.getHandle() : 0));
  }

  /**
   * Passes the transformation's handle, or 0 when it is null. A zero reply gives null.
   */
  public static CoreElement fromDatumTransformation(CoreDatumTransformation datumTransformation) {
    return CoreElement.createCoreElementFromHandle(nativeFromDatumTransformation(datumTransformation != null ? datumTransformation.getHandle() : 0));
  }

  /**
   * Wraps a dictionary's handle, or 0 for null, so that an element can carry a keyed collection. A
   * 0 result returns null.
   */
  public static CoreElement fromDictionary(CoreDictionary dictionary) {
    return CoreElement.createCoreElementFromHandle(nativeFromDictionary(dictionary != null ? dictionary.getHandle() : 0));
  }

  /**
   * Sends the configuration's handle, or 0 for null. A 0 native handle yields a null return.
   */
  public static CoreElement fromDictionarySymbolStyleConfiguration(CoreDictionarySymbolStyleConfiguration dictionarySymbolStyleConfiguration) {
    return CoreElement.createCoreElementFromHandle(nativeFromDictionarySymbolStyleConfiguration(dictionarySymbolStyleConfiguration != null ? dictionarySymbolStyleConfiguration.getHandle() : 0));
  }

  /**
   * A null direction event becomes 0. A 0 reply from native becomes null.
   */
  public static CoreElement fromDirectionEvent(CoreDirectionEvent directionEvent) {
    return CoreElement.createCoreElementFromHandle(nativeFromDirectionEvent(directionEvent != null ? directionEvent.getHandle() : 0));
  }

  /**
   * Passes the maneuver's handle, or 0 when null. The result is adopted through
   * createCoreElementFromHandle.
   */
  public static CoreElement fromDirectionManeuver(CoreDirectionManeuver directionManeuver) {
    return CoreElement.createCoreElementFromHandle(nativeFromDirectionManeuver(directionManeuver != null ? directionManeuver.getHandle() : 0));
  }

  /**
   * Sends the message's handle, or 0 for null. A zero native result gives null.
   */
  public static CoreElement fromDirectionMessage(CoreDirectionMessage directionMessage) {
    return CoreElement.createCoreElementFromHandle(nativeFromDirectionMessage(directionMessage != null ? directionMessage.getHandle() : 0));
  }

  /**
   * A null display filter is sent as handle 0. A 0 reply returns null.
   */
  public static CoreElement fromDisplayFilter(CoreDisplayFilter displayFilter) {
    return CoreElement.createCoreElementFromHandle(nativeFromDisplayFilter(displayFilter != null ? displayFilter.getHandle() : 0));
  }

  /**
   * Passes the range's handle, or 0 when it is null. The wrapper holds only the returned native
   * handle.
   */
  public static CoreElement fromDistanceSymbolRange(CoreDistanceSymbolRange distanceSymbolRange) {
    return CoreElement.createCoreElementFromHandle(nativeFromDistanceSymbolRange(distanceSymbolRange != null ? distanceSymbolRange.getHandle() : 0));
  }

  /**
   * Sends domain's handle, or 0 for null. A 0 native result makes this return null.
   */
  public static CoreElement fromDomain(CoreDomain domain) {
    return CoreElement.createCoreElementFromHandle(nativeFromDomain(domain != null ? domain.getHandle() : 0));
  }

  /**
   * A null parameters object becomes 0. A 0 reply comes back as a null element.
   */
  public static CoreElement fromDownloadPreplannedOfflineMapParameters(CoreDownloadPreplannedOfflineMapParameters downloadPreplannedOfflineMapParameters) {
    return CoreElement.createCoreElementFromHandle(nativeFromDownloadPreplannedOfflineMapParameters(downloadPreplannedOfflineMapParameters != null ? downloadPreplannedOfflineMapParameters.getHandle() : 0));
  }

  /**
   * Passes the dynamic entity's handle, or 0 when null. A zero result gives null.
   */
  public static CoreElement fromDynamicEntity(CoreDynamicEntity dynamicEntity) {
    return CoreElement.createCoreElementFromHandle(nativeFromDynamicEntity(dynamicEntity != null ? dynamicEntity.getHandle() : 0));
  }

  /**
   * Sends the observation's handle, or 0 for null. The new element keeps no Java reference to it.
   */
  public static CoreElement fromDynamicEntityObservation(CoreDynamicEntityObservation dynamicEntityObservation) {
    return CoreElement.createCoreElementFromHandle(nativeFromDynamicEntityObservation(dynamicEntityObservation != null ? dynamicEntityObservation.getHandle() : 0));
  }

  /**
   * A null query result maps to 0. A 0 handle from native yields null.
   */
  public static CoreElement fromDynamicEntityQueryResult(CoreDynamicEntityQueryResult dynamicEntityQueryResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromDynamicEntityQueryResult(dynamicEntityQueryResult != null ? dynamicEntityQueryResult.getHandle() : 0));
  }

  /**
   * Passes the dataset's handle, or 0 when it is null. createCoreElementFromHandle maps a 0 reply
   * to null.
   */
  public static CoreElement fromENCDataset(CoreENCDataset eNCDataset) {
    return CoreElement.createCoreElementFromHandle(nativeFromENCDataset(eNCDataset != null ? eNCDataset.getHandle() : 0));
  }

  /**
   * Sends the feature's handle, or 0 for null. A 0 native result gives a null return.
   */
  public static CoreElement fromENCFeature(CoreENCFeature eNCFeature) {
    return CoreElement.createCoreElementFromHandle(nativeFromENCFeature(eNCFeature != null ? eNCFeature.getHandle() : 0));
  }

  /**
   * A null edit result becomes handle 0. A 0 reply returns null.
   */
  public static CoreElement fromEditResult(CoreEditResult editResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromEditResult(editResult != null ? editResult.getHandle() : 0));
  }

  /**
   * Passes the elevation source's handle, or 0 when null. The factory adopts the returned handle.
   */
  public static CoreElement fromElevationSource(CoreElevationSource elevationSource) {
    return CoreElement.createCoreElementFromHandle(nativeFromElevationSource(elevationSource != null ? elevationSource.getHandle() : 0));
  }

  /**
   * Sends the error's handle, or 0 for null, so that an error object can travel as an element. A 0
   * reply gives null.
   */
  public static CoreElement fromError(CoreError error) {
    return CoreElement.createCoreElementFromHandle(nativeFromError(error != null ? error.getHandle() : 0));
  }

  /**
   * A null size result is passed as 0. A 0 native handle becomes null.
   */
  public static CoreElement fromEstimateTileCacheSizeResult(CoreEstimateTileCacheSizeResult estimateTileCacheSizeResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromEstimateTileCacheSizeResult(estimateTileCacheSizeResult != null ? estimateTileCacheSizeResult.getHandle() : 0));
  }

  /**
   * Passes the parameters' handle, or 0 when null. A zero reply yields null.
   */
  public static CoreElement fromExportTileCacheParameters(CoreExportTileCacheParameters exportTileCacheParameters) {
    return CoreElement.createCoreElementFromHandle(nativeFromExportTileCacheParameters(exportTileCacheParameters != null ? exportTileCacheParameters.getHandle() : 0));
  }

  /**
   * Sends the parameters' handle, or 0 for null. The result is wrapped only when it is non-zero.
   */
  public static CoreElement fromExportVectorTilesParameters(CoreExportVectorTilesParameters exportVectorTilesParameters) {
    return CoreElement.createCoreElementFromHandle(nativeFromExportVectorTilesParameters(exportVectorTilesParameters != null ? exportVectorTilesParameters.getHandle() : 0));
  }

  /**
   * A null license becomes 0 before the native call. A 0 result returns null.
   */
  public static CoreElement fromExtensionLicense(CoreExtensionLicense extensionLicense) {
    return CoreElement.createCoreElementFromHandle(nativeFromExtensionLicense(extensionLicense != null ? extensionLicense.getHandle() : 0));
  }

  /**
   * Passes facility's handle, or 0 when it is null. A 0 native reply gives null.
   */
  public static CoreElement fromFacility(CoreFacility facility) {
    return CoreElement.createCoreElementFromHandle(nativeFromFacility(facility != null ? facility.getHandle() : 0));
  }

  /**
   * Sends feature's handle, or 0 for null. The element owns only what nativeFromFeature returns.
   */
  public static CoreElement fromFeature(CoreFeature feature) {
    return CoreElement.createCoreElementFromHandle(nativeFromFeature(feature != null ? feature.getHandle() : 0));
  }

  /**
   * A null collection table maps to 0. A 0 reply yields a null element.
   */
  public static CoreElement fromFeatureCollectionTable(CoreFeatureCollectionTable featureCollectionTable) {
    return CoreElement.createCoreElementFromHandle(nativeFromFeatureCollectionTable(featureCollectionTable != null ? featureCollectionTable.getHandle() : 0));
  }

  /**
   * Passes the edit result's handle, or 0 when null. A 0 native result makes this return null.
   */
  public static CoreElement fromFeatureEditResult(CoreFeatureEditResult featureEditResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromFeatureEditResult(featureEditResult != null ? featureEditResult.getHandle() : 0));
  }

  /**
   * Sends the query result's handle, or 0 for null. createCoreElementFromHandle turns 0 into null.
   */
  public static CoreElement fromFeatureQueryResult(CoreFeatureQueryResult featureQueryResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromFeatureQueryResult(featureQueryResult != null ? featureQueryResult.getHandle() : 0));
  }

  /**
   * A null subtype is sent as handle 0. A zero reply gives null.
   */
  public static CoreElement fromFeatureSubtype(CoreFeatureSubtype featureSubtype) {
    return CoreElement.createCoreElementFromHandle(nativeFromFeatureSubtype(featureSubtype != null ? featureSubtype.getHandle() : 0));
  }

  /**
   * Passes the table's handle, or 0 when it is null. The returned handle is adopted as the
   * element's own.
   */
  public static CoreElement fromFeatureTable(CoreFeatureTable featureTable) {
    return CoreElement.createCoreElementFromHandle(nativeFromFeatureTable(featureTable != null ? featureTable.getHandle() : 0));
  }

  /**
   * Sends the table edit result's handle, or 0 for null. A 0 native reply returns null.
   */
  public static CoreElement fromFeatureTableEditResult(CoreFeatureTableEditResult featureTableEditResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromFeatureTableEditResult(featureTableEditResult != null ? featureTableEditResult.getHandle() : 0));
  }

  /**
   * A null template becomes 0. A 0 result from native comes back as null.
   */
  public static CoreElement fromFeatureTemplate(CoreFeatureTemplate featureTemplate) {
    return CoreElement.createCoreElementFromHandle(nativeFromFeatureTemplate(featureTemplate != null ? featureTemplate.getHandle() : 0));
  }

  /**
   * Passes the feature type's handle, or 0 when null. A zero handle in reply gives null.
   */
  public static CoreElement fromFeatureType(CoreFeatureType featureType) {
    return CoreElement.createCoreElementFromHandle(nativeFromFeatureType(featureType != null ? featureType.getHandle() : 0));
  }

  /**
   * Sends field's handle, or 0 for null. A 0 native result yields null.
   */
  public static CoreElement fromField(CoreField field) {
    return CoreElement.createCoreElementFromHandle(nativeFromField(field != null ? field.getHandle() : 0));
  }

  /**
   * A null field description is passed as 0. The new element holds no Java reference to it.
   */
  public static CoreElement fromFieldDescription(CoreFieldDescription fieldDescription) {
    return CoreElement.createCoreElementFromHandle(nativeFromFieldDescription(fieldDescription != null ? fieldDescription.getHandle() : 0));
  }

  /**
   * Passes the field group's handle, or 0 when it is null. A 0 reply returns null.
   */
  public static CoreElement fromFieldGroup(CoreFieldGroup fieldGroup) {
    return CoreElement.createCoreElementFromHandle(nativeFromFieldGroup(fieldGroup != null ? fieldGroup.getHandle() : 0));
  }

  /**
   * The float goes to native as it is, with NaN and infinities included. Only a 0 handle in reply
   * gives null.
   */
  public static CoreElement fromFloat32(float value) {
    return CoreElement.createCoreElementFromHandle(nativeFromFloat32(value));
  }

  /**
   * The double crosses JNI unchanged. A 0 handle from nativeFromFloat64 makes this return null.
   */
  public static CoreElement fromFloat64(double value) {
    return CoreElement.createCoreElementFromHandle(nativeFromFloat64(value));
  }

  /**
   * Sends the facility's handle, or 0 for null. A 0 native result gives a null element.
   */
  public static CoreElement fromFloorFacility(CoreFloorFacility floorFacility) {
    return CoreElement.createCoreElementFromHandle(nativeFromFloorFacility(floorFacility != null ? floorFacility.getHandle() : 0));
  }

  /**
   * A null floor level becomes 0. A 0 reply yields null.
   */
  public static CoreElement fromFloorLevel(CoreFloorLevel floorLevel) {
    return CoreElement.createCoreElementFromHandle(nativeFromFloorLevel(floorLevel != null ? floorLevel.getHandle() : 0));
  }

  /**
   * Passes the site's handle, or 0 when null. The factory adopts the handle that native returns.
   */
  public static CoreElement fromFloorSite(CoreFloorSite floorSite) {
    return CoreElement.createCoreElementFromHandle(nativeFromFloorSite(floorSite != null ? floorSite.getHandle() : 0));
  }

  /**
   * Sends the form attachment's handle, or 0 for null. A zero result returns null.
   */
  public static CoreElement fromFormAttachment(CoreFormAttachment formAttachment) {
    return CoreElement.createCoreElementFromHandle(nativeFromFormAttachment(formAttachment != null ? formAttachment.getHandle() : 0));
  }

  /**
   * A null form element maps to 0. A 0 native handle becomes null.
   */
  public static CoreElement fromFormElement(CoreFormElement formElement) {
    return CoreElement.createCoreElementFromHandle(nativeFromFormElement(formElement != null ? formElement.getHandle() : 0));
  }

  /**
   * Passes the error's handle, or 0 when it is null. A 0 reply gives null.
   */
  public static CoreElement fromFormExpressionEvaluationError(CoreFormExpressionEvaluationError formExpressionEvaluationError) {
    return CoreElement.createCoreElementFromHandle(nativeFromFormExpressionEvaluationError(formExpressionEvaluationError != null ? formExpressionEvaluationError.getHandle() : 0));
  }

  /**
   * Sends the GUID wrapper's handle, or 0 for null. A 0 native result makes this return null.
   */
  public static CoreElement fromGUID(CoreGUID gUID) {
    return CoreElement.createCoreElementFromHandle(nativeFromGUID(gUID != null ? gUID.getHandle() : 0));
  }

  /**
   * A null parameters object becomes handle 0. A 0 reply comes back as null.
   */
  public static CoreElement fromGenerateGeodatabaseParameters(CoreGenerateGeodatabaseParameters generateGeodatabaseParameters) {
    return CoreElement.createCoreElementFromHandle(nativeFromGenerateGeodatabaseParameters(generateGeodatabaseParameters != null ? generateGeodatabaseParameters.getHandle() : 0));
  }

  /**
   * Passes the layer option's handle, or 0 when null. createCoreElementFromHandle maps a 0 result
   * to null.
   */
  public static CoreElement fromGenerateLayerOption(CoreGenerateLayerOption generateLayerOption) {
    return CoreElement.createCoreElementFromHandle(nativeFromGenerateLayerOption(generateLayerOption != null ? generateLayerOption.getHandle() : 0));
  }

  /**
   * Sends the overrides' handle, or 0 for null. A zero native reply yields null.
   */
  public static CoreElement fromGenerateOfflineMapParameterOverrides(CoreGenerateOfflineMapParameterOverrides generateOfflineMapParameterOverrides) {
    return CoreElement.createCoreElementFromHandle(nativeFromGenerateOfflineMapParameterOverrides(generateOfflineMapParameterOverrides != null ? generateOfflineMapParameterOverrides.getHandle() : 0));
  }

  /**
   * A null parameters object is passed as 0. The element owns only the returned handle.
   */
  public static CoreElement fromGenerateOfflineMapParameters(CoreGenerateOfflineMapParameters generateOfflineMapParameters) {
    return CoreElement.createCoreElementFromHandle(nativeFromGenerateOfflineMapParameters(generateOfflineMapParameters != null ? generateOfflineMapParameters.getHandle() : 0));
  }

  /**
   * Passes the table's handle, or 0 when it is null. A 0 reply returns null.
   */
  public static CoreElement fromGeoPackageFeatureTable(CoreGeoPackageFeatureTable geoPackageFeatureTable) {
    return CoreElement.createCoreElementFromHandle(nativeFromGeoPackageFeatureTable(geoPackageFeatureTable != null ? geoPackageFeatureTable.getHandle() : 0));
  }

  /**
   * Sends the raster's handle, or 0 for null. A 0 native handle gives null.
   */
  public static CoreElement fromGeoPackageRaster(CoreGeoPackageRaster geoPackageRaster) {
    return CoreElement.createCoreElementFromHandle(nativeFromGeoPackageRaster(geoPackageRaster != null ? geoPackageRaster.getHandle() : 0));
  }

  /**
   * A null geocode result becomes 0. A 0 result from native yields null.
   */
  public static CoreElement fromGeocodeResult(CoreGeocodeResult geocodeResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromGeocodeResult(geocodeResult != null ? geocodeResult.getHandle() : 0));
  }

  /**
   * Passes the geodatabase's handle, or 0 when null. The factory adopts the reply.
   */
  public static CoreElement fromGeodatabase(CoreGeodatabase geodatabase) {
    return CoreElement.createCoreElementFromHandle(nativeFromGeodatabase(geodatabase != null ? geodatabase.getHandle() : 0));
  }

  /**
   * Sends the delta info's handle, or 0 for null. A zero reply returns null.
   */
  public static CoreElement fromGeodatabaseDeltaInfo(CoreGeodatabaseDeltaInfo geodatabaseDeltaInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromGeodatabaseDeltaInfo(geodatabaseDeltaInfo != null ? geodatabaseDeltaInfo.getHandle() : 0));
  }

  /**
   * A null geodatabase table maps to 0. A 0 native result becomes null.
   */
  public static CoreElement fromGeodatabaseFeatureTable(CoreGeodatabaseFeatureTable geodatabaseFeatureTable) {
    return CoreElement.createCoreElementFromHandle(nativeFromGeodatabaseFeatureTable(geodatabaseFeatureTable != null ? geodatabaseFeatureTable.getHandle() : 0));
  }

  /**
   * Passes the step's handle, or 0 when it is null. A 0 reply gives null.
   */
  public static CoreElement fromGeographicTransformationStep(CoreGeographicTransformationStep geographicTransformationStep) {
    return CoreElement.createCoreElementFromHandle(nativeFromGeographicTransformationStep(geographicTransformationStep != null ? geographicTransformationStep.getHandle() : 0));
  }

  /**
   * Sends the effect's handle, or 0 for null. The new element keeps no Java reference to it.
   */
  public static CoreElement fromGeometricEffect(CoreGeometricEffect geometricEffect) {
    return CoreElement.createCoreElementFromHandle(nativeFromGeometricEffect(geometricEffect != null ? geometricEffect.getHandle() : 0));
  }

  /**
   * A null geometry is sent as handle 0. A 0 native handle makes this return null.
   */
  public static CoreElement fromGeometry(CoreGeometry geometry) {
    return CoreElement.createCoreElementFromHandle(nativeFromGeometry(geometry != null ? geometry.getHandle() : 0));
  }

  /**
   * Passes the editor element's handle, or 0 when null. A zero result yields null.
   */
  public static CoreElement fromGeometryEditorElement(CoreGeometryEditorElement geometryEditorElement) {
    return CoreElement.createCoreElementFromHandle(nativeFromGeometryEditorElement(geometryEditorElement != null ? geometryEditorElement.getHandle() : 0));
  }

  /**
   * Sends the feature set's handle, or 0 for null. A 0 reply comes back as null.
   */
  public static CoreElement fromGeoprocessingFeatureSet(CoreGeoprocessingFeatureSet geoprocessingFeatureSet) {
    return CoreElement.createCoreElementFromHandle(nativeFromGeoprocessingFeatureSet(geoprocessingFeatureSet != null ? geoprocessingFeatureSet.getHandle() : 0));
  }

  /**
   * A null parameter becomes 0 before the native call. A 0 result returns null.
   */
  public static CoreElement fromGeoprocessingParameter(CoreGeoprocessingParameter geoprocessingParameter) {
    return CoreElement.createCoreElementFromHandle(nativeFromGeoprocessingParameter(geoprocessingParameter != null ? geoprocessingParameter.getHandle() : 0));
  }

  /**
   * Passes the parameter info's handle, or 0 when it is null. A 0 native reply gives null.
   */
  public static CoreElement fromGeoprocessingParameterInfo(CoreGeoprocessingParameterInfo geoprocessingParameterInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromGeoprocessingParameterInfo(geoprocessingParameterInfo != null ? geoprocessingParameterInfo.getHandle() : 0));
  }

  /**
   * Sends the parameters' handle, or 0 for null. The returned handle is adopted by the factory.
   */
  public static CoreElement fromGeoprocessingParameters(CoreGeoprocessingParameters geoprocessingParameters) {
    return CoreElement.createCoreElementFromHandle(nativeFromGeoprocessingParameters(geoprocessingParameters != null ? geoprocessingParameters.getHandle() : 0));
  }

  /**
   * A null geotrigger maps to 0. A zero native handle yields null.
   */
  public static CoreElement fromGeotrigger(CoreGeotrigger geotrigger) {
    return CoreElement.createCoreElementFromHandle(nativeFromGeotrigger(geotrigger != null ? geotrigger.getHandle() : 0));
  }

  /**
   * Passes graphic's handle, or 0 when null. A 0 reply makes this return null.
   */
  public static CoreElement fromGraphic(CoreGraphic graphic) {
    return CoreElement.createCoreElementFromHandle(nativeFromGraphic(graphic != null ? graphic.getHandle() : 0));
  }

  /**
   * Sends the overlay's handle, or 0 for null. A 0 result from native comes back as null.
   */
  public static CoreElement fromGraphicsOverlay(CoreGraphicsOverlay graphicsOverlay) {
    return CoreElement.createCoreElementFromHandle(nativeFromGraphicsOverlay(graphicsOverlay != null ? graphicsOverlay.getHandle() : 0));
  }

  /**
   * A null transformation step is passed as 0. A 0 native reply gives null.
   */
  public static CoreElement fromHorizontalVerticalTransformationStep(CoreHorizontalVerticalTransformationStep horizontalVerticalTransformationStep) {
    return CoreElement.createCoreElementFromHandle(nativeFromHorizontalVerticalTransformationStep(horizontalVerticalTransformationStep != null ? horizontalVerticalTransformationStep.getHandle() : 0));
  }

  /**
   * Passes the configuration's handle, or 0 when it is null. A zero reply returns null.
   */
  public static CoreElement fromIAPConfiguration(CoreIAPConfiguration iAPConfiguration) {
    return CoreElement.createCoreElementFromHandle(nativeFromIAPConfiguration(iAPConfiguration != null ? iAPConfiguration.getHandle() : 0));
  }

  /**
   * Sends the credential's handle, or 0 for null. The element holds only the returned native
   * handle.
   */
  public static CoreElement fromIAPCredential(CoreIAPCredential iAPCredential) {
    return CoreElement.createCoreElementFromHandle(nativeFromIAPCredential(iAPCredential != null ? iAPCredential.getHandle() : 0));
  }

  /**
   * A null token info becomes handle 0. A 0 result yields null.
   */
  public static CoreElement fromIAPTokenInfo(CoreIAPTokenInfo iAPTokenInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromIAPTokenInfo(iAPTokenInfo != null ? iAPTokenInfo.getHandle() : 0));
  }

  /**
   * Passes idInfo's handle, or 0 when null. A 0 native handle gives a null return.
   */
  public static CoreElement fromIdInfo(CoreIdInfo idInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromIdInfo(idInfo != null ? idInfo.getHandle() : 0));
  }

  /**
   * Sends the identify result's handle, or 0 for null. createCoreElementFromHandle maps a 0 reply
   * to null.
   */
  public static CoreElement fromIdentifyGeometryEditorResult(CoreIdentifyGeometryEditorResult identifyGeometryEditorResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromIdentifyGeometryEditorResult(identifyGeometryEditorResult != null ? identifyGeometryEditorResult.getHandle() : 0));
  }

  /**
   * A null identify result maps to 0. A zero reply comes back as null.
   */
  public static CoreElement fromIdentifyGraphicsOverlayResult(CoreIdentifyGraphicsOverlayResult identifyGraphicsOverlayResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromIdentifyGraphicsOverlayResult(identifyGraphicsOverlayResult != null ? identifyGraphicsOverlayResult.getHandle() : 0));
  }

  /**
   * Passes the identify result's handle, or 0 when it is null. A 0 native result returns null.
   */
  public static CoreElement fromIdentifyLayerResult(CoreIdentifyLayerResult identifyLayerResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromIdentifyLayerResult(identifyLayerResult != null ? identifyLayerResult.getHandle() : 0));
  }

  /**
   * Sends image's handle, or 0 for null. A 0 reply yields null.
   */
  public static CoreElement fromImage(CoreImage image) {
    return CoreElement.createCoreElementFromHandle(nativeFromImage(image != null ? image.getHandle() : 0));
  }

  /**
   * A null image frame becomes 0. The factory adopts whatever handle native returns.
   */
  public static CoreElement fromImageFrame(CoreImageFrame imageFrame) {
    return CoreElement.createCoreElementFromHandle(nativeFromImageFrame(imageFrame != null ? imageFrame.getHandle() : 0));
  }

  /**
   * Passes the overlay's handle, or 0 when null. A zero native result gives null.
   */
  public static CoreElement fromImageOverlay(CoreImageOverlay imageOverlay) {
    return CoreElement.createCoreElementFromHandle(nativeFromImageOverlay(imageOverlay != null ? imageOverlay.getHandle() : 0));
  }

  /**
   * Sends the incident's handle, or 0 for null. A 0 reply makes this return null.
   */
  public static CoreElement fromIncident(CoreIncident incident) {
    return CoreElement.createCoreElementFromHandle(nativeFromIncident(incident != null ? incident.getHandle() : 0));
  }

  /**
   * The short passes through unchanged across its full range, -32768 to 32767. A 0 handle in reply
   * gives null.
   */
  public static CoreElement fromInt16(short value) {
    return CoreElement.createCoreElementFromHandle(nativeFromInt16(value));
  }

  /**
   * The int goes to native as it is. Only a 0 handle from nativeFromInt32 produces a null return.
   */
  public static CoreElement fromInt32(int value) {
    return CoreElement.createCoreElementFromHandle(nativeFromInt32(value));
  }

  /**
   * The long crosses JNI unchanged, with Long.MIN_VALUE included. A 0 reply handle yields null.
   */
  public static CoreElement fromInt64(long value) {
    return CoreElement.createCoreElementFromHandle(nativeFromInt64(value));
  }

  /**
   * The byte is sent as it is, in the range -128 to 127. A zero handle from native returns null.
   */
  public static CoreElement fromInt8(byte value) {
    return CoreElement.createCoreElementFromHandle(nativeFromInt8(value));
  }

  /**
   * Passes the cache's handle, or 0 when it is null. A 0 reply gives null.
   */
  public static CoreElement fromItemResourceCache(CoreItemResourceCache itemResourceCache) {
    return CoreElement.createCoreElementFromHandle(nativeFromItemResourceCache(itemResourceCache != null ? itemResourceCache.getHandle() : 0));
  }

  /**
   * Sends job's handle, or 0 for null. A 0 native result comes back as null.
   */
  public static CoreElement fromJob(CoreJob job) {
    return CoreElement.createCoreElementFromHandle(nativeFromJob(job != null ? job.getHandle() : 0));
  }

  /**
   * A null job message becomes 0. A 0 reply yields null.
   */
  public static CoreElement fromJobMessage(CoreJobMessage jobMessage) {
    return CoreElement.createCoreElementFromHandle(nativeFromJobMessage(jobMessage != null ? jobMessage.getHandle() : 0));
  }

  /**
   * Passes the KML geometry's handle, or 0 when null. A zero result returns null.
   */
  public static CoreElement fromKMLGeometry(CoreKMLGeometry kMLGeometry) {
    return CoreElement.createCoreElementFromHandle(nativeFromKMLGeometry(kMLGeometry != null ? kMLGeometry.getHandle() : 0));
  }

  /**
   * Sends the node's handle, or 0 for null. The element keeps no Java reference to the argument.
   */
  public static CoreElement fromKMLNode(CoreKMLNode kMLNode) {
    return CoreElement.createCoreElementFromHandle(nativeFromKMLNode(kMLNode != null ? kMLNode.getHandle() : 0));
  }

  /**
   * A null schema maps to 0. A 0 native handle gives null.
   */
  public static CoreElement fromKMLSchema(CoreKMLSchema kMLSchema) {
    return CoreElement.createCoreElementFromHandle(nativeFromKMLSchema(kMLSchema != null ? kMLSchema.getHandle() : 0));
  }

  /**
   * Passes the schema data's handle, or 0 when it is null. A 0 reply makes this return null.
   */
  public static CoreElement fromKMLSchemaData(CoreKMLSchemaData kMLSchemaData) {
    return CoreElement.createCoreElementFromHandle(nativeFromKMLSchemaData(kMLSchemaData != null ? kMLSchemaData.getHandle() : 0));
  }

  /**
   * Sends the simple field's handle, or 0 for null. A 0 result yields null.
   */
  public static CoreElement fromKMLSimpleField(CoreKMLSimpleField kMLSimpleField) {
    return CoreElement.createCoreElementFromHandle(nativeFromKMLSimpleField(kMLSimpleField != null ? kMLSimpleField.getHandle() : 0));
  }

  /**
   * A null track becomes handle 0. A zero native reply comes back as null.
   */
  public static CoreElement fromKMLTrack(CoreKMLTrack kMLTrack) {
    return CoreElement.createCoreElementFromHandle(nativeFromKMLTrack(kMLTrack != null ? kMLTrack.getHandle() : 0));
  }

  /**
   * Passes the track element's handle, or 0 when null. A 0 result returns null.
   */
  public static CoreElement fromKMLTrackElement(CoreKMLTrackElement kMLTrackElement) {
    return CoreElement.createCoreElementFromHandle(nativeFromKMLTrackElement(kMLTrackElement != null ? kMLTrackElement.getHandle() : 0));
  }

  /**
   * Sends the label definition's handle, or 0 for null. A 0 native handle gives null.
   */
  public static CoreElement fromLabelDefinition(CoreLabelDefinition labelDefinition) {
    return CoreElement.createCoreElementFromHandle(nativeFromLabelDefinition(labelDefinition != null ? labelDefinition.getHandle() : 0));
  }

  /**
   * A null separator is passed as 0. The factory adopts the reply.
   */
  public static CoreElement fromLabelStackSeparator(CoreLabelStackSeparator labelStackSeparator) {
    return CoreElement.createCoreElementFromHandle(nativeFromLabelStackSeparator(labelStackSeparator != null ? labelStackSeparator.getHandle() : 0));
  }

  /**
   * Passes the labeling info's handle, or 0 when it is null. A 0 reply yields null.
   */
  public static CoreElement fromLabelingInfo(CoreLabelingInfo labelingInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromLabelingInfo(labelingInfo != null ? labelingInfo.getHandle() : 0));
  }

  /**
   * Sends layer's handle, or 0 for null. A zero native result makes this return null.
   */
  public static CoreElement fromLayer(CoreLayer layer) {
    return CoreElement.createCoreElementFromHandle(nativeFromLayer(layer != null ? layer.getHandle() : 0));
  }

  /**
   * A null legend info becomes 0. A 0 reply comes back as null.
   */
  public static CoreElement fromLegendInfo(CoreLegendInfo legendInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromLegendInfo(legendInfo != null ? legendInfo.getHandle() : 0));
  }

  /**
   * Passes the level of detail's handle, or 0 when null. A 0 native handle returns null.
   */
  public static CoreElement fromLevelOfDetail(CoreLevelOfDetail levelOfDetail) {
    return CoreElement.createCoreElementFromHandle(nativeFromLevelOfDetail(levelOfDetail != null ? levelOfDetail.getHandle() : 0));
  }

  /**
   * Sends the license info's handle, or 0 for null. The element owns only the returned handle.
   */
  public static CoreElement fromLicenseInfo(CoreLicenseInfo licenseInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromLicenseInfo(licenseInfo != null ? licenseInfo.getHandle() : 0));
  }

  /**
   * Passes the int code from getValue. The argument is dereferenced without a check, so null
   * throws NullPointerException and no native element is created.
   */
  public static CoreElement fromLicenseStatus(CoreLicenseStatus licenseStatus) {
    return CoreElement.createCoreElementFromHandle(nativeFromLicenseStatus(licenseStatus.getValue()));
  }

  /**
   * A null local edit maps to 0. A 0 reply gives null.
   */
  public static CoreElement fromLocalFeatureEdit(CoreLocalFeatureEdit localFeatureEdit) {
    return CoreElement.createCoreElementFromHandle(nativeFromLocalFeatureEdit(localFeatureEdit != null ? localFeatureEdit.getHandle() : 0));
  }

  /**
   * Passes the edits result's handle, or 0 when it is null. A zero native result yields null.
   */
  public static CoreElement fromLocalFeatureEditsResult(CoreLocalFeatureEditsResult localFeatureEditsResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromLocalFeatureEditsResult(localFeatureEditsResult != null ? localFeatureEditsResult.getHandle() : 0));
  }

  /**
   * Sends location's handle, or 0 for null. A 0 reply makes this return null.
   */
  public static CoreElement fromLocation(CoreLocation location) {
    return CoreElement.createCoreElementFromHandle(nativeFromLocation(location != null ? location.getHandle() : 0));
  }

  /**
   * A null locator attribute becomes 0. A 0 native handle comes back as null.
   */
  public static CoreElement fromLocatorAttribute(CoreLocatorAttribute locatorAttribute) {
    return CoreElement.createCoreElementFromHandle(nativeFromLocatorAttribute(locatorAttribute != null ? locatorAttribute.getHandle() : 0));
  }

  /**
   * Passes map's handle, or 0 when null. createCoreElementFromHandle maps a 0 result to null.
   */
  public static CoreElement fromMap(CoreMap map) {
    return CoreElement.createCoreElementFromHandle(nativeFromMap(map != null ? map.getHandle() : 0));
  }

  /**
   * Sends the enum code from getValue, not a handle. A null argument throws NullPointerException
   * at the getValue call.
   */
  public static CoreElement fromMapServiceImageFormat(CoreMapServiceImageFormat mapServiceImageFormat) {
    return CoreElement.createCoreElementFromHandle(nativeFromMapServiceImageFormat(mapServiceImageFormat.getValue()));
  }

  /**
   * Passes the satellite info's handle, or 0 for null. A 0 reply returns null.
   */
  public static CoreElement fromNMEASatelliteInfo(CoreNMEASatelliteInfo nMEASatelliteInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromNMEASatelliteInfo(nMEASatelliteInfo != null ? nMEASatelliteInfo.getHandle() : 0));
  }

  /**
   * A null credential is sent as handle 0. A zero native result gives null.
   */
  public static CoreElement fromOAuthApplicationCredential(CoreOAuthApplicationCredential oAuthApplicationCredential) {
    return CoreElement.createCoreElementFromHandle(nativeFromOAuthApplicationCredential(oAuthApplicationCredential != null ? oAuthApplicationCredential.getHandle() : 0));
  }

  /**
   * Passes the token info's handle, or 0 when it is null. A 0 reply yields null.
   */
  public static CoreElement fromOAuthApplicationTokenInfo(CoreOAuthApplicationTokenInfo oAuthApplicationTokenInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromOAuthApplicationTokenInfo(oAuthApplicationTokenInfo != null ? oAuthApplicationTokenInfo.getHandle() : 0));
  }

  /**
   * Sends the user credential's handle, or 0 for null. The element keeps no Java reference to it.
   */
  public static CoreElement fromOAuthUserCredential(CoreOAuthUserCredential oAuthUserCredential) {
    return CoreElement.createCoreElementFromHandle(nativeFromOAuthUserCredential(oAuthUserCredential != null ? oAuthUserCredential.getHandle() : 0));
  }

  /**
   * A null user token info becomes 0. A 0 native handle makes this return null.
   */
  public static CoreElement fromOAuthUserTokenInfo(CoreOAuthUserTokenInfo oAuthUserTokenInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromOAuthUserTokenInfo(oAuthUserTokenInfo != null ? oAuthUserTokenInfo.getHandle() : 0));
  }

  /**
   * Passes the collection info's handle, or 0 when null. A 0 reply comes back as null.
   */
  public static CoreElement fromOGCFeatureCollectionInfo(CoreOGCFeatureCollectionInfo oGCFeatureCollectionInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromOGCFeatureCollectionInfo(oGCFeatureCollectionInfo != null ? oGCFeatureCollectionInfo.getHandle() : 0));
  }

  /**
   * Sends the collection table's handle, or 0 for null. A zero result returns null.
   */
  public static CoreElement fromOGCFeatureCollectionTable(CoreOGCFeatureCollectionTable oGCFeatureCollectionTable) {
    return CoreElement.createCoreElementFromHandle(nativeFromOGCFeatureCollectionTable(oGCFeatureCollectionTable != null ? oGCFeatureCollectionTable.getHandle() : 0));
  }

  /**
   * A null capability maps to 0. A 0 native reply gives null.
   */
  public static CoreElement fromOfflineCapability(CoreOfflineCapability offlineCapability) {
    return CoreElement.createCoreElementFromHandle(nativeFromOfflineCapability(offlineCapability != null ? offlineCapability.getHandle() : 0));
  }

  /**
   * Passes the capabilities' handle, or 0 when it is null. The factory adopts the returned handle.
   */
  public static CoreElement fromOfflineMapCapabilities(CoreOfflineMapCapabilities offlineMapCapabilities) {
    return CoreElement.createCoreElementFromHandle(nativeFromOfflineMapCapabilities(offlineMapCapabilities != null ? offlineMapCapabilities.getHandle() : 0));
  }

  /**
   * Sends the key's handle, or 0 for null. A 0 result yields null.
   */
  public static CoreElement fromOfflineMapParametersKey(CoreOfflineMapParametersKey offlineMapParametersKey) {
    return CoreElement.createCoreElementFromHandle(nativeFromOfflineMapParametersKey(offlineMapParametersKey != null ? offlineMapParametersKey.getHandle() : 0));
  }

  /**
   * A null layer result becomes 0. A 0 native handle makes this return null.
   */
  public static CoreElement fromOfflineMapSyncLayerResult(CoreOfflineMapSyncLayerResult offlineMapSyncLayerResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromOfflineMapSyncLayerResult(offlineMapSyncLayerResult != null ? offlineMapSyncLayerResult.getHandle() : 0));
  }

  /**
   * Passes the sync parameters' handle, or 0 when null. A zero reply comes back as null.
   */
  public static CoreElement fromOfflineMapSyncParameters(CoreOfflineMapSyncParameters offlineMapSyncParameters) {
    return CoreElement.createCoreElementFromHandle(nativeFromOfflineMapSyncParameters(offlineMapSyncParameters != null ? offlineMapSyncParameters.getHandle() : 0));
  }

  /**
   * Sends the updates info's handle, or 0 for null. A 0 native result returns null.
   */
  public static CoreElement fromOfflineMapUpdatesInfo(CoreOfflineMapUpdatesInfo offlineMapUpdatesInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromOfflineMapUpdatesInfo(offlineMapUpdatesInfo != null ? offlineMapUpdatesInfo.getHandle() : 0));
  }

  /**
   * A null orderBy is sent as handle 0. A 0 reply gives null.
   */
  public static CoreElement fromOrderBy(CoreOrderBy orderBy) {
    return CoreElement.createCoreElementFromHandle(nativeFromOrderBy(orderBy != null ? orderBy.getHandle() : 0));
  }

  /**
   * Passes the barrier's handle, or 0 when it is null. The element holds only the returned handle.
   */
  public static CoreElement fromPointBarrier(CorePointBarrier pointBarrier) {
    return CoreElement.createCoreElementFromHandle(nativeFromPointBarrier(pointBarrier != null ? pointBarrier.getHandle() : 0));
  }

  /**
   * Sends the polygon barrier's handle, or 0 for null. A 0 native result yields null.
   */
  public static CoreElement fromPolygonBarrier(CorePolygonBarrier polygonBarrier) {
    return CoreElement.createCoreElementFromHandle(nativeFromPolygonBarrier(polygonBarrier != null ? polygonBarrier.getHandle() : 0));
  }

  /**
   * A null polyline barrier becomes 0. A zero reply makes this return null.
   */
  public static CoreElement fromPolylineBarrier(CorePolylineBarrier polylineBarrier) {
    return CoreElement.createCoreElementFromHandle(nativeFromPolylineBarrier(polylineBarrier != null ? polylineBarrier.getHandle() : 0));
  }

  /**
   * Passes popup's handle, or 0 when null. A 0 native handle comes back as null.
   */
  public static CoreElement fromPopup(CorePopup popup) {
    return CoreElement.createCoreElementFromHandle(nativeFromPopup(popup != null ? popup.getHandle() : 0));
  }

  /**
   * Sends the popup attachment's handle, or 0 for null. A 0 result returns null.
   */
  public static CoreElement fromPopupAttachment(CorePopupAttachment popupAttachment) {
    return CoreElement.createCoreElementFromHandle(nativeFromPopupAttachment(popupAttachment != null ? popupAttachment.getHandle() : 0));
  }

  /**
   * A null popup element maps to 0. A 0 reply gives null.
   */
  public static CoreElement fromPopupElement(CorePopupElement popupElement) {
    return CoreElement.createCoreElementFromHandle(nativeFromPopupElement(popupElement != null ? popupElement.getHandle() : 0));
  }

  /**
   * Passes the expression's handle, or 0 when it is null. createCoreElementFromHandle turns a 0
   * reply into null.
   */
  public static CoreElement fromPopupExpression(CorePopupExpression popupExpression) {
    return CoreElement.createCoreElementFromHandle(nativeFromPopupExpression(popupExpression != null ? popupExpression.getHandle() : 0));
  }

  /**
   * Sends the evaluation's handle, or 0 for null. A zero native result yields null.
   */
  public static CoreElement fromPopupExpressionEvaluation(CorePopupExpressionEvaluation popupExpressionEvaluation) {
    return CoreElement.createCoreElementFromHandle(nativeFromPopupExpressionEvaluation(popupExpressionEvaluation != null ? popupExpressionEvaluation.getHandle() : 0));
  }

  /**
   * A null popup field becomes 0. A 0 reply makes this return null.
   */
  public static CoreElement fromPopupField(CorePopupField popupField) {
    return CoreElement.createCoreElementFromHandle(nativeFromPopupField(popupField != null ? popupField.getHandle() : 0));
  }

  /**
   * Passes the media's handle, or 0 when null. The new element keeps no Java reference to the
   * argument.
   */
  public static CoreElement fromPopupMedia(CorePopupMedia popupMedia) {
    return CoreElement.createCoreElementFromHandle(nativeFromPopupMedia(popupMedia != null ? popupMedia.getHandle() : 0));
  }

  /**
   * Sends the sort order's handle, or 0 for null. A 0 native handle comes back as null.
   */
  public static CoreElement fromPopupRelatedFeaturesSortOrder(CorePopupRelatedFeaturesSortOrder popupRelatedFeaturesSortOrder) {
    return CoreElement.createCoreElementFromHandle(nativeFromPopupRelatedFeaturesSortOrder(popupRelatedFeaturesSortOrder != null ? popupRelatedFeaturesSortOrder.getHandle() : 0));
  }

  /**
   * A null portal is passed as 0. A 0 result returns null.
   */
  public static CoreElement fromPortal(CorePortal portal) {
    return CoreElement.createCoreElementFromHandle(nativeFromPortal(portal != null ? portal.getHandle() : 0));
  }

  /**
   * Passes the portal item's handle, or 0 when it is null. A zero reply gives null.
   */
  public static CoreElement fromPortalItem(CorePortalItem portalItem) {
    return CoreElement.createCoreElementFromHandle(nativeFromPortalItem(portalItem != null ? portalItem.getHandle() : 0));
  }

  /**
   * Sends the map area's handle, or 0 for null. A 0 native result yields null.
   */
  public static CoreElement fromPreplannedMapArea(CorePreplannedMapArea preplannedMapArea) {
    return CoreElement.createCoreElementFromHandle(nativeFromPreplannedMapArea(preplannedMapArea != null ? preplannedMapArea.getHandle() : 0));
  }

  /**
   * A null query parameters object becomes handle 0. A 0 reply makes this return null.
   */
  public static CoreElement fromQueryParameters(CoreQueryParameters queryParameters) {
    return CoreElement.createCoreElementFromHandle(nativeFromQueryParameters(queryParameters != null ? queryParameters.getHandle() : 0));
  }

  /**
   * Passes the raster cell's handle, or 0 when null. The factory adopts the reply.
   */
  public static CoreElement fromRasterCell(CoreRasterCell rasterCell) {
    return CoreElement.createCoreElementFromHandle(nativeFromRasterCell(rasterCell != null ? rasterCell.getHandle() : 0));
  }

  /**
   * Sends the related query result's handle, or 0 for null. A 0 native handle comes back as null.
   */
  public static CoreElement fromRelatedFeatureQueryResult(CoreRelatedFeatureQueryResult relatedFeatureQueryResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromRelatedFeatureQueryResult(relatedFeatureQueryResult != null ? relatedFeatureQueryResult.getHandle() : 0));
  }

  /**
   * Passes the violation type's int code from getValue. The parameter is not null-checked, so a
   * null argument throws NullPointerException.
   */
  public static CoreElement fromRelationshipConstraintViolation(CoreRelationshipConstraintViolationType relationshipConstraintViolation) {
    return CoreElement.createCoreElementFromHandle(nativeFromRelationshipConstraintViolation(relationshipConstraintViolation.getValue()));
  }

  /**
   * Sends the relationship info's handle, or 0 for null. A 0 reply returns null.
   */
  public static CoreElement fromRelationshipInfo(CoreRelationshipInfo relationshipInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromRelationshipInfo(relationshipInfo != null ? relationshipInfo.getHandle() : 0));
  }

  /**
   * A null rendering rule info maps to 0. A zero native result gives null.
   */
  public static CoreElement fromRenderingRuleInfo(CoreRenderingRuleInfo renderingRuleInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromRenderingRuleInfo(renderingRuleInfo != null ? renderingRuleInfo.getHandle() : 0));
  }

  /**
   * Passes the request attachment's handle, or 0 when it is null. A 0 reply yields null.
   */
  public static CoreElement fromRequestAttachment(CoreRequestAttachment requestAttachment) {
    return CoreElement.createCoreElementFromHandle(nativeFromRequestAttachment(requestAttachment != null ? requestAttachment.getHandle() : 0));
  }

  /**
   * Sends the restriction attribute's handle, or 0 for null. The element owns only the returned
   * handle.
   */
  public static CoreElement fromRestrictionAttribute(CoreRestrictionAttribute restrictionAttribute) {
    return CoreElement.createCoreElementFromHandle(nativeFromRestrictionAttribute(restrictionAttribute != null ? restrictionAttribute.getHandle() : 0));
  }

  /**
   * A null route becomes 0. A 0 native handle makes this return null.
   */
  public static CoreElement fromRoute(CoreRoute route) {
    return CoreElement.createCoreElementFromHandle(nativeFromRoute(route != null ? route.getHandle() : 0));
  }

  /**
   * Passes the route parameters' handle, or 0 when null. A 0 reply comes back as null.
   */
  public static CoreElement fromRouteParameters(CoreRouteParameters routeParameters) {
    return CoreElement.createCoreElementFromHandle(nativeFromRouteParameters(routeParameters != null ? routeParameters.getHandle() : 0));
  }

  /**
   * Sends the route result's handle, or 0 for null. A zero result returns null.
   */
  public static CoreElement fromRouteResult(CoreRouteResult routeResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromRouteResult(routeResult != null ? routeResult.getHandle() : 0));
  }

  /**
   * A null scale range filter is passed as 0. A 0 native reply gives null.
   */
  public static CoreElement fromScaleRangeDisplayFilter(CoreScaleRangeDisplayFilter scaleRangeDisplayFilter) {
    return CoreElement.createCoreElementFromHandle(nativeFromScaleRangeDisplayFilter(scaleRangeDisplayFilter != null ? scaleRangeDisplayFilter.getHandle() : 0));
  }

  /**
   * Passes scene's handle, or 0 when it is null. A 0 result yields null.
   */
  public static CoreElement fromScene(CoreScene scene) {
    return CoreElement.createCoreElementFromHandle(nativeFromScene(scene != null ? scene.getHandle() : 0));
  }

  /**
   * Sends the service area facility's handle, or 0 for null. The factory adopts the returned
   * handle.
   */
  public static CoreElement fromServiceAreaFacility(CoreServiceAreaFacility serviceAreaFacility) {
    return CoreElement.createCoreElementFromHandle(nativeFromServiceAreaFacility(serviceAreaFacility != null ? serviceAreaFacility.getHandle() : 0));
  }

  /**
   * A null parameters object maps to 0. A 0 reply makes this return null.
   */
  public static CoreElement fromServiceAreaParameters(CoreServiceAreaParameters serviceAreaParameters) {
    return CoreElement.createCoreElementFromHandle(nativeFromServiceAreaParameters(serviceAreaParameters != null ? serviceAreaParameters.getHandle() : 0));
  }

  /**
   * Passes the polygon's handle, or 0 when null. A zero native handle comes back as null.
   */
  public static CoreElement fromServiceAreaPolygon(CoreServiceAreaPolygon serviceAreaPolygon) {
    return CoreElement.createCoreElementFromHandle(nativeFromServiceAreaPolygon(serviceAreaPolygon != null ? serviceAreaPolygon.getHandle() : 0));
  }

  /**
   * Sends the polyline's handle, or 0 for null. A 0 result returns null.
   */
  public static CoreElement fromServiceAreaPolyline(CoreServiceAreaPolyline serviceAreaPolyline) {
    return CoreElement.createCoreElementFromHandle(nativeFromServiceAreaPolyline(serviceAreaPolyline != null ? serviceAreaPolyline.getHandle() : 0));
  }

  /**
   * A null service area result becomes 0. A 0 reply gives null.
   */
  public static CoreElement fromServiceAreaResult(CoreServiceAreaResult serviceAreaResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromServiceAreaResult(serviceAreaResult != null ? serviceAreaResult.getHandle() : 0));
  }

  /**
   * Passes the service table's handle, or 0 when it is null. A 0 native result yields null.
   */
  public static CoreElement fromServiceFeatureTable(CoreServiceFeatureTable serviceFeatureTable) {
    return CoreElement.createCoreElementFromHandle(nativeFromServiceFeatureTable(serviceFeatureTable != null ? serviceFeatureTable.getHandle() : 0));
  }

  /**
   * Sends the service geodatabase's handle, or 0 for null. The new element keeps no Java reference
   * to it.
   */
  public static CoreElement fromServiceGeodatabase(CoreServiceGeodatabase serviceGeodatabase) {
    return CoreElement.createCoreElementFromHandle(nativeFromServiceGeodatabase(serviceGeodatabase != null ? serviceGeodatabase.getHandle() : 0));
  }

  /**
   * A null version info is sent as handle 0. A zero reply makes this return null.
   */
  public static CoreElement fromServiceVersionInfo(CoreServiceVersionInfo serviceVersionInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromServiceVersionInfo(serviceVersionInfo != null ? serviceVersionInfo.getHandle() : 0));
  }

  /**
   * Passes the snap rules' handle, or 0 when null. A 0 native handle comes back as null.
   */
  public static CoreElement fromSnapRules(CoreSnapRules snapRules) {
    return CoreElement.createCoreElementFromHandle(nativeFromSnapRules(snapRules != null ? snapRules.getHandle() : 0));
  }

  /**
   * Sends the settings' handle, or 0 for null. A 0 result returns null.
   */
  public static CoreElement fromSnapSourceSettings(CoreSnapSourceSettings snapSourceSettings) {
    return CoreElement.createCoreElementFromHandle(nativeFromSnapSourceSettings(snapSourceSettings != null ? snapSourceSettings.getHandle() : 0));
  }

  /**
   * A null spatial reference maps to 0. A 0 reply gives null.
   */
  public static CoreElement fromSpatialReference(CoreSpatialReference spatialReference) {
    return CoreElement.createCoreElementFromHandle(nativeFromSpatialReference(spatialReference != null ? spatialReference.getHandle() : 0));
  }

  /**
   * Passes the statistic definition's handle, or 0 when it is null. A zero native result yields
   * null.
   */
  public static CoreElement fromStatisticDefinition(CoreStatisticDefinition statisticDefinition) {
    return CoreElement.createCoreElementFromHandle(nativeFromStatisticDefinition(statisticDefinition != null ? statisticDefinition.getHandle() : 0));
  }

  /**
   * Sends the record's handle, or 0 for null. A 0 reply makes this return null.
   */
  public static CoreElement fromStatisticRecord(CoreStatisticRecord statisticRecord) {
    return CoreElement.createCoreElementFromHandle(nativeFromStatisticRecord(statisticRecord != null ? statisticRecord.getHandle() : 0));
  }

  /**
   * A null statistics query parameters object becomes 0. The factory adopts the reply.
   */
  public static CoreElement fromStatisticsQueryParameters(CoreStatisticsQueryParameters statisticsQueryParameters) {
    return CoreElement.createCoreElementFromHandle(nativeFromStatisticsQueryParameters(statisticsQueryParameters != null ? statisticsQueryParameters.getHandle() : 0));
  }

  /**
   * Passes the statistics result's handle, or 0 when null. A 0 native handle comes back as null.
   */
  public static CoreElement fromStatisticsQueryResult(CoreStatisticsQueryResult statisticsQueryResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromStatisticsQueryResult(statisticsQueryResult != null ? statisticsQueryResult.getHandle() : 0));
  }

  /**
   * Sends stop's handle, or 0 for null. A 0 result returns null.
   */
  public static CoreElement fromStop(CoreStop stop) {
    return CoreElement.createCoreElementFromHandle(nativeFromStop(stop != null ? stop.getHandle() : 0));
  }

  /**
   * Unlike getValueAsString, which decodes UTF-8 bytes in Java, this passes the String object
   * itself to native. Null is not filtered out before the call.
   */
  public static CoreElement fromString(String value) {
    return CoreElement.createCoreElementFromHandle(nativeFromString(value));
  }

  /**
   * Passes the subtype sublayer's handle, or 0 when it is null. A 0 reply yields null.
   */
  public static CoreElement fromSubtypeSublayer(CoreSubtypeSublayer subtypeSublayer) {
    return CoreElement.createCoreElementFromHandle(nativeFromSubtypeSublayer(subtypeSublayer != null ? subtypeSublayer.getHandle() : 0));
  }

  /**
   * Sends the subtable's handle, or 0 for null. A zero native result gives null.
   */
  public static CoreElement fromSubtypeSubtable(CoreSubtypeSubtable subtypeSubtable) {
    return CoreElement.createCoreElementFromHandle(nativeFromSubtypeSubtable(subtypeSubtable != null ? subtypeSubtable.getHandle() : 0));
  }

  /**
   * A null suggest result becomes 0. A 0 reply makes this return null.
   */
  public static CoreElement fromSuggestResult(CoreSuggestResult suggestResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromSuggestResult(suggestResult != null ? suggestResult.getHandle() : 0));
  }

  /**
   * Passes symbol's handle, or 0 when null. The element owns only the returned handle.
   */
  public static CoreElement fromSymbol(CoreSymbol symbol) {
    return CoreElement.createCoreElementFromHandle(nativeFromSymbol(symbol != null ? symbol.getHandle() : 0));
  }

  /**
   * Sends the symbol layer's handle, or 0 for null. A 0 native handle comes back as null.
   */
  public static CoreElement fromSymbolLayer(CoreSymbolLayer symbolLayer) {
    return CoreElement.createCoreElementFromHandle(nativeFromSymbolLayer(symbolLayer != null ? symbolLayer.getHandle() : 0));
  }

  /**
   * A null symbol style maps to 0. A 0 result returns null.
   */
  public static CoreElement fromSymbolStyle(CoreSymbolStyle symbolStyle) {
    return CoreElement.createCoreElementFromHandle(nativeFromSymbolStyle(symbolStyle != null ? symbolStyle.getHandle() : 0));
  }

  /**
   * Passes the search parameters' handle, or 0 when it is null. A zero reply gives null.
   */
  public static CoreElement fromSymbolStyleSearchParameters(CoreSymbolStyleSearchParameters symbolStyleSearchParameters) {
    return CoreElement.createCoreElementFromHandle(nativeFromSymbolStyleSearchParameters(symbolStyleSearchParameters != null ? symbolStyleSearchParameters.getHandle() : 0));
  }

  /**
   * Sends the search result's handle, or 0 for null. A 0 native result yields null.
   */
  public static CoreElement fromSymbolStyleSearchResult(CoreSymbolStyleSearchResult symbolStyleSearchResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromSymbolStyleSearchResult(symbolStyleSearchResult != null ? symbolStyleSearchResult.getHandle() : 0));
  }

  /**
   * A null sync parameters object is passed as 0. A 0 reply makes this return null.
   */
  public static CoreElement fromSyncGeodatabaseParameters(CoreSyncGeodatabaseParameters syncGeodatabaseParameters) {
    return CoreElement.createCoreElementFromHandle(nativeFromSyncGeodatabaseParameters(syncGeodatabaseParameters != null ? syncGeodatabaseParameters.getHandle() : 0));
  }

  /**
   * Passes the sync layer option's handle, or 0 when null. The factory adopts the returned handle.
   */
  public static CoreElement fromSyncLayerOption(CoreSyncLayerOption syncLayerOption) {
    return CoreElement.createCoreElementFromHandle(nativeFromSyncLayerOption(syncLayerOption != null ? syncLayerOption.getHandle() : 0));
  }

  /**
   * Sends the sync layer result's handle, or 0 for null. A 0 native handle comes back as null.
   */
  public static CoreElement fromSyncLayerResult(CoreSyncLayerResult syncLayerResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromSyncLayerResult(syncLayerResult != null ? syncLayerResult.getHandle() : 0));
  }

  /**
   * A null tile cache becomes handle 0. A zero result returns null.
   */
  public static CoreElement fromTileCache(CoreTileCache tileCache) {
    return CoreElement.createCoreElementFromHandle(nativeFromTileCache(tileCache != null ? tileCache.getHandle() : 0));
  }

  /**
   * Sends the tile image format's int code from getValue. With no null check, a null argument
   * throws NullPointerException before native is reached.
   */
  public static CoreElement fromTileImageFormat(CoreTileImageFormat tileImageFormat) {
    return CoreElement.createCoreElementFromHandle(nativeFromTileImageFormat(tileImageFormat.getValue()));
  }

  /**
   * Passes timeOnly's handle, or 0 when it is null. A 0 reply gives null.
   */
  public static CoreElement fromTimeOnly(CoreTimeOnly timeOnly) {
    return CoreElement.createCoreElementFromHandle(nativeFromTimeOnly(timeOnly != null ? timeOnly.getHandle() : 0));
  }

  /**
   * Sends the offset's handle, or 0 for null. A 0 native result yields null.
   */
  public static CoreElement fromTimestampOffset(CoreTimestampOffset timestampOffset) {
    return CoreElement.createCoreElementFromHandle(nativeFromTimestampOffset(timestampOffset != null ? timestampOffset.getHandle() : 0));
  }

  /**
   * A null token credential maps to 0. The new element keeps no Java reference to the argument.
   */
  public static CoreElement fromTokenCredential(CoreTokenCredential tokenCredential) {
    return CoreElement.createCoreElementFromHandle(nativeFromTokenCredential(tokenCredential != null ? tokenCredential.getHandle() : 0));
  }

  /**
   * Passes tokenInfo's handle, or 0 when null. A zero reply makes this return null.
   */
  public static CoreElement fromTokenInfo(CoreTokenInfo tokenInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromTokenInfo(tokenInfo != null ? tokenInfo.getHandle() : 0));
  }

  /**
   * Sends the tracking status's handle, or 0 for null. A 0 native handle comes back as null.
   */
  public static CoreElement fromTrackingStatus(CoreTrackingStatus trackingStatus) {
    return CoreElement.createCoreElementFromHandle(nativeFromTrackingStatus(trackingStatus != null ? trackingStatus.getHandle() : 0));
  }

  /**
   * A null network dataset becomes 0. A 0 result returns null.
   */
  public static CoreElement fromTransportationNetworkDataset(CoreTransportationNetworkDataset transportationNetworkDataset) {
    return CoreElement.createCoreElementFromHandle(nativeFromTransportationNetworkDataset(transportationNetworkDataset != null ? transportationNetworkDataset.getHandle() : 0));
  }

  /**
   * Passes the travel mode's handle, or 0 when it is null. A 0 reply gives null.
   */
  public static CoreElement fromTravelMode(CoreTravelMode travelMode) {
    return CoreElement.createCoreElementFromHandle(nativeFromTravelMode(travelMode != null ? travelMode.getHandle() : 0));
  }

  /**
   * Takes a signed Java short, so a value above 32767 has to be passed as its bit pattern; for
   * example (short) 40000 is -25536.
   */
  public static CoreElement fromUInt16(short value) {
    return CoreElement.createCoreElementFromHandle(nativeFromUInt16(value));
  }

  /**
   * Takes a signed int; a value above Integer.MAX_VALUE is passed as its bit pattern. For example,
   * (int) 3000000000L is -1294967296.
   */
  public static CoreElement fromUInt32(int value) {
    return CoreElement.createCoreElementFromHandle(nativeFromUInt32(value));
  }

  /**
   * Takes a signed long; a value above Long.MAX_VALUE is passed as its bit pattern. For example,
   * 2^64 - 1 is -1L in Java.
   */
  public static CoreElement fromUInt64(long value) {
    return CoreElement.createCoreElementFromHandle(nativeFromUInt64(value));
  }

  /**
   * Takes a signed byte, so a value above 127 is passed as its bit pattern; (byte) 200 is -56. The
   * only difference from fromInt8 is which native entry point receives it.
   */
  public static CoreElement fromUInt8(byte value) {
    return CoreElement.createCoreElementFromHandle(nativeFromUInt8(value));
  }

  /**
   * Sends the unique value's handle, or 0 for null. A 0 native result yields null.
   */
  public static CoreElement fromUniqueValue(CoreUniqueValue uniqueValue) {
    return CoreElement.createCoreElementFromHandle(nativeFromUniqueValue(uniqueValue != null ? uniqueValue.getHandle() : 0));
  }

  /**
   * A null asset group maps to 0. A zero reply makes this return null.
   */
  public static CoreElement fromUtilityAssetGroup(CoreUtilityAssetGroup utilityAssetGroup) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityAssetGroup(utilityAssetGroup != null ? utilityAssetGroup.getHandle() : 0));
  }

  /**
   * Passes the asset type's handle, or 0 when null. The element owns only the returned handle.
   */
  public static CoreElement fromUtilityAssetType(CoreUtilityAssetType utilityAssetType) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityAssetType(utilityAssetType != null ? utilityAssetType.getHandle() : 0));
  }

  /**
   * Sends the association's handle, or 0 for null. A 0 native handle comes back as null.
   */
  public static CoreElement fromUtilityAssociation(CoreUtilityAssociation utilityAssociation) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityAssociation(utilityAssociation != null ? utilityAssociation.getHandle() : 0));
  }

  /**
   * A null group result becomes 0. A 0 result returns null.
   */
  public static CoreElement fromUtilityAssociationGroupResult(CoreUtilityAssociationGroupResult utilityAssociationGroupResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityAssociationGroupResult(utilityAssociationGroupResult != null ? utilityAssociationGroupResult.getHandle() : 0));
  }

  /**
   * Passes the association result's handle, or 0 when it is null. A 0 reply gives null.
   */
  public static CoreElement fromUtilityAssociationResult(CoreUtilityAssociationResult utilityAssociationResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityAssociationResult(utilityAssociationResult != null ? utilityAssociationResult.getHandle() : 0));
  }

  /**
   * Sends the filter's handle, or 0 for null. A zero native result yields null.
   */
  public static CoreElement fromUtilityAssociationsFilter(CoreUtilityAssociationsFilter utilityAssociationsFilter) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityAssociationsFilter(utilityAssociationsFilter != null ? utilityAssociationsFilter.getHandle() : 0));
  }

  /**
   * A null filter result is sent as handle 0. A 0 reply makes this return null.
   */
  public static CoreElement fromUtilityAssociationsFilterResult(CoreUtilityAssociationsFilterResult utilityAssociationsFilterResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityAssociationsFilterResult(utilityAssociationsFilterResult != null ? utilityAssociationsFilterResult.getHandle() : 0));
  }

  /**
   * Passes the category's handle, or 0 when null. The factory adopts the reply.
   */
  public static CoreElement fromUtilityCategory(CoreUtilityCategory utilityCategory) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityCategory(utilityCategory != null ? utilityCategory.getHandle() : 0));
  }

  /**
   * Sends the domain network's handle, or 0 for null. A 0 native handle comes back as null.
   */
  public static CoreElement fromUtilityDomainNetwork(CoreUtilityDomainNetwork utilityDomainNetwork) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityDomainNetwork(utilityDomainNetwork != null ? utilityDomainNetwork.getHandle() : 0));
  }

  /**
   * A null utility element maps to 0. A 0 result returns null.
   */
  public static CoreElement fromUtilityElement(CoreUtilityElement utilityElement) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityElement(utilityElement != null ? utilityElement.getHandle() : 0));
  }

  /**
   * Passes the function trace result's handle, or 0 when it is null. A zero reply gives null.
   */
  public static CoreElement fromUtilityFunctionTraceResult(CoreUtilityFunctionTraceResult utilityFunctionTraceResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityFunctionTraceResult(utilityFunctionTraceResult != null ? utilityFunctionTraceResult.getHandle() : 0));
  }

  /**
   * Sends the geometry trace result's handle, or 0 for null. A 0 native result yields null.
   */
  public static CoreElement fromUtilityGeometryTraceResult(CoreUtilityGeometryTraceResult utilityGeometryTraceResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityGeometryTraceResult(utilityGeometryTraceResult != null ? utilityGeometryTraceResult.getHandle() : 0));
  }

  /**
   * A null named configuration becomes 0. The new element keeps no Java reference to it.
   */
  public static CoreElement fromUtilityNamedTraceConfiguration(CoreUtilityNamedTraceConfiguration utilityNamedTraceConfiguration) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityNamedTraceConfiguration(utilityNamedTraceConfiguration != null ? utilityNamedTraceConfiguration.getHandle() : 0));
  }

  /**
   * Passes the network's handle, or 0 when null. A 0 reply makes this return null.
   */
  public static CoreElement fromUtilityNetwork(CoreUtilityNetwork utilityNetwork) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityNetwork(utilityNetwork != null ? utilityNetwork.getHandle() : 0));
  }

  /**
   * Sends the network attribute's handle, or 0 for null. A 0 native handle comes back as null.
   */
  public static CoreElement fromUtilityNetworkAttribute(CoreUtilityNetworkAttribute utilityNetworkAttribute) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityNetworkAttribute(utilityNetworkAttribute != null ? utilityNetworkAttribute.getHandle() : 0));
  }

  /**
   * A null network source is passed as 0. A zero result returns null.
   */
  public static CoreElement fromUtilityNetworkSource(CoreUtilityNetworkSource utilityNetworkSource) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityNetworkSource(utilityNetworkSource != null ? utilityNetworkSource.getHandle() : 0));
  }

  /**
   * Passes the network state's handle, or 0 when it is null. A 0 reply gives null.
   */
  public static CoreElement fromUtilityNetworkState(CoreUtilityNetworkState utilityNetworkState) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityNetworkState(utilityNetworkState != null ? utilityNetworkState.getHandle() : 0));
  }

  /**
   * Sends the propagator's handle, or 0 for null. A 0 native result yields null.
   */
  public static CoreElement fromUtilityPropagator(CoreUtilityPropagator utilityPropagator) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityPropagator(utilityPropagator != null ? utilityPropagator.getHandle() : 0));
  }

  /**
   * A null rule maps to 0. The element owns only the handle that native returns.
   */
  public static CoreElement fromUtilityRule(CoreUtilityRule utilityRule) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityRule(utilityRule != null ? utilityRule.getHandle() : 0));
  }

  /**
   * Passes the terminal's handle, or 0 when null. A zero reply makes this return null.
   */
  public static CoreElement fromUtilityTerminal(CoreUtilityTerminal utilityTerminal) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityTerminal(utilityTerminal != null ? utilityTerminal.getHandle() : 0));
  }

  /**
   * Sends the terminal configuration's handle, or 0 for null. A 0 native handle comes back as
   * null.
   */
  public static CoreElement fromUtilityTerminalConfiguration(CoreUtilityTerminalConfiguration utilityTerminalConfiguration) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityTerminalConfiguration(utilityTerminalConfiguration != null ? utilityTerminalConfiguration.getHandle() : 0));
  }

  /**
   * A null configuration path becomes 0. A 0 result returns null.
   */
  public static CoreElement fromUtilityTerminalConfigurationPath(CoreUtilityTerminalConfigurationPath utilityTerminalConfigurationPath) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityTerminalConfigurationPath(utilityTerminalConfigurationPath != null ? utilityTerminalConfigurationPath.getHandle() : 0));
  }

  /**
   * Passes the terminal path's handle, or 0 when it is null. A 0 reply gives null.
   */
  public static CoreElement fromUtilityTerminalPath(CoreUtilityTerminalPath utilityTerminalPath) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityTerminalPath(utilityTerminalPath != null ? utilityTerminalPath.getHandle() : 0));
  }

  /**
   * Sends the tier's handle, or 0 for null. A zero native result yields null.
   */
  public static CoreElement fromUtilityTier(CoreUtilityTier utilityTier) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityTier(utilityTier != null ? utilityTier.getHandle() : 0));
  }

  /**
   * A null tier group is sent as handle 0. A 0 reply makes this return null.
   */
  public static CoreElement fromUtilityTierGroup(CoreUtilityTierGroup utilityTierGroup) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityTierGroup(utilityTierGroup != null ? utilityTierGroup.getHandle() : 0));
  }

  /**
   * Passes the trace function's handle, or 0 when null. The factory adopts the returned handle.
   */
  public static CoreElement fromUtilityTraceFunction(CoreUtilityTraceFunction utilityTraceFunction) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityTraceFunction(utilityTraceFunction != null ? utilityTraceFunction.getHandle() : 0));
  }

  /**
   * Sends the function barrier's handle, or 0 for null. A 0 native handle comes back as null.
   */
  public static CoreElement fromUtilityTraceFunctionBarrier(CoreUtilityTraceFunctionBarrier utilityTraceFunctionBarrier) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityTraceFunctionBarrier(utilityTraceFunctionBarrier != null ? utilityTraceFunctionBarrier.getHandle() : 0));
  }

  /**
   * A null function output maps to 0. A 0 result returns null.
   */
  public static CoreElement fromUtilityTraceFunctionOutput(CoreUtilityTraceFunctionOutput utilityTraceFunctionOutput) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityTraceFunctionOutput(utilityTraceFunctionOutput != null ? utilityTraceFunctionOutput.getHandle() : 0));
  }

  /**
   * Passes the trace result's handle, or 0 when it is null. A zero reply gives null.
   */
  public static CoreElement fromUtilityTraceResult(CoreUtilityTraceResult utilityTraceResult) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityTraceResult(utilityTraceResult != null ? utilityTraceResult.getHandle() : 0));
  }

  /**
   * Passes the result type's int code from getValue. A null argument throws NullPointerException
   * because it is never checked.
   */
  public static CoreElement fromUtilityTraceResultType(CoreUtilityTraceResultType utilityTraceResultType) {
    return CoreElement.createCoreElementFromHandle(nativeFromUtilityTraceResultType(utilityTraceResultType.getValue()));
  }

  /**
   * Sends the marker element's handle, or 0 for null. A 0 native result yields null.
   */
  public static CoreElement fromVectorMarkerSymbolElement(CoreVectorMarkerSymbolElement vectorMarkerSymbolElement) {
    return CoreElement.createCoreElementFromHandle(nativeFromVectorMarkerSymbolElement(vectorMarkerSymbolElement != null ? vectorMarkerSymbolElement.getHandle() : 0));
  }

  /**
   * A null vector tile cache becomes 0. A 0 reply makes this return null.
   */
  public static CoreElement fromVectorTileCache(CoreVectorTileCache vectorTileCache) {
    return CoreElement.createCoreElementFromHandle(nativeFromVectorTileCache(vectorTileCache != null ? vectorTileCache.getHandle() : 0));
  }

  /**
   * Passes the WFS table's handle, or 0 when null. The new element keeps no Java reference to the
   * argument.
   */
  public static CoreElement fromWFSFeatureTable(CoreWFSFeatureTable wFSFeatureTable) {
    return CoreElement.createCoreElementFromHandle(nativeFromWFSFeatureTable(wFSFeatureTable != null ? wFSFeatureTable.getHandle() : 0));
  }

  /**
   * Sends the WFS layer info's handle, or 0 for null. A 0 native handle comes back as null.
   */
  public static CoreElement fromWFSLayerInfo(CoreWFSLayerInfo wFSLayerInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromWFSLayerInfo(wFSLayerInfo != null ? wFSLayerInfo.getHandle() : 0));
  }

  /**
   * A null WMS feature maps to 0. A zero result returns null.
   */
  public static CoreElement fromWMSFeature(CoreWMSFeature wMSFeature) {
    return CoreElement.createCoreElementFromHandle(nativeFromWMSFeature(wMSFeature != null ? wMSFeature.getHandle() : 0));
  }

  /**
   * Passes the WMS layer info's handle, or 0 when it is null. A 0 reply gives null.
   */
  public static CoreElement fromWMSLayerInfo(CoreWMSLayerInfo wMSLayerInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromWMSLayerInfo(wMSLayerInfo != null ? wMSLayerInfo.getHandle() : 0));
  }

  /**
   * Sends the WMS sublayer's handle, or 0 for null. A 0 native result yields null.
   */
  public static CoreElement fromWMSSublayer(CoreWMSSublayer wMSSublayer) {
    return CoreElement.createCoreElementFromHandle(nativeFromWMSSublayer(wMSSublayer != null ? wMSSublayer.getHandle() : 0));
  }

  /**
   * A null WMTS layer info is passed as 0. A 0 reply makes this return null.
   */
  public static CoreElement fromWMTSLayerInfo(CoreWMTSLayerInfo wMTSLayerInfo) {
    return CoreElement.createCoreElementFromHandle(nativeFromWMTSLayerInfo(wMTSLayerInfo != null ? wMTSLayerInfo.getHandle() : 0));
  }

  /**
   * Passes the tile matrix's handle, or 0 when null. The element owns only the returned handle.
   */
  public static CoreElement fromWMTSTileMatrix(CoreWMTSTileMatrix wMTSTileMatrix) {
    return CoreElement.createCoreElementFromHandle(nativeFromWMTSTileMatrix(wMTSTileMatrix != null ? wMTSTileMatrix.getHandle() : 0));
  }

  /**
   * Sends the matrix set's handle, or 0 for null. A zero native handle comes back as null.
   */
  public static CoreElement fromWMTSTileMatrixSet(CoreWMTSTileMatrixSet wMTSTileMatrixSet) {
    return CoreElement.createCoreElementFromHandle(nativeFromWMTSTileMatrixSet(wMTSTileMatrixSet != null ? wMTSTileMatrixSet.getHandle() : 0));
  }

  /**
   * A null wifi reading becomes 0. A 0 result returns null.
   */
  public static CoreElement fromWifiReading(CoreWifiReading wifiReading) {
    return CoreElement.createCoreElementFromHandle(nativeFromWifiReading(wifiReading != null ? wifiReading.getHandle() : 0));
  }

  /**
   * Passes the worldview's handle, or 0 when it is null. A 0 reply gives null.
   */
  public static CoreElement fromWorldview(CoreWorldview worldview) {
    return CoreElement.createCoreElementFromHandle(nativeFromWorldview(worldview != null ? worldview.getHandle() : 0));
  }

  /**
   * Returns the internal handle for a CoreElement JNI object.
   * @return the handle
   */
  public long getHandle() {
    // Returns 0 once disposeInner has run. A caller that kept the earlier value holds a handle
    // that has already been passed to nativeDestroy.
    return mHandle;
  }

  public CoreElementType getObjectType() {
    // Maps the native int code with CoreElementType.fromValue. The getValueAsX methods never
    // consult it themselves, so this is how a caller picks the getter that matches the held value.
    return CoreElementType.fromValue(nativeGetObjectType(getHandle()));
  }

  /**
   * Wraps the handle from nativeGetValueAsAggregateField with that type's named factory. No
   * Java-side check compares it with getObjectType.
   */
  public CoreAggregateField getValueAsAggregateField() {
    return CoreAggregateField.createCoreAggregateFieldFromHandle(nativeGetValueAsAggregateField(getHandle()));
  }

  /**
   * Passes the native reply straight to createCoreAggregateGeoElementFromHandle. Java does not
   * inspect that handle first.
   */
  public CoreAggregateGeoElement getValueAsAggregateGeoElement() {
    return CoreAggregateGeoElement.createCoreAggregateGeoElementFromHandle(nativeGetValueAsAggregateGeoElement(getHandle()));
  }

  /**
   * Hands the reduction handle from native to its type's factory. After dispose, a 0 handle is
   * what reaches native.
   */
  public CoreAggregationFeatureReduction getValueAsAggregationFeatureReduction() {
    return CoreAggregationFeatureReduction.createCoreAggregationFeatureReductionFromHandle(nativeGetValueAsAggregationFeatureReduction(getHandle()));
  }

  /**
   * Uses the generic CoreAnalysis.createFromHandle factory, unlike the long-named factories most
   * getters here use.
   */
  public CoreAnalysis getValueAsAnalysis() {
    return CoreAnalysis.createFromHandle(nativeGetValueAsAnalysis(getHandle()));
  }

  /**
   * Re-wraps the overlay handle read from the element with the overlay type's factory.
   */
  public CoreAnalysisOverlay getValueAsAnalysisOverlay() {
    return CoreAnalysisOverlay.createCoreAnalysisOverlayFromHandle(nativeGetValueAsAnalysisOverlay(getHandle()));
  }

  /**
   * Passes the sublayer handle from native to createCoreAnnotationSublayerFromHandle without a
   * type check in Java.
   */
  public CoreAnnotationSublayer getValueAsAnnotationSublayer() {
    return CoreAnnotationSublayer.createCoreAnnotationSublayerFromHandle(nativeGetValueAsAnnotationSublayer(getHandle()));
  }

  /**
   * Goes through CoreArcGISCredential.createFromHandle, the generic factory of that type, rather
   * than a long-named one.
   */
  public CoreArcGISCredential getValueAsArcGISCredential() {
    return CoreArcGISCredential.createFromHandle(nativeGetValueAsArcGISCredential(getHandle()));
  }

  /**
   * Wraps the returned feature handle with the feature type's own factory.
   */
  public CoreArcGISFeature getValueAsArcGISFeature() {
    return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeGetValueAsArcGISFeature(getHandle()));
  }

  /**
   * Uses the generic createFromHandle of the feature table type on the handle that native returns.
   */
  public CoreArcGISFeatureTable getValueAsArcGISFeatureTable() {
    return CoreArcGISFeatureTable.createFromHandle(nativeGetValueAsArcGISFeatureTable(getHandle()));
  }

  /**
   * The sublayer handle goes through CoreArcGISSublayer.createFromHandle, which is the generic
   * factory of that type.
   */
  public CoreArcGISSublayer getValueAsArcGISSublayer() {
    return CoreArcGISSublayer.createFromHandle(nativeGetValueAsArcGISSublayer(getHandle()));
  }

  /**
   * Wraps the token info handle read from the element. Nothing here checks getObjectType
   * beforehand.
   */
  public CoreArcGISTokenInfo getValueAsArcGISTokenInfo() {
    return CoreArcGISTokenInfo.createCoreArcGISTokenInfoFromHandle(nativeGetValueAsArcGISTokenInfo(getHandle()));
  }

  /**
   * Passes the evaluation result handle from native to that type's named factory.
   */
  public CoreArcadeEvaluationResult getValueAsArcadeEvaluationResult() {
    return CoreArcadeEvaluationResult.createCoreArcadeEvaluationResultFromHandle(nativeGetValueAsArcadeEvaluationResult(getHandle()));
  }

  /**
   * Returns the collection held by this element through the generic CoreArray.createFromHandle
   * factory.
   */
  public CoreArray getValueAsArray() {
    return CoreArray.createFromHandle(nativeGetValueAsArray(getHandle()));
  }

  /**
   * Re-wraps the attachment handle that native returns with the attachment factory.
   */
  public CoreAttachment getValueAsAttachment() {
    return CoreAttachment.createCoreAttachmentFromHandle(nativeGetValueAsAttachment(getHandle()));
  }

  /**
   * Hands the parameter value handle to its type's factory with no Java-side type check.
   */
  public CoreAttributeParameterValue getValueAsAttributeParameterValue() {
    return CoreAttributeParameterValue.createCoreAttributeParameterValueFromHandle(nativeGetValueAsAttributeParameterValue(getHandle()));
  }

  /**
   * Wraps the basemap style info handle read from the element.
   */
  public CoreBasemapStyleInfo getValueAsBasemapStyleInfo() {
    return CoreBasemapStyleInfo.createCoreBasemapStyleInfoFromHandle(nativeGetValueAsBasemapStyleInfo(getHandle()));
  }

  /**
   * Passes the language info handle from native to its named factory.
   */
  public CoreBasemapStyleLanguageInfo getValueAsBasemapStyleLanguageInfo() {
    return CoreBasemapStyleLanguageInfo.createCoreBasemapStyleLanguageInfoFromHandle(nativeGetValueAsBasemapStyleLanguageInfo(getHandle()));
  }

  /**
   * Maps the int code from native with fromValue instead of wrapping a handle, because this value
   * is an enum.
   */
  public CoreBasemapStyleLanguageStrategy getValueAsBasemapStyleLanguageStrategy() {
    return CoreBasemapStyleLanguageStrategy.fromValue(nativeGetValueAsBasemapStyleLanguageStrategy(getHandle()));
  }

  /**
   * Wraps the beacon info handle returned by native with the matching factory.
   */
  public CoreBeaconInfo getValueAsBeaconInfo() {
    return CoreBeaconInfo.createCoreBeaconInfoFromHandle(nativeGetValueAsBeaconInfo(getHandle()));
  }

  /**
   * Re-wraps the bookmark handle that native returns. After dispose, handle 0 is sent instead.
   */
  public CoreBookmark getValueAsBookmark() {
    return CoreBookmark.createCoreBookmarkFromHandle(nativeGetValueAsBookmark(getHandle()));
  }

  /**
   * Returns the native boolean directly. No wrapper object or null case is involved.
   */
  public boolean getValueAsBool() {
    return nativeGetValueAsBool(getHandle());
  }

  /**
   * Returns the native byte array with no decoding. Unlike getValueAsString, no charset is
   * applied.
   */
  public byte[] getValueAsBuffer() {
    return nativeGetValueAsBuffer(getHandle());
  }

  /**
   * Wraps the chart image handle read from the element.
   */
  public CoreChartImage getValueAsChartImage() {
    return CoreChartImage.createCoreChartImageFromHandle(nativeGetValueAsChartImage(getHandle()));
  }

  /**
   * Passes the class break handle from native to its factory.
   */
  public CoreClassBreak getValueAsClassBreak() {
    return CoreClassBreak.createCoreClassBreakFromHandle(nativeGetValueAsClassBreak(getHandle()));
  }

  /**
   * Returns whatever Object the native call hands back. No cast or wrapping happens in Java.
   */
  public Object getValueAsClientReference() {
    return nativeGetValueAsClientReference(getHandle());
  }

  /**
   * Wraps the client response handle that native returns.
   */
  public CoreClientResponse getValueAsClientResponse() {
    return CoreClientResponse.createCoreClientResponseFromHandle(nativeGetValueAsClientResponse(getHandle()));
  }

  /**
   * Re-wraps the closest facility parameters handle with its named factory.
   */
  public CoreClosestFacilityParameters getValueAsClosestFacilityParameters() {
    return CoreClosestFacilityParameters.createCoreClosestFacilityParametersFromHandle(nativeGetValueAsClosestFacilityParameters(getHandle()));
  }

  /**
   * Passes the result handle from native to createCoreClosestFacilityResultFromHandle.
   */
  public CoreClosestFacilityResult getValueAsClosestFacilityResult() {
    return CoreClosestFacilityResult.createCoreClosestFacilityResultFromHandle(nativeGetValueAsClosestFacilityResult(getHandle()));
  }

  /**
   * Wraps the route handle read from the element with that type's factory.
   */
  public CoreClosestFacilityRoute getValueAsClosestFacilityRoute() {
    return CoreClosestFacilityRoute.createCoreClosestFacilityRouteFromHandle(nativeGetValueAsClosestFacilityRoute(getHandle()));
  }

  /**
   * Hands the coded value handle to its factory. Java performs no type check first.
   */
  public CoreCodedValue getValueAsCodedValue() {
    return CoreCodedValue.createCoreCodedValueFromHandle(nativeGetValueAsCodedValue(getHandle()));
  }

  /**
   * Wraps the description handle that native returns.
   */
  public CoreCodedValueDescription getValueAsCodedValueDescription() {
    return CoreCodedValueDescription.createCoreCodedValueDescriptionFromHandle(nativeGetValueAsCodedValueDescription(getHandle()));
  }

  /**
   * Uses the generic CoreColor.createFromHandle factory on the returned handle.
   */
  public CoreColor getValueAsColor() {
    return CoreColor.createFromHandle(nativeGetValueAsColor(getHandle()));
  }

  /**
   * Re-wraps the contingency handle read from the element.
   */
  public CoreContingency getValueAsContingency() {
    return CoreContingency.createCoreContingencyFromHandle(nativeGetValueAsContingency(getHandle()));
  }

  /**
   * Passes the violation handle from native to its named factory.
   */
  public CoreContingencyConstraintViolation getValueAsContingencyConstraintViolation() {
    return CoreContingencyConstraintViolation.createCoreContingencyConstraintViolationFromHandle(nativeGetValueAsContingencyConstraintViolation(getHandle()));
  }

  /**
   * Goes through CoreContingentValue.createFromHandle, the generic factory of that type.
   */
  public CoreContingentValue getValueAsContingentValue() {
    return CoreContingentValue.createFromHandle(nativeGetValueAsContingentValue(getHandle()));
  }

  /**
   * Wraps the cost attribute handle that native returns.
   */
  public CoreCostAttribute getValueAsCostAttribute() {
    return CoreCostAttribute.createCoreCostAttributeFromHandle(nativeGetValueAsCostAttribute(getHandle()));
  }

  /**
   * Hands the date-only handle to its type's factory.
   */
  public CoreDateOnly getValueAsDateOnly() {
    return CoreDateOnly.createCoreDateOnlyFromHandle(nativeGetValueAsDateOnly(getHandle()));
  }

  /**
   * Wraps the date-time handle read from the element with its named factory.
   */
  public CoreDateTime getValueAsDateTime() {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetValueAsDateTime(getHandle()));
  }

  /**
   * Uses CoreDatumTransformation.createFromHandle, the generic factory, on the native reply.
   */
  public CoreDatumTransformation getValueAsDatumTransformation() {
    return CoreDatumTransformation.createFromHandle(nativeGetValueAsDatumTransformation(getHandle()));
  }

  /**
   * Returns a held dictionary by wrapping the handle from native with the dictionary factory.
   */
  public CoreDictionary getValueAsDictionary() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetValueAsDictionary(getHandle()));
  }

  /**
   * Passes the configuration handle from native to its long-named factory.
   */
  public CoreDictionarySymbolStyleConfiguration getValueAsDictionarySymbolStyleConfiguration() {
    return CoreDictionarySymbolStyleConfiguration.createCoreDictionarySymbolStyleConfigurationFromHandle(nativeGetValueAsDictionarySymbolStyleConfiguration(getHandle()));
  }

  /**
   * Wraps the direction event handle that native returns.
   */
  public CoreDirectionEvent getValueAsDirectionEvent() {
    return CoreDirectionEvent.createCoreDirectionEventFromHandle(nativeGetValueAsDirectionEvent(getHandle()));
  }

  /**
   * Re-wraps the maneuver handle read from the element.
   */
  public CoreDirectionManeuver getValueAsDirectionManeuver() {
    return CoreDirectionManeuver.createCoreDirectionManeuverFromHandle(nativeGetValueAsDirectionManeuver(getHandle()));
  }

  /**
   * Hands the message handle to createCoreDirectionMessageFromHandle.
   */
  public CoreDirectionMessage getValueAsDirectionMessage() {
    return CoreDirectionMessage.createCoreDirectionMessageFromHandle(nativeGetValueAsDirectionMessage(getHandle()));
  }

  /**
   * Uses the generic CoreDisplayFilter.createFromHandle on the returned handle.
   */
  public CoreDisplayFilter getValueAsDisplayFilter() {
    return CoreDisplayFilter.createFromHandle(nativeGetValueAsDisplayFilter(getHandle()));
  }

  /**
   * Wraps the distance symbol range handle from native.
   */
  public CoreDistanceSymbolRange getValueAsDistanceSymbolRange() {
    return CoreDistanceSymbolRange.createCoreDistanceSymbolRangeFromHandle(nativeGetValueAsDistanceSymbolRange(getHandle()));
  }

  /**
   * Goes through CoreDomain.createFromHandle, the generic factory, rather than a named one.
   */
  public CoreDomain getValueAsDomain() {
    return CoreDomain.createFromHandle(nativeGetValueAsDomain(getHandle()));
  }

  /**
   * Passes the preplanned download parameters handle to their factory.
   */
  public CoreDownloadPreplannedOfflineMapParameters getValueAsDownloadPreplannedOfflineMapParameters() {
    return CoreDownloadPreplannedOfflineMapParameters.createCoreDownloadPreplannedOfflineMapParametersFromHandle(nativeGetValueAsDownloadPreplannedOfflineMapParameters(getHandle()));
  }

  /**
   * Wraps the dynamic entity handle that native returns.
   */
  public CoreDynamicEntity getValueAsDynamicEntity() {
    return CoreDynamicEntity.createCoreDynamicEntityFromHandle(nativeGetValueAsDynamicEntity(getHandle()));
  }

  /**
   * Re-wraps the observation handle read from the element.
   */
  public CoreDynamicEntityObservation getValueAsDynamicEntityObservation() {
    return CoreDynamicEntityObservation.createCoreDynamicEntityObservationFromHandle(nativeGetValueAsDynamicEntityObservation(getHandle()));
  }

  /**
   * Hands the query result handle to its named factory.
   */
  public CoreDynamicEntityQueryResult getValueAsDynamicEntityQueryResult() {
    return CoreDynamicEntityQueryResult.createCoreDynamicEntityQueryResultFromHandle(nativeGetValueAsDynamicEntityQueryResult(getHandle()));
  }

  /**
   * Wraps the dataset handle returned by native.
   */
  public CoreENCDataset getValueAsENCDataset() {
    return CoreENCDataset.createCoreENCDatasetFromHandle(nativeGetValueAsENCDataset(getHandle()));
  }

  /**
   * Passes the feature handle from native to createCoreENCFeatureFromHandle.
   */
  public CoreENCFeature getValueAsENCFeature() {
    return CoreENCFeature.createCoreENCFeatureFromHandle(nativeGetValueAsENCFeature(getHandle()));
  }

  /**
   * Uses CoreEditResult.createFromHandle, the generic factory of that type.
   */
  public CoreEditResult getValueAsEditResult() {
    return CoreEditResult.createFromHandle(nativeGetValueAsEditResult(getHandle()));
  }

  /**
   * Goes through the generic CoreElevationSource.createFromHandle on the native reply.
   */
  public CoreElevationSource getValueAsElevationSource() {
    return CoreElevationSource.createFromHandle(nativeGetValueAsElevationSource(getHandle()));
  }

  /**
   * Wraps a held error object. This returns the stored value and does not report a failure of the
   * call.
   */
  public CoreError getValueAsError() {
    return CoreError.createCoreErrorFromHandle(nativeGetValueAsError(getHandle()));
  }

  /**
   * Passes the size estimate handle from native to its factory.
   */
  public CoreEstimateTileCacheSizeResult getValueAsEstimateTileCacheSizeResult() {
    return CoreEstimateTileCacheSizeResult.createCoreEstimateTileCacheSizeResultFromHandle(nativeGetValueAsEstimateTileCacheSizeResult(getHandle()));
  }

  /**
   * Wraps the export parameters handle that native returns.
   */
  public CoreExportTileCacheParameters getValueAsExportTileCacheParameters() {
    return CoreExportTileCacheParameters.createCoreExportTileCacheParametersFromHandle(nativeGetValueAsExportTileCacheParameters(getHandle()));
  }

  /**
   * Re-wraps the vector tiles parameters handle read from the element.
   */
  public CoreExportVectorTilesParameters getValueAsExportVectorTilesParameters() {
    return CoreExportVectorTilesParameters.createCoreExportVectorTilesParametersFromHandle(nativeGetValueAsExportVectorTilesParameters(getHandle()));
  }

  /**
   * Hands the license handle to createCoreExtensionLicenseFromHandle.
   */
  public CoreExtensionLicense getValueAsExtensionLicense() {
    return CoreExtensionLicense.createCoreExtensionLicenseFromHandle(nativeGetValueAsExtensionLicense(getHandle()));
  }

  /**
   * Wraps the facility handle returned by native.
   */
  public CoreFacility getValueAsFacility() {
    return CoreFacility.createCoreFacilityFromHandle(nativeGetValueAsFacility(getHandle()));
  }

  /**
   * Uses CoreFeature.createFromHandle, the generic factory, on the returned handle.
   */
  public CoreFeature getValueAsFeature() {
    return CoreFeature.createFromHandle(nativeGetValueAsFeature(getHandle()));
  }

  /**
   * Passes the collection table handle from native to its named factory.
   */
  public CoreFeatureCollectionTable getValueAsFeatureCollectionTable() {
    return CoreFeatureCollectionTable.createCoreFeatureCollectionTableFromHandle(nativeGetValueAsFeatureCollectionTable(getHandle()));
  }

  /**
   * Wraps the feature edit result handle that native returns.
   */
  public CoreFeatureEditResult getValueAsFeatureEditResult() {
    return CoreFeatureEditResult.createCoreFeatureEditResultFromHandle(nativeGetValueAsFeatureEditResult(getHandle()));
  }

  /**
   * Re-wraps the query result handle read from the element.
   */
  public CoreFeatureQueryResult getValueAsFeatureQueryResult() {
    return CoreFeatureQueryResult.createCoreFeatureQueryResultFromHandle(nativeGetValueAsFeatureQueryResult(getHandle()));
  }

  /**
   * Hands the subtype handle to its factory, with no type check in Java.
   */
  public CoreFeatureSubtype getValueAsFeatureSubtype() {
    return CoreFeatureSubtype.createCoreFeatureSubtypeFromHandle(nativeGetValueAsFeatureSubtype(getHandle()));
  }

  /**
   * Goes through CoreFeatureTable.createFromHandle, the generic factory of that type.
   */
  public CoreFeatureTable getValueAsFeatureTable() {
    return CoreFeatureTable.createFromHandle(nativeGetValueAsFeatureTable(getHandle()));
  }

  /**
   * Wraps the table edit result handle returned by native.
   */
  public CoreFeatureTableEditResult getValueAsFeatureTableEditResult() {
    return CoreFeatureTableEditResult.createCoreFeatureTableEditResultFromHandle(nativeGetValueAsFeatureTableEditResult(getHandle()));
  }

  /**
   * Passes the template handle from native to its named factory.
   */
  public CoreFeatureTemplate getValueAsFeatureTemplate() {
    return CoreFeatureTemplate.createCoreFeatureTemplateFromHandle(nativeGetValueAsFeatureTemplate(getHandle()));
  }

  /**
   * Wraps the feature type handle that native returns.
   */
  public CoreFeatureType getValueAsFeatureType() {
    return CoreFeatureType.createCoreFeatureTypeFromHandle(nativeGetValueAsFeatureType(getHandle()));
  }

  /**
   * Re-wraps the field handle read from the element.
   */
  public CoreField getValueAsField() {
    return CoreField.createCoreFieldFromHandle(nativeGetValueAsField(getHandle()));
  }

  /**
   * Hands the field description handle to its factory.
   */
  public CoreFieldDescription getValueAsFieldDescription() {
    return CoreFieldDescription.createCoreFieldDescriptionFromHandle(nativeGetValueAsFieldDescription(getHandle()));
  }

  /**
   * Wraps the field group handle returned by native.
   */
  public CoreFieldGroup getValueAsFieldGroup() {
    return CoreFieldGroup.createCoreFieldGroupFromHandle(nativeGetValueAsFieldGroup(getHandle()));
  }

  /**
   * Returns the native float directly as a Java float.
   */
  public float getValueAsFloat32() {
    return nativeGetValueAsFloat32(getHandle());
  }

  /**
   * Returns the native double directly. No wrapper and no null case are involved.
   */
  public double getValueAsFloat64() {
    return nativeGetValueAsFloat64(getHandle());
  }

  /**
   * Passes the floor facility handle from native to its named factory.
   */
  public CoreFloorFacility getValueAsFloorFacility() {
    return CoreFloorFacility.createCoreFloorFacilityFromHandle(nativeGetValueAsFloorFacility(getHandle()));
  }

  /**
   * Wraps the floor level handle that native returns.
   */
  public CoreFloorLevel getValueAsFloorLevel() {
    return CoreFloorLevel.createCoreFloorLevelFromHandle(nativeGetValueAsFloorLevel(getHandle()));
  }

  /**
   * Re-wraps the floor site handle read from the element.
   */
  public CoreFloorSite getValueAsFloorSite() {
    return CoreFloorSite.createCoreFloorSiteFromHandle(nativeGetValueAsFloorSite(getHandle()));
  }

  /**
   * Hands the form attachment handle to its factory.
   */
  public CoreFormAttachment getValueAsFormAttachment() {
    return CoreFormAttachment.createCoreFormAttachmentFromHandle(nativeGetValueAsFormAttachment(getHandle()));
  }

  /**
   * Uses the generic CoreFormElement.createFromHandle on the native reply.
   */
  public CoreFormElement getValueAsFormElement() {
    return CoreFormElement.createFromHandle(nativeGetValueAsFormElement(getHandle()));
  }

  /**
   * Wraps the form expression error handle returned by native.
   */
  public CoreFormExpressionEvaluationError getValueAsFormExpressionEvaluationError() {
    return CoreFormExpressionEvaluationError.createCoreFormExpressionEvaluationErrorFromHandle(nativeGetValueAsFormExpressionEvaluationError(getHandle()));
  }

  /**
   * Passes the GUID handle from native to createCoreGUIDFromHandle.
   */
  public CoreGUID getValueAsGUID() {
    return CoreGUID.createCoreGUIDFromHandle(nativeGetValueAsGUID(getHandle()));
  }

  /**
   * Wraps the geodatabase generation parameters handle that native returns.
   */
  public CoreGenerateGeodatabaseParameters getValueAsGenerateGeodatabaseParameters() {
    return CoreGenerateGeodatabaseParameters.createCoreGenerateGeodatabaseParametersFromHandle(nativeGetValueAsGenerateGeodatabaseParameters(getHandle()));
  }

  /**
   * Re-wraps the layer option handle read from the element.
   */
  public CoreGenerateLayerOption getValueAsGenerateLayerOption() {
    return CoreGenerateLayerOption.createCoreGenerateLayerOptionFromHandle(nativeGetValueAsGenerateLayerOption(getHandle()));
  }

  /**
   * Hands the overrides handle to its named factory.
   */
  public CoreGenerateOfflineMapParameterOverrides getValueAsGenerateOfflineMapParameterOverrides() {
    return CoreGenerateOfflineMapParameterOverrides.createCoreGenerateOfflineMapParameterOverridesFromHandle(nativeGetValueAsGenerateOfflineMapParameterOverrides(getHandle()));
  }

  /**
   * Wraps the offline map parameters handle returned by native.
   */
  public CoreGenerateOfflineMapParameters getValueAsGenerateOfflineMapParameters() {
    return CoreGenerateOfflineMapParameters.createCoreGenerateOfflineMapParametersFromHandle(nativeGetValueAsGenerateOfflineMapParameters(getHandle()));
  }

  /**
   * Passes the GeoPackage table handle from native to its factory.
   */
  public CoreGeoPackageFeatureTable getValueAsGeoPackageFeatureTable() {
    return CoreGeoPackageFeatureTable.createCoreGeoPackageFeatureTableFromHandle(nativeGetValueAsGeoPackageFeatureTable(getHandle()));
  }

  /**
   * Wraps the GeoPackage raster handle that native returns.
   */
  public CoreGeoPackageRaster getValueAsGeoPackageRaster() {
    return CoreGeoPackageRaster.createCoreGeoPackageRasterFromHandle(nativeGetValueAsGeoPackageRaster(getHandle()));
  }

  /**
   * Re-wraps the geocode result handle read from the element.
   */
  public CoreGeocodeResult getValueAsGeocodeResult() {
    return CoreGeocodeResult.createCoreGeocodeResultFromHandle(nativeGetValueAsGeocodeResult(getHandle()));
  }

  /**
   * Hands the geodatabase handle to createCoreGeodatabaseFromHandle.
   */
  public CoreGeodatabase getValueAsGeodatabase() {
    return CoreGeodatabase.createCoreGeodatabaseFromHandle(nativeGetValueAsGeodatabase(getHandle()));
  }

  /**
   * Wraps the delta info handle returned by native.
   */
  public CoreGeodatabaseDeltaInfo getValueAsGeodatabaseDeltaInfo() {
    return CoreGeodatabaseDeltaInfo.createCoreGeodatabaseDeltaInfoFromHandle(nativeGetValueAsGeodatabaseDeltaInfo(getHandle()));
  }

  /**
   * Passes the geodatabase table handle from native to its named factory.
   */
  public CoreGeodatabaseFeatureTable getValueAsGeodatabaseFeatureTable() {
    return CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(nativeGetValueAsGeodatabaseFeatureTable(getHandle()));
  }

  /**
   * Wraps the transformation step handle that native returns.
   */
  public CoreGeographicTransformationStep getValueAsGeographicTransformationStep() {
    return CoreGeographicTransformationStep.createCoreGeographicTransformationStepFromHandle(nativeGetValueAsGeographicTransformationStep(getHandle()));
  }

  /**
   * Uses CoreGeometricEffect.createFromHandle, the generic factory, on the returned handle.
   */
  public CoreGeometricEffect getValueAsGeometricEffect() {
    return CoreGeometricEffect.createFromHandle(nativeGetValueAsGeometricEffect(getHandle()));
  }

  /**
   * Goes through the generic CoreGeometry.createFromHandle on the native reply.
   */
  public CoreGeometry getValueAsGeometry() {
    return CoreGeometry.createFromHandle(nativeGetValueAsGeometry(getHandle()));
  }

  /**
   * Uses the generic CoreGeometryEditorElement.createFromHandle rather than a long-named factory.
   */
  public CoreGeometryEditorElement getValueAsGeometryEditorElement() {
    return CoreGeometryEditorElement.createFromHandle(nativeGetValueAsGeometryEditorElement(getHandle()));
  }

  /**
   * Wraps the feature set handle read from the element.
   */
  public CoreGeoprocessingFeatureSet getValueAsGeoprocessingFeatureSet() {
    return CoreGeoprocessingFeatureSet.createCoreGeoprocessingFeatureSetFromHandle(nativeGetValueAsGeoprocessingFeatureSet(getHandle()));
  }

  /**
   * Goes through CoreGeoprocessingParameter.createFromHandle, the generic factory of that type.
   */
  public CoreGeoprocessingParameter getValueAsGeoprocessingParameter() {
    return CoreGeoprocessingParameter.createFromHandle(nativeGetValueAsGeoprocessingParameter(getHandle()));
  }

  /**
   * Passes the parameter info handle from native to its named factory.
   */
  public CoreGeoprocessingParameterInfo getValueAsGeoprocessingParameterInfo() {
    return CoreGeoprocessingParameterInfo.createCoreGeoprocessingParameterInfoFromHandle(nativeGetValueAsGeoprocessingParameterInfo(getHandle()));
  }

  /**
   * Wraps the parameters handle that native returns.
   */
  public CoreGeoprocessingParameters getValueAsGeoprocessingParameters() {
    return CoreGeoprocessingParameters.createCoreGeoprocessingParametersFromHandle(nativeGetValueAsGeoprocessingParameters(getHandle()));
  }

  /**
   * Uses the generic CoreGeotrigger.createFromHandle on the returned handle.
   */
  public CoreGeotrigger getValueAsGeotrigger() {
    return CoreGeotrigger.createFromHandle(nativeGetValueAsGeotrigger(getHandle()));
  }

  /**
   * Re-wraps the graphic handle read from the element.
   */
  public CoreGraphic getValueAsGraphic() {
    return CoreGraphic.createCoreGraphicFromHandle(nativeGetValueAsGraphic(getHandle()));
  }

  /**
   * Hands the overlay handle to createCoreGraphicsOverlayFromHandle.
   */
  public CoreGraphicsOverlay getValueAsGraphicsOverlay() {
    return CoreGraphicsOverlay.createCoreGraphicsOverlayFromHandle(nativeGetValueAsGraphicsOverlay(getHandle()));
  }

  /**
   * Wraps the horizontal vertical step handle returned by native.
   */
  public CoreHorizontalVerticalTransformationStep getValueAsHorizontalVerticalTransformationStep() {
    return CoreHorizontalVerticalTransformationStep.createCoreHorizontalVerticalTransformationStepFromHandle(nativeGetValueAsHorizontalVerticalTransformationStep(getHandle()));
  }

  /**
   * Passes the configuration handle from native to its factory.
   */
  public CoreIAPConfiguration getValueAsIAPConfiguration() {
    return CoreIAPConfiguration.createCoreIAPConfigurationFromHandle(nativeGetValueAsIAPConfiguration(getHandle()));
  }

  /**
   * Wraps the credential handle that native returns.
   */
  public CoreIAPCredential getValueAsIAPCredential() {
    return CoreIAPCredential.createCoreIAPCredentialFromHandle(nativeGetValueAsIAPCredential(getHandle()));
  }

  /**
   * Re-wraps the token info handle read from the element.
   */
  public CoreIAPTokenInfo getValueAsIAPTokenInfo() {
    return CoreIAPTokenInfo.createCoreIAPTokenInfoFromHandle(nativeGetValueAsIAPTokenInfo(getHandle()));
  }

  /**
   * Uses CoreIdInfo.createFromHandle, the generic factory, on the native reply.
   */
  public CoreIdInfo getValueAsIdInfo() {
    return CoreIdInfo.createFromHandle(nativeGetValueAsIdInfo(getHandle()));
  }

  /**
   * Wraps the geometry editor identify result handle from native.
   */
  public CoreIdentifyGeometryEditorResult getValueAsIdentifyGeometryEditorResult() {
    return CoreIdentifyGeometryEditorResult.createCoreIdentifyGeometryEditorResultFromHandle(nativeGetValueAsIdentifyGeometryEditorResult(getHandle()));
  }

  /**
   * Hands the graphics overlay identify result handle to its named factory.
   */
  public CoreIdentifyGraphicsOverlayResult getValueAsIdentifyGraphicsOverlayResult() {
    return CoreIdentifyGraphicsOverlayResult.createCoreIdentifyGraphicsOverlayResultFromHandle(nativeGetValueAsIdentifyGraphicsOverlayResult(getHandle()));
  }

  /**
   * Wraps the layer identify result handle returned by native.
   */
  public CoreIdentifyLayerResult getValueAsIdentifyLayerResult() {
    return CoreIdentifyLayerResult.createCoreIdentifyLayerResultFromHandle(nativeGetValueAsIdentifyLayerResult(getHandle()));
  }

  /**
   * Passes the image handle from native to createCoreImageFromHandle.
   */
  public CoreImage getValueAsImage() {
    return CoreImage.createCoreImageFromHandle(nativeGetValueAsImage(getHandle()));
  }

  /**
   * Wraps the image frame handle that native returns.
   */
  public CoreImageFrame getValueAsImageFrame() {
    return CoreImageFrame.createCoreImageFrameFromHandle(nativeGetValueAsImageFrame(getHandle()));
  }

  /**
   * Re-wraps the image overlay handle read from the element.
   */
  public CoreImageOverlay getValueAsImageOverlay() {
    return CoreImageOverlay.createCoreImageOverlayFromHandle(nativeGetValueAsImageOverlay(getHandle()));
  }

  /**
   * Hands the incident handle to its factory, with no Java-side type check.
   */
  public CoreIncident getValueAsIncident() {
    return CoreIncident.createCoreIncidentFromHandle(nativeGetValueAsIncident(getHandle()));
  }

  /**
   * Returns the native short directly.
   */
  public short getValueAsInt16() {
    return nativeGetValueAsInt16(getHandle());
  }

  /**
   * Returns the native int directly. Nothing in Java checks that the held value is a 32-bit
   * integer.
   */
  public int getValueAsInt32() {
    return nativeGetValueAsInt32(getHandle());
  }

  /**
   * Returns the native long directly. That long is a value here, not a handle.
   */
  public long getValueAsInt64() {
    return nativeGetValueAsInt64(getHandle());
  }

  /**
   * Returns the native byte directly, in the range -128 to 127.
   */
  public byte getValueAsInt8() {
    return nativeGetValueAsInt8(getHandle());
  }

  /**
   * Wraps the resource cache handle returned by native.
   */
  public CoreItemResourceCache getValueAsItemResourceCache() {
    return CoreItemResourceCache.createCoreItemResourceCacheFromHandle(nativeGetValueAsItemResourceCache(getHandle()));
  }

  /**
   * Uses CoreJob.createFromHandle, the generic factory of that type.
   */
  public CoreJob getValueAsJob() {
    return CoreJob.createFromHandle(nativeGetValueAsJob(getHandle()));
  }

  /**
   * Passes the job message handle from native to its named factory.
   */
  public CoreJobMessage getValueAsJobMessage() {
    return CoreJobMessage.createCoreJobMessageFromHandle(nativeGetValueAsJobMessage(getHandle()));
  }

  /**
   * Goes through the generic CoreKMLGeometry.createFromHandle on the returned handle.
   */
  public CoreKMLGeometry getValueAsKMLGeometry() {
    return CoreKMLGeometry.createFromHandle(nativeGetValueAsKMLGeometry(getHandle()));
  }

  /**
   * Uses CoreKMLNode.createFromHandle, the generic factory, on the native reply.
   */
  public CoreKMLNode getValueAsKMLNode() {
    return CoreKMLNode.createFromHandle(nativeGetValueAsKMLNode(getHandle()));
  }

  /**
   * Wraps the KML schema handle read from the element.
   */
  public CoreKMLSchema getValueAsKMLSchema() {
    return CoreKMLSchema.createCoreKMLSchemaFromHandle(nativeGetValueAsKMLSchema(getHandle()));
  }

  /**
   * Hands the schema data handle to its named factory.
   */
  public CoreKMLSchemaData getValueAsKMLSchemaData() {
    return CoreKMLSchemaData.createCoreKMLSchemaDataFromHandle(nativeGetValueAsKMLSchemaData(getHandle()));
  }

  /**
   * Wraps the simple field handle returned by native.
   */
  public CoreKMLSimpleField getValueAsKMLSimpleField() {
    return CoreKMLSimpleField.createCoreKMLSimpleFieldFromHandle(nativeGetValueAsKMLSimpleField(getHandle()));
  }

  /**
   * Passes the track handle from native to createCoreKMLTrackFromHandle.
   */
  public CoreKMLTrack getValueAsKMLTrack() {
    return CoreKMLTrack.createCoreKMLTrackFromHandle(nativeGetValueAsKMLTrack(getHandle()));
  }

  /**
   * Wraps the track element handle that native returns.
   */
  public CoreKMLTrackElement getValueAsKMLTrackElement() {
    return CoreKMLTrackElement.createCoreKMLTrackElementFromHandle(nativeGetValueAsKMLTrackElement(getHandle()));
  }

  /**
   * Re-wraps the label definition handle read from the element.
   */
  public CoreLabelDefinition getValueAsLabelDefinition() {
    return CoreLabelDefinition.createCoreLabelDefinitionFromHandle(nativeGetValueAsLabelDefinition(getHandle()));
  }

  /**
   * Hands the stack separator handle to its factory.
   */
  public CoreLabelStackSeparator getValueAsLabelStackSeparator() {
    return CoreLabelStackSeparator.createCoreLabelStackSeparatorFromHandle(nativeGetValueAsLabelStackSeparator(getHandle()));
  }

  /**
   * Wraps the labeling info handle returned by native.
   */
  public CoreLabelingInfo getValueAsLabelingInfo() {
    return CoreLabelingInfo.createCoreLabelingInfoFromHandle(nativeGetValueAsLabelingInfo(getHandle()));
  }

  /**
   * Uses CoreLayer.createFromHandle, the generic factory, on the returned handle.
   */
  public CoreLayer getValueAsLayer() {
    return CoreLayer.createFromHandle(nativeGetValueAsLayer(getHandle()));
  }

  /**
   * Passes the legend info handle from native to its named factory.
   */
  public CoreLegendInfo getValueAsLegendInfo() {
    return CoreLegendInfo.createCoreLegendInfoFromHandle(nativeGetValueAsLegendInfo(getHandle()));
  }

  /**
   * Wraps the level of detail handle that native returns.
   */
  public CoreLevelOfDetail getValueAsLevelOfDetail() {
    return CoreLevelOfDetail.createCoreLevelOfDetailFromHandle(nativeGetValueAsLevelOfDetail(getHandle()));
  }

  /**
   * Re-wraps the license info handle read from the element.
   */
  public CoreLicenseInfo getValueAsLicenseInfo() {
    return CoreLicenseInfo.createCoreLicenseInfoFromHandle(nativeGetValueAsLicenseInfo(getHandle()));
  }

  /**
   * Maps the native int code with CoreLicenseStatus.fromValue. No handle is involved because this
   * value is an enum.
   */
  public CoreLicenseStatus getValueAsLicenseStatus() {
    return CoreLicenseStatus.fromValue(nativeGetValueAsLicenseStatus(getHandle()));
  }

  /**
   * Wraps the local edit handle returned by native.
   */
  public CoreLocalFeatureEdit getValueAsLocalFeatureEdit() {
    return CoreLocalFeatureEdit.createCoreLocalFeatureEditFromHandle(nativeGetValueAsLocalFeatureEdit(getHandle()));
  }

  /**
   * Hands the edits result handle to its named factory.
   */
  public CoreLocalFeatureEditsResult getValueAsLocalFeatureEditsResult() {
    return CoreLocalFeatureEditsResult.createCoreLocalFeatureEditsResultFromHandle(nativeGetValueAsLocalFeatureEditsResult(getHandle()));
  }

  /**
   * Goes through CoreLocation.createFromHandle, the generic factory of that type.
   */
  public CoreLocation getValueAsLocation() {
    return CoreLocation.createFromHandle(nativeGetValueAsLocation(getHandle()));
  }

  /**
   * Wraps the locator attribute handle that native returns.
   */
  public CoreLocatorAttribute getValueAsLocatorAttribute() {
    return CoreLocatorAttribute.createCoreLocatorAttributeFromHandle(nativeGetValueAsLocatorAttribute(getHandle()));
  }

  /**
   * Passes the map handle from native to createCoreMapFromHandle.
   */
  public CoreMap getValueAsMap() {
    return CoreMap.createCoreMapFromHandle(nativeGetValueAsMap(getHandle()));
  }

  /**
   * Maps the int code from native with CoreMapServiceImageFormat.fromValue.
   */
  public CoreMapServiceImageFormat getValueAsMapServiceImageFormat() {
    return CoreMapServiceImageFormat.fromValue(nativeGetValueAsMapServiceImageFormat(getHandle()));
  }

  /**
   * Wraps the satellite info handle read from the element.
   */
  public CoreNMEASatelliteInfo getValueAsNMEASatelliteInfo() {
    return CoreNMEASatelliteInfo.createCoreNMEASatelliteInfoFromHandle(nativeGetValueAsNMEASatelliteInfo(getHandle()));
  }

  /**
   * Hands the application credential handle to its named factory.
   */
  public CoreOAuthApplicationCredential getValueAsOAuthApplicationCredential() {
    return CoreOAuthApplicationCredential.createCoreOAuthApplicationCredentialFromHandle(nativeGetValueAsOAuthApplicationCredential(getHandle()));
  }

  /**
   * Wraps the application token info handle returned by native.
   */
  public CoreOAuthApplicationTokenInfo getValueAsOAuthApplicationTokenInfo() {
    return CoreOAuthApplicationTokenInfo.createCoreOAuthApplicationTokenInfoFromHandle(nativeGetValueAsOAuthApplicationTokenInfo(getHandle()));
  }

  /**
   * Passes the user credential handle from native to its factory.
   */
  public CoreOAuthUserCredential getValueAsOAuthUserCredential() {
    return CoreOAuthUserCredential.createCoreOAuthUserCredentialFromHandle(nativeGetValueAsOAuthUserCredential(getHandle()));
  }

  /**
   * Wraps the user token info handle that native returns.
   */
  public CoreOAuthUserTokenInfo getValueAsOAuthUserTokenInfo() {
    return CoreOAuthUserTokenInfo.createCoreOAuthUserTokenInfoFromHandle(nativeGetValueAsOAuthUserTokenInfo(getHandle()));
  }

  /**
   * Re-wraps the collection info handle read from the element.
   */
  public CoreOGCFeatureCollectionInfo getValueAsOGCFeatureCollectionInfo() {
    return CoreOGCFeatureCollectionInfo.createCoreOGCFeatureCollectionInfoFromHandle(nativeGetValueAsOGCFeatureCollectionInfo(getHandle()));
  }

  /**
   * Hands the collection table handle to its named factory.
   */
  public CoreOGCFeatureCollectionTable getValueAsOGCFeatureCollectionTable() {
    return CoreOGCFeatureCollectionTable.createCoreOGCFeatureCollectionTableFromHandle(nativeGetValueAsOGCFeatureCollectionTable(getHandle()));
  }

  /**
   * Wraps the offline capability handle returned by native.
   */
  public CoreOfflineCapability getValueAsOfflineCapability() {
    return CoreOfflineCapability.createCoreOfflineCapabilityFromHandle(nativeGetValueAsOfflineCapability(getHandle()));
  }

  /**
   * Passes the capabilities handle from native to its factory.
   */
  public CoreOfflineMapCapabilities getValueAsOfflineMapCapabilities() {
    return CoreOfflineMapCapabilities.createCoreOfflineMapCapabilitiesFromHandle(nativeGetValueAsOfflineMapCapabilities(getHandle()));
  }

  /**
   * Wraps the parameters key handle that native returns.
   */
  public CoreOfflineMapParametersKey getValueAsOfflineMapParametersKey() {
    return CoreOfflineMapParametersKey.createCoreOfflineMapParametersKeyFromHandle(nativeGetValueAsOfflineMapParametersKey(getHandle()));
  }

  /**
   * Re-wraps the sync layer result handle read from the element.
   */
  public CoreOfflineMapSyncLayerResult getValueAsOfflineMapSyncLayerResult() {
    return CoreOfflineMapSyncLayerResult.createCoreOfflineMapSyncLayerResultFromHandle(nativeGetValueAsOfflineMapSyncLayerResult(getHandle()));
  }

  /**
   * Hands the sync parameters handle to its named factory.
   */
  public CoreOfflineMapSyncParameters getValueAsOfflineMapSyncParameters() {
    return CoreOfflineMapSyncParameters.createCoreOfflineMapSyncParametersFromHandle(nativeGetValueAsOfflineMapSyncParameters(getHandle()));
  }

  /**
   * Wraps the updates info handle returned by native.
   */
  public CoreOfflineMapUpdatesInfo getValueAsOfflineMapUpdatesInfo() {
    return CoreOfflineMapUpdatesInfo.createCoreOfflineMapUpdatesInfoFromHandle(nativeGetValueAsOfflineMapUpdatesInfo(getHandle()));
  }

  /**
   * Passes the orderBy handle from native to createCoreOrderByFromHandle.
   */
  public CoreOrderBy getValueAsOrderBy() {
    return CoreOrderBy.createCoreOrderByFromHandle(nativeGetValueAsOrderBy(getHandle()));
  }

  /**
   * Wraps the point barrier handle that native returns.
   */
  public CorePointBarrier getValueAsPointBarrier() {
    return CorePointBarrier.createCorePointBarrierFromHandle(nativeGetValueAsPointBarrier(getHandle()));
  }

  /**
   * Re-wraps the polygon barrier handle read from the element.
   */
  public CorePolygonBarrier getValueAsPolygonBarrier() {
    return CorePolygonBarrier.createCorePolygonBarrierFromHandle(nativeGetValueAsPolygonBarrier(getHandle()));
  }

  /**
   * Hands the polyline barrier handle to its factory.
   */
  public CorePolylineBarrier getValueAsPolylineBarrier() {
    return CorePolylineBarrier.createCorePolylineBarrierFromHandle(nativeGetValueAsPolylineBarrier(getHandle()));
  }

  /**
   * Wraps the popup handle returned by native.
   */
  public CorePopup getValueAsPopup() {
    return CorePopup.createCorePopupFromHandle(nativeGetValueAsPopup(getHandle()));
  }

  /**
   * Passes the popup attachment handle from native to its named factory.
   */
  public CorePopupAttachment getValueAsPopupAttachment() {
    return CorePopupAttachment.createCorePopupAttachmentFromHandle(nativeGetValueAsPopupAttachment(getHandle()));
  }

  /**
   * Uses CorePopupElement.createFromHandle, the generic factory, on the native reply.
   */
  public CorePopupElement getValueAsPopupElement() {
    return CorePopupElement.createFromHandle(nativeGetValueAsPopupElement(getHandle()));
  }

  /**
   * Wraps the popup expression handle that native returns.
   */
  public CorePopupExpression getValueAsPopupExpression() {
    return CorePopupExpression.createCorePopupExpressionFromHandle(nativeGetValueAsPopupExpression(getHandle()));
  }

  /**
   * Re-wraps the evaluation handle read from the element.
   */
  public CorePopupExpressionEvaluation getValueAsPopupExpressionEvaluation() {
    return CorePopupExpressionEvaluation.createCorePopupExpressionEvaluationFromHandle(nativeGetValueAsPopupExpressionEvaluation(getHandle()));
  }

  /**
   * Hands the popup field handle to createCorePopupFieldFromHandle.
   */
  public CorePopupField getValueAsPopupField() {
    return CorePopupField.createCorePopupFieldFromHandle(nativeGetValueAsPopupField(getHandle()));
  }

  /**
   * Wraps the popup media handle returned by native.
   */
  public CorePopupMedia getValueAsPopupMedia() {
    return CorePopupMedia.createCorePopupMediaFromHandle(nativeGetValueAsPopupMedia(getHandle()));
  }

  /**
   * Passes the sort order handle from native to its named factory.
   */
  public CorePopupRelatedFeaturesSortOrder getValueAsPopupRelatedFeaturesSortOrder() {
    return CorePopupRelatedFeaturesSortOrder.createCorePopupRelatedFeaturesSortOrderFromHandle(nativeGetValueAsPopupRelatedFeaturesSortOrder(getHandle()));
  }

  /**
   * Wraps the portal handle that native returns.
   */
  public CorePortal getValueAsPortal() {
    return CorePortal.createCorePortalFromHandle(nativeGetValueAsPortal(getHandle()));
  }

  /**
   * Re-wraps the portal item handle read from the element.
   */
  public CorePortalItem getValueAsPortalItem() {
    return CorePortalItem.createCorePortalItemFromHandle(nativeGetValueAsPortalItem(getHandle()));
  }

  /**
   * Hands the map area handle to its factory.
   */
  public CorePreplannedMapArea getValueAsPreplannedMapArea() {
    return CorePreplannedMapArea.createCorePreplannedMapAreaFromHandle(nativeGetValueAsPreplannedMapArea(getHandle()));
  }

  /**
   * Wraps the query parameters handle returned by native.
   */
  public CoreQueryParameters getValueAsQueryParameters() {
    return CoreQueryParameters.createCoreQueryParametersFromHandle(nativeGetValueAsQueryParameters(getHandle()));
  }

  /**
   * Passes the raster cell handle from native to its named factory.
   */
  public CoreRasterCell getValueAsRasterCell() {
    return CoreRasterCell.createCoreRasterCellFromHandle(nativeGetValueAsRasterCell(getHandle()));
  }

  /**
   * Wraps the related query result handle that native returns.
   */
  public CoreRelatedFeatureQueryResult getValueAsRelatedFeatureQueryResult() {
    return CoreRelatedFeatureQueryResult.createCoreRelatedFeatureQueryResultFromHandle(nativeGetValueAsRelatedFeatureQueryResult(getHandle()));
  }

  /**
   * Maps the int code from native with CoreRelationshipConstraintViolationType.fromValue. This is
   * the counterpart of the int that fromRelationshipConstraintViolation sends.
   */
  public CoreRelationshipConstraintViolationType getValueAsRelationshipConstraintViolation() {
    return CoreRelationshipConstraintViolationType.fromValue(nativeGetValueAsRelationshipConstraintViolation(getHandle()));
  }

  /**
   * Wraps the relationship info handle read from the element.
   */
  public CoreRelationshipInfo getValueAsRelationshipInfo() {
    return CoreRelationshipInfo.createCoreRelationshipInfoFromHandle(nativeGetValueAsRelationshipInfo(getHandle()));
  }

  /**
   * Hands the rendering rule info handle to its named factory.
   */
  public CoreRenderingRuleInfo getValueAsRenderingRuleInfo() {
    return CoreRenderingRuleInfo.createCoreRenderingRuleInfoFromHandle(nativeGetValueAsRenderingRuleInfo(getHandle()));
  }

  /**
   * Wraps the request attachment handle returned by native.
   */
  public CoreRequestAttachment getValueAsRequestAttachment() {
    return CoreRequestAttachment.createCoreRequestAttachmentFromHandle(nativeGetValueAsRequestAttachment(getHandle()));
  }

  /**
   * Passes the restriction attribute handle from native to its factory.
   */
  public CoreRestrictionAttribute getValueAsRestrictionAttribute() {
    return CoreRestrictionAttribute.createCoreRestrictionAttributeFromHandle(nativeGetValueAsRestrictionAttribute(getHandle()));
  }

  /**
   * Wraps the route handle that native returns.
   */
  public CoreRoute getValueAsRoute() {
    return CoreRoute.createCoreRouteFromHandle(nativeGetValueAsRoute(getHandle()));
  }

  /**
   * Re-wraps the route parameters handle read from the element.
   */
  public CoreRouteParameters getValueAsRouteParameters() {
    return CoreRouteParameters.createCoreRouteParametersFromHandle(nativeGetValueAsRouteParameters(getHandle()));
  }

  /**
   * Hands the route result handle to createCoreRouteResultFromHandle.
   */
  public CoreRouteResult getValueAsRouteResult() {
    return CoreRouteResult.createCoreRouteResultFromHandle(nativeGetValueAsRouteResult(getHandle()));
  }

  /**
   * Wraps the scale range filter handle returned by native.
   */
  public CoreScaleRangeDisplayFilter getValueAsScaleRangeDisplayFilter() {
    return CoreScaleRangeDisplayFilter.createCoreScaleRangeDisplayFilterFromHandle(nativeGetValueAsScaleRangeDisplayFilter(getHandle()));
  }

  /**
   * Passes the scene handle from native to its named factory.
   */
  public CoreScene getValueAsScene() {
    return CoreScene.createCoreSceneFromHandle(nativeGetValueAsScene(getHandle()));
  }

  /**
   * Wraps the service area facility handle that native returns.
   */
  public CoreServiceAreaFacility getValueAsServiceAreaFacility() {
    return CoreServiceAreaFacility.createCoreServiceAreaFacilityFromHandle(nativeGetValueAsServiceAreaFacility(getHandle()));
  }

  /**
   * Re-wraps the service area parameters handle read from the element.
   */
  public CoreServiceAreaParameters getValueAsServiceAreaParameters() {
    return CoreServiceAreaParameters.createCoreServiceAreaParametersFromHandle(nativeGetValueAsServiceAreaParameters(getHandle()));
  }

  /**
   * Hands the polygon handle to its factory.
   */
  public CoreServiceAreaPolygon getValueAsServiceAreaPolygon() {
    return CoreServiceAreaPolygon.createCoreServiceAreaPolygonFromHandle(nativeGetValueAsServiceAreaPolygon(getHandle()));
  }

  /**
   * Wraps the polyline handle returned by native.
   */
  public CoreServiceAreaPolyline getValueAsServiceAreaPolyline() {
    return CoreServiceAreaPolyline.createCoreServiceAreaPolylineFromHandle(nativeGetValueAsServiceAreaPolyline(getHandle()));
  }

  /**
   * Passes the service area result handle from native to its named factory.
   */
  public CoreServiceAreaResult getValueAsServiceAreaResult() {
    return CoreServiceAreaResult.createCoreServiceAreaResultFromHandle(nativeGetValueAsServiceAreaResult(getHandle()));
  }

  /**
   * Wraps the service table handle that native returns.
   */
  public CoreServiceFeatureTable getValueAsServiceFeatureTable() {
    return CoreServiceFeatureTable.createCoreServiceFeatureTableFromHandle(nativeGetValueAsServiceFeatureTable(getHandle()));
  }

  /**
   * Re-wraps the service geodatabase handle read from the element.
   */
  public CoreServiceGeodatabase getValueAsServiceGeodatabase() {
    return CoreServiceGeodatabase.createCoreServiceGeodatabaseFromHandle(nativeGetValueAsServiceGeodatabase(getHandle()));
  }

  /**
   * Hands the version info handle to its named factory.
   */
  public CoreServiceVersionInfo getValueAsServiceVersionInfo() {
    return CoreServiceVersionInfo.createCoreServiceVersionInfoFromHandle(nativeGetValueAsServiceVersionInfo(getHandle()));
  }

  /**
   * Wraps the snap rules handle returned by native.
   */
  public CoreSnapRules getValueAsSnapRules() {
    return CoreSnapRules.createCoreSnapRulesFromHandle(nativeGetValueAsSnapRules(getHandle()));
  }

  /**
   * Passes the snap source settings handle from native to its factory.
   */
  public CoreSnapSourceSettings getValueAsSnapSourceSettings() {
    return CoreSnapSourceSettings.createCoreSnapSourceSettingsFromHandle(nativeGetValueAsSnapSourceSettings(getHandle()));
  }

  /**
   * Wraps the spatial reference handle that native returns.
   */
  public CoreSpatialReference getValueAsSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetValueAsSpatialReference(getHandle()));
  }

  /**
   * Re-wraps the statistic definition handle read from the element.
   */
  public CoreStatisticDefinition getValueAsStatisticDefinition() {
    return CoreStatisticDefinition.createCoreStatisticDefinitionFromHandle(nativeGetValueAsStatisticDefinition(getHandle()));
  }

  /**
   * Hands the statistic record handle to its named factory.
   */
  public CoreStatisticRecord getValueAsStatisticRecord() {
    return CoreStatisticRecord.createCoreStatisticRecordFromHandle(nativeGetValueAsStatisticRecord(getHandle()));
  }

  /**
   * Wraps the statistics query parameters handle returned by native.
   */
  public CoreStatisticsQueryParameters getValueAsStatisticsQueryParameters() {
    return CoreStatisticsQueryParameters.createCoreStatisticsQueryParametersFromHandle(nativeGetValueAsStatisticsQueryParameters(getHandle()));
  }

  /**
   * Passes the statistics query result handle from native to its factory.
   */
  public CoreStatisticsQueryResult getValueAsStatisticsQueryResult() {
    return CoreStatisticsQueryResult.createCoreStatisticsQueryResultFromHandle(nativeGetValueAsStatisticsQueryResult(getHandle()));
  }

  /**
   * Wraps the stop handle that native returns.
   */
  public CoreStop getValueAsStop() {
    return CoreStop.createCoreStopFromHandle(nativeGetValueAsStop(getHandle()));
  }

  /**
   * Native hands back raw bytes rather than a String, and this method does the decoding. It is the
   * reading counterpart of fromString, which sends a String object.
   */
  public String getValueAsString() {
    // A null native result gives null rather than an empty string.
    byte[] bytes = nativeGetValueAsString(getHandle());
    // UTF-8 decoding turns the bytes {0x68, 0x69} into "hi". Malformed sequences are replaced with
    // U+FFFD, and no exception is thrown.
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * Wraps the subtype sublayer handle read from the element.
   */
  public CoreSubtypeSublayer getValueAsSubtypeSublayer() {
    return CoreSubtypeSublayer.createCoreSubtypeSublayerFromHandle(nativeGetValueAsSubtypeSublayer(getHandle()));
  }

  /**
   * Hands the subtable handle to its named factory.
   */
  public CoreSubtypeSubtable getValueAsSubtypeSubtable() {
    return CoreSubtypeSubtable.createCoreSubtypeSubtableFromHandle(nativeGetValueAsSubtypeSubtable(getHandle()));
  }

  /**
   * Wraps the suggest result handle returned by native.
   */
  public CoreSuggestResult getValueAsSuggestResult() {
    return CoreSuggestResult.createCoreSuggestResultFromHandle(nativeGetValueAsSuggestResult(getHandle()));
  }

  /**
   * Uses CoreSymbol.createFromHandle, the generic factory, on the returned handle.
   */
  public CoreSymbol getValueAsSymbol() {
    return CoreSymbol.createFromHandle(nativeGetValueAsSymbol(getHandle()));
  }

  /**
   * Goes through the generic CoreSymbolLayer.createFromHandle on the native reply.
   */
  public CoreSymbolLayer getValueAsSymbolLayer() {
    return CoreSymbolLayer.createFromHandle(nativeGetValueAsSymbolLayer(getHandle()));
  }

  /**
   * Uses CoreSymbolStyle.createFromHandle, the generic factory of that type.
   */
  public CoreSymbolStyle getValueAsSymbolStyle() {
    return CoreSymbolStyle.createFromHandle(nativeGetValueAsSymbolStyle(getHandle()));
  }

  /**
   * Passes the search parameters handle from native to its named factory.
   */
  public CoreSymbolStyleSearchParameters getValueAsSymbolStyleSearchParameters() {
    return CoreSymbolStyleSearchParameters.createCoreSymbolStyleSearchParametersFromHandle(nativeGetValueAsSymbolStyleSearchParameters(getHandle()));
  }

  /**
   * Wraps the search result handle that native returns.
   */
  public CoreSymbolStyleSearchResult getValueAsSymbolStyleSearchResult() {
    return CoreSymbolStyleSearchResult.createCoreSymbolStyleSearchResultFromHandle(nativeGetValueAsSymbolStyleSearchResult(getHandle()));
  }

  /**
   * Re-wraps the sync parameters handle read from the element.
   */
  public CoreSyncGeodatabaseParameters getValueAsSyncGeodatabaseParameters() {
    return CoreSyncGeodatabaseParameters.createCoreSyncGeodatabaseParametersFromHandle(nativeGetValueAsSyncGeodatabaseParameters(getHandle()));
  }

  /**
   * Hands the sync layer option handle to its factory.
   */
  public CoreSyncLayerOption getValueAsSyncLayerOption() {
    return CoreSyncLayerOption.createCoreSyncLayerOptionFromHandle(nativeGetValueAsSyncLayerOption(getHandle()));
  }

  /**
   * Wraps the sync layer result handle returned by native.
   */
  public CoreSyncLayerResult getValueAsSyncLayerResult() {
    return CoreSyncLayerResult.createCoreSyncLayerResultFromHandle(nativeGetValueAsSyncLayerResult(getHandle()));
  }

  /**
   * Passes the tile cache handle from native to createCoreTileCacheFromHandle.
   */
  public CoreTileCache getValueAsTileCache() {
    return CoreTileCache.createCoreTileCacheFromHandle(nativeGetValueAsTileCache(getHandle()));
  }

  /**
   * Maps the int code from native with CoreTileImageFormat.fromValue, because this value is an
   * enum rather than an object.
   */
  public CoreTileImageFormat getValueAsTileImageFormat() {
    return CoreTileImageFormat.fromValue(nativeGetValueAsTileImageFormat(getHandle()));
  }

  /**
   * Wraps the time-only handle that native returns.
   */
  public CoreTimeOnly getValueAsTimeOnly() {
    return CoreTimeOnly.createCoreTimeOnlyFromHandle(nativeGetValueAsTimeOnly(getHandle()));
  }

  /**
   * Re-wraps the offset handle read from the element.
   */
  public CoreTimestampOffset getValueAsTimestampOffset() {
    return CoreTimestampOffset.createCoreTimestampOffsetFromHandle(nativeGetValueAsTimestampOffset(getHandle()));
  }

  /**
   * Hands the token credential handle to its named factory.
   */
  public CoreTokenCredential getValueAsTokenCredential() {
    return CoreTokenCredential.createCoreTokenCredentialFromHandle(nativeGetValueAsTokenCredential(getHandle()));
  }

  /**
   * Wraps the token info handle returned by native.
   */
  public CoreTokenInfo getValueAsTokenInfo() {
    return CoreTokenInfo.createCoreTokenInfoFromHandle(nativeGetValueAsTokenInfo(getHandle()));
  }

  /**
   * Passes the tracking status handle from native to its factory.
   */
  public CoreTrackingStatus getValueAsTrackingStatus() {
    return CoreTrackingStatus.createCoreTrackingStatusFromHandle(nativeGetValueAsTrackingStatus(getHandle()));
  }

  /**
   * Wraps the network dataset handle that native returns.
   */
  public CoreTransportationNetworkDataset getValueAsTransportationNetworkDataset() {
    return CoreTransportationNetworkDataset.createCoreTransportationNetworkDatasetFromHandle(nativeGetValueAsTransportationNetworkDataset(getHandle()));
  }

  /**
   * Re-wraps the travel mode handle read from the element.
   */
  public CoreTravelMode getValueAsTravelMode() {
    return CoreTravelMode.createCoreTravelModeFromHandle(nativeGetValueAsTravelMode(getHandle()));
  }

  /**
   * Returned as a signed short, so value & 0xFFFF recovers 0 to 65535; for example -25536 gives
   * 40000.
   */
  public short getValueAsUInt16() {
    return nativeGetValueAsUInt16(getHandle());
  }

  /**
   * Returned as a signed int. Integer.toUnsignedLong recovers the full range; for example
   * -1294967296 gives 3000000000.
   */
  public int getValueAsUInt32() {
    return nativeGetValueAsUInt32(getHandle());
  }

  /**
   * Returned as a signed long. Long.toUnsignedString(-1L) prints 18446744073709551615, so negative
   * results may stand for large values.
   */
  public long getValueAsUInt64() {
    return nativeGetValueAsUInt64(getHandle());
  }

  /**
   * Returned as a signed byte, so value & 0xFF recovers 0 to 255; for example -56 gives 200.
   */
  public byte getValueAsUInt8() {
    return nativeGetValueAsUInt8(getHandle());
  }

  /**
   * Wraps the unique value handle returned by native.
   */
  public CoreUniqueValue getValueAsUniqueValue() {
    return CoreUniqueValue.createCoreUniqueValueFromHandle(nativeGetValueAsUniqueValue(getHandle()));
  }

  /**
   * Passes the asset group handle from native to its named factory.
   */
  public CoreUtilityAssetGroup getValueAsUtilityAssetGroup() {
    return CoreUtilityAssetGroup.createCoreUtilityAssetGroupFromHandle(nativeGetValueAsUtilityAssetGroup(getHandle()));
  }

  /**
   * Wraps the asset type handle that native returns.
   */
  public CoreUtilityAssetType getValueAsUtilityAssetType() {
    return CoreUtilityAssetType.createCoreUtilityAssetTypeFromHandle(nativeGetValueAsUtilityAssetType(getHandle()));
  }

  /**
   * Re-wraps the association handle read from the element.
   */
  public CoreUtilityAssociation getValueAsUtilityAssociation() {
    return CoreUtilityAssociation.createCoreUtilityAssociationFromHandle(nativeGetValueAsUtilityAssociation(getHandle()));
  }

  /**
   * Hands the group result handle to its named factory.
   */
  public CoreUtilityAssociationGroupResult getValueAsUtilityAssociationGroupResult() {
    return CoreUtilityAssociationGroupResult.createCoreUtilityAssociationGroupResultFromHandle(nativeGetValueAsUtilityAssociationGroupResult(getHandle()));
  }

  /**
   * Wraps the association result handle returned by native.
   */
  public CoreUtilityAssociationResult getValueAsUtilityAssociationResult() {
    return CoreUtilityAssociationResult.createCoreUtilityAssociationResultFromHandle(nativeGetValueAsUtilityAssociationResult(getHandle()));
  }

  /**
   * Passes the filter handle from native to its factory.
   */
  public CoreUtilityAssociationsFilter getValueAsUtilityAssociationsFilter() {
    return CoreUtilityAssociationsFilter.createCoreUtilityAssociationsFilterFromHandle(nativeGetValueAsUtilityAssociationsFilter(getHandle()));
  }

  /**
   * Wraps the filter result handle that native returns.
   */
  public CoreUtilityAssociationsFilterResult getValueAsUtilityAssociationsFilterResult() {
    return CoreUtilityAssociationsFilterResult.createCoreUtilityAssociationsFilterResultFromHandle(nativeGetValueAsUtilityAssociationsFilterResult(getHandle()));
  }

  /**
   * Re-wraps the category handle read from the element.
   */
  public CoreUtilityCategory getValueAsUtilityCategory() {
    return CoreUtilityCategory.createCoreUtilityCategoryFromHandle(nativeGetValueAsUtilityCategory(getHandle()));
  }

  /**
   * Hands the domain network handle to its named factory.
   */
  public CoreUtilityDomainNetwork getValueAsUtilityDomainNetwork() {
    return CoreUtilityDomainNetwork.createCoreUtilityDomainNetworkFromHandle(nativeGetValueAsUtilityDomainNetwork(getHandle()));
  }

  /**
   * Wraps the utility element handle returned by native.
   */
  public CoreUtilityElement getValueAsUtilityElement() {
    return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeGetValueAsUtilityElement(getHandle()));
  }

  /**
   * Passes the function trace result handle from native to its factory.
   */
  public CoreUtilityFunctionTraceResult getValueAsUtilityFunctionTraceResult() {
    return CoreUtilityFunctionTraceResult.createCoreUtilityFunctionTraceResultFromHandle(nativeGetValueAsUtilityFunctionTraceResult(getHandle()));
  }

  /**
   * Wraps the geometry trace result handle that native returns.
   */
  public CoreUtilityGeometryTraceResult getValueAsUtilityGeometryTraceResult() {
    return CoreUtilityGeometryTraceResult.createCoreUtilityGeometryTraceResultFromHandle(nativeGetValueAsUtilityGeometryTraceResult(getHandle()));
  }

  /**
   * Re-wraps the named configuration handle read from the element.
   */
  public CoreUtilityNamedTraceConfiguration getValueAsUtilityNamedTraceConfiguration() {
    return CoreUtilityNamedTraceConfiguration.createCoreUtilityNamedTraceConfigurationFromHandle(nativeGetValueAsUtilityNamedTraceConfiguration(getHandle()));
  }

  /**
   * Hands the network handle to createCoreUtilityNetworkFromHandle.
   */
  public CoreUtilityNetwork getValueAsUtilityNetwork() {
    return CoreUtilityNetwork.createCoreUtilityNetworkFromHandle(nativeGetValueAsUtilityNetwork(getHandle()));
  }

  /**
   * Wraps the network attribute handle returned by native.
   */
  public CoreUtilityNetworkAttribute getValueAsUtilityNetworkAttribute() {
    return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetValueAsUtilityNetworkAttribute(getHandle()));
  }

  /**
   * Passes the network source handle from native to its named factory.
   */
  public CoreUtilityNetworkSource getValueAsUtilityNetworkSource() {
    return CoreUtilityNetworkSource.createCoreUtilityNetworkSourceFromHandle(nativeGetValueAsUtilityNetworkSource(getHandle()));
  }

  /**
   * Wraps the network state handle that native returns.
   */
  public CoreUtilityNetworkState getValueAsUtilityNetworkState() {
    return CoreUtilityNetworkState.createCoreUtilityNetworkStateFromHandle(nativeGetValueAsUtilityNetworkState(getHandle()));
  }

  /**
   * Re-wraps the propagator handle read from the element.
   */
  public CoreUtilityPropagator getValueAsUtilityPropagator() {
    return CoreUtilityPropagator.createCoreUtilityPropagatorFromHandle(nativeGetValueAsUtilityPropagator(getHandle()));
  }

  /**
   * Hands the rule handle to its factory, with no Java-side type check.
   */
  public CoreUtilityRule getValueAsUtilityRule() {
    return CoreUtilityRule.createCoreUtilityRuleFromHandle(nativeGetValueAsUtilityRule(getHandle()));
  }

  /**
   * Wraps the terminal handle returned by native.
   */
  public CoreUtilityTerminal getValueAsUtilityTerminal() {
    return CoreUtilityTerminal.createCoreUtilityTerminalFromHandle(nativeGetValueAsUtilityTerminal(getHandle()));
  }

  /**
   * Passes the terminal configuration handle from native to its named factory.
   */
  public CoreUtilityTerminalConfiguration getValueAsUtilityTerminalConfiguration() {
    return CoreUtilityTerminalConfiguration.createCoreUtilityTerminalConfigurationFromHandle(nativeGetValueAsUtilityTerminalConfiguration(getHandle()));
  }

  /**
   * Wraps the configuration path handle that native returns.
   */
  public CoreUtilityTerminalConfigurationPath getValueAsUtilityTerminalConfigurationPath() {
    return CoreUtilityTerminalConfigurationPath.createCoreUtilityTerminalConfigurationPathFromHandle(nativeGetValueAsUtilityTerminalConfigurationPath(getHandle()));
  }

  /**
   * Re-wraps the terminal path handle read from the element.
   */
  public CoreUtilityTerminalPath getValueAsUtilityTerminalPath() {
    return CoreUtilityTerminalPath.createCoreUtilityTerminalPathFromHandle(nativeGetValueAsUtilityTerminalPath(getHandle()));
  }

  /**
   * Hands the tier handle to its factory.
   */
  public CoreUtilityTier getValueAsUtilityTier() {
    return CoreUtilityTier.createCoreUtilityTierFromHandle(nativeGetValueAsUtilityTier(getHandle()));
  }

  /**
   * Wraps the tier group handle returned by native.
   */
  public CoreUtilityTierGroup getValueAsUtilityTierGroup() {
    return CoreUtilityTierGroup.createCoreUtilityTierGroupFromHandle(nativeGetValueAsUtilityTierGroup(getHandle()));
  }

  /**
   * Passes the trace function handle from native to its named factory.
   */
  public CoreUtilityTraceFunction getValueAsUtilityTraceFunction() {
    return CoreUtilityTraceFunction.createCoreUtilityTraceFunctionFromHandle(nativeGetValueAsUtilityTraceFunction(getHandle()));
  }

  /**
   * Wraps the function barrier handle that native returns.
   */
  public CoreUtilityTraceFunctionBarrier getValueAsUtilityTraceFunctionBarrier() {
    return CoreUtilityTraceFunctionBarrier.createCoreUtilityTraceFunctionBarrierFromHandle(nativeGetValueAsUtilityTraceFunctionBarrier(getHandle()));
  }

  /**
   * Re-wraps the function output handle read from the element.
   */
  public CoreUtilityTraceFunctionOutput getValueAsUtilityTraceFunctionOutput() {
    return CoreUtilityTraceFunctionOutput.createCoreUtilityTraceFunctionOutputFromHandle(nativeGetValueAsUtilityTraceFunctionOutput(getHandle()));
  }

  /**
   * Uses CoreUtilityTraceResult.createFromHandle, the generic factory, unlike the neighbouring
   * utility getters.
   */
  public CoreUtilityTraceResult getValueAsUtilityTraceResult() {
    return CoreUtilityTraceResult.createFromHandle(nativeGetValueAsUtilityTraceResult(getHandle()));
  }

  /**
   * Maps the int code from native with CoreUtilityTraceResultType.fromValue, because this value is
   * an enum.
   */
  public CoreUtilityTraceResultType getValueAsUtilityTraceResultType() {
    return CoreUtilityTraceResultType.fromValue(nativeGetValueAsUtilityTraceResultType(getHandle()));
  }

  /**
   * Wraps the marker symbol element handle returned by native.
   */
  public CoreVectorMarkerSymbolElement getValueAsVectorMarkerSymbolElement() {
    return CoreVectorMarkerSymbolElement.createCoreVectorMarkerSymbolElementFromHandle(nativeGetValueAsVectorMarkerSymbolElement(getHandle()));
  }

  /**
   * Passes the vector tile cache handle from native to its named factory.
   */
  public CoreVectorTileCache getValueAsVectorTileCache() {
    return CoreVectorTileCache.createCoreVectorTileCacheFromHandle(nativeGetValueAsVectorTileCache(getHandle()));
  }

  /**
   * Wraps the WFS table handle that native returns.
   */
  public CoreWFSFeatureTable getValueAsWFSFeatureTable() {
    return CoreWFSFeatureTable.createCoreWFSFeatureTableFromHandle(nativeGetValueAsWFSFeatureTable(getHandle()));
  }

  /**
   * Re-wraps the WFS layer info handle read from the element.
   */
  public CoreWFSLayerInfo getValueAsWFSLayerInfo() {
    return CoreWFSLayerInfo.createCoreWFSLayerInfoFromHandle(nativeGetValueAsWFSLayerInfo(getHandle()));
  }

  /**
   * Hands the WMS feature handle to its factory.
   */
  public CoreWMSFeature getValueAsWMSFeature() {
    return CoreWMSFeature.createCoreWMSFeatureFromHandle(nativeGetValueAsWMSFeature(getHandle()));
  }

  /**
   * Wraps the WMS layer info handle returned by native.
   */
  public CoreWMSLayerInfo getValueAsWMSLayerInfo() {
    return CoreWMSLayerInfo.createCoreWMSLayerInfoFromHandle(nativeGetValueAsWMSLayerInfo(getHandle()));
  }

  /**
   * Passes the WMS sublayer handle from native to its named factory.
   */
  public CoreWMSSublayer getValueAsWMSSublayer() {
    return CoreWMSSublayer.createCoreWMSSublayerFromHandle(nativeGetValueAsWMSSublayer(getHandle()));
  }

  /**
   * Wraps the WMTS layer info handle that native returns.
   */
  public CoreWMTSLayerInfo getValueAsWMTSLayerInfo() {
    return CoreWMTSLayerInfo.createCoreWMTSLayerInfoFromHandle(nativeGetValueAsWMTSLayerInfo(getHandle()));
  }

  /**
   * Re-wraps the tile matrix handle read from the element.
   */
  public CoreWMTSTileMatrix getValueAsWMTSTileMatrix() {
    return CoreWMTSTileMatrix.createCoreWMTSTileMatrixFromHandle(nativeGetValueAsWMTSTileMatrix(getHandle()));
  }

  /**
   * Hands the matrix set handle to its named factory.
   */
  public CoreWMTSTileMatrixSet getValueAsWMTSTileMatrixSet() {
    return CoreWMTSTileMatrixSet.createCoreWMTSTileMatrixSetFromHandle(nativeGetValueAsWMTSTileMatrixSet(getHandle()));
  }

  /**
   * Wraps the wifi reading handle returned by native.
   */
  public CoreWifiReading getValueAsWifiReading() {
    return CoreWifiReading.createCoreWifiReadingFromHandle(nativeGetValueAsWifiReading(getHandle()));
  }

  /**
   * Passes the worldview handle from native to createCoreWorldviewFromHandle.
   */
  public CoreWorldview getValueAsWorldview() {
    return CoreWorldview.createCoreWorldviewFromHandle(nativeGetValueAsWorldview(getHandle()));
  }

  @Override
  public void close() {
    // Implements Closeable, so try-with-resources frees the element. It shares the once-only guard
    // in disposeInner with dispose and the finalizer.
    dispose();
  }

  public void dispose() {
    // Repeated calls after the first do nothing, because disposeInner checks mDisposed before
    // touching the handle.
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    // Runs on the finalizer thread when the object is collected. If close or dispose already ran,
    // the mDisposed flag turns this into a no-op.
    try {
      disposeInner();
    } catch (Exception e) {
      // Exceptions are printed and not rethrown, so a failure here cannot skip super.finalize.
      // Throwables that are not Exceptions are not caught and propagate after the finally block.
      System.err.println("Error - exception thrown in finalizer of CoreElement.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      // Runs whether or not disposeInner threw, so the superclass finalizer is always invoked.
      super.finalize();
    }
  }

  /**
   * Only the first caller frees the native element; later calls do nothing.
   */
  private void disposeInner() {
    // The flag is flipped before nativeDestroy runs, so a second caller racing in sees true and
    // skips the destroy entirely.
    if (mDisposed.compareAndSet(false, true)) {
      // A zero handle, for example from a constructor whose nativeCreate gave 0, has nothing to
      // free.
      if (mHandle != 0) {
        nativeDestroy(mHandle);
      }
      // Setting the handle to 0 makes later getHandle calls return 0 instead of a freed handle,
      // and any getter called afterwards sends 0 to native.
      mHandle = 0;
    }
  }

  /**
   * Called only by the constructor. createCoreElementFromHandle frees its result again when it
   * adopts a different handle.
   */
  private static native long nativeCreate();

  /**
   * Public, unlike the other native methods. In this class it is called by disposeInner and by
   * createCoreElementFromHandle to release the constructor's own handle.
   */
  public static native void nativeDestroy(long handle);

  /**
   * Returns the int code that getObjectType maps through CoreElementType.fromValue.
   */
  private static native int nativeGetObjectType(long handle);

  /**
   * Returns a plain Object with no Java wrapping; getValueAsClientReference returns it as it is.
   */
  private static native Object nativeGetValueAsClientReference(long handle);
  private static native boolean nativeGetValueAsBool(long handle);
  private static native byte nativeGetValueAsInt8(long handle);
  private static native byte nativeGetValueAsUInt8(long handle);
  /**
   * Raw bytes that getValueAsBuffer returns without decoding.
   */
  private static native byte[] nativeGetValueAsBuffer(long handle);
  /**
   * Returns bytes rather than a String; getValueAsString decodes them as UTF-8 and keeps a null
   * result as null.
   */
  private static native byte[] nativeGetValueAsString(long handle);
  private static native double nativeGetValueAsFloat64(long handle);
  private static native float nativeGetValueAsFloat32(long handle);
  /**
   * Returns an enum code, not a handle; getValueAsBasemapStyleLanguageStrategy maps it with
   * fromValue.
   */
  private static native int nativeGetValueAsBasemapStyleLanguageStrategy(long handle);
  private static native int nativeGetValueAsInt32(long handle);
  /**
   * Enum code that getValueAsLicenseStatus converts with CoreLicenseStatus.fromValue.
   */
  private static native int nativeGetValueAsLicenseStatus(long handle);
  /**
   * Enum code for getValueAsMapServiceImageFormat, mapped with fromValue.
   */
  private static native int nativeGetValueAsMapServiceImageFormat(long handle);
  /**
   * Enum code that getValueAsRelationshipConstraintViolation maps with
   * CoreRelationshipConstraintViolationType.fromValue.
   */
  private static native int nativeGetValueAsRelationshipConstraintViolation(long handle);
  /**
   * Enum code for getValueAsTileImageFormat.
   */
  private static native int nativeGetValueAsTileImageFormat(long handle);
  /**
   * A signed int carrying the UInt32 value. The caller can widen it with Integer.toUnsignedLong.
   */
  private static native int nativeGetValueAsUInt32(long handle);
  /**
   * Enum code that getValueAsUtilityTraceResultType passes to fromValue.
   */
  private static native int nativeGetValueAsUtilityTraceResultType(long handle);
  /**
   * Each long parameter in this run of fromX natives is a wrapper's handle, or 0 when the Java
   * argument was null. The long result is adopted by createCoreElementFromHandle.
   */
  private static native long nativeFromAggregateField(long value);
  private static native long nativeFromAggregateGeoElement(long value);
  private static native long nativeFromAggregationFeatureReduction(long value);
  private static native long nativeFromAnalysis(long value);
  private static native long nativeFromAnalysisOverlay(long value);
  private static native long nativeFromAnnotationSublayer(long value);
  private static native long nativeFromArcGISCredential(long value);
  private static native long nativeFromArcGISFeature(long value);
  private static native long nativeFromArcGISFeatureTable(long value);
  private static native long nativeFromArcGISSublayer(long value);
  private static native long nativeFromArcGISTokenInfo(long value);
  private static native long nativeFromArcadeEvaluationResult(long value);
  private static native long nativeFromArray(long value);
  private static native long nativeFromAttachment(long value);
  private static native long nativeFromAttributeParameterValue(long value);
  private static native long nativeFromBasemapStyleInfo(long value);
  private static native long nativeFromBasemapStyleLanguageInfo(long value);
  /**
   * Takes the enum's int code from getValue rather than a handle.
   */
  private static native long nativeFromBasemapStyleLanguageStrategy(int value);
  private static native long nativeFromBeaconInfo(long value);
  private static native long nativeFromBookmark(long value);
  /**
   * Takes a primitive boolean, so there is no handle and no null case.
   */
  private static native long nativeFromBool(boolean value);
  /**
   * Receives the Java array directly, and null is not filtered out before this call.
   */
  private static native long nativeFromBuffer(byte[] value);
  private static native long nativeFromChartImage(long value);
  private static native long nativeFromClassBreak(long value);
  /**
   * Takes any Java Object, null included, with no handle conversion.
   */
  private static native long nativeFromClientReference(Object value);
  private static native long nativeFromClientResponse(long value);
  private static native long nativeFromClosestFacilityParameters(long value);
  private static native long nativeFromClosestFacilityResult(long value);
  private static native long nativeFromClosestFacilityRoute(long value);
  private static native long nativeFromCodedValue(long value);
  private static native long nativeFromCodedValueDescription(long value);
  private static native long nativeFromColor(long value);
  private static native long nativeFromContingency(long value);
  private static native long nativeFromContingencyConstraintViolation(long value);
  private static native long nativeFromContingentValue(long value);
  private static native long nativeFromCostAttribute(long value);
  private static native long nativeFromDateOnly(long value);
  private static native long nativeFromDateTime(long value);
  private static native long nativeFromDatumTransformation(long value);
  private static native long nativeFromDictionary(long value);
  private static native long nativeFromDictionarySymbolStyleConfiguration(long value);
  private static native long nativeFromDirectionEvent(long value);
  private static native long nativeFromDirectionManeuver(long value);
  private static native long nativeFromDirectionMessage(long value);
  private static native long nativeFromDisplayFilter(long value);
  private static native long nativeFromDistanceSymbolRange(long value);
  private static native long nativeFromDomain(long value);
  private static native long nativeFromDownloadPreplannedOfflineMapParameters(long value);
  private static native long nativeFromDynamicEntity(long value);
  private static native long nativeFromDynamicEntityObservation(long value);
  private static native long nativeFromDynamicEntityQueryResult(long value);
  private static native long nativeFromENCDataset(long value);
  private static native long nativeFromENCFeature(long value);
  private static native long nativeFromEditResult(long value);
  private static native long nativeFromElevationSource(long value);
  private static native long nativeFromError(long value);
  private static native long nativeFromEstimateTileCacheSizeResult(long value);
  private static native long nativeFromExportTileCacheParameters(long value);
  private static native long nativeFromExportVectorTilesParameters(long value);
  private static native long nativeFromExtensionLicense(long value);
  private static native long nativeFromFacility(long value);
  private static native long nativeFromFeature(long value);
  private static native long nativeFromFeatureCollectionTable(long value);
  private static native long nativeFromFeatureEditResult(long value);
  private static native long nativeFromFeatureQueryResult(long value);
  private static native long nativeFromFeatureSubtype(long value);
  private static native long nativeFromFeatureTable(long value);
  private static native long nativeFromFeatureTableEditResult(long value);
  private static native long nativeFromFeatureTemplate(long value);
  private static native long nativeFromFeatureType(long value);
  private static native long nativeFromField(long value);
  private static native long nativeFromFieldDescription(long value);
  private static native long nativeFromFieldGroup(long value);
  /**
   * Takes the float value itself, not a handle.
   */
  private static native long nativeFromFloat32(float value);
  /**
   * Takes the double value itself, not a handle.
   */
  private static native long nativeFromFloat64(double value);
  private static native long nativeFromFloorFacility(long value);
  private static native long nativeFromFloorLevel(long value);
  private static native long nativeFromFloorSite(long value);
  private static native long nativeFromFormAttachment(long value);
  private static native long nativeFromFormElement(long value);
  private static native long nativeFromFormExpressionEvaluationError(long value);
  private static native long nativeFromGUID(long value);
  private static native long nativeFromGenerateGeodatabaseParameters(long value);
  private static native long nativeFromGenerateLayerOption(long value);
  private static native long nativeFromGenerateOfflineMapParameterOverrides(long value);
  private static native long nativeFromGenerateOfflineMapParameters(long value);
  private static native long nativeFromGeoPackageFeatureTable(long value);
  private static native long nativeFromGeoPackageRaster(long value);
  private static native long nativeFromGeocodeResult(long value);
  private static native long nativeFromGeodatabase(long value);
  private static native long nativeFromGeodatabaseDeltaInfo(long value);
  private static native long nativeFromGeodatabaseFeatureTable(long value);
  private static native long nativeFromGeographicTransformationStep(long value);
  private static native long nativeFromGeometricEffect(long value);
  private static native long nativeFromGeometry(long value);
  private static native long nativeFromGeometryEditorElement(long value);
  private static native long nativeFromGeoprocessingFeatureSet(long value);
  private static native long nativeFromGeoprocessingParameter(long value);
  private static native long nativeFromGeoprocessingParameterInfo(long value);
  private static native long nativeFromGeoprocessingParameters(long value);
  private static native long nativeFromGeotrigger(long value);
  private static native long nativeFromGraphic(long value);
  private static native long nativeFromGraphicsOverlay(long value);
  private static native long nativeFromHorizontalVerticalTransformationStep(long value);
  private static native long nativeFromIAPConfiguration(long value);
  private static native long nativeFromIAPCredential(long value);
  private static native long nativeFromIAPTokenInfo(long value);
  private static native long nativeFromIdInfo(long value);
  private static native long nativeFromIdentifyGeometryEditorResult(long value);
  private static native long nativeFromIdentifyGraphicsOverlayResult(long value);
  private static native long nativeFromIdentifyLayerResult(long value);
  private static native long nativeFromImage(long value);
  private static native long nativeFromImageFrame(long value);
  private static native long nativeFromImageOverlay(long value);
  private static native long nativeFromIncident(long value);
  /**
   * Takes the short value itself; the range is -32768 to 32767.
   */
  private static native long nativeFromInt16(short value);
  private static native long nativeFromInt32(int value);
  /**
   * The long here is a value, not a handle, unlike most long parameters in this block.
   */
  private static native long nativeFromInt64(long value);
  /**
   * Takes the byte value itself.
   */
  private static native long nativeFromInt8(byte value);
  private static native long nativeFromItemResourceCache(long value);
  private static native long nativeFromJob(long value);
  private static native long nativeFromJobMessage(long value);
  private static native long nativeFromKMLGeometry(long value);
  private static native long nativeFromKMLNode(long value);
  private static native long nativeFromKMLSchema(long value);
  private static native long nativeFromKMLSchemaData(long value);
  private static native long nativeFromKMLSimpleField(long value);
  private static native long nativeFromKMLTrack(long value);
  private static native long nativeFromKMLTrackElement(long value);
  private static native long nativeFromLabelDefinition(long value);
  private static native long nativeFromLabelStackSeparator(long value);
  private static native long nativeFromLabelingInfo(long value);
  private static native long nativeFromLayer(long value);
  private static native long nativeFromLegendInfo(long value);
  private static native long nativeFromLevelOfDetail(long value);
  private static native long nativeFromLicenseInfo(long value);
  /**
   * Takes the enum's int code from getValue.
   */
  private static native long nativeFromLicenseStatus(int value);
  private static native long nativeFromLocalFeatureEdit(long value);
  private static native long nativeFromLocalFeatureEditsResult(long value);
  private static native long nativeFromLocation(long value);
  private static native long nativeFromLocatorAttribute(long value);
  private static native long nativeFromMap(long value);
  /**
   * Takes the enum's int code from getValue rather than a handle.
   */
  private static native long nativeFromMapServiceImageFormat(int value);
  private static native long nativeFromNMEASatelliteInfo(long value);
  private static native long nativeFromOAuthApplicationCredential(long value);
  private static native long nativeFromOAuthApplicationTokenInfo(long value);
  private static native long nativeFromOAuthUserCredential(long value);
  private static native long nativeFromOAuthUserTokenInfo(long value);
  private static native long nativeFromOGCFeatureCollectionInfo(long value);
  private static native long nativeFromOGCFeatureCollectionTable(long value);
  private static native long nativeFromOfflineCapability(long value);
  private static native long nativeFromOfflineMapCapabilities(long value);
  private static native long nativeFromOfflineMapParametersKey(long value);
  private static native long nativeFromOfflineMapSyncLayerResult(long value);
  private static native long nativeFromOfflineMapSyncParameters(long value);
  private static native long nativeFromOfflineMapUpdatesInfo(long value);
  private static native long nativeFromOrderBy(long value);
  private static native long nativeFromPointBarrier(long value);
  private static native long nativeFromPolygonBarrier(long value);
  private static native long nativeFromPolylineBarrier(long value);
  private static native long nativeFromPopup(long value);
  private static native long nativeFromPopupAttachment(long value);
  private static native long nativeFromPopupElement(long value);
  private static native long nativeFromPopupExpression(long value);
  private static native long nativeFromPopupExpressionEvaluation(long value);
  private static native long nativeFromPopupField(long value);
  private static native long nativeFromPopupMedia(long value);
  private static native long nativeFromPopupRelatedFeaturesSortOrder(long value);
  private static native long nativeFromPortal(long value);
  private static native long nativeFromPortalItem(long value);
  private static native long nativeFromPreplannedMapArea(long value);
  private static native long nativeFromQueryParameters(long value);
  private static native long nativeFromRasterCell(long value);
  private static native long nativeFromRelatedFeatureQueryResult(long value);
  /**
   * Receives the int code from CoreRelationshipConstraintViolationType.getValue.
   */
  private static native long nativeFromRelationshipConstraintViolation(int value);
  private static native long nativeFromRelationshipInfo(long value);
  private static native long nativeFromRenderingRuleInfo(long value);
  private static native long nativeFromRequestAttachment(long value);
  private static native long nativeFromRestrictionAttribute(long value);
  private static native long nativeFromRoute(long value);
  private static native long nativeFromRouteParameters(long value);
  private static native long nativeFromRouteResult(long value);
  private static native long nativeFromScaleRangeDisplayFilter(long value);
  private static native long nativeFromScene(long value);
  private static native long nativeFromServiceAreaFacility(long value);
  private static native long nativeFromServiceAreaParameters(long value);
  private static native long nativeFromServiceAreaPolygon(long value);
  private static native long nativeFromServiceAreaPolyline(long value);
  private static native long nativeFromServiceAreaResult(long value);
  private static native long nativeFromServiceFeatureTable(long value);
  private static native long nativeFromServiceGeodatabase(long value);
  private static native long nativeFromServiceVersionInfo(long value);
  private static native long nativeFromSnapRules(long value);
  private static native long nativeFromSnapSourceSettings(long value);
  private static native long nativeFromSpatialReference(long value);
  private static native long nativeFromStatisticDefinition(long value);
  private static native long nativeFromStatisticRecord(long value);
  private static native long nativeFromStatisticsQueryParameters(long value);
  private static native long nativeFromStatisticsQueryResult(long value);
  private static native long nativeFromStop(long value);
  /**
   * Receives a Java String, the only native method in this class that takes one.
   */
  private static native long nativeFromString(String value);
  private static native long nativeFromSubtypeSublayer(long value);
  private static native long nativeFromSubtypeSubtable(long value);
  private static native long nativeFromSuggestResult(long value);
  private static native long nativeFromSymbol(long value);
  private static native long nativeFromSymbolLayer(long value);
  private static native long nativeFromSymbolStyle(long value);
  private static native long nativeFromSymbolStyleSearchParameters(long value);
  private static native long nativeFromSymbolStyleSearchResult(long value);
  private static native long nativeFromSyncGeodatabaseParameters(long value);
  private static native long nativeFromSyncLayerOption(long value);
  private static native long nativeFromSyncLayerResult(long value);
  private static native long nativeFromTileCache(long value);
  /**
   * Takes the int code from CoreTileImageFormat.getValue.
   */
  private static native long nativeFromTileImageFormat(int value);
  private static native long nativeFromTimeOnly(long value);
  private static native long nativeFromTimestampOffset(long value);
  private static native long nativeFromTokenCredential(long value);
  private static native long nativeFromTokenInfo(long value);
  private static native long nativeFromTrackingStatus(long value);
  private static native long nativeFromTransportationNetworkDataset(long value);
  private static native long nativeFromTravelMode(long value);
  /**
   * Signed short carrying the UInt16 value; for example, 40000 arrives as -25536.
   */
  private static native long nativeFromUInt16(short value);
  /**
   * Signed int carrying the UInt32 value as its bit pattern.
   */
  private static native long nativeFromUInt32(int value);
  /**
   * A value, not a handle, passed as a signed long bit pattern.
   */
  private static native long nativeFromUInt64(long value);
  /**
   * Signed byte carrying the UInt8 value; for example, 200 arrives as -56.
   */
  private static native long nativeFromUInt8(byte value);
  private static native long nativeFromUniqueValue(long value);
  private static native long nativeFromUtilityAssetGroup(long value);
  private static native long nativeFromUtilityAssetType(long value);
  private static native long nativeFromUtilityAssociation(long value);
  private static native long nativeFromUtilityAssociationGroupResult(long value);
  private static native long nativeFromUtilityAssociationResult(long value);
  private static native long nativeFromUtilityAssociationsFilter(long value);
  private static native long nativeFromUtilityAssociationsFilterResult(long value);
  private static native long nativeFromUtilityCategory(long value);
  private static native long nativeFromUtilityDomainNetwork(long value);
  private static native long nativeFromUtilityElement(long value);
  private static native long nativeFromUtilityFunctionTraceResult(long value);
  private static native long nativeFromUtilityGeometryTraceResult(long value);
  private static native long nativeFromUtilityNamedTraceConfiguration(long value);
  private static native long nativeFromUtilityNetwork(long value);
  private static native long nativeFromUtilityNetworkAttribute(long value);
  private static native long nativeFromUtilityNetworkSource(long value);
  private static native long nativeFromUtilityNetworkState(long value);
  private static native long nativeFromUtilityPropagator(long value);
  private static native long nativeFromUtilityRule(long value);
  private static native long nativeFromUtilityTerminal(long value);
  private static native long nativeFromUtilityTerminalConfiguration(long value);
  private static native long nativeFromUtilityTerminalConfigurationPath(long value);
  private static native long nativeFromUtilityTerminalPath(long value);
  private static native long nativeFromUtilityTier(long value);
  private static native long nativeFromUtilityTierGroup(long value);
  private static native long nativeFromUtilityTraceFunction(long value);
  private static native long nativeFromUtilityTraceFunctionBarrier(long value);
  private static native long nativeFromUtilityTraceFunctionOutput(long value);
  private static native long nativeFromUtilityTraceResult(long value);
  /**
   * Takes the int code from CoreUtilityTraceResultType.getValue.
   */
  private static native long nativeFromUtilityTraceResultType(int value);
  private static native long nativeFromVectorMarkerSymbolElement(long value);
  private static native long nativeFromVectorTileCache(long value);
  private static native long nativeFromWFSFeatureTable(long value);
  private static native long nativeFromWFSLayerInfo(long value);
  private static native long nativeFromWMSFeature(long value);
  private static native long nativeFromWMSLayerInfo(long value);
  private static native long nativeFromWMSSublayer(long value);
  private static native long nativeFromWMTSLayerInfo(long value);
  private static native long nativeFromWMTSTileMatrix(long value);
  private static native long nativeFromWMTSTileMatrixSet(long value);
  private static native long nativeFromWifiReading(long value);
  private static native long nativeFromWorldview(long value);
  /**
   * From here, each nativeGetValueAsX returns a handle that the matching getter gives to that
   * type's factory, except for the Int64 and UInt64 entries.
   */
  private static native long nativeGetValueAsAggregateField(long handle);
  private static native long nativeGetValueAsAggregateGeoElement(long handle);
  private static native long nativeGetValueAsAggregationFeatureReduction(long handle);
  private static native long nativeGetValueAsAnalysis(long handle);
  private static native long nativeGetValueAsAnalysisOverlay(long handle);
  private static native long nativeGetValueAsAnnotationSublayer(long handle);
  private static native long nativeGetValueAsArcGISCredential(long handle);
  private static native long nativeGetValueAsArcGISFeature(long handle);
  private static native long nativeGetValueAsArcGISFeatureTable(long handle);
  private static native long nativeGetValueAsArcGISSublayer(long handle);
  private static native long nativeGetValueAsArcGISTokenInfo(long handle);
  private static native long nativeGetValueAsArcadeEvaluationResult(long handle);
  private static native long nativeGetValueAsArray(long handle);
  private static native long nativeGetValueAsAttachment(long handle);
  private static native long nativeGetValueAsAttributeParameterValue(long handle);
  private static native long nativeGetValueAsBasemapStyleInfo(long handle);
  private static native long nativeGetValueAsBasemapStyleLanguageInfo(long handle);
  private static native long nativeGetValueAsBeaconInfo(long handle);
  private static native long nativeGetValueAsBookmark(long handle);
  private static native long nativeGetValueAsChartImage(long handle);
  private static native long nativeGetValueAsClassBreak(long handle);
  private static native long nativeGetValueAsClientResponse(long handle);
  private static native long nativeGetValueAsClosestFacilityParameters(long handle);
  private static native long nativeGetValueAsClosestFacilityResult(long handle);
  private static native long nativeGetValueAsClosestFacilityRoute(long handle);
  private static native long nativeGetValueAsCodedValue(long handle);
  private static native long nativeGetValueAsCodedValueDescription(long handle);
  private static native long nativeGetValueAsColor(long handle);
  private static native long nativeGetValueAsContingency(long handle);
  private static native long nativeGetValueAsContingencyConstraintViolation(long handle);
  private static native long nativeGetValueAsContingentValue(long handle);
  private static native long nativeGetValueAsCostAttribute(long handle);
  private static native long nativeGetValueAsDateOnly(long handle);
  private static native long nativeGetValueAsDateTime(long handle);
  private static native long nativeGetValueAsDatumTransformation(long handle);
  private static native long nativeGetValueAsDictionary(long handle);
  private static native long nativeGetValueAsDictionarySymbolStyleConfiguration(long handle);
  private static native long nativeGetValueAsDirectionEvent(long handle);
  private static native long nativeGetValueAsDirectionManeuver(long handle);
  private static native long nativeGetValueAsDirectionMessage(long handle);
  private static native long nativeGetValueAsDisplayFilter(long handle);
  private static native long nativeGetValueAsDistanceSymbolRange(long handle);
  private static native long nativeGetValueAsDomain(long handle);
  private static native long nativeGetValueAsDownloadPreplannedOfflineMapParameters(long handle);
  private static native long nativeGetValueAsDynamicEntity(long handle);
  private static native long nativeGetValueAsDynamicEntityObservation(long handle);
  private static native long nativeGetValueAsDynamicEntityQueryResult(long handle);
  private static native long nativeGetValueAsENCDataset(long handle);
  private static native long nativeGetValueAsENCFeature(long handle);
  private static native long nativeGetValueAsEditResult(long handle);
  private static native long nativeGetValueAsElevationSource(long handle);
  private static native long nativeGetValueAsError(long handle);
  private static native long nativeGetValueAsEstimateTileCacheSizeResult(long handle);
  private static native long nativeGetValueAsExportTileCacheParameters(long handle);
  private static native long nativeGetValueAsExportVectorTilesParameters(long handle);
  private static native long nativeGetValueAsExtensionLicense(long handle);
  private static native long nativeGetValueAsFacility(long handle);
  private static native long nativeGetValueAsFeature(long handle);
  private static native long nativeGetValueAsFeatureCollectionTable(long handle);
  private static native long nativeGetValueAsFeatureEditResult(long handle);
  private static native long nativeGetValueAsFeatureQueryResult(long handle);
  private static native long nativeGetValueAsFeatureSubtype(long handle);
  private static native long nativeGetValueAsFeatureTable(long handle);
  private static native long nativeGetValueAsFeatureTableEditResult(long handle);
  private static native long nativeGetValueAsFeatureTemplate(long handle);
  private static native long nativeGetValueAsFeatureType(long handle);
  private static native long nativeGetValueAsField(long handle);
  private static native long nativeGetValueAsFieldDescription(long handle);
  private static native long nativeGetValueAsFieldGroup(long handle);
  private static native long nativeGetValueAsFloorFacility(long handle);
  private static native long nativeGetValueAsFloorLevel(long handle);
  private static native long nativeGetValueAsFloorSite(long handle);
  private static native long nativeGetValueAsFormAttachment(long handle);
  private static native long nativeGetValueAsFormElement(long handle);
  private static native long nativeGetValueAsFormExpressionEvaluationError(long handle);
  private static native long nativeGetValueAsGUID(long handle);
  private static native long nativeGetValueAsGenerateGeodatabaseParameters(long handle);
  private static native long nativeGetValueAsGenerateLayerOption(long handle);
  private static native long nativeGetValueAsGenerateOfflineMapParameterOverrides(long handle);
  private static native long nativeGetValueAsGenerateOfflineMapParameters(long handle);
  private static native long nativeGetValueAsGeoPackageFeatureTable(long handle);
  private static native long nativeGetValueAsGeoPackageRaster(long handle);
  private static native long nativeGetValueAsGeocodeResult(long handle);
  private static native long nativeGetValueAsGeodatabase(long handle);
  private static native long nativeGetValueAsGeodatabaseDeltaInfo(long handle);
  private static native long nativeGetValueAsGeodatabaseFeatureTable(long handle);
  private static native long nativeGetValueAsGeographicTransformationStep(long handle);
  private static native long nativeGetValueAsGeometricEffect(long handle);
  private static native long nativeGetValueAsGeometry(long handle);
  private static native long nativeGetValueAsGeometryEditorElement(long handle);
  private static native long nativeGetValueAsGeoprocessingFeatureSet(long handle);
  private static native long nativeGetValueAsGeoprocessingParameter(long handle);
  private static native long nativeGetValueAsGeoprocessingParameterInfo(long handle);
  private static native long nativeGetValueAsGeoprocessingParameters(long handle);
  private static native long nativeGetValueAsGeotrigger(long handle);
  private static native long nativeGetValueAsGraphic(long handle);
  private static native long nativeGetValueAsGraphicsOverlay(long handle);
  private static native long nativeGetValueAsHorizontalVerticalTransformationStep(long handle);
  private static native long nativeGetValueAsIAPConfiguration(long handle);
  private static native long nativeGetValueAsIAPCredential(long handle);
  private static native long nativeGetValueAsIAPTokenInfo(long handle);
  private static native long nativeGetValueAsIdInfo(long handle);
  private static native long nativeGetValueAsIdentifyGeometryEditorResult(long handle);
  private static native long nativeGetValueAsIdentifyGraphicsOverlayResult(long handle);
  private static native long nativeGetValueAsIdentifyLayerResult(long handle);
  private static native long nativeGetValueAsImage(long handle);
  private static native long nativeGetValueAsImageFrame(long handle);
  private static native long nativeGetValueAsImageOverlay(long handle);
  private static native long nativeGetValueAsIncident(long handle);
  /**
   * Returns the Int64 value itself, not a handle, even though it sits among the handle getters;
   * getValueAsInt64 returns it directly.
   */
  private static native long nativeGetValueAsInt64(long handle);
  private static native long nativeGetValueAsItemResourceCache(long handle);
  private static native long nativeGetValueAsJob(long handle);
  private static native long nativeGetValueAsJobMessage(long handle);
  private static native long nativeGetValueAsKMLGeometry(long handle);
  private static native long nativeGetValueAsKMLNode(long handle);
  private static native long nativeGetValueAsKMLSchema(long handle);
  private static native long nativeGetValueAsKMLSchemaData(long handle);
  private static native long nativeGetValueAsKMLSimpleField(long handle);
  private static native long nativeGetValueAsKMLTrack(long handle);
  private static native long nativeGetValueAsKMLTrackElement(long handle);
  private static native long nativeGetValueAsLabelDefinition(long handle);
  private static native long nativeGetValueAsLabelStackSeparator(long handle);
  private static native long nativeGetValueAsLabelingInfo(long handle);
  private static native long nativeGetValueAsLayer(long handle);
  private static native long nativeGetValueAsLegendInfo(long handle);
  private static native long nativeGetValueAsLevelOfDetail(long handle);
  private static native long nativeGetValueAsLicenseInfo(long handle);
  private static native long nativeGetValueAsLocalFeatureEdit(long handle);
  private static native long nativeGetValueAsLocalFeatureEditsResult(long handle);
  private static native long nativeGetValueAsLocation(long handle);
  private static native long nativeGetValueAsLocatorAttribute(long handle);
  private static native long nativeGetValueAsMap(long handle);
  private static native long nativeGetValueAsNMEASatelliteInfo(long handle);
  private static native long nativeGetValueAsOAuthApplicationCredential(long handle);
  private static native long nativeGetValueAsOAuthApplicationTokenInfo(long handle);
  private static native long nativeGetValueAsOAuthUserCredential(long handle);
  private static native long nativeGetValueAsOAuthUserTokenInfo(long handle);
  private static native long nativeGetValueAsOGCFeatureCollectionInfo(long handle);
  private static native long nativeGetValueAsOGCFeatureCollectionTable(long handle);
  private static native long nativeGetValueAsOfflineCapability(long handle);
  private static native long nativeGetValueAsOfflineMapCapabilities(long handle);
  private static native long nativeGetValueAsOfflineMapParametersKey(long handle);
  private static native long nativeGetValueAsOfflineMapSyncLayerResult(long handle);
  private static native long nativeGetValueAsOfflineMapSyncParameters(long handle);
  private static native long nativeGetValueAsOfflineMapUpdatesInfo(long handle);
  private static native long nativeGetValueAsOrderBy(long handle);
  private static native long nativeGetValueAsPointBarrier(long handle);
  private static native long nativeGetValueAsPolygonBarrier(long handle);
  private static native long nativeGetValueAsPolylineBarrier(long handle);
  private static native long nativeGetValueAsPopup(long handle);
  private static native long nativeGetValueAsPopupAttachment(long handle);
  private static native long nativeGetValueAsPopupElement(long handle);
  private static native long nativeGetValueAsPopupExpression(long handle);
  private static native long nativeGetValueAsPopupExpressionEvaluation(long handle);
  private static native long nativeGetValueAsPopupField(long handle);
  private static native long nativeGetValueAsPopupMedia(long handle);
  private static native long nativeGetValueAsPopupRelatedFeaturesSortOrder(long handle);
  private static native long nativeGetValueAsPortal(long handle);
  private static native long nativeGetValueAsPortalItem(long handle);
  private static native long nativeGetValueAsPreplannedMapArea(long handle);
  private static native long nativeGetValueAsQueryParameters(long handle);
  private static native long nativeGetValueAsRasterCell(long handle);
  private static native long nativeGetValueAsRelatedFeatureQueryResult(long handle);
  private static native long nativeGetValueAsRelationshipInfo(long handle);
  private static native long nativeGetValueAsRenderingRuleInfo(long handle);
  private static native long nativeGetValueAsRequestAttachment(long handle);
  private static native long nativeGetValueAsRestrictionAttribute(long handle);
  private static native long nativeGetValueAsRoute(long handle);
  private static native long nativeGetValueAsRouteParameters(long handle);
  private static native long nativeGetValueAsRouteResult(long handle);
  private static native long nativeGetValueAsScaleRangeDisplayFilter(long handle);
  private static native long nativeGetValueAsScene(long handle);
  private static native long nativeGetValueAsServiceAreaFacility(long handle);
  private static native long nativeGetValueAsServiceAreaParameters(long handle);
  private static native long nativeGetValueAsServiceAreaPolygon(long handle);
  private static native long nativeGetValueAsServiceAreaPolyline(long handle);
  private static native long nativeGetValueAsServiceAreaResult(long handle);
  private static native long nativeGetValueAsServiceFeatureTable(long handle);
  private static native long nativeGetValueAsServiceGeodatabase(long handle);
  private static native long nativeGetValueAsServiceVersionInfo(long handle);
  private static native long nativeGetValueAsSnapRules(long handle);
  private static native long nativeGetValueAsSnapSourceSettings(long handle);
  private static native long nativeGetValueAsSpatialReference(long handle);
  private static native long nativeGetValueAsStatisticDefinition(long handle);
  private static native long nativeGetValueAsStatisticRecord(long handle);
  private static native long nativeGetValueAsStatisticsQueryParameters(long handle);
  private static native long nativeGetValueAsStatisticsQueryResult(long handle);
  private static native long nativeGetValueAsStop(long handle);
  private static native long nativeGetValueAsSubtypeSublayer(long handle);
  private static native long nativeGetValueAsSubtypeSubtable(long handle);
  private static native long nativeGetValueAsSuggestResult(long handle);
  private static native long nativeGetValueAsSymbol(long handle);
  private static native long nativeGetValueAsSymbolLayer(long handle);
  private static native long nativeGetValueAsSymbolStyle(long handle);
  private static native long nativeGetValueAsSymbolStyleSearchParameters(long handle);
  private static native long nativeGetValueAsSymbolStyleSearchResult(long handle);
  private static native long nativeGetValueAsSyncGeodatabaseParameters(long handle);
  private static native long nativeGetValueAsSyncLayerOption(long handle);
  private static native long nativeGetValueAsSyncLayerResult(long handle);
  private static native long nativeGetValueAsTileCache(long handle);
  private static native long nativeGetValueAsTimeOnly(long handle);
  private static native long nativeGetValueAsTimestampOffset(long handle);
  private static native long nativeGetValueAsTokenCredential(long handle);
  private static native long nativeGetValueAsTokenInfo(long handle);
  private static native long nativeGetValueAsTrackingStatus(long handle);
  private static native long nativeGetValueAsTransportationNetworkDataset(long handle);
  private static native long nativeGetValueAsTravelMode(long handle);
  /**
   * Returns the UInt64 value as a signed long bit pattern, not a handle; Long.toUnsignedString
   * shows the full range.
   */
  private static native long nativeGetValueAsUInt64(long handle);
  private static native long nativeGetValueAsUniqueValue(long handle);
  private static native long nativeGetValueAsUtilityAssetGroup(long handle);
  private static native long nativeGetValueAsUtilityAssetType(long handle);
  private static native long nativeGetValueAsUtilityAssociation(long handle);
  private static native long nativeGetValueAsUtilityAssociationGroupResult(long handle);
  private static native long nativeGetValueAsUtilityAssociationResult(long handle);
  private static native long nativeGetValueAsUtilityAssociationsFilter(long handle);
  private static native long nativeGetValueAsUtilityAssociationsFilterResult(long handle);
  private static native long nativeGetValueAsUtilityCategory(long handle);
  private static native long nativeGetValueAsUtilityDomainNetwork(long handle);
  private static native long nativeGetValueAsUtilityElement(long handle);
  private static native long nativeGetValueAsUtilityFunctionTraceResult(long handle);
  private static native long nativeGetValueAsUtilityGeometryTraceResult(long handle);
  private static native long nativeGetValueAsUtilityNamedTraceConfiguration(long handle);
  private static native long nativeGetValueAsUtilityNetwork(long handle);
  private static native long nativeGetValueAsUtilityNetworkAttribute(long handle);
  private static native long nativeGetValueAsUtilityNetworkSource(long handle);
  private static native long nativeGetValueAsUtilityNetworkState(long handle);
  private static native long nativeGetValueAsUtilityPropagator(long handle);
  private static native long nativeGetValueAsUtilityRule(long handle);
  private static native long nativeGetValueAsUtilityTerminal(long handle);
  private static native long nativeGetValueAsUtilityTerminalConfiguration(long handle);
  private static native long nativeGetValueAsUtilityTerminalConfigurationPath(long handle);
  private static native long nativeGetValueAsUtilityTerminalPath(long handle);
  private static native long nativeGetValueAsUtilityTier(long handle);
  private static native long nativeGetValueAsUtilityTierGroup(long handle);
  private static native long nativeGetValueAsUtilityTraceFunction(long handle);
  private static native long nativeGetValueAsUtilityTraceFunctionBarrier(long handle);
  private static native long nativeGetValueAsUtilityTraceFunctionOutput(long handle);
  private static native long nativeGetValueAsUtilityTraceResult(long handle);
  private static native long nativeGetValueAsVectorMarkerSymbolElement(long handle);
  private static native long nativeGetValueAsVectorTileCache(long handle);
  private static native long nativeGetValueAsWFSFeatureTable(long handle);
  private static native long nativeGetValueAsWFSLayerInfo(long handle);
  private static native long nativeGetValueAsWMSFeature(long handle);
  private static native long nativeGetValueAsWMSLayerInfo(long handle);
  private static native long nativeGetValueAsWMSSublayer(long handle);
  private static native long nativeGetValueAsWMTSLayerInfo(long handle);
  private static native long nativeGetValueAsWMTSTileMatrix(long handle);
  private static native long nativeGetValueAsWMTSTileMatrixSet(long handle);
  private static native long nativeGetValueAsWifiReading(long handle);
  private static native long nativeGetValueAsWorldview(long handle);
  /**
   * Returns the Int16 value, which getValueAsInt16 passes through unchanged.
   */
  private static native short nativeGetValueAsInt16(long handle);
  /**
   * Signed short carrying the UInt16 value; value & 0xFFFF gives 0 to 65535.
   */
  private static native short nativeGetValueAsUInt16(long handle);
}
