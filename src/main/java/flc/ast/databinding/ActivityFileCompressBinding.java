package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_file_compress: a (R.id.ivCompress), b (back), c (R.id.ivDecompress) and the
 * prompt d.
 */
public abstract class ActivityFileCompressBinding extends ViewDataBinding {

    public final ImageView a;
    public final ImageView b;
    public final ImageView c;
    public final TextView d;

    protected ActivityFileCompressBinding(DataBindingComponent bindingComponent, View root,
            ImageView a, ImageView b, ImageView c, TextView d) {
        super(bindingComponent, root, 0);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
