package sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import tool.ast.activity.AngleCorrectActivity;
import tool.ast.activity.RulerActivity;

/**
 * Sensor listener shared by the camera tools: role 1 is the level of AngleCorrectActivity, role 2
 * the angle ruler of RulerActivity.
 */
public final class AngleSensorListener implements SensorEventListener {
    public final int role;
    public final Object activity;

    public AngleSensorListener(Object activity, int role) {
        this.role = role;
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (role) {
            case 1:
                // Tilt of the upright phone from the accelerometer's x and y: 0 when level.
                AngleCorrectActivity.rotateMarks((AngleCorrectActivity) activity,
                        (float) Math.toDegrees(Math.atan2(event.values[0], event.values[1])));
                break;
            case 2: {
                RulerActivity rulerActivity = (RulerActivity) activity;
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    RulerActivity.setAccelerometerValues(rulerActivity, event.values);
                } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    RulerActivity.setMagneticFieldValues(rulerActivity, event.values);
                }
                RulerActivity.callCalculateOrientation(rulerActivity);
                break;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
