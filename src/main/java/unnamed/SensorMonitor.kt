package unnamed

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The step sensor for the P5Me activity monitor: while its listener is registered, each step is
 * broadcast locally as "step_count" with the step's StepData ("step_data"). stepSensor is null on
 * devices without a step detector.
 */
class SensorMonitor(context: Context) {

    @JvmField
    val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    @JvmField
    val stepSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)

    @JvmField
    val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // event times are elapsed-realtime nanoseconds
            val step = StepData(event.timestamp / 1_000_000L)
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent("step_count").putExtra("step_data", step))
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }
}
