package permission;

import android.content.Intent;

import flc.ast.fragment.MdConvertFragment;

import java.util.ArrayList;
import java.util.Arrays;

import stark.common.basic.media.DocSelectActivity;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Permission callback of the Markdown tab: once storage access is granted, the document picker lists
 * the device's Markdown files, and the chosen one comes back to the fragment with the request code
 * of its conversion (func 1: Word, 1010; func 2: PDF, 1020).
 */
public final class StoragePermissionCallback extends StkPermissionHelper.ACallback {
    public final MdConvertFragment fragment;
    public final int func;

    public StoragePermissionCallback(MdConvertFragment fragment, int func) {
        this.fragment = fragment;
        this.func = func;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(fragment.getContext(), DocSelectActivity.class);
        intent.putStringArrayListExtra(DocSelectActivity.MIME_TYPES,
                new ArrayList<>(Arrays.asList("text/markdown", "text/x-markdown")));
        fragment.startActivityForResult(intent, func == 1 ? 1010 : 1020);
    }
}
