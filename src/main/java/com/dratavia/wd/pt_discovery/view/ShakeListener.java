/*
 * Turns accelerometer readings into shake callbacks. start registers for game-rate updates, and
 * each reading's magnitude is divided by Earth's gravity. A reading above the threshold fires the
 * listener unless the last accepted shake lies within the gap. stop unregisters every sensor this
 * listener holds.
 */
package com.dratavia.wd.pt_discovery.view;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * 摇一摇检测：加速度超过重力的 SHAKE_G 倍算一次摇动，两次摇动至少相隔 SHAKE_GAP_MS。
 */
public class ShakeListener implements SensorEventListener {
    private static final float SHAKE_G = 2.5f;
    private static final long SHAKE_GAP_MS = 1000;
    private final SensorManager mSensorManager;
    private OnShakeListener mOnShakeListener;
    /**
     * Starting at minus the gap lets the first shake fire even when elapsedRealtime is still
     * small, since now + 1000 > 1000 for any now above 0.
     */
    private long mLastShake = -SHAKE_GAP_MS;

    public interface OnShakeListener {
        void onShake();
    }

    public ShakeListener(SensorManager sensorManager) {
        mSensorManager = sensorManager;
    }

    public void setOnShakeListener(OnShakeListener listener) {
        mOnShakeListener = listener;
    }

    public void start() {
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // On a device without an accelerometer, start does nothing and no shake is ever reported.
        if (sensor != null)
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // At rest, (0, 0, 9.81) gives g ≈ 1. A reading of (20, 15, 9.81) gives sqrt(721.2) / 9.81
        // ≈ 2.74, above 2.5, so it counts.
        double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
        long now = SystemClock.elapsedRealtime();
        // The strict > drops a second shake exactly 1000 ms later. With no listener set,
        // mLastShake is not updated.
        if (g > SHAKE_G && now - mLastShake > SHAKE_GAP_MS && mOnShakeListener != null) {
            mLastShake = now;
            mOnShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
