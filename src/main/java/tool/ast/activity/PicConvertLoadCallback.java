/*
 * Loads a media list for PicConvertPdfActivity: doBackground emits the result of
 * MediaListLoader.load with argument 1, and accept either fills the picture adapter or switches to
 * the no-data view.
 */
package tool.ast.activity;

import android.view.View;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import app.callback.MediaListLoader;
import stark.common.basic.utils.RxUtil;

public final class PicConvertLoadCallback implements RxUtil.Callback {
    public final PicConvertPdfActivity activity;

    public PicConvertLoadCallback(PicConvertPdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doBackground(ObservableEmitter emitter) {
        // The whole list is emitted as a single item, and accept casts it back to List, so the
        // loader's result must be a List.
        emitter.onNext(MediaListLoader.load(activity.mContext, 1));
    }

    @Override
    public final void accept(Object result) {
        List pictureList = (List) result;
        // On an empty list the adapter keeps its old items and only the views swap.
        if (pictureList.size() > 0) {
            // setList replaces the adapter's current items rather than appending to them.
            PicConvertPdfActivity.getPictureAdapter(activity).setList(pictureList);
            activity.mDataBinding.rvPicList.setVisibility(View.VISIBLE);
            activity.mDataBinding.noDataView.setVisibility(View.GONE);
        } else {
            activity.mDataBinding.rvPicList.setVisibility(View.GONE);
            activity.mDataBinding.noDataView.setVisibility(View.VISIBLE);
        }
    }
}
