/*
 * Abstract view holder for the name dialog. The protected constructor stores the name field and
 * the cancel and confirm labels in public final fields and observes nothing (local field count 0).
 * tvCancel and tvConfirm are both StkTextView, so swapping their arguments still compiles.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.StkTextView;

/**
 * Binding of dialog_audio_name_style: the name field, cancel and confirm.
 */
public abstract class DialogAudioNameStyleBinding extends ViewDataBinding {

    public final StkEditText etName;
    public final StkTextView tvCancel;
    public final StkTextView tvConfirm;

    protected DialogAudioNameStyleBinding(DataBindingComponent bindingComponent, View root, StkEditText etName,
            StkTextView tvCancel, StkTextView tvConfirm) {
        super(bindingComponent, root, 0);
        this.etName = etName;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }
}
