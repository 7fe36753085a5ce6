package unnamed

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * The orientation sensor's listener: turns the rotation vector (or the gravity/accelerometer and
 * magnetometer readings) into the device heading in degrees and hands it to the sensor's callback.
 */
class SensorListener(private val sensor: OrientationSensor, private val kind: Byte) : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ROTATION_VECTOR -> SensorManager.getRotationMatrixFromVector(sensor.rotationMatrix, event.values)
            Sensor.TYPE_MAGNETIC_FIELD -> {
                System.arraycopy(event.values, 0, sensor.magnetValues, 0, 3)
                if (!SensorManager.getRotationMatrix(sensor.rotationMatrix, null, sensor.accelValues, sensor.magnetValues)) return
            }
            else -> {
                System.arraycopy(event.values, 0, sensor.accelValues, 0, 3)
                return
            }
        }
        SensorManager.getOrientation(sensor.rotationMatrix, sensor.orientationValues)
        val heading = Math.toDegrees(sensor.orientationValues[0].toDouble()).toFloat()
        sensor.callback?.invoke(heading)
    }

    override fun onAccuracyChanged(s: Sensor?, accuracy: Int) {}
}
