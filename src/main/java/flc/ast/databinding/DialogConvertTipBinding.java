package flc.ast.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.R;

/**
 * Binding of dialog_convert_tip, a layout without variables: the title, the progress bar and its
 * percent text.
 */
public class DialogConvertTipBinding extends ViewDataBinding {

    public final TextView tvTitle;
    public final ProgressBar pbConvert;
    public final TextView tvPercent;

    public DialogConvertTipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvTitle = root.findViewById(R.id.tvTitle);
        pbConvert = root.findViewById(R.id.pbConvert);
        tvPercent = root.findViewById(R.id.tvPercent);
    }
}
