/*
 * Video picker. initView attaches a vertical list with a PictureAdapter, with this activity as its
 * item listener. initData asks for the image-video permission with a reason text through
 * SelVideoPermissionCallback. loadVideos runs SelVideoLoadCallback through RxUtil.create, and
 * getVideoAdapter gives outside code the adapter. A tap routes by the static type.
 */
package tool.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.PictureAdapter;
import flc.ast.databinding.ActivitySelVideoBinding;

import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * 选择视频: lists the device's videos; a tap hands the chosen one to the screen that type names and
 * opens it.
 */
public class SelVideoActivity extends BaseAc<ActivitySelVideoBinding> {

    /**
     * Set before this screen starts: 0 VideoFormatActivity, 1 VideoGifActivity, 2 AudioExtractActivity.
     */
    public static int type;

    private PictureAdapter videoAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_sel_video;
    }

    @Override
    public void initView() {
        mDataBinding.videoListView.setLayoutManager(new LinearLayoutManager(mContext));
        videoAdapter = new PictureAdapter();
        mDataBinding.videoListView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.sel_video_permission))
                .callback(new SelVideoPermissionCallback(this))
                .request();
    }

    // 供权限回调类调用
    public static void loadVideos(SelVideoActivity activity) {
        RxUtil.create(new SelVideoLoadCallback(activity));
    }

    public static PictureAdapter getVideoAdapter(SelVideoActivity activity) {
        return activity.videoAdapter;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        String path = videoAdapter.getItem(position).getPath();
        // Each target's static sVideoPath is set before startActivity so the next screen finds it
        // in place. Any type other than 0 or 1, not just 2, opens AudioExtractActivity.
        if (type == 0) {
            VideoFormatActivity.sVideoPath = path;
            startActivity(VideoFormatActivity.class);
        } else if (type == 1) {
            VideoGifActivity.sVideoPath = path;
            startActivity(VideoGifActivity.class);
        } else {
            AudioExtractActivity.sVideoPath = path;
            startActivity(AudioExtractActivity.class);
        }
        // finish removes the picker, so going back from the opened screen skips it. type keeps its
        // value for later launches because it is static.
        finish();
    }
}
