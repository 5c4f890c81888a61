/*
 * Converts the video at the static sVideoPath into a chosen container format with scaled
 * resolution and bitrate, showing a preview player while the user chooses. initData shows size and
 * name, starts an asynchronous metadata load through VideoMetadataCallback and fills the format
 * list. Resolution, bitrate and frame rate are picked in reused FormatDialog instances and the
 * name in a RenameDialog, and each choice is stored as its display string. Tapping tvFormat checks
 * every choice, then maps the strings to a scale factor, a bitrate and a file suffix for
 * EpEditor.videoCompress. The static accessors serve helper callback classes built with this
 * activity.
 */
package tool.ast.activity;

import VideoHandle.EpEditor;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import document.font.AudioConvertCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.VideoFormatAdapter;
import flc.ast.bean.FormatBean;
import flc.ast.databinding.ActivityVideoFormatBinding;
import flc.ast.dialog.FormatDialog;
import flc.ast.dialog.RenameDialog;

import editor.VideoCompressListener;
import holder.CompressEngineHolder;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class VideoFormatActivity extends BaseAc<ActivityVideoFormatBinding> {

    /**
     * Read in initView and initData, so it must be set before the activity starts.
     */
    public static String sVideoPath;
    /**
     * Each dialog is created on first use and reused afterwards. Its type and listener are set
     * again before every show.
     */
    private FormatDialog bitrateDialog;
    private FormatDialog frameDialog;
    private FormatDialog resolutionDialog;
    private RenameDialog renameDialog;
    private String mSelFormat = "mp4";
    private String mNewName = "";
    /**
     * An empty string means nothing has been picked yet, and startConvert refuses to run until all
     * three are set.
     */
    private String mSelResolution = "";
    private String mSelBitrate = "";
    private String mSelFrameRate = "";
    /**
     * Index of the selected format item. It starts at 0 to match the first list entry, which is
     * created already selected.
     */
    private int oldPosition;
    private VideoFormatAdapter formatAdapter;
    /**
     * Stays zero until it is set, and getBitrate then returns 0.
     */
    private int mOriVideoBitrate;
    /**
     * The source video's size in pixels, loaded with the bitrate; the output size scales it.
     */
    private int mOriVideoWidth;
    private int mOriVideoHeight;
    /**
     * If a path is set, onDestroy deletes the file.
     */
    private String mNewPath;

    @Override
    public int onCreate() {
        return R.layout.activity_video_format;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(v -> {
            onBackPressed();
        });
        //init player seek progress
        mDataBinding.vvVideo.setVideoPath(sVideoPath);
        // Moves the preview to 1 ms so the player rests at the start, and does so again on
        // completion and in onResume.
        mDataBinding.vvVideo.seekTo(1);
        mDataBinding.vvVideo.setOnCompletionListener(mp -> {
            mDataBinding.ivPlay.setVisibility(View.VISIBLE);
            mDataBinding.vvVideo.seekTo(1);
        });
        mDataBinding.tvFormat.setOnClickListener(this);
        mDataBinding.tvName.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivResolution.setOnClickListener(this);
        mDataBinding.ivCode.setOnClickListener(this);
        mDataBinding.ivFrame.setOnClickListener(this);
        //init rv
        mDataBinding.rvVideoFormat.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        formatAdapter = new VideoFormatAdapter();
        mDataBinding.rvVideoFormat.setAdapter(formatAdapter);
        formatAdapter.setOnItemClickListener(this);

    }

    @Override
    public void initData() {
        mDataBinding.tvSize.setText(getString(R.string.file_size) + com.blankj.utilcode.util.FileUtils.getSize(sVideoPath));
        // The default output name is the source file name without its extension.
        mNewName = com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(sVideoPath);
        mDataBinding.tvName.setText(mNewName);
        // The bitrate loads asynchronously. getBitrate scales whatever value is stored at the
        // moment conversion starts.
        loadVideoMetadata();

        List<FormatBean> formatBeans = new ArrayList<>();
        formatBeans.add(new FormatBean(getString(R.string.format_mp4), true));
        formatBeans.add(new FormatBean(getString(R.string.format_avi), false));
        formatBeans.add(new FormatBean(getString(R.string.format_mkv), false));
        formatBeans.add(new FormatBean(getString(R.string.format_3gp), false));
        formatBeans.add(new FormatBean(getString(R.string.format_mov), false));
        formatAdapter.setList(formatBeans);
    }

    private void loadVideoMetadata() {
        RxUtil.create(new VideoMetadataCallback(this));
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivCode:
                showBitrateDialog();
                break;
            case R.id.ivFrame:
                showFrameDialog();
                break;
            case R.id.ivResolution:
                showResolutionDialog();
                break;
            case R.id.tvName:
                showRenameDialog();
                break;
            case R.id.tvFormat:
                startConvert();
                break;
            case R.id.ivPlay:
                // The icon is switched before playback changes, and it shows the action the next
                // tap will perform.
                if (mDataBinding.vvVideo.isPlaying()) {
                    mDataBinding.ivPlay.setImageResource(R.drawable.bf);
                    mDataBinding.vvVideo.pause();
                } else {
                    mDataBinding.ivPlay.setImageResource(R.drawable.zt);
                    mDataBinding.vvVideo.start();
                }
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clears the old selection and sets the new one, then refreshes the whole list. The stored
        // name is later matched by getFormat.
        formatAdapter.getItem(oldPosition).setSelect(false);
        formatAdapter.getItem(position).setSelect(true);
        formatAdapter.notifyDataSetChanged();
        oldPosition = position;
        mSelFormat = formatAdapter.getItem(position).getName();
    }

    private void showBitrateDialog() {
        if (bitrateDialog == null) {
            bitrateDialog = new FormatDialog(mContext);
        }
        bitrateDialog.setType(2);
        bitrateDialog.setListener(new VideoFormatSelectCallback(this));
        bitrateDialog.show();
    }

    private void showFrameDialog() {
        if (frameDialog == null) {
            frameDialog = new FormatDialog(mContext);
        }
        frameDialog.setType(3);
        frameDialog.setListener(new VideoFormatSelectListener(this, 1));
        frameDialog.show();
    }

    private void showRenameDialog() {
        if (renameDialog == null) {
            renameDialog = new RenameDialog(mContext);
        }
        // The new name is kept as entered. An empty one is caught by startConvert.
        renameDialog.setListener(newName -> {
            mNewName = newName;
            mDataBinding.tvName.setText(newName);
        });
        renameDialog.show();
    }

    private void showResolutionDialog() {
        if (resolutionDialog == null) {
            resolutionDialog = new FormatDialog(mContext);
        }
        resolutionDialog.setType(1);
        resolutionDialog.setListener(new VideoFormatSelectListener(this, 0));
        resolutionDialog.show();
    }

    /**
     * Checks run in a fixed order, and the first empty value shows its toast and stops. The button
     * is disabled only after every check passes, so a rejected tap leaves it usable.
     */
    private void startConvert() {
        if (TextUtils.isEmpty(mSelFormat)) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.please_select_format);
            return;
        }
        if (TextUtils.isEmpty(mNewName)) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.rename_tip);
            return;
        }
        if (TextUtils.isEmpty(mSelResolution)) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.please_select_resolution);
            return;
        }
        if (TextUtils.isEmpty(mSelBitrate)) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.please_bitrate);
            return;
        }
        if (TextUtils.isEmpty(mSelFrameRate)) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.please_select_frame);
            return;
        }
        mDataBinding.tvFormat.setEnabled(false);
        compressVideo(getResolutionScale(), getBitrate(), getFormat());
    }

    private void compressVideo(float ratio, int bitrate, String format) {
        // The output size scales the file's size. For example, a 1920×1080 video at 0.8 gives
        // 1536×864, with the cast truncating fractions.
        int width = (int) (mOriVideoWidth * ratio);
        int height = (int) (mOriVideoHeight * ratio);
        // The output path and its suffix come from the chosen format, and the listener receives
        // the engine, the callback and that same path.
        AudioConvertCallback callback = new AudioConvertCallback(this, format, 14, false);
        // The output path ends in the chosen format's suffix and is separate from mNewPath.
        String outPath = WorkPathUtil.generateVideoFilePath(format);
        EpEditor.videoCompress(sVideoPath, outPath, width, height, bitrate,
                new VideoCompressListener(CompressEngineHolder.engine, callback, outPath));
    }

    /**
     * Matches the stored display string against the resolution strings. Anything unmatched keeps
     * full size, 1. For example, 540p gives 0.6, so 1920×1080 becomes 1152×648.
     */
    private float getResolutionScale() {
        if (mSelResolution.equals(getString(R.string.fbl_1080p))) {
            return 1f;
        } else if (mSelResolution.equals(getString(R.string.fbl_720p))) {
            return 0.8f;
        } else if (mSelResolution.equals(getString(R.string.fbl_540p))) {
            return 0.6f;
        } else if (mSelResolution.equals(getString(R.string.fbl_480p))) {
            return 0.5f;
        } else if (mSelResolution.equals(getString(R.string.fbl_320p))) {
            return 0.4f;
        } else {
            return 1f;
        }
    }

    /**
     * Starts from the MP4 suffix and overwrites it only when the selection matches one of the five
     * format strings.
     */
    private String getFormat() {
        String format = VideoFormat.MP4.getSuffix();
        if (mSelFormat.equals(getString(R.string.format_mp4))) {
            format = VideoFormat.MP4.getSuffix();
        } else if (mSelFormat.equals(getString(R.string.format_avi))) {
            format = VideoFormat.AVI.getSuffix();
        } else if (mSelFormat.equals(getString(R.string.format_mkv))) {
            format = VideoFormat.MKV.getSuffix();
        } else if (mSelFormat.equals(getString(R.string.format_3gp))) {
            format = VideoFormat.THREE_GP.getSuffix();
        } else if (mSelFormat.equals(getString(R.string.format_mov))) {
            format = VideoFormat.MOV.getSuffix();
        }
        return format;
    }

    /**
     * Scales the source bitrate by the chosen quality. qdl_1 gives 0.6, so 2000000 becomes
     * 1200000. An unmatched choice keeps the full bitrate.
     */
    private int getBitrate() {
        float scale = 1f;
        if (mSelBitrate.equals(getString(R.string.qdl_default))) {
            scale = 0.4f;
        } else if (mSelBitrate.equals(getString(R.string.qdl_1))) {
            scale = 0.6f;
        } else if (mSelBitrate.equals(getString(R.string.qdl_2))) {
            scale = 0.8f;
        } else if (mSelBitrate.equals(getString(R.string.qdl_3))) {
            scale = 1.0f;
        }
        return (int) (scale * mOriVideoBitrate);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDataBinding.vvVideo.seekTo(1);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the file recorded by setNewPath, if any, when the screen closes.
        if (!TextUtils.isEmpty(mNewPath))
            com.blankj.utilcode.util.FileUtils.delete(mNewPath);
    }


    /**
     * Static accessors used by helper callback classes that hold this activity.
     */
    public static String getNewName(VideoFormatActivity activity) {
        return activity.mNewName;
    }

    public static String getNewPath(VideoFormatActivity activity) {
        return activity.mNewPath;
    }

    public static void setNewName(VideoFormatActivity activity, String newName) {
        activity.mNewName = newName;
    }

    public static void setSelResolution(VideoFormatActivity activity, String selResolution) {
        activity.mSelResolution = selResolution;
    }

    public static void setSelBitrate(VideoFormatActivity activity, String selBitrate) {
        activity.mSelBitrate = selBitrate;
    }

    public static void setSelFrameRate(VideoFormatActivity activity, String selFrameRate) {
        activity.mSelFrameRate = selFrameRate;
    }

    public static void setOriVideoBitrate(VideoFormatActivity activity, int oriVideoBitrate) {
        activity.mOriVideoBitrate = oriVideoBitrate;
    }

    public static void setOriVideoSize(VideoFormatActivity activity, int width, int height) {
        activity.mOriVideoWidth = width;
        activity.mOriVideoHeight = height;
    }

    public static void setNewPath(VideoFormatActivity activity, String newPath) {
        activity.mNewPath = newPath;
    }

    public static void callSaveVideo(VideoFormatActivity activity, String format, String outPath) {
        activity.saveVideo(format, outPath);
    }

    /**
     * Runs SaveVideoCallback through RxUtil with the chosen format and the converted file's path.
     */
    private void saveVideo(String format, String outPath) {
        RxUtil.create(new SaveVideoCallback(this, format, outPath));
    }
}
