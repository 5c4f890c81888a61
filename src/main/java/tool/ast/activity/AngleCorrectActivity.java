/*
 * Screen that shows a camera preview with two marks turned by the device tilt, plus a label saying
 * whether the tilt is near level. An accelerometer listener is registered in initView and removed
 * in onDestroy, and rotateMarks is its static entry point. The camera is set up in initData if
 * permission is already granted. Otherwise a tap on tvOpenCamera asks for permission through
 * StkPermissionHelper, and its callback class calls the static initCamera.
 */
package tool.ast.activity;

import android.Manifest;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.blankj.utilcode.util.PermissionUtils;

import sensor.AngleSensorListener;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityAngleCorrectBinding;

import stark.common.basic.utils.StkPermissionHelper;

public class AngleCorrectActivity extends BaseAc<ActivityAngleCorrectBinding> {

    /**
     * Angle the last animation ended at. It starts at 0, so the first turn begins from upright.
     */
    private float mFromDegrees = 0f;
    private float mToDegrees;
    /**
     * Centre of the fitting range tested in setDegreesText. Nothing in this class changes it, so
     * the range stays around 0.
     */
    private int mOffset = 0;
    /**
     * The listener is created with this activity so it can call back into its static helpers.
     */
    private SensorEventListener mSensorEventListener = new AngleSensorListener(this, 1);
    private SensorManager mSensorManager;

    /**
     * mSensorManager is set only in initSensor, so the null check covers a destroy before initView
     * ran.
     */
    private void deInitSensor() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    private void getPermission() {
        StkPermissionHelper.permission(Manifest.permission.CAMERA).reqPermissionDesc(getString(R.string.str_camera_permission_desc)).callback(new AngleCorrectPermissionCallback(this)).request();
    }

    private void initCamera() {
        mDataBinding.cameraView.setLifecycleOwner(this); // 完全支持生命周期
        mDataBinding.cameraView.setRequestPermissions(false); // 已经提前申请了，这里设置 false
    }

    // 供权限回调类调用
    public static void initCamera(AngleCorrectActivity activity) {
        activity.initCamera();
    }

    // For the sensor listener: turns the two marks from the last tilt to this one
    public static void rotateMarks(AngleCorrectActivity activity, float degrees) {
        // Each call animates from the previous angle to the new one, so consecutive readings join
        // without a jump.
        activity.mToDegrees = degrees;
        // Both pivots are at half the view's own size, so each mark spins about its centre.
        RotateAnimation animation = new RotateAnimation(activity.mFromDegrees, activity.mToDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the final rotation after the animation ends, which matches the start
        // angle of the next call.
        animation.setFillAfter(true);
        activity.mDataBinding.ivMarkLeft.startAnimation(animation);
        activity.mDataBinding.ivMarkRight.startAnimation(animation);
        // Math.round decides the label. For example, 1.4 rounds to 1, which fits, while 1.6 rounds
        // to 2, which does not.
        activity.mFromDegrees = activity.mToDegrees;
        activity.setDegreesText(Math.round(activity.mToDegrees));
    }

    private void initSensor() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The sensor is read at normal delay, the slowest of the standard rates, which limits how
        // often rotateMarks runs.
        mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_angle_correct;
    }

    @Override
    public void initData() {
        // The camera is set up only if permission is already granted. Otherwise tvOpenCamera
        // stays visible so the user can request it.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            initCamera();
            mDataBinding.tvOpenCamera.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(view -> onBackPressed());
        mDataBinding.tvOpenCamera.setOnClickListener(this);
        initSensor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deInitSensor();
    }

    private void setDegreesText(int degrees) {
        // Both bounds are strict, so only degrees within one of mOffset count as fitting. For
        // example, with mOffset 0, only -1, 0 and 1 show blue.
        if (degrees > mOffset - 2 && degrees < mOffset + 2) {
            mDataBinding.tvLevel.setText(R.string.hand_fit);
            mDataBinding.tvLevel.setTextColor(Color.BLUE);
        } else {
            mDataBinding.tvLevel.setText(R.string.not_set_hand);
            mDataBinding.tvLevel.setTextColor(Color.RED);
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // Only tvOpenCamera is handled here; the back button has its own lambda.
        if (id == R.id.tvOpenCamera) {
            getPermission();
        }
    }
}
