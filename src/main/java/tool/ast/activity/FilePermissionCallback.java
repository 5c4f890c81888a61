package tool.ast.activity;

import android.content.Intent;

import stark.common.basic.utils.StkPermissionHelper;

/**
 * Permission callback for the compress / extract screen: once storage access is granted, the
 * system's file picker opens, and its result comes back to FileZipActivity with request code 1002.
 */
public final class FilePermissionCallback extends StkPermissionHelper.ACallback {
    public final FileZipActivity activity;

    public FilePermissionCallback(FileZipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, 1002);
    }
}
