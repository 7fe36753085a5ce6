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
        // "sensor" is Context.SENSOR_SERVICE.
        Object systemService = context.getSystemService("sensor");
        this.sensorManager = (SensorManager) systemService;
    }

    public final void start() {
        this.listener = new SensorListener(this, (byte) 0);
        SensorManager sensorManager = this.sensorManager;
        // Type 11 is the rotation vector. When it exists and registers at rate 2
        // (SENSOR_DELAY_UI), no other sensor is used.
        Sensor defaultSensor = sensorManager.getDefaultSensor(11);
        this.rotationVector = defaultSensor;
        if (defaultSensor != null && sensorManager.registerListener(this.listener, defaultSensor, 2)) {
            this.started = true;
            return;
        }
        // Cleared so stop() does not unregister a sensor that failed to register.
        this.rotationVector = null;
        // Types 1, 9 and 2 are accelerometer, gravity and magnetic field.
        this.accelerometer = sensorManager.getDefaultSensor(1);
        this.gravity = sensorManager.getDefaultSensor(9);
        Sensor defaultSensor2 = sensorManager.getDefaultSensor(2);
        this.magnetometer = defaultSensor2;
        if (defaultSensor2 != null) {
            // Registered with rate 3 (SENSOR_DELAY_NORMAL) and a maximum report latency of 2
            // microseconds.
            sensorManager.registerListener(this.listener, defaultSensor2, 3, 2);
        }
        Sensor sensor = this.gravity;
        // fall back to the accelerometer when gravity is missing or not registered
        if ((sensor != null ? Boolean.valueOf(sensorManager.registerListener(this.listener, sensor, 3, 2)) : false) == false && this.accelerometer != null) {
            sensorManager.registerListener(this.listener, this.accelerometer, 3, 2);
        }
        // Set even if none of the fallback sensors exists.
        this.started = true;
    }

    public final void stop() {
        Sensor sensor = this.accelerometer;
        SensorManager sensorManager = this.sensorManager;
        if (sensor != null) {
            sensorManager.unregisterListener(this.listener, sensor);
        }
        Sensor sensor2 = this.magnetometer;
        if (sensor2 != null) {
            sensorManager.unregisterListener(this.listener, sensor2);
        }
        Sensor sensor3 = this.gravity;
        if (sensor3 != null) {
            sensorManager.unregisterListener(this.listener, sensor3);
        }
        Sensor rotationVector = this.rotationVector;
        if (rotationVector != null) {
            sensorManager.unregisterListener(this.listener, rotationVector);
        }
        // Each sensor looked up by start() is unregistered from the current listener.
        this.started = false;
    }
}
