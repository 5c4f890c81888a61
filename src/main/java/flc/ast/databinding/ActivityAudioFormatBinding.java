package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.StkTextView;

/**
 * Binding of activity_audio_format: a back, b play, c format list, d the convert button that asks
 * for the name (tvAudioName), e the file name.
 */
public abstract class ActivityAudioFormatBinding extends ViewDataBinding {

    public final ImageView a;
    public final ImageView b;
    public final RecyclerView c;
    public final StkTextView d;
    public final TextView e;

    protected ActivityAudioFormatBinding(DataBindingComponent bindingComponent, View root, ImageView b,
            ImageView a, RecyclerView c, StkTextView d, TextView e) {
        super(bindingComponent, root, 0);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
