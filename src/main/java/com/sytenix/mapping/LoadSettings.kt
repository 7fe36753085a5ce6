package com.sytenix.mapping

import com.sytenix.arcgisservices.FeatureServiceSessionType
import com.sytenix.data.FeatureRequestMode
import com.sytenix.internal.jni.CoreLoadSettings
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.FeatureRenderingMode
import com.sytenix.mapping.layers.FeatureTilingMode

/** The settings for how data are loaded by default.
 */
public class LoadSettings internal constructor (
    internal val coreLoadSettings: CoreLoadSettings
) {

    /**
     * This creates a new core settings object, so the initial defaults are whatever that object
     * holds.
     */
    public constructor() : this(CoreLoadSettings())

    /** The mode used to generate requests when querying a feature service layer.
     */
    public var featureRequestMode: FeatureRequestMode
        get() = FeatureRequestMode.Factory.convertToPublic(coreLoadSettings.featureRequestMode)!!
        set(value) {
            // Nothing is cached in this class. Setters write straight to the core settings, and
            // getters convert on every read, so each read reflects the current core state.
            coreLoadSettings.featureRequestMode = value.coreFeatureRequestMode
        }

    /** The session type to use when loading feature services.
     */
    public var featureServiceSessionType: FeatureServiceSessionType
        get() = FeatureServiceSessionType.Factory.convertToPublic(coreLoadSettings.featureServiceSessionType)!!
        set(value) {
            coreLoadSettings.featureServiceSessionType = value.coreFeatureServiceSessionType
        }

    /** The feature tiling mode used to display features when querying a feature service layer.
     */
    public var featureTilingMode: FeatureTilingMode
        get() = FeatureTilingMode.Factory.convertToPublic(coreLoadSettings.featureTilingMode)
        set(value) {
           coreLoadSettings.featureTilingMode = value.coreFeatureTilingMode
        }

    /** The preferred default feature rendering mode for point features in a feature layer.
     */
    public var preferredPointFeatureRenderingMode: FeatureRenderingMode
        get() = FeatureRenderingMode.Factory.convertToPublic(coreLoadSettings.preferredPointFeatureRenderingMode)
        set(value) {
            coreLoadSettings.preferredPointFeatureRenderingMode = value.coreFeatureRenderingMode
        }

    /** The preferred default feature rendering mode for polygon features in a feature layer.
     */
    public var preferredPolygonFeatureRenderingMode: FeatureRenderingMode
        get() = FeatureRenderingMode.Factory.convertToPublic(coreLoadSettings.preferredPolygonFeatureRenderingMode)
        set(value) {
            coreLoadSettings.preferredPolygonFeatureRenderingMode = value.coreFeatureRenderingMode
        }

    /** The preferred default feature rendering mode for polyline features in a feature layer.
     */
    public var preferredPolylineFeatureRenderingMode: FeatureRenderingMode
        get() = FeatureRenderingMode.Factory.convertToPublic(coreLoadSettings.preferredPolylineFeatureRenderingMode)
        set(value) {
            coreLoadSettings.preferredPolylineFeatureRenderingMode = value.coreFeatureRenderingMode
        }

    /** Whether complex styling should be applied to applicable geometries during rendering.
     */
    public var useAdvancedSymbology: Boolean
        get() = coreLoadSettings.useAdvancedSymbology
        set(value) {
            // The value goes straight to the core settings, so there is no Kotlin-side copy to
            // keep in sync.
            coreLoadSettings.useAdvancedSymbology = value
        }

    /**
     * This wraps an existing core settings object through the internal constructor. Changes made
     * through the wrapper apply to that same core object.
     */
    internal object Factory : WrappingFactory<CoreLoadSettings, LoadSettings>({ LoadSettings(it) })

}
