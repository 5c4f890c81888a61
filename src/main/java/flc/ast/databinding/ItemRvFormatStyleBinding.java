package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.R;

/**
 * Binding of item_rv_format_style, a row layout without variables: the label and its background.
 */
public class ItemRvFormatStyleBinding extends ViewDataBinding {

    public final TextView nameView;
    public final View backgroundView;

    public ItemRvFormatStyleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        nameView = root.findViewById(R.id.nameView);
        backgroundView = root.findViewById(R.id.backgroundView);
    }
}
