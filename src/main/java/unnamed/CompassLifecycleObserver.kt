package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Runs the compass's orientation sensor only while the screen is resumed and auto-rotate is on. */
class CompassLifecycleObserver(private val holder: CompassHolder) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        if (holder.autoRotate) holder.orientationSensor?.start()
    }

    override fun onPause(owner: LifecycleOwner) {
        holder.orientationSensor?.stop()
    }
}
