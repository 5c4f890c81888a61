// Stand-in for the maker's video-editor kit's GIF screen (the app has its own,
// tool.ast.activity.VideoGifActivity): its edit callbacks show the progress in a dialog and a
// failure in a toast.
package com.stark.ve.gif;

import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;

public class VideoGifActivity extends AppCompatActivity {
    public boolean hasReqRet;
    public AlertDialog dialog;

    public void onEditProgress(int progress) {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).setCancelable(false).create();
        }
        dialog.setMessage(progress + "%");
        dialog.show();
    }

    public void onEditFailure(Object error, String msg) {
        dismissDialog();
        ToastUtils.showShort(msg);
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
