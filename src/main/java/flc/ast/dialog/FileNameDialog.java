/*
 * Asks for a file name in a dialog prefilled from the public name field. Cancel dismisses. Confirm
 * dismisses, then shows a toast for blank input or passes the entered text to the
 * PathSavedCallback.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.R;
import flc.ast.databinding.DialogFileNameBinding;

import app.convert.tip.PathSavedCallback;

import stark.common.basic.base.BaseSmartDialog;

public class FileNameDialog extends BaseSmartDialog<DialogFileNameBinding> implements View.OnClickListener {

    private PathSavedCallback listener;
    /**
     * Must be set before the dialog is shown; initView copies it into the edit box.
     */
    public String name;


    public FileNameDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_file_name;
    }


    @Override
    public void initView(View dialogRootView) {

        mDataBinding.ivCancel.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.etName.setText(name);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCancel) {
            dismiss();
        } else if (id == R.id.ivConfirm) {
            // Dismissal comes before the blank check, so a rejected name also closes the dialog.
            dismiss();
            String trimmed = mDataBinding.etName.getText().toString().trim();
            if (TextUtils.isEmpty(trimmed)) {
                ToastUtils.showShort(R.string.please_input_file_name);
            } else {
                if (listener != null) {
                    // The raw text, with any surrounding spaces, is what the callback receives;
                    // trimming is used only for the emptiness test.
                    listener.onPathSaved(mDataBinding.etName.getText().toString());
                }
            }
        }
    }

    public void setListener(PathSavedCallback listener) {
        this.listener = listener;
    }
}
