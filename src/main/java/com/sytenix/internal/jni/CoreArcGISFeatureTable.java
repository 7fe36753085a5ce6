/*
 * Adds the feature-table operations shared by tables backed by a feature service or a geodatabase
 * on top of CoreFeatureTable. The class keeps no state of its own: every method sends getHandle()
 * and the handles of its arguments to a private static native method, turning a null argument into
 * handle 0. A returned handle is wrapped by the factory of the matching type, and field names come
 * back as UTF-8 byte arrays that become Strings. Queries of edits, counts and related features,
 * and relationship-constraint validation, return a CoreTask instead of the result itself; the
 * caller gets the outcome from that task.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * A feature table whose features come from an ArcGIS feature service or a geodatabase; the service
 * and geodatabase feature tables extend it. Edits are tracked locally until they are applied.
 */
public class CoreArcGISFeatureTable extends CoreFeatureTable implements CoreFeatureFormSource {

  /**
   * Protected so that instances come only from subclasses; createFromHandle relies on
   * CoreFeatureTable's factory having built such a subclass.
   */
  protected CoreArcGISFeatureTable() {}

  /**
   * Builds the subclass wrapper that matches the native table type; a table of another type gives a
   * ClassCastException, a zero handle null.
   */
  public static CoreArcGISFeatureTable createFromHandle(long handle) {
    return (CoreArcGISFeatureTable) CoreFeatureTable.createFromHandle(handle);
  }

  public CoreArcGISFeature createFeatureWithSubtypeAndGeometry(CoreFeatureSubtype featureSubtype, CoreGeometry geometry) {
    // A null subtype or geometry is sent as handle 0, so it is native code that decides what a
    // missing argument means; the native result is wrapped as a CoreArcGISFeature.
    return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeCreateFeatureWithSubtypeAndGeometry(getHandle(), featureSubtype != null ? featureSubtype.getHandle() : 0, geometry != null ? geometry.getHandle() : 0));
  }

  public CoreArcGISFeature createFeatureWithTemplateAndGeometry(CoreFeatureTemplate featureTemplate, CoreGeometry geometry) {
    // Same as the subtype form, except that a feature template is passed as the first argument.
    return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeCreateFeatureWithTemplateAndGeometry(getHandle(), featureTemplate != null ? featureTemplate.getHandle() : 0, geometry != null ? geometry.getHandle() : 0));
  }

  public CoreArcGISFeature createFeatureWithTypeAndGeometry(CoreFeatureType featureType, CoreGeometry geometry) {
    // Same again, with a feature type as the first argument; the three create methods differ only
    // in that argument.
    return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeCreateFeatureWithTypeAndGeometry(getHandle(), featureType != null ? featureType.getHandle() : 0, geometry != null ? geometry.getHandle() : 0));
  }

  public CoreTask getAddedFeatures() {
    // Returns the handle of a native task wrapped as a CoreTask, not the features themselves; the
    // result has to be read from the task.
    return CoreTask.createCoreTaskFromHandle(nativeGetAddedFeatures(getHandle()));
  }

  public CoreTask getAddedFeaturesCount() {
    // Counting has its own task, separate from getAddedFeatures; the deleted, updated and
    // local-edit getters come in the same pairs.
    return CoreTask.createCoreTaskFromHandle(nativeGetAddedFeaturesCount(getHandle()));
  }

  public CoreContingentValuesDefinition getContingentValuesDefinition() {
    return CoreContingentValuesDefinition.createCoreContingentValuesDefinitionFromHandle(nativeGetContingentValuesDefinition(getHandle()));
  }

  public CoreContingentValuesResult getContingentValues(CoreArcGISFeature feature, String field) {
    // A null feature is sent as 0; field is passed as a Java String, while string results come
    // back as bytes.
    return CoreContingentValuesResult.createCoreContingentValuesResultFromHandle(nativeGetContingentValues(getHandle(), feature != null ? feature.getHandle() : 0, field));
  }

  public CoreElement getDefaultSubtypeCode() {
    // The default subtype code comes back as a generic CoreElement wrapper rather than as a typed
    // Java value.
    return CoreElement.createCoreElementFromHandle(nativeGetDefaultSubtypeCode(getHandle()));
  }

  /**
   * Implements CoreFeatureFormSource, so code that works with that interface can get a form
   * definition from this table.
   */
  @Override
  public CoreFeatureFormDefinition getFeatureFormDefinition() {
    return CoreFeatureFormDefinition.createCoreFeatureFormDefinitionFromHandle(nativeGetFeatureFormDefinition(getHandle()));
  }

  public CoreTask getDeletedFeatures() {
    return CoreTask.createCoreTaskFromHandle(nativeGetDeletedFeatures(getHandle()));
  }

  public CoreTask getDeletedFeaturesCount() {
    return CoreTask.createCoreTaskFromHandle(nativeGetDeletedFeaturesCount(getHandle()));
  }

  public CoreArray getEditableAttributeFields() {
    return CoreArray.createFromHandle(nativeGetEditableAttributeFields(getHandle()));
  }

  public CoreArray getFeatureSubtypes() {
    return CoreArray.createFromHandle(nativeGetFeatureSubtypes(getHandle()));
  }

  public CoreFeatureTemplate getFeatureTemplate(String name) {
    // Looks the template up by name in native code; whether an unknown name gives null depends on
    // the factory's handling of a 0 handle.
    return CoreFeatureTemplate.createCoreFeatureTemplateFromHandle(nativeGetFeatureTemplate(getHandle(), name));
  }

  public CoreArray getFeatureTemplates() {
    return CoreArray.createFromHandle(nativeGetFeatureTemplates(getHandle()));
  }

  public CoreFeatureType getFeatureType(String name) {
    return CoreFeatureType.createCoreFeatureTypeFromHandle(nativeGetFeatureType(getHandle(), name));
  }

  public CoreArray getFeatureTypes() {
    return CoreArray.createFromHandle(nativeGetFeatureTypes(getHandle()));
  }

  public String getGlobalIdField() {
    // The name of the global ID field, decoded from UTF-8; a null array gives null, as for the
    // object ID, subtype, type ID and username getters.
    byte[] bytes = nativeGetGlobalIdField(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public boolean getHasAttachments() {
    return nativeGetHasAttachments(getHandle());
  }

  public CoreArcGISFeatureLayerInfo getLayerInfo() {
    return CoreArcGISFeatureLayerInfo.createCoreArcGISFeatureLayerInfoFromHandle(nativeGetLayerInfo(getHandle()));
  }

  public CoreTask getLocalEdits() {
    return CoreTask.createCoreTaskFromHandle(nativeGetLocalEdits(getHandle()));
  }

  public CoreTask getLocalEditsCount() {
    return CoreTask.createCoreTaskFromHandle(nativeGetLocalEditsCount(getHandle()));
  }

  public String getObjectIdField() {
    byte[] bytes = nativeGetObjectIdField(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreArray getRelatedTables() {
    return CoreArray.createFromHandle(nativeGetRelatedTables(getHandle()));
  }

  public CoreArray getRelatedTablesWithRelationshipInfo(CoreRelationshipInfo relationshipInfo) {
    return CoreArray.createFromHandle(nativeGetRelatedTablesWithRelationshipInfo(getHandle(), relationshipInfo != null ? relationshipInfo.getHandle() : 0));
  }

  public long getServiceLayerId() {
    // The table's layer ID in the service, returned as a long straight from native code.
    return nativeGetServiceLayerId(getHandle());
  }

  public String getSubtypeField() {
    byte[] bytes = nativeGetSubtypeField(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreVector getSubtypeSubtables() {
    // Returned as a CoreVector, unlike the CoreArray of the other collection getters, so it needs
    // that type's own accessors.
    return CoreVector.createCoreVectorFromHandle(nativeGetSubtypeSubtables(getHandle()));
  }

  public String getTypeIdField() {
    byte[] bytes = nativeGetTypeIdField(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreDictionary getUnknownJSON() {
    // A CoreDictionary can be viewed as a MutableMap through the convertToPublic extension, which
    // writes changes through to the native dictionary.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }

  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  public CoreTask getUpdatedFeatures() {
    return CoreTask.createCoreTaskFromHandle(nativeGetUpdatedFeatures(getHandle()));
  }

  public CoreTask getUpdatedFeaturesCount() {
    return CoreTask.createCoreTaskFromHandle(nativeGetUpdatedFeaturesCount(getHandle()));
  }

  public boolean getUseAdvancedSymbology() {
    // Read from native code on every call; there is no Java-side copy.
    return nativeGetUseAdvancedSymbology(getHandle());
  }

  public void setUseAdvancedSymbology(boolean useAdvancedSymbology) {
    // Written straight to the native table, so the next getUseAdvancedSymbology call returns this
    // value.
    nativeSetUseAdvancedSymbology(getHandle(), useAdvancedSymbology);
  }

  public String getUsername() {
    byte[] bytes = nativeGetUsername(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public boolean hasLocalEdits() {
    // Answers synchronously, unlike getLocalEdits and getLocalEditsCount, which return tasks.
    return nativeHasLocalEdits(getHandle());
  }

  public CoreTask queryRelatedFeatureCount(CoreArcGISFeature feature) {
    // The related features are counted by a native task; the WithParameters overload sends its
    // parameters as handle 0 when they are null.
    return CoreTask.createCoreTaskFromHandle(nativeQueryRelatedFeatureCount(getHandle(), feature != null ? feature.getHandle() : 0));
  }

  public CoreTask queryRelatedFeatureCountWithParameters(CoreArcGISFeature feature, CoreRelatedQueryParameters parameters) {
    return CoreTask.createCoreTaskFromHandle(nativeQueryRelatedFeatureCountWithParameters(getHandle(), feature != null ? feature.getHandle() : 0, parameters != null ? parameters.getHandle() : 0));
  }

  public CoreTask queryRelatedFeatures(CoreArcGISFeature feature) {
    // Returns the related features through a CoreTask; a null feature is sent as 0.
    return CoreTask.createCoreTaskFromHandle(nativeQueryRelatedFeatures(getHandle(), feature != null ? feature.getHandle() : 0));
  }

  public CoreTask queryRelatedFeaturesWithParameters(CoreArcGISFeature feature, CoreRelatedQueryParameters parameters) {
    return CoreTask.createCoreTaskFromHandle(nativeQueryRelatedFeaturesWithParameters(getHandle(), feature != null ? feature.getHandle() : 0, parameters != null ? parameters.getHandle() : 0));
  }

  public CoreArray validateContingencyConstraints(CoreArcGISFeature feature) {
    // Checks the feature synchronously and returns a CoreArray, while relationship-constraint
    // validation below returns a CoreTask.
    return CoreArray.createFromHandle(nativeValidateContingencyConstraints(getHandle(), feature != null ? feature.getHandle() : 0));
  }

  public CoreTask validateRelationshipConstraintsAsync(CoreArcGISFeature feature) {
    return CoreTask.createCoreTaskFromHandle(nativeValidateRelationshipConstraintsAsync(getHandle(), feature != null ? feature.getHandle() : 0));
  }

  /**
   * Every native method is private and static and takes the table handle first; object arguments
   * are passed as handles, and names as Java Strings.
   */
  private static native long nativeCreateFeatureWithSubtypeAndGeometry(long handle, long featureSubtype, long geometry);
  private static native long nativeCreateFeatureWithTemplateAndGeometry(long handle, long featureTemplate, long geometry);
  private static native long nativeCreateFeatureWithTypeAndGeometry(long handle, long featureType, long geometry);
  private static native long nativeGetAddedFeatures(long handle);
  private static native long nativeGetAddedFeaturesCount(long handle);
  private static native long nativeGetContingentValues(long handle, long feature, String field);
  private static native long nativeGetContingentValuesDefinition(long handle);
  private static native long nativeGetDefaultSubtypeCode(long handle);
  private static native long nativeGetDeletedFeatures(long handle);
  private static native long nativeGetDeletedFeaturesCount(long handle);
  private static native long nativeGetEditableAttributeFields(long handle);
  private static native long nativeGetFeatureFormDefinition(long handle);
  private static native long nativeGetFeatureSubtypes(long handle);
  private static native long nativeGetFeatureTemplate(long handle, String name);
  private static native long nativeGetFeatureTemplates(long handle);
  private static native long nativeGetFeatureType(long handle, String name);
  private static native long nativeGetFeatureTypes(long handle);
  private static native byte[] nativeGetGlobalIdField(long handle);
  private static native boolean nativeGetHasAttachments(long handle);
  private static native long nativeGetLayerInfo(long handle);
  private static native long nativeGetLocalEdits(long handle);
  private static native long nativeGetLocalEditsCount(long handle);
  private static native byte[] nativeGetObjectIdField(long handle);
  private static native long nativeGetRelatedTables(long handle);
  private static native long nativeGetRelatedTablesWithRelationshipInfo(long handle, long relationshipInfo);
  private static native long nativeGetServiceLayerId(long handle);
  private static native byte[] nativeGetSubtypeField(long handle);
  private static native long nativeGetSubtypeSubtables(long handle);
  private static native byte[] nativeGetTypeIdField(long handle);
  private static native long nativeGetUnknownJSON(long handle);
  private static native long nativeGetUnsupportedJSON(long handle);
  private static native long nativeGetUpdatedFeatures(long handle);
  private static native long nativeGetUpdatedFeaturesCount(long handle);
  private static native boolean nativeGetUseAdvancedSymbology(long handle);
  private static native byte[] nativeGetUsername(long handle);
  private static native boolean nativeHasLocalEdits(long handle);
  private static native long nativeQueryRelatedFeatureCount(long handle, long feature);
  private static native long nativeQueryRelatedFeatureCountWithParameters(long handle, long feature, long parameters);
  private static native long nativeQueryRelatedFeatures(long handle, long feature);
  private static native long nativeQueryRelatedFeaturesWithParameters(long handle, long feature, long parameters);
  private static native void nativeSetUseAdvancedSymbology(long handle, boolean useAdvancedSymbology);
  private static native long nativeValidateContingencyConstraints(long handle, long feature);
  private static native long nativeValidateRelationshipConstraintsAsync(long handle, long feature);
}
