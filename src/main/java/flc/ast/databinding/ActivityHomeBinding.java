/*
 * Unlike the other bindings, this concrete class finds its two tab views itself from root, and its
 * public constructor matches what DataBinderMapperImpl calls when no Impl class exists;
 * findViewById yields null if the layout lacks an id.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.R;

/**
 * Binding of activity_home, a layout without variables: the views only.
 */
public class ActivityHomeBinding extends ViewDataBinding {

    public final TextView tvTabFile;
    public final TextView tvTabMd;

    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvTabFile = root.findViewById(R.id.tvTabFile);
        tvTabMd = root.findViewById(R.id.tvTabMd);
    }
}
