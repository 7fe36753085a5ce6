/*
 * Follows device orientation by registering a SensorListener, built with this object, on the
 * platform SensorManager. start prefers the rotation vector sensor; otherwise it registers the
 * magnetometer plus the gravity sensor, or the accelerometer when gravity is missing or fails to
 * register. stop unregisters each sensor field that is set and clears started.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrientationSensor {
    public Sensor accelerometer;
    public int lastAccuracy;
    public Sensor magnetometer;
    public Sensor rotationVector;
    public final SensorManager sensorManager;
    /**
     * True after start on either path, false after stop.
     */
    public boolean started;
    public SensorListener listener = null;
    public final float[] accelValues = new float[3];
    public final float[] magnetValues = new float[3];
    public final float[] rotationMatrix = new float[9];
    public final float[] orientationValues = new float[3];
    /** Told each new heading (degrees from north). */
    public Function1<Float, Unit> callback = null;
    public Sensor gravity = null;

    public OrientationSensor(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * start replaces listener each time, and stop unregisters only the current one, so call stop
     * before starting again.
     */
    public final void start() {
        this.listener = new SensorListener(this, (byte) 0);
        SensorManager sensorManager = this.sensorManager;
        // When the rotation vector exists and registers, no other sensor is used.
        Sensor rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        this.rotationVector = rotationVector;
        if (rotationVector != null && sensorManager.registerListener(this.listener, rotationVector, SensorManager.SENSOR_DELAY_UI)) {
            this.started = true;
            return;
        }
        // Cleared so that stop does not unregister a rotation vector that failed to register.
        this.rotationVector = null;
        this.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.gravity = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        this.magnetometer = magnetometer;
        if (magnetometer != null) {
            // Registered with a maximum report latency of 2 microseconds.
            sensorManager.registerListener(this.listener, magnetometer, SensorManager.SENSOR_DELAY_NORMAL, 2);
        }
        Sensor gravity = this.gravity;
        // fall back to the accelerometer when gravity is missing or not registered
        if ((gravity != null ? Boolean.valueOf(sensorManager.registerListener(this.listener, gravity, SensorManager.SENSOR_DELAY_NORMAL, 2)) : false) == false && this.accelerometer != null) {
            sensorManager.registerListener(this.listener, this.accelerometer, SensorManager.SENSOR_DELAY_NORMAL, 2);
        }
        this.started = true;
    }

    /**
     * Unregisters sensor by sensor and skips any field that is null.
     */
    public final void stop() {
        Sensor accelerometer = this.accelerometer;
        SensorManager sensorManager = this.sensorManager;
        if (accelerometer != null) {
            sensorManager.unregisterListener(this.listener, accelerometer);
        }
        Sensor magnetometer = this.magnetometer;
        if (magnetometer != null) {
            sensorManager.unregisterListener(this.listener, magnetometer);
        }
        Sensor gravity = this.gravity;
        if (gravity != null) {
            sensorManager.unregisterListener(this.listener, gravity);
        }
        Sensor rotationVector = this.rotationVector;
        if (rotationVector != null) {
            sensorManager.unregisterListener(this.listener, rotationVector);
        }
        this.started = false;
    }
}
