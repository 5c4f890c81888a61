package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import flc.ast.R;

/**
 * Binding of activity_sel_video, a layout without variables: the video list and its no-data text.
 */
public class ActivitySelVideoBinding extends ViewDataBinding {

    public final TextView noDataView;
    public final RecyclerView videoListView;

    public ActivitySelVideoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        noDataView = root.findViewById(R.id.noDataView);
        videoListView = root.findViewById(R.id.videoListView);
    }
}
