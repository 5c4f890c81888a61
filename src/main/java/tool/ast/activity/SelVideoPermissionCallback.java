/*
 * Starts loading videos in SelVideoActivity once the permission is granted, and only the granted
 * outcome is handled here.
 */
package tool.ast.activity;

import stark.common.basic.utils.StkPermissionHelper;

public final class SelVideoPermissionCallback extends StkPermissionHelper.ACallback {
    public final SelVideoActivity activity;

    public SelVideoPermissionCallback(SelVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        SelVideoActivity.loadVideos(activity);
    }
}
