package com.sytenix.mapping.kml

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreKMLModel
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A model object (3D mesh) used to represent a single object in KML.
 * Represents a <model> element in KML.
 */
public class KmlModel : KmlGeometry {
    /**
     * Creates a KmlModel object.
     * @param uri The location of the model file.
     * @param orientation Indicates the Euler angles representing the rotation of the model. Default (0, 0, 0).
     * @param scale Indicates the XYZ scaling factors to apply to the model.
     */
    public constructor(
        uri: String,
        orientation: KmlOrientation = KmlOrientation(0.0, 0.0, 0.0),
        scale: KmlScale = KmlScale(1.0, 1.0, 1.0),
    ) : this(
        CoreKMLModel(uri, orientation.coreKmlOrientation, scale.coreKmlScale)
    ) {
        // Keeps the caller's objects so the getters return these instances without converting from
        // the core model.
        _orientation = orientation
        _scale = scale
    }

    /**
     * Wraps an existing core model; orientation and scale stay null here and are converted on
     * first read.
     */
    internal constructor(coreKmlModel: CoreKMLModel) : super(coreKmlModel) {
        this.coreKmlModel = coreKmlModel
    }

    internal val coreKmlModel: CoreKMLModel

    /**
     * Null until first read or until set by a creating path; after that, every read returns this
     * same instance.
     */
    private var _orientation: KmlOrientation? = null

    /**
     * Indicates the Euler angles (heading, tilt, roll) representing the rotation of the model.
     */
    public val orientation: KmlOrientation
        get() = _orientation ?: KmlOrientation.Factory.convertToPublic(
            coreKmlModel.orientation
        )!!.also { _orientation = it }

    private var _scale: KmlScale? = null

    /**
     * Indicates the XYZ scaling factors to apply to the model.
     */
    public val scale: KmlScale
        get() = _scale ?: KmlScale.Factory.convertToPublic(
            coreKmlModel.scale
        )!!.also { _scale = it }

    /**
     * The location of the model file.
     */
    public val uri: String
        get() = coreKmlModel.uri

    internal object Factory : WrappingFactory<CoreKMLModel, KmlModel>(::KmlModel)

    public companion object {
        /**
         * Creates a KmlModel object, or returns null if it cannot be created.
         */
        public fun createOrNull(
            uri: String,
            geometry: Point,
            altitudeMode: KmlAltitudeMode,
            orientation: KmlOrientation = KmlOrientation(0.0, 0.0, 0.0),
            scale: KmlScale = KmlScale(1.0, 1.0, 1.0)
        ): KmlModel? {
            // Any exception from the core constructor, for example for a uri or point it rejects,
            // yields null instead of propagating.
            return try {
                return KmlModel(
                    CoreKMLModel(
                        uri,
                        geometry.corePoint,
                        altitudeMode.coreKmlAltitudeMode,
                        orientation.coreKmlOrientation,
                        scale.coreKmlScale
                    )).apply {
                    // Same caching as the public constructor, so orientation and scale read back
                    // as the objects passed in.
                    _orientation = orientation
                    _scale = scale
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
