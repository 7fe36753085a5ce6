package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreTrackDisplayProperties
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.symbology.Renderer

/**
 * Represents settings that define the appearance of a TrackLayer or a StreamLayer.
*/
public class TrackDisplayProperties internal constructor (internal val coreTrackDisplayProperties: CoreTrackDisplayProperties) {

    /** The maximum duration of the track.
     */
    public var maximumDuration: Double
        get() = coreTrackDisplayProperties.maximumDuration
        set(value) {
            // Written straight through to the core object. Nothing is held locally, so the getter
            // always reads the core value.
            coreTrackDisplayProperties.maximumDuration = value
        }

    /** The maximum number of past observations to display within the track duration.
     */
    public var maximumObservations: Int
        get() = coreTrackDisplayProperties.maximumObservations
        set(value) {
            coreTrackDisplayProperties.maximumObservations = value
        }

    /**
     * Holds the renderer last set or converted, so repeated reads return the same instance.
     */
    private var _previousObservationRenderer: Renderer? = null

    /** The renderer for previous observations.
     *
     *  @see Renderer
     */
    public var previousObservationRenderer: Renderer?
        get() = _previousObservationRenderer?: coreTrackDisplayProperties.previousObservationRenderer.let(
        Renderer.Factory::convertToPublic).also { _previousObservationRenderer = it }
        set(value) {
            // The local copy is updated along with the core. Setting null clears both, and the
            // next read then asks the core again.
            _previousObservationRenderer = value
            coreTrackDisplayProperties.previousObservationRenderer = value?.coreRenderer
        }


    /** Sets whether to show the previous observations. */
    public var showPreviousObservations: Boolean
        get() = coreTrackDisplayProperties.showPreviousObservations
        set(value) {
            coreTrackDisplayProperties.showPreviousObservations = value
        }

    /** Sets whether to show the track line. */
    public var showTrackLine: Boolean
        get() = coreTrackDisplayProperties.showTrackLine
        set(value) {
            coreTrackDisplayProperties.showTrackLine = value
        }

    /**
     * Works the same way as _previousObservationRenderer, but for the track line.
     */
    private var _trackLineRenderer: Renderer? = null

    /** The track line renderer.
     *
     *  @see Renderer
     */
    public var trackLineRenderer: Renderer?
        get() = _trackLineRenderer?: coreTrackDisplayProperties.trackLineRenderer.let(
            Renderer.Factory::convertToPublic).also { _trackLineRenderer = it }
        set(value) {
            _trackLineRenderer = value
            coreTrackDisplayProperties.trackLineRenderer = value?.coreRenderer
        }

    internal object Factory : WrappingFactory<CoreTrackDisplayProperties, TrackDisplayProperties>(::TrackDisplayProperties)
}
