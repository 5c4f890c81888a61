/*
 * Loads the video list for SelVideoActivity: doBackground emits the result of MediaListLoader.load
 * with argument 2, and accept either shows that list in the video adapter or switches to the
 * no-data view.
 */
package tool.ast.activity;

import android.view.View;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import app.callback.MediaListLoader;
import stark.common.basic.utils.RxUtil;

public final class SelVideoLoadCallback implements RxUtil.Callback {
    public final SelVideoActivity activity;

    public SelVideoLoadCallback(SelVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doBackground(ObservableEmitter emitter) {
        // The list reaches accept as one emitted item, and accept casts it to List, so both sides
        // must agree on that type.
        emitter.onNext(MediaListLoader.load(activity.mContext, 2));
    }

    @Override
    public final void accept(Object result) {
        List videoList = (List) result;
        // With no videos the adapter keeps its old items and only the views swap: list GONE,
        // no-data view VISIBLE.
        if (videoList.size() > 0) {
            // setList replaces the adapter's items rather than appending to them.
            SelVideoActivity.getVideoAdapter(activity).setList(videoList);
            activity.mDataBinding.videoListView.setVisibility(View.VISIBLE);
            activity.mDataBinding.noDataView.setVisibility(View.GONE);
        } else {
            activity.mDataBinding.videoListView.setVisibility(View.GONE);
            activity.mDataBinding.noDataView.setVisibility(View.VISIBLE);
        }
    }
}
