/*
 * Turns accelerometer and magnetometer readings into MRAID events by injecting JavaScript into the
 * bridge's web view. Callers start and stop interest in heading or tilt, and reference counts
 * decide when sensors get registered. stopIfUnused drops every registration once all counts reach
 * zero. onSensorChanged computes a heading only after a fresh sample from both sensors. On
 * accelerometer samples more than 100 ms apart it also checks for a shake and pushes the latest
 * tilt to the bridge and the page.
 */
package mraid.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import mraid.bridge.MraidBridge;

import java.util.List;

public class OrientationSensorListener implements SensorEventListener {

    public SensorManager sensorManager;
    public MraidBridge bridge;
    /**
     * These start at zero, so the shake math has a baseline before the first reading; the previous
     * array holds the sample before the latest one.
     */
    public float[] accelerometerValues = new float[]{0, 0, 0};
    public float[] previousAccelerometerValues = new float[]{0, 0, 0};
    /**
     * Null until the first magnetic sample arrives, which blocks any heading computation until
     * then.
     */
    public float[] geomagneticValues;
    /**
     * Holds -1 placeholders until the first heading is computed; after that it holds azimuth,
     * pitch and roll in radians.
     */
    public float[] orientationAngles = new float[]{-1, -1, -1};
    public boolean hasAccelerometer;
    public boolean hasGeomagnetic;
    /**
     * Each start must be paired with one stop; the stop methods decrement without clamping at
     * zero.
     */
    public int shakeRefCount = 0;
    public int tiltRefCount = 0;
    public int headingRefCount = 0;
    /**
     * Rate used for each new registration; startTilt raises it to SENSOR_DELAY_GAME, and nothing
     * here lowers it again.
     */
    public int sensorDelay = SensorManager.SENSOR_DELAY_NORMAL;
    /**
     * Wall-clock milliseconds; because lastSampleTime starts at 0, the first accelerometer sample
     * always passes the 100 ms gate.
     */
    public long lastSampleTime;
    public int shakeCount;
    public long lastShakeTime;
    public long lastShakeEventTime;


    public OrientationSensorListener(Context context, MraidBridge bridge) {
        this.bridge = bridge;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Registers only the first accelerometer the system lists, at the current sensorDelay, and
     * does nothing if the device has none.
     */
    public final void registerAccelerometer() {
        List<Sensor> accelerometers = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        if (accelerometers.size() > 0) {
            sensorManager.registerListener(this, accelerometers.get(0), sensorDelay);
        }
    }

    /**
     * Only the first start registers sensors. The accelerometer is needed as well because a
     * heading combines both readings. The count rises even when no magnetometer exists.
     */
    public void startHeading() {
        if (headingRefCount == 0) {
            List<Sensor> magnetometers = sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
            if (magnetometers.size() > 0) {
                sensorManager.registerListener(this, magnetometers.get(0), sensorDelay);
                registerAccelerometer();
            }
        }
        headingRefCount++;
    }

    /**
     * Switches to the faster game rate before registering so that tilt events keep pace.
     */
    public void startTilt() {
        if (tiltRefCount == 0) {
            sensorDelay = SensorManager.SENSOR_DELAY_GAME;
            if (shakeRefCount > 0 || tiltRefCount > 0) {
                stopIfUnused();
                registerAccelerometer();
            }
            registerAccelerometer();
        }
        tiltRefCount++;
    }

    public void stopHeading() {
        headingRefCount--;
        stopIfUnused();
    }

    public void stopTilt() {
        tiltRefCount--;
        stopIfUnused();
    }

    /**
     * unregisterListener(this) drops both sensors at once, so it runs only when no feature still
     * needs them.
     */
    public void stopIfUnused() {
        if (headingRefCount == 0 && tiltRefCount == 0 && shakeRefCount == 0) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Keeps the prior sample as the shake baseline; swapping the reference is enough
                // because each new reading is a fresh clone.
                previousAccelerometerValues = accelerometerValues;
                accelerometerValues = event.values.clone();
                hasAccelerometer = true;
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                geomagneticValues = event.values.clone();
                hasGeomagnetic = true;
                break;
        }

        // Both flags must be set, so one heading is computed per pair of fresh readings. Clearing
        // them makes the next heading wait for new samples from both sensors.
        if (geomagneticValues != null && accelerometerValues != null && hasAccelerometer && hasGeomagnetic) {
            hasAccelerometer = hasGeomagnetic = false;
            float[] R = new float[9];
            float[] I = new float[9];
            SensorManager.getRotationMatrix(R, I, accelerometerValues, geomagneticValues);
            orientationAngles = new float[3];
            SensorManager.getOrientation(R, orientationAngles);
            // azimuth converted from radians to whole degrees
            String headingScript = "mraid.fireHeadingChangeEvent(" + (int) (orientationAngles[0] * 57.29577951308232) + ");";
            bridge.webView.injectJavaScript(headingScript);
        }


        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            long thisShakeTime = System.currentTimeMillis();

            // A gap of more than 500 ms since the last fast change restarts the shake tally.
            if (thisShakeTime - lastShakeTime > 500) {
                shakeCount = 0;
            }


            // Shake: at least two fast changes of the summed acceleration, at most one event per second
            long timeDiff = thisShakeTime - lastSampleTime;
            if (timeDiff > 100) {
                float sum1 = accelerometerValues[0] + accelerometerValues[1] + accelerometerValues[2];
                // Example: if the summed axes move by 12 over 200 ms, the speed is 12 / 200 *
                // 10000 = 600, which is above 500 and counts as one fast change.
                float speed = Math.abs(sum1 - previousAccelerometerValues[0] - previousAccelerometerValues[1] - previousAccelerometerValues[2]) / timeDiff * 10000;
                if (speed > 500) {
                    shakeCount++;
                    if (shakeCount >= 2) {
                        // Further fast changes within 1000 ms of the last shake event keep
                        // counting but fire nothing.
                        if (thisShakeTime - lastShakeEventTime > 1000) {
                            lastShakeEventTime = thisShakeTime;
                            shakeCount = 0;
                            bridge.webView.injectJavaScript("mraid.fireShakeEvent()");
                        }
                    }
                    lastShakeTime = thisShakeTime;
                }
                lastSampleTime = thisShakeTime;


                // Stored on the bridge so it always holds the latest tilt; the script sends each
                // axis as a quoted string.
                bridge.tiltX = accelerometerValues[0];
                bridge.tiltY = accelerometerValues[1];
                bridge.tiltZ = accelerometerValues[2];
                String tiltScript = "mraid.fireTiltChangeEvent("
                        + ("{ x : \"" + bridge.tiltX + "\", y : \"" + bridge.tiltY + "\", z : \"" + bridge.tiltZ + "\"}")
                        + ")";
                bridge.webView.injectJavaScript(tiltScript);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
