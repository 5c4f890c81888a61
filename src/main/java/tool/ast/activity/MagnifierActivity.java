/*
 * Shows a live camera preview whose zoom follows a seek bar, acting as a magnifier. initData asks
 * for camera permission first. startCameraView is the entry point for MagnifierPermissionCallback
 * and hands this activity to the camera view as its lifecycle owner. The camera view is told not
 * to request permissions itself, because that request is made here.
 */
package tool.ast.activity;

import android.Manifest;
import android.view.View;
import android.widget.SeekBar;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityMagnifierBinding;

import stark.common.basic.utils.StkPermissionHelper;

/**
 * 放大镜
 */
public class MagnifierActivity extends BaseAc<ActivityMagnifierBinding> {
    @Override
    public int onCreate() {
        return R.layout.activity_magnifier;
    }

    @Override
    public void initData() {
        getPermission();

        mDataBinding.sbZoom.setMax(100);
        mDataBinding.sbZoom.setProgress(0);
        mDataBinding.sbZoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress 0 to 100 onto zoom 0.0 to 1.0. For example, progress 35 gives
                // 0.35.
                float zoom = progress * 1.0f / 100;
                mDataBinding.cameraView.setZoom(zoom);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this::onBackClick);
    }

    private void getPermission() {
        StkPermissionHelper.permission(Manifest.permission.CAMERA)
                .reqPermissionDesc(getString(R.string.str_camera_permission_desc))
                .callback(new MagnifierPermissionCallback(this))
                .request();
    }

    // 供权限回调类调用
    public static void startCameraView(MagnifierActivity activity) {
        activity.initCameraView();
    }

    private void initCameraView() {
        mDataBinding.cameraView.setLifecycleOwner(MagnifierActivity.this);
        // Permission handling stays with getPermission, so the camera view does not ask again.
        mDataBinding.cameraView.setRequestPermissions(false);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }
}
