/*
 * Concrete binding for the file-conversion tab. The constructor calls the base with local field
 * count 0, then looks up all eight views by id on the given root. A field is null when the
 * inflated layout has no view with that id.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.R;
import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkEvent5Container;

/**
 * Binding of fragment_file_convert, a layout without variables: the views only.
 */
public class FragmentFileConvertBinding extends ViewDataBinding {

    public final StkEvent1Container event1Container;
    public final StkEvent5Container event5Container;
    public final ImageView ivCompress;
    public final ImageView ivFile;
    public final ImageView ivPicture;
    public final ProgressBar pbStorage;
    public final TextView tvStorage;
    public final TextView tvUsedSize;

    public FragmentFileConvertBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById is generic and casts to each field's type, so an id bound to a different
        // kind of view fails here with a ClassCastException.
        event1Container = root.findViewById(R.id.event1Container);
        event5Container = root.findViewById(R.id.event5Container);
        ivCompress = root.findViewById(R.id.ivCompress);
        ivFile = root.findViewById(R.id.ivFile);
        ivPicture = root.findViewById(R.id.ivPicture);
        pbStorage = root.findViewById(R.id.pbStorage);
        tvStorage = root.findViewById(R.id.tvStorage);
        tvUsedSize = root.findViewById(R.id.tvUsedSize);
    }
}
