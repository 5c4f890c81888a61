package tool.ast.activity;

import flc.ast.databinding.ActivityRulerBinding;

import stark.common.basic.utils.StkPermissionHelper;

public final class RulerPermissionCallback extends StkPermissionHelper.ACallback {
    public final RulerActivity activity;

    public RulerPermissionCallback(RulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        RulerActivity activity = this.activity;
        ((ActivityRulerBinding) activity.mDataBinding).ivCameraStatus.setVisibility(8);
        // The camera starts only on grant, and only after the permission tip is hidden (8 is
        // GONE).
        RulerActivity.callInitCamera(activity);
    }
}
