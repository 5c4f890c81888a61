/*
 * Loads documents matching the given MIME types, wraps each path in a PdfBean and shows either the
 * list or the empty view. doBackground emits the loaded MediaInfo list; accept appends to the
 * shared beans list and hands it to the activity's adapter.
 */
package tool.ast.activity;

import android.view.View;

import flc.ast.bean.PdfBean;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.RxUtil;

/**
 * Background load callback for the document list
 */
public final class PdfLoadCallback implements RxUtil.Callback<List<MediaInfo>> {
    public final PdfConvertPicActivity activity;
    public final ArrayList mimeTypes;
    /**
     * accept appends to this list without clearing it, so existing beans are kept.
     */
    public final ArrayList beans;

    public PdfLoadCallback(PdfConvertPicActivity activity, ArrayList mimeTypes, ArrayList beans) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
        this.beans = beans;
    }

    @Override
    public void doBackground(ObservableEmitter<List<MediaInfo>> emitter) {
        // 加载文档并输出
        emitter.onNext(MediaLoader.loadDoc(mimeTypes));
    }

    @Override
    public void accept(List<MediaInfo> list) {
        int size = list.size();
        if (size > 0) {
            for (MediaInfo info : list) {
                beans.add(new PdfBean(info.getPath()));
            }
        }
        // The choice uses the size of beans, not of the loaded list, so an earlier non-empty beans
        // shows the list even when this load found nothing.
        if (beans.size() > 0) {
            PdfConvertPicActivity.getPdfAdapter(activity).setList(beans);
            activity.mDataBinding.rvPdfList.setVisibility(View.VISIBLE);
            activity.mDataBinding.noDataView.setVisibility(View.GONE);
        } else {
            activity.mDataBinding.rvPdfList.setVisibility(View.GONE);
            activity.mDataBinding.noDataView.setVisibility(View.VISIBLE);
        }
    }
}
