package tool.ast.activity;

import android.view.View;

import stark.common.basic.utils.StkPermissionHelper;

/**
 * Permission callback for the angle correct screen
 */
public final class AngleCorrectPermissionCallback extends StkPermissionHelper.ACallback {
    public final AngleCorrectActivity activity;

    public AngleCorrectPermissionCallback(AngleCorrectActivity activity) {
        this.activity = activity;
    }

    /**
     * The tip view is hidden before the camera is initialised, so it no longer shows once
     * permission is granted.
     */
    @Override
    public void onGranted() {
        // Hide the permission tip view and init camera
        activity.mDataBinding.tvOpenCamera.setVisibility(View.GONE);
        AngleCorrectActivity.initCamera(activity);
    }
}
