/*
 * Screen that plays a chosen audio file and converts it to one of four formats with EpEditor.
 * Callers must set the static audioPath before starting it. initView builds the player and the
 * adapter, and initData then fills the format list, so initView must run first. Picking a format
 * sets mSelFormat. Tapping tvAudioName opens AudioNameDialog through a CallbackRouter, and the
 * code then reaches setAudioName and convertAudio. audioConvert writes into a myTemp folder, and
 * onDestroy deletes that whole folder.
 */
package tool.ast.activity;

import VideoHandle.EpEditor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.CallbackRouter;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import document.font.AudioConvertCallback;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.VideoFormatAdapter;
import flc.ast.bean.FormatBean;
import flc.ast.databinding.ActivityAudioFormatBinding;
import flc.ast.dialog.AudioNameDialog;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;

public class AudioFormatActivity extends BaseAc<ActivityAudioFormatBinding> implements IAudioPlayer.IListener {

    /**
     * Static input read by initData, initView and audioConvert. If it is unset, the name lookups
     * and playback get null.
     */
    public static String audioPath;
    /**
     * Starts at 0, which matches the mp3 entry that initData marks as selected.
     */
    private int oldPosition;
    /**
     * Later replaced by the picked item's display name, which becomes the file extension verbatim.
     */
    private String mSelFormat = "mp3";
    private VideoFormatAdapter formatAdapter;
    /**
     * Defaults to the source file name without its extension, and may be replaced from the dialog.
     */
    private String mAudioName;
    private AudioNameDialog audioNameDialog;

    protected IAudioPlayer mAudioPlayer;

    private void audioConvert() {
        showDialog(getString(R.string.converting));
        // For example, if audioPath ends in song.wav and mp3 is selected, the output is
        // myTemp/song.mp3 under the files path from PathUtils. A name repeated in one session
        // replaces the earlier file's path.
        String outputPath = PathUtils.getFilesPathExternalFirst() + "/myTemp/" + mAudioName + "." + mSelFormat;
        EpEditor.audioFormatConvert(audioPath, outputPath, new AudioConvertCallback(this, outputPath, 13, false));
    }

    @Override
    public int onCreate() {
        return R.layout.activity_audio_format;
    }

    @Override
    public void initData() {
        mAudioName = FileUtils.getFileNameNoExtension(audioPath);
        mDataBinding.tvName.setText(FileUtils.getFileName(audioPath));
        List<FormatBean> formatBeans = new ArrayList<>();
        formatBeans.add(new FormatBean(getString(R.string.format_mp3), true));
        formatBeans.add(new FormatBean(getString(R.string.format_amr), false));
        formatBeans.add(new FormatBean(getString(R.string.format_wav), false));
        formatBeans.add(new FormatBean(getString(R.string.format_aac), false));
        // formatAdapter is created in initView, so calling this first would throw
        // NullPointerException.
        formatAdapter.setList(formatBeans);
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(view -> onBackPressed());
        mDataBinding.ivAudioPlay.setOnClickListener(this);
        mDataBinding.tvAudioName.setOnClickListener(this);
        mAudioPlayer = new AudioPlayerImpl();
        // Playback starts as soon as the view is built, before the listener is attached on the
        // next line.
        mAudioPlayer.play(audioPath);
        mAudioPlayer.setListener(this);
        mDataBinding.rvFormat.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        formatAdapter = new VideoFormatAdapter();
        mDataBinding.rvFormat.setAdapter(formatAdapter);
        formatAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onPlayChange(boolean isPlaying) {
        if (isPlaying) {
            mDataBinding.ivAudioPlay.setImageResource(R.drawable.azh);
        } else {
            mDataBinding.ivAudioPlay.setImageResource(R.drawable.azf);
        }
    }

    /**
     * Left empty, so no playback progress is shown.
     */
    @Override
    public void onUpdatePlayTime(int curTime, int totalTime) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAudioPlayer != null) {
            // The null checks cover lifecycle calls that arrive before initView has created the
            // player.
            mAudioPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        // Removes the whole myTemp folder, including every file audioConvert wrote there during
        // this screen.
        FileUtils.delete(FileUtils.getFileByPath(PathUtils.getFilesPathExternalFirst() + "/myTemp"));
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clears the old selection and sets the new one. Tapping the already selected item clears
        // it and sets it again, so the net state is unchanged.
        formatAdapter.getItem(oldPosition).setSelect(false);
        formatAdapter.getItem(position).setSelect(true);
        formatAdapter.notifyDataSetChanged();
        oldPosition = position;
        mSelFormat = formatAdapter.getItem(position).getName();
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivAudioPlay) {
            if (mAudioPlayer != null) {
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                } else {
                    mAudioPlayer.resume();
                }
            }
        } else if (id == R.id.tvAudioName) {
            showAudioNameDialog();
        }
    }

    private void showAudioNameDialog() {
        // One dialog is reused, but its name is reset before each show, so it opens with the last
        // confirmed name.
        if (audioNameDialog == null) {
            audioNameDialog = new AudioNameDialog(mContext);
        }
        audioNameDialog.name = mAudioName;
        // A new router is attached on each show, with code 20 selecting how the dialog's result
        // reaches this activity.
        audioNameDialog.setListener(new CallbackRouter(this, 20));
        audioNameDialog.show();
    }

    /**
     * AudioNameDialog's confirm stores the typed name here, then starts the conversion.
     */
    public static void setAudioName(AudioFormatActivity activity, String audioName) {
        activity.mAudioName = audioName;
    }

    /**
     * Static entry so code outside this class can start the conversion after the name is set.
     */
    public static void convertAudio(AudioFormatActivity activity) {
        activity.audioConvert();
    }
}
