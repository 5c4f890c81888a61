package permission;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import stark.common.basic.utils.StkPermissionHelper;
import tool.ast.activity.PdfConvertPicActivity;

/**
 * Permission callback of the file tab's PDF entry: once storage access is granted, the PDF list
 * opens.
 */
public final class ManagePermissionCallback extends StkPermissionHelper.ACallback {
    public final Fragment fragment;

    public ManagePermissionCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.startActivity(new Intent(fragment.getContext(), PdfConvertPicActivity.class));
    }
}
