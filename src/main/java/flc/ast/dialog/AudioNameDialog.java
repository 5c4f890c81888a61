/*
 * Lets the user name an audio output and, on confirm, hands that name to the owning audio-format
 * screen and starts its conversion. The caller sets the public name field before showing, and
 * initView copies it into the edit box. Cancel only dismisses. Confirm closes the dialog first,
 * then rejects blank or whitespace-only input with a toast. Otherwise it reaches the
 * AudioFormatActivity through the listener's owner field, stores the name and starts the
 * conversion.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.R;
import tool.ast.activity.AudioFormatActivity;
import flc.ast.databinding.DialogAudioNameStyleBinding;

import callback.AudioNameListener;

import stark.common.basic.base.BaseSmartDialog;

import listener.ActivityListener;

public class AudioNameDialog extends BaseSmartDialog<DialogAudioNameStyleBinding> implements View.OnClickListener {

    private AudioNameListener listener;

    /**
     * Prefill text; it is read only in initView, so it must be assigned before the dialog is
     * shown.
     */
    public String name;

    public AudioNameDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_audio_name_style;
    }


    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }


    @Override
    public void initView(View dialogRootView) {
        mDataBinding.etName.setText(name);
        mDataBinding.tvCancel.setOnClickListener(this);
        mDataBinding.tvConfirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel) {
            dismiss();
        } else if (id == R.id.tvConfirm) {
            // The dialog is closed before validation, so on blank input the toast appears with the
            // dialog already gone and the user must reopen it.
            dismiss();
            String trimmed = mDataBinding.etName.getText().toString().trim();
            if (TextUtils.isEmpty(trimmed)) {
                ToastUtils.showShort(R.string.please_input_name);
                return;
            }
            // With no listener, valid input is silently dropped after the dialog closes.
            if (listener != null) {
                // The untrimmed text is passed on; the trimmed copy only decides emptiness, so "
                // a " arrives as "  a ".
                String audioName = mDataBinding.etName.getText().toString();
                // The listener holds the AudioFormatActivity: store the name there, then start the conversion
                AudioFormatActivity activity = (AudioFormatActivity) ((ActivityListener) listener).owner;
                // The name is stored before convertAudio runs so that the conversion can see it.
                AudioFormatActivity.setAudioName(activity, audioName);
                AudioFormatActivity.convertAudio(activity);
            }
        }
    }


    public void setListener(AudioNameListener listener) {
        this.listener = listener;
    }
}
