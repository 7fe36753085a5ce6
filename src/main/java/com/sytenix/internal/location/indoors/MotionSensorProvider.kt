/*
 * Wraps the platform SensorManager so callers can start and stop accelerometer, gyroscope and
 * magnetometer updates by CoreSensorType, with this one object registered as the listener for each
 * sensor. Every reading from any registered sensor overwrites a single StateFlow value, so
 * collectors see only the latest sample and must check its type to tell sensors apart. The sensor
 * service and each sensor are looked up lazily on first use, and a lookup that yields null stays
 * null.
 */
package com.sytenix.internal.location.indoors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.sytenix.internal.jni.CoreSensorType
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class MotionSensorProvider(private val context: Context) : SensorEventListener {

    private val sensorManager by lazy {
        context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    }
    /**
     * Both values are passed to registerListener in microseconds: a 5000 µs sampling period and a
     * 5000 µs maximum batching latency.
     */
    private val sensorDelay = 1000 * 5
    private val maxReportLatency = 1000 * 5

    private val accelerometer: Sensor? by lazy {
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    private val gyroscope: Sensor? by lazy {
        sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    }

    private val magnetometer: Sensor? by lazy {
        sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    }

    private val _sensorDataReceived = MutableStateFlow<SensorData?>(null)
    val sensorDataReceived: StateFlow<SensorData?>
        get() = _sensorDataReceived.asStateFlow()

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val eventData = event ?: return
        // The first three event values are read for every sensor type, so gyroscope and
        // magnetometer readings also land in these variables; the timestamp is the arrival time
        // from Instant.now, not the event's own timestamp.
        val xAcceleration = eventData.values[0]
        val yAcceleration = eventData.values[1]
        val zAcceleration = eventData.values[2]
        val data = SensorData(
            type = eventData.sensor.type,
            scanFinishedTimestamp = Instant.now(),
            x = xAcceleration,
            y = yAcceleration,
            z = zAcceleration
        )
        _sensorDataReceived.value = data
    }

    private fun getSensor(sensorType: CoreSensorType): Sensor? {
        // Any other CoreSensorType, such as GPS, maps to null, which makes startSensorUpdates
        // return a failure.
        return when (sensorType) {
            CoreSensorType.GYROSCOPE -> {
                gyroscope
            }

            CoreSensorType.ACCELEROMETER -> {
                accelerometer
            }

            CoreSensorType.MAGNETOMETER -> {
                magnetometer
            }

            else -> null
        }
    }

    fun startSensorUpdates(sensorType: CoreSensorType): Result<Unit> {
        val sensorManager = sensorManager
            ?: return Result.failure(Exception("Start failed. SENSOR_SERVICE is not available."))

        val sensor = getSensor(sensorType)

        if (sensor == null) {
            return Result.failure(Exception("Start failed. The device does not have an ${sensorType.name}."))
        }

        // A false result means the platform refused the registration; the same listener instance
        // is shared by all sensors.
        val didStartSensor =
            sensorManager.registerListener(this, sensor, sensorDelay, maxReportLatency)

        if (!didStartSensor) {
            return Result.failure(Exception("Failed to start ${sensor.name}."))
        }

        return Result.success(Unit)
    }

    /**
     * Returns null when the sensor service is unavailable, otherwise Unit.
     */
    fun stopSensorUpdates(sensorType: CoreSensorType): Unit? {
        return sensorManager?.unregisterListener(this, getSensor(sensorType))
    }

    /**
     * Whichever sensor type produced the event, x, y and z hold its values at indexes 0, 1 and 2.
     */
    data class SensorData(
        val type: Int,
        val scanFinishedTimestamp: Instant,
        val x: Float,
        val y: Float,
        val z: Float
    )

}
