/*
 * Plays the video at sVideoPath with a time display driven by a handler and mTaskUpdateTime while
 * playback runs, and converts it on request. initData reads the duration and sets up the labels,
 * bar, handler and player; onResume restarts playback. The extract button hands sVideoPath and a
 * new .mp3 path to EpEditor.audioFormatConvert, with a GifConvertCallback built from the shared
 * CompressEngine, a MultiRoleHandler for this activity and that path.
 */
package tool.ast.activity;

import VideoHandle.EpEditor;

import android.os.Handler;
import android.view.View;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.R;
import flc.ast.databinding.ActivityAudioExtractBinding;

import app.codec.GifConvertCallback;
import app.handler.MultiRoleHandler;
import app.tasks.TaskRunner;
import holder.CompressEngineHolder;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

/**
 * Plays the video at sVideoPath and extracts its audio track to an MP3 file.
 */
public class AudioExtractActivity extends BaseAc<ActivityAudioExtractBinding> {

    /**
     * Must be set before this screen starts.
     */
    public static String sVideoPath;

    /**
     * Created in initData on the calling thread's looper. play and stopTime both use it, so both
     * need initData to have run first.
     */
    private Handler mHandler;
    /**
     * Reposts itself every second until stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new TaskRunner(this, 14);

    @Override
    public int onCreate() {
        return R.layout.activity_audio_extract;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.tvExtract.setOnClickListener(this);
    }

    @Override
    public void initData() {
        long videoLength = MediaUtil.getDuration(sVideoPath);
        mHandler = new Handler();
        mDataBinding.tvCurrentTime.setText("00:00");
        // The leading " / " makes the two labels read together as "00:00 / mm:ss".
        mDataBinding.tvTotalTime.setText(" / " + TimeUtil.getMmss(videoLength));
        // The bar's max is the duration divided by 1000, with the remainder dropped before the
        // cast; for example, 95500 gives 95.
        mDataBinding.sbProgress.setMax((int) (videoLength / 1000));
        mDataBinding.videoView.setVideoPath(sVideoPath);
        mDataBinding.videoView.setOnCompletionListener(new MediaCompletionListener(this, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume moves to 1 ms and plays, so coming back to the screen does not keep the
        // earlier position.
        mDataBinding.videoView.seekTo(1);
        play();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the timer is stopped here; the video itself is not paused by this method.
        stopTime();
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tvExtract) {
            extract();
        } else if (id == R.id.ivVideoPlay) {
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.ivPlay.setImageResource(R.drawable.ic_play_list);
                mDataBinding.videoView.pause();
                stopTime();
            } else {
                play();
            }
        }
    }

    private void play() {
        mDataBinding.ivPlay.setImageResource(R.drawable.ic_stop);
        mDataBinding.videoView.start();
        // Removing any queued tick before posting keeps a single timer chain. Without it, each
        // extra play call would add another chain and speed up the updates.
        stopTime();
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    private void extract() {
        // The dialog opens at 0 percent: the progress string, then 0, then the percent string.
        showDialog(getString(R.string.extract_audio_progress) + 0 + getString(R.string.percent_txt));
        String audioPath = FileUtil.generateFilePath("/work", ".mp3");
        EpEditor.audioFormatConvert(sVideoPath, audioPath,
                new GifConvertCallback(CompressEngineHolder.engine, new MultiRoleHandler(this, 0), audioPath));
    }

    /**
     * These static bridges let the listener and runnable classes reach private members.
     */
    public static Handler getHandler(AudioExtractActivity audioExtractActivity) {
        return audioExtractActivity.mHandler;
    }

    public static void requestStopTime(AudioExtractActivity audioExtractActivity) {
        audioExtractActivity.stopTime();
    }

    /**
     * Copies the extracted audio to public storage and returns to the main screen.
     */
    public static void handleResult(AudioExtractActivity audioExtractActivity, String path) {
        FileP2pUtil.copyPrivateAudioToPublic(audioExtractActivity.mContext, path);
        audioExtractActivity.startActivity(HomeActivity.class);
    }
}
