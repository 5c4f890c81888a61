/*
 * Measures device tilt from the latest accelerometer and magnetic field readings, turning pitch
 * into degrees for the ruler view and the two angle labels. Readings and recalculation requests
 * come in through the static setters and callCalculateOrientation, which serve helper objects
 * built with this activity, such as the sensor listener. Sensors are registered in onResume and
 * released in onPause. The static isRuler flag chooses a portrait or a landscape layout. The
 * camera preview and the calibrate button are set up only once camera permission is held.
 */
package tool.ast.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;

import sensor.AngleSensorListener;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityRulerBinding;

import java.text.DecimalFormat;

import stark.common.basic.utils.StkPermissionHelper;

public class RulerActivity extends BaseAc<ActivityRulerBinding> {

    /**
     * Read only in initView, so it must be set before the activity is created. True shows rlTop in
     * portrait; false shows rlBottom in landscape.
     */
    public static boolean isRuler;
    private SensorManager mSensorManager;
    /**
     * Pitch offset in radians. It stays 0, meaning raw pitch, until clickCalibrate stores a
     * reading.
     */
    private float mZeroPitch = 0;
    private float mDegree = 0;
    /**
     * Latest sensor readings. The setters replace these array references rather than copying into
     * them, and they hold zeros until the first event.
     */
    private float[] mAccelerometerValues = new float[3];
    private float[] mMagneticFieldValues = new float[3];
    private float[] mOrientation = new float[3];
    private float[] mRotationMatrix = new float[9];
    private float[] mInclineMatrix = new float[9];
    /**
     * Keeps at most one decimal and drops a trailing zero, so 12.34 shows as "12.3°" and 30.0 as
     * "30°".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#.#°");

    /**
     * One listener serves both sensors, so the single unregisterListener call in
     * unregisterSensorListener removes both registrations.
     */
    private SensorEventListener mSensorEventListener = new AngleSensorListener(this, 2);

    @Override
    public int onCreate() {
        return R.layout.activity_ruler;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new RulerClickListener(this, 1));
        mDataBinding.ivCameraStatus.setOnClickListener(this);
        if (isRuler) {
            mDataBinding.tvTitle.setText(getString(R.string.angle_ruler));
            mDataBinding.rlTop.setVisibility(View.VISIBLE);
            mDataBinding.rlBottom.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mDataBinding.tvTitle.setText(getString(R.string.infrared_ruler));
            mDataBinding.rlTop.setVisibility(View.GONE);
            mDataBinding.rlBottom.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void initData() {
        // Without permission, ivCameraStatus stays visible so that a tap can start getPermission.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            initCamera();
            mDataBinding.ivCameraStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivCameraStatus:
                getPermission();
                break;
        }
    }

    private void getPermission() {
        StkPermissionHelper.permission(Manifest.permission.CAMERA)
            .reqPermissionDesc(getString(R.string.req_permission_content))
            .callback(new RulerPermissionCallback(this)).request();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerSensorListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterSensorListener();
    }

    private void registerSensorListener() {
        // The null check stops a second registration. unregisterSensorListener resets the field,
        // so every onResume registers again. The accelerometer is sampled faster (GAME) than the
        // magnetic field (UI).
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            // 加速度传感器
            mSensorManager.registerListener(mSensorEventListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
            // 地磁场传感器
            mSensorManager.registerListener(mSensorEventListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_UI);
        }
    }

    private void unregisterSensorListener() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
            mSensorManager = null;
        }
    }

    /**
     * These static entry points let outside helper classes reach private state. The View
     * parameters are not read.
     */
    public static void setAccelerometerValues(RulerActivity activity, float[] values) {
        activity.mAccelerometerValues = values;
    }

    public static void setMagneticFieldValues(RulerActivity activity, float[] values) {
        activity.mMagneticFieldValues = values;
    }

    public static void callCalculateOrientation(RulerActivity activity) {
        activity.calculateOrientation();
    }

    public static void callInitCamera(RulerActivity activity) {
        activity.initCamera();
    }

    public static void onCalibrateClick(RulerActivity activity, View view) {
        activity.clickCalibrate();
    }

    public static void onBackClick(RulerActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * 方向角计算
     */
    private void calculateOrientation() {
        SensorManager.getRotationMatrix(mRotationMatrix, mInclineMatrix, mAccelerometerValues, mMagneticFieldValues);
        // getOrientation gives azimuth, pitch and roll in radians, and only pitch (index 1) is
        // used. mZeroPitch is also in radians, so it is subtracted before converting. For example,
        // a pitch of 0.6236 with an offset of 0.1 gives about 30 degrees.
        float[] values = SensorManager.getOrientation(mRotationMatrix, mOrientation);

        //要经过一次数据格式的转换，转换为度
        mDegree = (float) Math.toDegrees(values[1] - mZeroPitch);

        // The ruler gets the signed angle, so it can show tilt direction. The labels below get
        // only its magnitude.
        mDataBinding.ruler.setAngle(mDegree);

        // tvAngle0 shows the angle and its complement, so 30 gives "30°" over "60°".
        mDegree = Math.abs(mDegree);

        mDataBinding.tvAngle1.setText(mDecimalFormat.format(mDegree));
        mDataBinding.tvAngle0.setText(mDecimalFormat.format(mDegree) + "\n" + mDecimalFormat.format(90 - mDegree));
    }

    // Takes the current pitch as the new zero reference
    private void clickCalibrate() {
        // mOrientation still holds the last computed orientation. Calibrating before any sensor
        // event stores 0. tvAngle1 is refreshed by the next calculation.
        mZeroPitch = mOrientation[1];
        mDataBinding.ruler.setAngle(0);
        mDataBinding.tvAngle0.setText("0.0°");
    }

    private void initCamera() {
        mDataBinding.cvOpenCamera.setLifecycleOwner(this);
        // The calibrate listener is attached only here, so calibration works only after the camera
        // is set up.
        mDataBinding.tvCalibrate.setOnClickListener(new RulerClickListener(this, 0));
        mDataBinding.cvOpenCamera.setRequestPermissions(false);
    }
}
