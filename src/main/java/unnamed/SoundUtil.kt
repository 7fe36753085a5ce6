package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

import gis.android.map.R

/**
 * The P5Me alarm sound: a SoundPool on the alarm stream with the alarm loaded (soundId); streamId
 * is the stream last played, for stopping it.
 */
class SoundUtil(context: Context) {

    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    val soundId: Int = soundPool.load(context, R.raw.p5me_alarm, 1)

    var streamId: Int = 0
}
