/*
 * Concrete binding for the format dialog. The constructor fills each of the four fields by
 * findViewById on the root, giving null for any id the layout lacks.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import flc.ast.R;

/**
 * Binding of dialog_format_style, a layout without variables: the views only.
 */
public class DialogFormatStyleBinding extends ViewDataBinding {

    public final TextView tvTitle;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final RecyclerView rvFormat;

    public DialogFormatStyleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvCancel = root.findViewById(R.id.tvCancel);
        tvConfirm = root.findViewById(R.id.tvConfirm);
        // The list arrives with no layout manager or adapter, and the dialog code has to set both
        // before it shows any rows.
        rvFormat = root.findViewById(R.id.rvFormat);
    }
}
