package com.sytenix.mapping.kml

import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.jni.CoreCreateAudioPlayerCallbackCallbackListener
import com.sytenix.internal.jni.CoreCurrentPositionChangedCallbackCallbackListener
import com.sytenix.internal.jni.CoreKMLTourController
import com.sytenix.internal.jni.CoreTotalDurationChangedCallbackCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The [KmlTourController] class controls the playback of a [KmlTour].
 *
 * [KmlAudioPlayer] objects used by the [KmlTour] are registered with the controller.
 */
public class KmlTourController internal constructor(
    internal val coreKmlTourController: CoreKMLTourController,
) {
    public constructor() : this(CoreKMLTourController())

    /**
     * The tour that is being controlled.
     */
    public var tour: KmlTour? = null
        set(newTour) {
            // The old status collector is replaced before the core tour changes. A null tour only
            // cancels it, so no collector outlives the tour it watches.
            setTourStatusListener(newTour)
            coreKmlTourController.tour = newTour?.coreKmlTour
            field = newTour
        }

    /**
     * Collector of the current tour's status. At most one runs at a time, and it is null while no
     * tour is set.
     */
    internal var job: Job? = null

    // Clears the registered audio players whenever the tour becomes initialized or completes.
    private fun setTourStatusListener(newTour: KmlTour?) {
        if (newTour != null) {
            // Cancel the previous collector so a tour that was replaced can no longer clear this
            // controller's audio players.
            job?.cancel()
            job = ArcGISEnvironment.scope.launch {
                newTour.status.collect {
                    // Only these two statuses empty the list. Playing, Paused and the earlier
                    // statuses leave registered players in place.
                    if (it == KmlTourStatus.Initialized || it == KmlTourStatus.Completed) {
                        audioPlayers.clear()
                    }
                }
            }
        } else {
            job?.cancel()
            job = null
        }
    }

    /**
     * A list of [KmlAudioPlayer] objects that have been registered with the [KmlTourController].
     */
    private val audioPlayers = mutableListOf<KmlAudioPlayer>()

    /**
     * Pauses the playback of the [KmlTour].
     */
    public fun pause() {
        coreKmlTourController.pause()
    }

    /**
     * Plays the [KmlTour].
     */
    public fun play() {
        coreKmlTourController.play()
    }

    /**
     * Registers a [KmlAudioPlayer] with the [KmlTourController].
     */
    internal fun registerAudioPlayer(currentAudioPlayer: KmlAudioPlayer) {
        // The list allows duplicates, so registering the same player twice stores it twice. The
        // Kotlin list keeps a reference to each wrapper passed to the core.
        audioPlayers.add(currentAudioPlayer)
        coreKmlTourController.registerAudioPlayer(currentAudioPlayer.coreKmlAudioPlayer)
    }

    /**
     * Resets the [KmlTour].
     */
    public fun reset() {
        coreKmlTourController.reset()
    }

    /**
     * Seeded from the core at construction. After that it changes only through the position
     * callback registered in init.
     */
    private val _currentPosition: MutableStateFlow<Double> = MutableStateFlow(
        coreKmlTourController.currentPosition
    )

    /**
     * The current position of the tour.
     */
    public val currentPosition: StateFlow<Double> = _currentPosition.asStateFlow()

    /**
     * Core updates are pushed into the flow. A StateFlow drops a value equal to the current one,
     * so collectors see only changes.
     */
    private val currentPositionChangedCallbackListener = CoreCurrentPositionChangedCallbackCallbackListener { value ->
        _currentPosition.value = value
    }

    private val _totalDuration: MutableStateFlow<Double> = MutableStateFlow(
        coreKmlTourController.totalDuration
    )

    /**
     * The total duration of the tour.
     */
    public val totalDuration: StateFlow<Double> = _totalDuration.asStateFlow()

    private val totalDurationChangedCallbackListener = CoreTotalDurationChangedCallbackCallbackListener { value ->
        _totalDuration.value = value
    }

    /**
     * Each resource the core asks for gets a new wrapper. The wrapper stays in audioPlayers until
     * the tour next reports Initialized or Completed.
     */
    private val createAudioPlayerCallbackListener = CoreCreateAudioPlayerCallbackCallbackListener { resourceInfo ->
        registerAudioPlayer(KmlAudioPlayer(resourceInfo))
    }

    /**
     * Initializers run in declaration order. This block must stay below the three listener
     * properties, or it would register listeners that are still null.
     */
    init {
        coreKmlTourController.setCurrentPositionChangedCallback(
            currentPositionChangedCallbackListener
        )
        coreKmlTourController.setTotalDurationChangedCallback(
            totalDurationChangedCallbackListener
        )
        coreKmlTourController.setCreateAudioPlayerCallback(
            createAudioPlayerCallbackListener
        )
    }

    /**
     * Wraps an existing core controller through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreKMLTourController, KmlTourController>(::KmlTourController)
}
