package permission;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import stark.common.basic.utils.StkPermissionHelper;
import tool.ast.activity.PicConvertPdfActivity;

/**
 * Permission callback of the file tab's picture entry: once the pictures may be read, the picture
 * list opens.
 */
public final class PicturePermissionCallback extends StkPermissionHelper.ACallback {
    public final Fragment fragment;

    public PicturePermissionCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.startActivity(new Intent(fragment.getContext(), PicConvertPdfActivity.class));
    }
}
