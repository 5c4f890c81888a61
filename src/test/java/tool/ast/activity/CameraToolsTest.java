/*
 * Each test starts HomeActivity, taps one of its entries, checks that the expected screen was
 * launched and builds that screen from the captured intent, after granting or denying the camera
 * permission. setUp adds an accelerometer and a magnetometer to the application's shadow
 * SensorManager so the screens find sensors to listen to. feed delivers a reading straight to the
 * registered listeners, so each assertion can follow its reading directly.
 */
package tool.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import flc.ast.HomeActivity;
import flc.ast.R;

/** The level, the magnifier and the rulers, opened from the home screen and fed by the host's sensors. */
@RunWith(RobolectricTestRunner.class)
public class CameraToolsTest {

    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private Sensor magnetometer;

    @Before
    public void setUp() {
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // The sensors are added before any screen is built, so a screen can find them when it
        // registers its listeners.
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
    }

    /** Taps the home screen's entry and opens the screen that it starts. */
    private <T extends Activity> T open(int entry, Class<T> screen, boolean cameraAllowed) {
        // The permission is set before the home screen is built, so the opened screen's setup
        // already sees the decision.
        if (cameraAllowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(entry).performClick();
        // getNextStartedActivity consumes the intent, and the class check catches an entry that
        // opens a different screen.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the screen with the captured intent passes its extras on; they are what makes
        // the same RulerActivity show either the angle ruler or the infrared ruler.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void feed(Sensor sensor, float x, float y, float z) {
        // Each event carries x, y and z, in m/s² for the accelerometer and in µT for the
        // magnetometer.
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{x, y, z}).build());
    }

    @Test
    public void levelTurnsBlueWithinADegreeAndRedWhenTilted() {
        AngleCorrectActivity level = open(R.id.ivHomeLevel, AngleCorrectActivity.class, true);
        // With the camera allowed, the tip asking to open it is hidden.
        assertEquals(View.GONE, level.mDataBinding.tvOpenCamera.getVisibility());

        // x is 0.1 against 9.8 on y: atan(0.1 / 9.8) is about 0.6°, inside the one-degree band.
        feed(accelerometer, 0.1f, 9.8f, 0.5f);
        assertEquals(level.getString(R.string.hand_fit), level.mDataBinding.tvLevel.getText().toString());
        assertEquals(Color.BLUE, level.mDataBinding.tvLevel.getCurrentTextColor());

        // 3 m/s² sideways: the phone leans about 17°.
        feed(accelerometer, 3f, 9.3f, 0.5f);
        assertEquals(level.getString(R.string.not_set_hand), level.mDataBinding.tvLevel.getText().toString());
        assertEquals(Color.RED, level.mDataBinding.tvLevel.getCurrentTextColor());
    }

    @Test
    public void angleRulerShowsThePitchAndCalibrateZeroesIt() {
        RulerActivity ruler = open(R.id.ivHomeAngleRuler, RulerActivity.class, true);
        assertEquals(ruler.getString(R.string.angle_ruler), ruler.mDataBinding.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, ruler.mDataBinding.rlTop.getVisibility());
        assertEquals(View.GONE, ruler.mDataBinding.rlBottom.getVisibility());
        assertEquals(View.GONE, ruler.mDataBinding.ivCameraStatus.getVisibility());

        // Gravity 30° off the screen's normal, towards its top edge.
        feed(magnetometer, 0f, 20f, -40f);
        // 4.905 and 8.496 are 9.81 · sin 30° and 9.81 · cos 30°, which puts the pitch at 30°.
        feed(accelerometer, 0f, 4.905f, 8.496f);
        assertEquals("30°", ruler.mDataBinding.tvAngle1.getText().toString());
        // The lower label shows the angle and its complement: 30° and 90° − 30° = 60°.
        assertEquals("30°\n60°", ruler.mDataBinding.tvAngle0.getText().toString());

        ruler.mDataBinding.tvCalibrate.performClick();
        // Calibrating takes the current 30° as the zero point and shows it with one decimal.
        assertEquals("0.0°", ruler.mDataBinding.tvAngle0.getText().toString());
        feed(accelerometer, 0f, 4.905f, 8.496f);
        // The same reading now gives 30° − 30° = 0°.
        assertEquals("0°", ruler.mDataBinding.tvAngle1.getText().toString());
    }

    @Test
    public void infraredRulerUsesTheBottomPanel() {
        RulerActivity ruler = open(R.id.ivHomeInfraredRuler, RulerActivity.class, true);
        assertEquals(ruler.getString(R.string.infrared_ruler), ruler.mDataBinding.tvTitle.getText().toString());
        // The infrared ruler swaps the panels: top hidden, bottom shown.
        assertEquals(View.GONE, ruler.mDataBinding.rlTop.getVisibility());
        assertEquals(View.VISIBLE, ruler.mDataBinding.rlBottom.getVisibility());
    }

    @Test
    public void zoomBarSetsTheCameraZoom() {
        MagnifierActivity magnifier = open(R.id.ivHomeMagnifier, MagnifierActivity.class, true);
        magnifier.mDataBinding.sbZoom.setProgress(50);
        // The zoom is read back from the camera view itself, so the check covers passing the bar's
        // value on: progress 50 gives zoom 0.5.
        assertEquals(0.5f, magnifier.mDataBinding.cameraView.getZoom(), 0.001f);
    }

    @Test
    public void theTipsStayWhileTheCameraIsDeniedAndGoOnceItIsAllowed() {
        AngleCorrectActivity level = open(R.id.ivHomeLevel, AngleCorrectActivity.class, false);
        RulerActivity ruler = open(R.id.ivHomeAngleRuler, RulerActivity.class, false);
        // While the permission is denied, tapping the tips leaves them visible.
        level.mDataBinding.tvOpenCamera.performClick();
        ruler.mDataBinding.ivCameraStatus.performClick();
        assertEquals(View.VISIBLE, level.mDataBinding.tvOpenCamera.getVisibility());
        assertEquals(View.VISIBLE, ruler.mDataBinding.ivCameraStatus.getVisibility());

        // Granting on the application reaches both screens already open, and the same taps then
        // hide the tips, so each tap checks the permission again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        level.mDataBinding.tvOpenCamera.performClick();
        ruler.mDataBinding.ivCameraStatus.performClick();
        assertEquals(View.GONE, level.mDataBinding.tvOpenCamera.getVisibility());
        assertEquals(View.GONE, ruler.mDataBinding.ivCameraStatus.getVisibility());
    }
}
