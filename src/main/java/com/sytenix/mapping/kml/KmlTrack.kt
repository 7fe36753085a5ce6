package com.sytenix.mapping.kml

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreKMLTrack
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This is an implementation of the KML specification's gx:Track element.
 *
 * A gx:Track element is a track consisting of a sequence of coordinates and whens.
 */
public class KmlTrack: KmlGeometry {
    /**
     * A sequence of coordinates and whens.
     */
    public val elements: List<KmlTrackElement> get() =
        coreKmlTrack.elements.convertToPublic()

    /**
     * The gx:Track's extended data with non-schemaed elements.
     */
    public var extendedNonSchemaData: KmlNonSchemaData?
        get() = _extendedNonSchemaData ?: KmlNonSchemaData.Factory.convertToPublic(
            coreKmlTrack.extendedNonSchemaData
        ).also { _extendedNonSchemaData = it }
        set(value) {
            // The cache is updated before the core. Setting null clears the cache, so the next
            // read asks the core again.
            _extendedNonSchemaData = value
            coreKmlTrack.extendedNonSchemaData = value?.coreKmlNonSchemaData
        }

    /**
     * The gx:Track's extended data with schemaed elements.
     */
    public val extendedSchemaData: List<KmlSchemaData>
        get() {
            // Converted from the core only on first access. Later reads return the same list
            // instance.
            if (!::_extendedSchemaData.isInitialized) {
                _extendedSchemaData = coreKmlTrack.extendedSchemaData.convertToPublic()
            }
            return _extendedSchemaData
        }

    /**
     * The KML model for this geometry.
     */
    public val model: KmlModel? get() = _model ?: KmlModel.Factory.convertToPublic(coreKmlTrack.model).also {
            // Only a non-null result is really cached. If the core has no model, each read asks
            // the core again.
            _model = it
        }

    internal val coreKmlTrack: CoreKMLTrack
    private var _extendedNonSchemaData : KmlNonSchemaData? = null
    /**
     * Left uninitialized until extendedSchemaData is first read.
     */
    private lateinit var _extendedSchemaData : MutableListImpl<KmlSchemaData>
    private var _model : KmlModel? = null

    /**
     * Wraps an existing core track and starts with empty caches. Elements are never cached and are
     * converted on every read.
     */
    internal constructor(coreKmlTrack: CoreKMLTrack) : super(coreKmlTrack) {
        this.coreKmlTrack = coreKmlTrack
    }

    /**
     * Creates a KML Track.
     *
     * @param elements A sequence of coordinates and whens.
     * @param altitudeMode The KmlAltitudeMode for this geometry.
     * @param isExtruded Determines whether the object should be extruded to the ground surface.
     * @param isTessellated Determines whether the line follows the terrain.
     * @param model The KML model for this geometry.
     */
    public constructor(
        elements: Iterable<KmlTrackElement>,
        altitudeMode: KmlAltitudeMode,
        isExtruded: Boolean = false,
        isTessellated: Boolean = false,
        model: KmlModel? = null
    ) : this(
        CoreKMLTrack(
            elements.createCoreArray(CoreElementType.KMLTRACKELEMENT),
            altitudeMode.coreKmlAltitudeMode,
            isExtruded,
            isTessellated,
            model?.coreKmlModel
        )
    ) {
        // Caches the passed model so the getter returns this same instance. A null model falls
        // back to the core on read.
        _model = model
    }

    internal object Factory : WrappingFactory<CoreKMLTrack, KmlTrack>(::KmlTrack)
}
