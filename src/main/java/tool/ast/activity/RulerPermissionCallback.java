package tool.ast.activity;

import android.view.View;

import stark.common.basic.utils.StkPermissionHelper;

public final class RulerPermissionCallback extends StkPermissionHelper.ACallback {
    public final RulerActivity activity;

    public RulerPermissionCallback(RulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        activity.mDataBinding.ivCameraStatus.setVisibility(View.GONE);
        // The camera starts only on grant, and only after the permission tip is hidden.
        RulerActivity.callInitCamera(activity);
    }
}
