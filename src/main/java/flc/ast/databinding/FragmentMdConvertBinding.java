/*
 * Concrete binding for the Markdown tab. The base constructor runs with local field count 0, then
 * the two event containers and the two conversion buttons are looked up by id on the root.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.R;
import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkEvent5Container;

/**
 * Binding of fragment_md_convert, a layout without variables: the views only.
 */
public class FragmentMdConvertBinding extends ViewDataBinding {

    public final StkEvent1Container event1Container;
    public final StkEvent5Container event5Container;
    public final ImageView ivMdToPdf;
    public final ImageView ivMdToWord;

    public FragmentMdConvertBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        event1Container = root.findViewById(R.id.event1Container);
        event5Container = root.findViewById(R.id.event5Container);
        // Each lookup runs only once, here, and gives null for any id the root lacks.
        ivMdToPdf = root.findViewById(R.id.ivMdToPdf);
        ivMdToWord = root.findViewById(R.id.ivMdToWord);
    }
}
