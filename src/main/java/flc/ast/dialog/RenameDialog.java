/*
 * Any click closes the dialog. A confirm click with a listener set then passes the field's trimmed
 * text to onPathChosen.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.R;

import app.convert.tip.PathSelectListener;

/**
 * AudioNameDialog's name field for a video: confirm hands the typed name to the listener.
 */
public class RenameDialog extends AudioNameDialog {

    private PathSelectListener listener;

    public RenameDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tvConfirm && listener != null) {
            // Trimming turns "  clip " into "clip", and a blank field arrives as an empty string.
            listener.onPathChosen(mDataBinding.etName.getText().toString().trim());
        }
    }

    public void setListener(PathSelectListener listener) {
        this.listener = listener;
    }
}
