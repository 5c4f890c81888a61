/*
 * Plays a video in a preview and turns it into a GIF using a chosen frame value and speed.
 * sVideoPath must be set before the screen starts: initData reads its duration, and setPlayer
 * creates the Handler, starts playback and posts the time-update task that onStop removes and
 * onResume posts again. Frame buttons set mFrame, the speed seek bar sets mSpeed through
 * applySpeed, and save passes both with the preview size to EpEditor.video2Gif. Static accessors
 * expose private state to helper classes.
 */
package tool.ast.activity;

import VideoHandle.EpEditor;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;


import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityVideoGifBinding;

import app.callback.CallbackRouter;
import app.codec.GifConvertCallback;
import app.handler.BackClickListener;
import holder.CompressEngineHolder;
import document.font.AudioConvertCallback;
import app.tasks.TaskRunner;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.WorkPathUtil;

public class VideoGifActivity extends BaseAc<ActivityVideoGifBinding> {

    public static String sVideoPath;
    /**
     * Treated as milliseconds: setPlayer divides it by 1000 for the seek bar and formats it with
     * getMmss.
     */
    private long videoLength;

    /**
     * Null until setPlayer runs; startTime or stopTime before then throws NullPointerException.
     */
    private Handler mHandler;
    /**
     * Stays 10 until a frame button is tapped, then holds that button's label parsed as an
     * integer.
     */
    private int mFrame = 10;
    /**
     * initView replaces this default with the speed under the seek bar's starting position.
     */
    private float mSpeed = 1;

    private final Runnable mTaskUpdateTime = new TaskRunner(this, 20);

    private void clearSelection() {
        mDataBinding.tvFrame1.setTextColor(Color.parseColor("#757171"));
        mDataBinding.tvFrame1.setBackgroundColor(Color.parseColor("#E0E0E0"));

        mDataBinding.tvFrame2.setTextColor(Color.parseColor("#757171"));
        mDataBinding.tvFrame2.setBackgroundColor(Color.parseColor("#E0E0E0"));

        mDataBinding.tvFrame3.setTextColor(Color.parseColor("#757171"));
        mDataBinding.tvFrame3.setBackgroundColor(Color.parseColor("#E0E0E0"));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void save() {
        // The preview view's size, not the source video's resolution, sets the GIF dimensions.
        int videoWidth = mDataBinding.videoView.getWidth();
        int videoHeight = mDataBinding.videoView.getHeight();

        // Halve the output size for large videos
        if (videoWidth * videoHeight > 720 * 720) {
            videoWidth /= 2;
            videoHeight /= 2;
        }

        showDialog(getString(R.string.convert_format_txt, "0%"));
        String gifPath = WorkPathUtil.generateGifFilePath();
        // save neither waits nor dismisses the dialog; gifPath, the engine and a CallbackRouter
        // for this activity go to GifConvertCallback.
        EpEditor.video2Gif(sVideoPath, gifPath, mFrame, videoWidth, videoHeight, mSpeed,
                new GifConvertCallback(CompressEngineHolder.engine, new CallbackRouter(this, 22), gifPath));
    }

    private void setPlayer() {
        mHandler = new Handler();
        mDataBinding.tvCurrentTime.setText("00:00");
        mDataBinding.tvTotalTime.setText(" / " + TimeUtil.getMmss(videoLength));
        // Max counts whole seconds: a 65,400 ms video gives 65.
        mDataBinding.sbProgress.setMax((int) (videoLength / 1000));
        mDataBinding.videoView.setVideoPath(sVideoPath);
        mDataBinding.videoView.seekTo(1);
        // Type 2 makes MediaCompletionListener reset the time text, icon, position and seek bar
        // and stop the time task when the clip ends.
        mDataBinding.videoView.setOnCompletionListener(new MediaCompletionListener(this, 2));
        mDataBinding.videoView.seekTo(1);
        mDataBinding.ivPlay.setImageResource(R.drawable.ic_stop);
        mDataBinding.videoView.start();
        startTime();
    }

    private void startTime() {
        // Each call adds another pending post, so calling it twice queues the task twice.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * An unparsable string is logged and mSpeed keeps its previous value.
     */
    private void updateSpeed(String speedStr) {
        try {
            mSpeed = Float.parseFloat(speedStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_video_gif;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new BackClickListener(this, 23));
        mDataBinding.tvSave.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.tvFrame1.setOnClickListener(this);
        mDataBinding.tvFrame2.setOnClickListener(this);
        mDataBinding.tvFrame3.setOnClickListener(this);

        String[] speeds = getResources().getStringArray(R.array.video_speeds);
        // Scales progress/max by tickCount-1 to get an index: progress 50 of 100 with 5 ticks
        // gives 0.5*4 = 2. The cast truncates, and speeds needs at least tickCount entries.
        float tick = 1.0f * mDataBinding.sbSpeed.getProgress() / mDataBinding.sbSpeed.getMax() * (mDataBinding.sbSpeed.getTickCount() - 1);
        String selectSpeed = speeds[(int) tick];
        updateSpeed(selectSpeed);
        mDataBinding.sbSpeed.setOnSeekChangeListener(new AudioConvertCallback(this, speeds, 15, false));
    }

    @Override
    public void initData() {
        // The info text starts from tvFrame2's label, though mFrame keeps 10 until a frame button
        // is tapped.
        mDataBinding.tvGifInfo.setText(getString(R.string.mp4_to_gif, mDataBinding.tvFrame2.getText().toString()));
        videoLength = MediaUtil.getDuration(sVideoPath);
        setPlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the time task stops here; the video itself is not paused.
        stopTime();
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tvSave) {
            save();
        } else if (id == R.id.ivVideoPlay) {
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.ivPlay.setImageResource(R.drawable.ic_play_list);
                mDataBinding.videoView.pause();
            } else {
                mDataBinding.ivPlay.setImageResource(R.drawable.ic_stop);
                mDataBinding.videoView.start();
                startTime();
            }
        } else if (id == R.id.tvFrame1) {
            clearSelection();
            mDataBinding.tvFrame1.setTextColor(Color.parseColor("#FFFFFF"));
            mDataBinding.tvFrame1.setBackgroundColor(Color.parseColor("#1C5DFF"));
            // Integer.parseInt throws NumberFormatException for a label that is not a plain
            // integer, and nothing here catches it.
            mFrame = Integer.parseInt(mDataBinding.tvFrame1.getText().toString());
            mDataBinding.tvGifInfo.setText(getString(R.string.mp4_to_gif, mDataBinding.tvFrame1.getText().toString()));
        } else if (id == R.id.tvFrame2) {
            clearSelection();
            mDataBinding.tvFrame2.setTextColor(Color.parseColor("#FFFFFF"));
            mDataBinding.tvFrame2.setBackgroundColor(Color.parseColor("#1C5DFF"));
            mFrame = Integer.parseInt(mDataBinding.tvFrame2.getText().toString());
            mDataBinding.tvGifInfo.setText(getString(R.string.mp4_to_gif, mDataBinding.tvFrame2.getText().toString()));
        } else if (id == R.id.tvFrame3) {
            clearSelection();
            mDataBinding.tvFrame3.setTextColor(Color.parseColor("#FFFFFF"));
            mDataBinding.tvFrame3.setBackgroundColor(Color.parseColor("#1C5DFF"));
            mFrame = Integer.parseInt(mDataBinding.tvFrame3.getText().toString());
            mDataBinding.tvGifInfo.setText(getString(R.string.mp4_to_gif, mDataBinding.tvFrame3.getText().toString()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, restarting from 1 ms and queuing the time task again.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.ivPlay.setImageResource(R.drawable.ic_stop);
        mDataBinding.videoView.start();
        startTime();
    }

    public static void handleBackClick(VideoGifActivity videoGifActivity, View v) {
        videoGifActivity.onBackClick(v);
    }

    public static Handler getHandler(VideoGifActivity videoGifActivity) {
        return videoGifActivity.mHandler;
    }

    public static Runnable getTaskUpdateTime(VideoGifActivity videoGifActivity) {
        return videoGifActivity.mTaskUpdateTime;
    }

    /**
     * Called by MediaCompletionListener type 2 when playback ends.
     */
    public static void requestStopTime(VideoGifActivity videoGifActivity) {
        videoGifActivity.stopTime();
    }

    public static void applySpeed(VideoGifActivity videoGifActivity, String speedStr) {
        videoGifActivity.updateSpeed(speedStr);
    }

}
