/*
 * Bridges a native KML audio player to an Android MediaPlayer. The init block registers five
 * listeners on the core object, so the native layer drives play, pause and release and asks for
 * position and duration, which the listeners write back into the core object in seconds. An http
 * or https source is prepared asynchronously, and pendingPlay holds off play requests until
 * buffering ends; any other source is prepared synchronously. After destroy, or an IOException
 * during setup, mediaPlayer is null and every null-safe call on it does nothing.
 */
package com.sytenix.mapping.kml

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.webkit.URLUtil
import com.sytenix.ArcGISEnvironment
import com.sytenix.checkApplicationContext
import com.sytenix.internal.jni.CoreCurrentPositionCallbackCallbackListener
import com.sytenix.internal.jni.CoreDestroyCallbackCallbackListener
import com.sytenix.internal.jni.CoreKMLAudioPlayer
import com.sytenix.internal.jni.CorePauseCallbackCallbackListener
import com.sytenix.internal.jni.CorePlayCallbackCallbackListener
import com.sytenix.internal.jni.CoreTotalDurationCallbackCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This class loads KML audio cues and plays, pauses or stops the cue.
 */
public class KmlAudioPlayer internal constructor(internal val coreKmlAudioPlayer: CoreKMLAudioPlayer) {
    public constructor(source: String) : this(CoreKMLAudioPlayer(source))

    /**
     * The source URI.
     */
    internal val source: String
        get() = coreKmlAudioPlayer.source

    /**
     * The current playhead position in seconds.
     */
    internal var currentPosition: Double
        get() = coreKmlAudioPlayer.currentPosition
        set(value) {
            coreKmlAudioPlayer.currentPosition = value
        }

    /**
     * The total duration in seconds.
     */
    internal var totalDuration: Double
        get() = coreKmlAudioPlayer.totalDuration
        set(value) {
            coreKmlAudioPlayer.totalDuration = value
        }

    /**
     * True from the start of an async load until its prepared listener runs; play calls from the
     * native layer in that window are dropped, and the prepared listener starts playback itself.
     */
    private val pendingPlay: AtomicBoolean = AtomicBoolean(false)

    // callbacks listening to events from the native layer
    private val playCallbackListener = CorePlayCallbackCallbackListener { play() }
    private val pauseCallbackListener = CorePauseCallbackCallbackListener { pause() }
    private val destroyCallbackListener = CoreDestroyCallbackCallbackListener { destroy() }
    private val currentPositionCallbackListener = CoreCurrentPositionCallbackCallbackListener {
        // MediaPlayer reports milliseconds, so 2500 becomes 2.5 seconds; with no player the
        // position is 0.0.
        currentPosition = mediaPlayer?.currentPosition?.div(1000.0) ?: 0.0
    }
    private val totalDurationCallbackListener = CoreTotalDurationCallbackCallbackListener {
        totalDuration = mediaPlayer?.duration?.div(1000.0) ?: 0.0
    }

    /**
     * Null once released.
     */
    private var mediaPlayer: MediaPlayer?

    init {
        // The listener properties are declared above this block so they are already built when
        // registered here.
        coreKmlAudioPlayer.setPlayCallback(playCallbackListener)
        coreKmlAudioPlayer.setPauseCallback(pauseCallbackListener)
        coreKmlAudioPlayer.setDestroyCallback(destroyCallbackListener)
        coreKmlAudioPlayer.setGetCurrentPositionCallback(currentPositionCallbackListener)
        coreKmlAudioPlayer.setGetTotalDurationCallback(totalDurationCallbackListener)
        mediaPlayer = MediaPlayer()

        // the source can either be a http or https URI or a local file path
        try {
            if (URLUtil.isHttpUrl(source) || URLUtil.isHttpsUrl(source))
                loadAudioCueAsync(source)
            else {
                mediaPlayer?.setDataSource(source)
                mediaPlayer?.prepare()
            }
        } catch (e: IOException) {
            // Only IOException is caught; the player is released and later calls do nothing.
            destroy()
        }
    }

    private fun destroy() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun loadAudioCueAsync(audioSourceUri: String) {
        val environment = ArcGISEnvironment
        environment.checkApplicationContext()
        // The prepared listener seeks forward by the time spent buffering, e.g. 1200 ms of
        // buffering seeks to 1200 ms.
        val start = System.currentTimeMillis().toDouble()
        pendingPlay.set(true)
        mediaPlayer?.apply {
            val applicationContext: Context = environment.applicationContext!!
            setDataSource(applicationContext, Uri.parse(audioSourceUri))

            // this is called when buffering has completed and the player is ready to play
            setOnPreparedListener {
                // account for the buffering time
                it?.seekTo((System.currentTimeMillis() - start).toInt())
                pendingPlay.set(false)
                play()
            }
            prepareAsync()
        }
    }

    private fun play() {
        if (!pendingPlay.get()) {
            // Prevents restarting a cue that is already playing.
            if (mediaPlayer?.isPlaying == true) return
            mediaPlayer?.start()
        }
    }

    private fun pause() {
        mediaPlayer?.pause()
    }

    internal object Factory : WrappingFactory<CoreKMLAudioPlayer, KmlAudioPlayer>(::KmlAudioPlayer)
}
