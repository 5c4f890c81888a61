package document.font;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.crypto.Digest;

import java.io.OutputStream;
import java.security.MessageDigest;

import holder.ValueHolder;

import VideoHandle.OnEditorListener;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.R;

import stark.common.basic.utils.RxUtil;

import tool.ast.activity.AudioCopyCallback;
import tool.ast.activity.VideoFormatActivity;

import com.warkiz.widget.IndicatorSeekBar;

import tool.ast.activity.VideoGifActivity;

/**
 * One object serves as one of several callback roles, picked by kind. Every role casts target (and
 * handler) to the type it expects, so an object built for one role fails in another.
 * Kinds: 13 audio conversion, 14 video compression, 15 GIF speed bar,
 * 18/21 digest calculator (BC Digest / JCA MessageDigest in a ValueHolder); a PDF view load reads
 * handler and pdfView.
 */
public class AudioConvertCallback implements IndicatorSeekBar.OnSeekChangeListener, OnEditorListener {
    public final int kind;
    public Object target;
    public Object handler;
    public Object pdfView;
    public boolean flag;

    public AudioConvertCallback(Object target, Object handler, int kind) {
        this(target, handler, kind, false);
    }

    public AudioConvertCallback(Object target, Object handler, int kind, boolean flag) {
        this.target = target;
        this.handler = handler;
        this.kind = kind;
        this.flag = flag;
    }

    // ---- Roles 18 and 21: digest calculator (target: AlgorithmIdentifier, handler: ValueHolder) ----

    public AlgorithmIdentifier getAlgorithmIdentifier() {
        return (AlgorithmIdentifier) target;
    }

    public OutputStream getOutputStream() {
        final Object digest = ((ValueHolder) handler).value;
        return new OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                if (kind == 18) {
                    ((Digest) digest).update(b, off, len);
                } else {
                    ((MessageDigest) digest).update(b, off, len);
                }
            }
        };
    }

    public byte[] getDigest() {
        final Object digest = ((ValueHolder) handler).value;
        if (kind == 18) {
            byte[] out = new byte[((Digest) digest).getDigestSize()];
            ((Digest) digest).doFinal(out, 0);
            return out;
        }
        return ((MessageDigest) digest).digest();
    }

    // ---- Role 13 (av group): audio conversion (target: AudioFormatActivity, handler: output path) ----
    // EpEditor reports here; role 14 shares onFailure and onProgress.

    @Override
    public void onSuccess() {
        RxUtil.create(new AudioCopyCallback(this));
    }

    @Override
    public void onFailure() {
        BaseAc<?> activity = (BaseAc<?>) target;
        activity.dismissDialog();
        ToastUtils.showShort(R.string.convert_fail);
    }

    @Override
    public void onProgress(float progress) {
        BaseAc<?> activity = (BaseAc<?>) target;
        activity.showDialog(activity.getString(R.string.converting) + (int) (progress * 100)
                + activity.getString(R.string.percent_txt));
    }

    // ---- Role 14 (av group): video compression (target: VideoFormatActivity, handler: format suffix) ----
    // editor.VideoCompressListener hands on EpEditor's progress, failure and the finished file.

    public void onSuccess(String outPath) {
        VideoFormatActivity.callSaveVideo((VideoFormatActivity) target, (String) handler, outPath);
    }

    // ---- Role 15 (gif group): GIF speed bar ----

    /**
     * Maps the bar position to an index into the speeds (handler) and hands that speed to the
     * VideoGifActivity (target); the cast truncates, as in VideoGifActivity.initView.
     */
    @Override
    public void onSeeking(IndicatorSeekBar.SeekParams seekParams) {
        IndicatorSeekBar seekBar = seekParams.seekBar;
        float tick = 1.0f * seekParams.progress / seekBar.getMax() * (seekBar.getTickCount() - 1);
        VideoGifActivity.applySpeed((VideoGifActivity) target, ((String[]) handler)[(int) tick]);
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }
}
