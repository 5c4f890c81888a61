/*
 * Once the requested permission is granted, starts the magnifier's camera view by passing the
 * stored activity to a static MagnifierActivity helper.
 */
package tool.ast.activity;

import stark.common.basic.utils.StkPermissionHelper;

/**
 * Permission callback for the magnifier screen.
 */
public final class MagnifierPermissionCallback extends StkPermissionHelper.ACallback {
    public final MagnifierActivity activity;

    public MagnifierPermissionCallback(MagnifierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // Initialize camera view
        MagnifierActivity.startCameraView(activity);
    }
}
