/*
 * One listener class stands in for many callback interfaces, and each instance forwards events to
 * a single target object chosen when it is built. Shared methods read the type field to decide how
 * to cast target: for example, type 4 or the default for GIF conversion, 23 to 26 for the ad
 * listeners, 16 for PDF dictionaries and 17 for permission requests. Ad events are turned into a
 * SparseArray payload and handed to the callback on a holder or entry object. Latch-based
 * instances let a waiting thread resume once any success, release or failure callback fires. A
 * shared singleton built by getInstance carries a memory cache as its target.
 */
package app.callback;

import adlog.AdLog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;

import app.ads.callback.AdErrorInfo;
import app.ads.callback.FeedVideoAdEntry;
import app.ads.callback.InterstitialAdEntry;
import app.ads.callback.InterstitialAdHolder;
import app.ads.callback.NativeAdEntry;
import app.ads.callback.NativeAdHolder;
import app.ads.callback.NativeExpressAdHolder;
import app.ads.callback.NativeVideoAdEntry;
import app.convert.tip.ConvertListener;
import app.convert.tip.PathSavedCallback;
import app.handler.HandlerCallback;
import app.handler.MultiRoleHandler;
import app.tasks.TaskCallback;

import archive.ArchiveEntryReader;
import archive.ArchiveFile;

import callback.AudioNameListener;

import codecfactory.DecoderFactory;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.q_2;
import com.blankj.utilcode.util.r_2;
import com.blankj.utilcode.util.u_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.otaliastudios.cameraview.BitmapCallback;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.stark.camera.kit.databinding.ActivityCkPicPreviewBinding;
import com.stark.camera.kit.filter.PicPreviewActivity;
import com.stark.more.CommonMoreInfoActivity;
import com.stark.ve.format.FmtConvertOperationFragment;
import com.stark.ve.gif.ShowGifActivity;
import com.stark.ve.gif.VideoGifActivity;

import completion.CompletionCallback;

import decode.Decoder;
import decode.PlainDecoder;

import decodeconfig.DecoderConfig;
import decodeconfig.DecoderSettings;
import decodeconfig.Validation;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

import failure.FailureCallback;

import fallback.FallbackDecoder;

import flc.ast.HomeActivity;
import flc.ast.R;
import tool.ast.activity.PdfResultActivity;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import listener.ActivityListener;
import listener.ClickListener;
import listener.ProgressListener;
import listener.ResultListener;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSString;

import reading.ReaderOpener;

import registry.TypeRegistry;

import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.FileP2pUtil;

import success.SuccessCallback;

import zoom.ZoomAttacher;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CallbackRouter extends ActivityListener
        implements HandlerCallback, ReaderOpener, OnItemClickListener, CompletionCallback, FailureCallback, ResultListener,
        ProgressListener, ClickListener, SuccessCallback, DecoderFactory, q_2, TaskCallback, BitmapCallback,
        ConvertListener, PathSavedCallback, AudioNameListener, NativeADUnifiedListener, NativeADEventListener,
        NativeADMediaListener, UnifiedInterstitialMediaListener, UnifiedInterstitialADListener,
        NativeExpressMediaListener {

    // Volatile, so a thread that sees a non-null value in the unlocked check of getInstance also
    // sees the fully built router and its cache.
    public static volatile CallbackRouter instance;
    // The role of this instance. Methods shared by several interfaces switch on it to pick the
    // cast for target, and unmatched values fall into each switch's default branch.
    public final int type;
    // The object every callback acts on. Its runtime class must match the role in type, or the
    // casts in the handlers throw ClassCastException.
    public Object target;

    // Uses double-checked locking. The first check avoids taking the lock once the singleton
    // exists, and the second check inside the lock stops two racing threads from each building a
    // router.
    public static CallbackRouter getInstance() {
        if (instance == null) {
            synchronized (CallbackRouter.class) {
                if (instance == null) {
                    CallbackRouter router = new CallbackRouter(0, false);
                    // cache sized to an eighth of the maximum heap
                    int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
                    router.target = new MemoryCache(maxMemory);
                    // The router is published only after its target is set, so a reader never sees
                    // the singleton without its cache.
                    instance = router;
                }
            }
        }
        return instance;
    }

    // Gives type 0 with no target. The boolean has no effect on the result.
    public CallbackRouter(int type, boolean flag) {
        this.type = type;
    }

    // Generic wiring for roles whose target is passed in whole, such as activities, fragments, ad
    // holders, a BitSet or decoder settings.
    public CallbackRouter(Object target, int type) {
        this.type = type;
        this.target = target;
        // role 20: AudioNameDialog reaches its AudioFormatActivity through owner
        this.owner = target;
    }

    // Role 14 keeps a HashMap with initial capacity 32. Every other role gets a latch of count 1,
    // so the first countDown from onSuccess(Object), release or onFailed frees any thread waiting
    // on it.
    public CallbackRouter(int type) {
        this.type = type;
        switch (type) {
            case 14:
                target = new HashMap<>(32);
                break;
            default:
                target = new CountDownLatch(1);
                break;
        }
    }

    // The registry key is the D entry, read either as a name or as a string. Any other value or a
    // missing entry gives a null key. When nothing is registered for the key, the router just
    // keeps the dictionary; else it keeps a new instance of the registered type.
    public CallbackRouter(COSDictionary target) {
        this.type = 16;
        this.target = target;

        TypeRegistry registry = TypeRegistry.shared;
        COSBase obj = target.getItem(COSName.D);
        String key = obj instanceof COSName ? ((COSName) obj).getName() :
                (obj instanceof COSString ? ((COSString) obj).getString() : null);
        Class cls = (Class) registry.types.get(key);
        if (cls != null) {
            try {
                // The registered class needs an accessible no-argument constructor. Each
                // reflective failure is rethrown unchecked, so building the router fails rather
                // than keeping the dictionary.
                this.target = cls.getDeclaredConstructor().newInstance();
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // Used for role 17, where onPermissionResult later casts target back to this activity.
    public CallbackRouter(r_2 ignored, UtilsTransActivity activity) {
        this.type = 17;
        this.target = activity;
    }

    @Override
    public void write(OutputStream outputStream) throws IOException {
        // Target must be an ASN1Primitive. A sequence is written element by element, each with its
        // own complete DER tag and length, while any other value loses its outer header.
        ASN1Object value = (ASN1Primitive) target;
        if (value instanceof ASN1Sequence) {
            Iterator<ASN1Encodable> it = ASN1Sequence.getInstance(value).iterator();
            while (it.hasNext()) {
                byte[] encoded = it.next().toASN1Primitive().getEncoded("DER");
                outputStream.write(encoded);
            }
            return;
        }
        byte[] encoded = value.getEncoded("DER");
        // skip the tag and length bytes, write only the content
        // For the encoding 04 03 61 62 63 the offset is 2, so only 61 62 63 is written; a long-form
        // length 82 01 00 is followed by its two octets, so 04 82 01 00 ... starts at 4.
        int offset = 2;
        // A short-form length byte below 0x80 gives the length directly, so the header is exactly
        // two bytes. Otherwise the low seven bits count the length octets that follow.
        if ((encoded[1] & 0x80) != 0) {
            offset += encoded[1] & 0x7f;
        }
        outputStream.write(encoded, offset, encoded.length - offset);
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        PicPreviewActivity activity = (PicPreviewActivity) target;
        // The watermark and its placement rates are static on PicPreviewActivity, so they apply to
        // every preview until they are changed.
        if (PicPreviewActivity.watermarkBitmap == null) {
            ((ActivityCkPicPreviewBinding) activity.mDataBinding).imageView.setImageBitmap(bitmap);
            activity.mRetBitmap = bitmap;
        } else {
            // A Canvas can only draw into a mutable bitmap, so the frame is copied as ARGB_8888
            // with mutable set to true. The camera's bitmap itself is left unchanged.
            Bitmap mutableBmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(mutableBmp);
            // The rates are fractions of the output size. For a 1000 by 800 copy with rates 0.25
            // and 0.5, the watermark's top-left corner lands at (250, 400).
            float left = mutableBmp.getWidth() * PicPreviewActivity.watermarkLeftRate;
            float top = mutableBmp.getHeight() * PicPreviewActivity.watermarkTopRate;
            canvas.drawBitmap(PicPreviewActivity.watermarkBitmap, left, top, null);
            ((ActivityCkPicPreviewBinding) activity.mDataBinding).imageView.setImageBitmap(mutableBmp);
            // mRetBitmap keeps whichever bitmap is shown, so later saving uses the watermarked
            // copy when there is one.
            activity.mRetBitmap = mutableBmp;
        }
    }

    @Override
    public void onPathSaved(String path) {
        PdfResultActivity activity = (PdfResultActivity) target;
        PdfResultActivity.renameFilePath(activity, path);
    }

    @Override
    public ArchiveEntryReader openReader(String name) throws EOFException {
        // Any EOFException from the archive passes straight to the caller.
        return ((ArchiveFile) target).openEntry(name);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FmtConvertOperationFragment fragment = (FmtConvertOperationFragment) target;
        // The adapter is redrawn only when the selection moves. The format and its view are still
        // refreshed when the selected row is tapped again.
        if (fragment.mFormatAdapter.selectedPosition != position) {
            fragment.mFormatAdapter.selectedPosition = position;
            fragment.mFormatAdapter.notifyDataSetChanged();
        }
        fragment.mSelVideoFormat = (VideoFormat) fragment.mFormatAdapter.getItem(position);
        fragment.updateSelFormatView(fragment.mSelVideoFormat);
    }

    public void zoomBy(float factor, float x, float y) {
        ZoomAttacher photoViewAttacher = (ZoomAttacher) target;
        // Zooming in is allowed only while the current scale is below maxScale, and zooming out is
        // always allowed. The check uses the scale before this step, so with max 3 a scale of 2.9
        // times 1.2 reaches 3.48, while at exactly 3 a factor of 1.2 is ignored and 0.8 is
        // applied.
        if ((photoViewAttacher.getScale() < photoViewAttacher.maxScale) || (factor < 1.0f)) {
            photoViewAttacher.scaleMatrix.postScale(factor, factor, x, y);
            // The matrix change takes effect only once applyScaleMatrix pushes it to the view.
            photoViewAttacher.applyScaleMatrix();
        }
    }

    @Override
    public void onADClosed() {
        AdLog.log("onADClose");
        // The entry is created lazily in onADReceive or onVideoCached. If neither has run, the
        // entry is null and the close event is dropped.
        InterstitialAdEntry entry = ((InterstitialAdHolder) target).entry;
        if (entry != null && entry.callback != null) {
            SparseArray<Object> data = new SparseArray<>();
            // The code, the two keys and Void.class go to a_2.n together with the empty array
            // before the array is handed to the entry's callback. The other ad events in this
            // class follow the same pattern with their own codes.
            androidx.recyclerview.widget.a_2.n(60006, data, -99999987, -99999985, Void.class);
            entry.callback.apply(data);
        }
    }

    @Override
    public void onVideoCompleted() {
        // Role 25 serves native video entries, and every other role is read as a feed video entry.
        switch (type) {
            case 25: {
                AdLog.log("onVideoCompleted");
                NativeVideoAdEntry adHolder = (NativeVideoAdEntry) target;
                if (adHolder.callback != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.a_2.n(60005, data, -99999987, -99999985, Void.class);
                    adHolder.callback.apply(data);
                }
                break;
            }
            default: {
                AdLog.log("onVideoCompleted");
                FeedVideoAdEntry adHolder = (FeedVideoAdEntry) target;
                if (adHolder.callback != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.a_2.n(60005, data, -99999987, -99999985, Void.class);
                    adHolder.callback.apply(data);
                }
                break;
            }
        }
    }

    @Override
    public void onVideoPause() {
        // Role 26 serves interstitial video, which reports no pause event here. Role 25 and the
        // default branch forward the pause code as onVideoCompleted does.
        switch (type) {
            case 25: {
                AdLog.log("onVideoPause");
                NativeVideoAdEntry adHolder = (NativeVideoAdEntry) target;
                if (adHolder.callback != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.a_2.n(60019, data, -99999987, -99999985, Void.class);
                    adHolder.callback.apply(data);
                }
                break;
            }
            case 26:
                break;
            default: {
                AdLog.log("onVideoPause");
                FeedVideoAdEntry adHolder = (FeedVideoAdEntry) target;
                if (adHolder.callback != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.a_2.n(60019, data, -99999987, -99999985, Void.class);
                    adHolder.callback.apply(data);
                }
                break;
            }
        }
    }

    @Override
    public void onVideoResume() {
        // There is no role 26 case here, so anything other than 25 is cast to FeedVideoAdEntry.
        switch (type) {
            case 25: {
                AdLog.log("onVideoResume");
                NativeVideoAdEntry adHolder = (NativeVideoAdEntry) target;
                if (adHolder.callback != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.a_2.n(60020, data, -99999987, -99999985, Void.class);
                    adHolder.callback.apply(data);
                }
                break;
            }
            default: {
                AdLog.log("onVideoResume");
                FeedVideoAdEntry adHolder = (FeedVideoAdEntry) target;
                if (adHolder.callback != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.a_2.n(60020, data, -99999987, -99999985, Void.class);
                    adHolder.callback.apply(data);
                }
                break;
            }
        }
    }

    private void ignoreVideoInit() {
    }

    private void ignoreVideoLoading() {
    }

    private void ignoreVideoReady() {
    }

    @Override
    public void onProgress(int progress) {
        // Role 4 reports raw progress to the video editor's GIF activity. Other roles show it as
        // text in the app's own dialog.
        switch (type) {
            case 4:
                ((VideoGifActivity) target).onEditProgress(progress);
                break;
            default: {
                // The number becomes a percent string, for example 42 becomes "42%", which fills
                // the placeholder in convert_format_txt.
                Object progressArg = progress + "%";
                tool.ast.activity.VideoGifActivity activity = (tool.ast.activity.VideoGifActivity) target;
                activity.showDialog(activity.getString(R.string.convert_format_txt, progressArg));
                break;
            }
        }
    }

    // Counting down a latch that is already at zero has no effect, so later success, release or
    // failure calls on the same router are harmless.
    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onLeftClick(View view) {
        ((CommonMoreInfoActivity) target).onBackPressed();
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onFailure() {
        // Role 4 lets the editor activity report the failure itself. The default branch closes its
        // own dialog and shows a short toast with the same message.
        switch (type) {
            case 4: {
                VideoGifActivity activity = (VideoGifActivity) target;
                activity.onEditFailure(null, activity.getString(R.string.gif_convert_fail));
                break;
            }
            default: {
                tool.ast.activity.VideoGifActivity activity = (tool.ast.activity.VideoGifActivity) target;
                activity.dismissDialog();
                ToastUtils.showShort(activity.getString(R.string.gif_convert_fail));
                break;
            }
        }
    }

    @Override
    public void release() {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onFailed(Exception e) {
        ((CountDownLatch) target).countDown();
    }

    // Only code points 0 to 127 can be set, so the BitSet never grows past 128 bits.
    public void addChar(char c) {
        if (c > 127) {
            throw new IllegalArgumentException("Can only match ASCII characters");
        }
        ((BitSet) target).set(c);
    }

    // Both ends are included, so 'a' to 'c' sets three bits. An empty range, where start is after
    // end, sets nothing. A range that goes beyond 127 throws at the first such character, after
    // the lower ones have already been set.
    public void addCharRange(char startInclusive, char endInclusive) {
        char c = startInclusive;
        while (c <= endInclusive) {
            addChar(c);
            c = (char) (c + 1);
        }
    }

    // Mode 0 yields no decoder and mode 1 yields a plain one. Every other mode, negative ones
    // included, gets the fallback decoder.
    public Decoder createDecoder() {
        DecoderSettings settings = (DecoderSettings) target;

        DecoderConfig config = settings.config;
        int mode = config.mode;
        if (mode == 0) {
            return null;
        }
        if (mode == 1) {
            // Validation runs before the plain decoder is built, so an exception thrown by check
            // stops creation.
            Validation.check(config.source);
            return new PlainDecoder();
        }
        return new FallbackDecoder(6);
    }

    private void ignoreVideoLoaded(int i) {
    }

    private void ignoreExpressVideoLoaded(int i) {
    }

    private void ignoreVideoStop() {
    }

    private void ignoreExpressVideoInit() {
    }

    private void ignoreExpressVideoLoading() {
    }

    private void ignoreExpressVideoReady() {
    }

    private void ignoreExpressVideoStop() {
    }

    private void ignoreInterstitialVideoInit() {
    }

    private void ignoreInterstitialVideoLoading() {
    }

    private void ignoreInterstitialVideoReady() {
    }

    private void ignoreInterstitialVideoStop() {
    }

    public void onPermissionResult(boolean granted) {
        UtilsTransActivity activity = (UtilsTransActivity) target;
        // A refusal closes the transparent helper activity with nothing requested.
        if (!granted) {
            activity.finish();
            return;
        }
        // The names are copied into an array because requestPermissions takes a String array.
        // Request code 1 identifies this request in the activity's result callback.
        ArrayList<String> permissions = (ArrayList<String>) u_2.j_3.f_3;
        String[] permArray = permissions.toArray(new String[0]);
        activity.requestPermissions(permArray, 1);
    }

    @Override
    public void onSuccess(String path) {
        switch (type) {
            case 4: {
                VideoGifActivity activity = (VideoGifActivity) target;
                activity.dismissDialog();
                // When the caller asked for a result, the GIF preview is started for a result with
                // request code 1 and this activity stays open. Otherwise the preview replaces it.
                if (activity.hasReqRet) {
                    ShowGifActivity.startForRet(activity, path, 1);
                } else {
                    ShowGifActivity.start(activity, path);
                    activity.finish();
                }
                break;
            }
            default: {
                tool.ast.activity.VideoGifActivity activity = (tool.ast.activity.VideoGifActivity) target;
                activity.dismissDialog();
                ToastUtils.showShort(activity.getString(R.string.save_success_txt));
                // The GIF is copied out of private storage before the home screen opens, so the
                // saved file can be reached from outside the app.
                FileP2pUtil.copyPrivateImgToPublic(activity.mContext, path);
                activity.startActivity(HomeActivity.class);
                break;
            }
        }
    }

    @Override
    public void onADError(AdError adError) {
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onRenderFail() {
    }

    @Override
    public void onADExposed() {
        AdLog.log("onADExposed");
        // Role 24 is the only role that casts target to NativeAdEntry here. Exposure is reported
        // only when a callback is set.
        NativeAdEntry adEntry = (NativeAdEntry) target;
        if (adEntry.callback != null) {
            SparseArray<Object> data = new SparseArray<>();
            androidx.recyclerview.widget.a_2.n(60009, data, -99999987, -99999985, Void.class);
            adEntry.callback.apply(data);
        }
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onADClicked() {
        // Role 24 forwards native ad clicks to the entry's notifyClicked. Every other role is
        // treated as an interstitial and forwards a click code only when an entry with a callback
        // exists.
        switch (type) {
            case 24:
                AdLog.log("onADClicked");
                ((NativeAdEntry) target).notifyClicked();
                break;
            default: {
                AdLog.log("onADClicked");
                InterstitialAdEntry entry = ((InterstitialAdHolder) target).entry;
                if (entry != null && entry.callback != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.a_2.n(60004, data, -99999987, -99999985, Void.class);
                    entry.callback.apply(data);
                }
                break;
            }
        }
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
        AdLog.log("onADExposure");
        InterstitialAdEntry entry = ((InterstitialAdHolder) target).entry;
        if (entry != null && entry.callback != null) {
            SparseArray<Object> data = new SparseArray<>();
            androidx.recyclerview.widget.a_2.n(60009, data, -99999987, -99999985, Void.class);
            entry.callback.apply(data);
        }
    }

    @Override
    public void onADReceive() {
        AdLog.log("adn onADReceive");
        InterstitialAdHolder holder = (InterstitialAdHolder) target;
        // Without a callback nothing happens, and no entry is made.
        if (holder.callback != null) {
            // The entry wrapping holder.ad is built once. Whichever of onADReceive and
            // onVideoCached comes first creates it, and the other reuses it, so both report the
            // same entry under key 50005.
            if (holder.entry == null) {
                UnifiedInterstitialAD ad = holder.ad;
                InterstitialAdEntry entry = new InterstitialAdEntry();
                entry.ad = ad;
                holder.entry = entry;
            }
            SparseArray<Object> data = new SparseArray<>();
            // This payload is filled directly rather than through a_2.n. Key -99999987 carries the
            // code, key -99999985 is null, and the entry rides under 50005.
            data.put(-99999987, 60008);
            data.put(-99999985, null);
            data.put(50005, holder.entry);
            holder.callback.apply(data);
        }
    }

    @Override
    public void onVideoCached() {
        AdLog.log("adn onVideoCached");
        InterstitialAdHolder holder = (InterstitialAdHolder) target;
        if (holder.callback != null) {
            if (holder.entry == null) {
                UnifiedInterstitialAD ad = holder.ad;
                InterstitialAdEntry entry = new InterstitialAdEntry();
                entry.ad = ad;
                holder.entry = entry;
            }
            SparseArray<Object> data = new SparseArray<>();
            data.put(-99999987, 60003);
            data.put(-99999985, null);
            data.put(50005, holder.entry);
            holder.callback.apply(data);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Role 23 leaves error handling to NativeAdHolder.dispatchError. Every other role builds
        // an error payload for the interstitial callback, with the SDK error wrapped in
        // AdErrorInfo under key 50006.
        switch (type) {
            case 23: {
                AdLog.log("onNoAD adError = " + adError);
                NativeAdHolder.dispatchError((NativeAdHolder) target, adError);
                break;
            }
            default: {
                AdLog.log("adnOnError adError = " + adError);
                InterstitialAdHolder holder = (InterstitialAdHolder) target;
                if (holder.callback != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    data.put(-99999987, 60001);
                    data.put(-99999985, null);
                    data.put(50006, new AdErrorInfo(adError));
                    holder.callback.apply(data);
                }
                break;
            }
        }
    }

    @Override
    public void onVideoComplete() {
        AdLog.log("onVideoComplete");
        // Unlike the other interstitial handlers, this one expects target to be the entry itself
        // rather than its holder.
        InterstitialAdEntry entry = (InterstitialAdEntry) target;
        if (entry.callback != null) {
            SparseArray<Object> data = new SparseArray<>();
            androidx.recyclerview.widget.a_2.n(60005, data, -99999987, -99999985, Void.class);
            entry.callback.apply(data);
        }
    }

    @Override
    public void onVideoStart() {
        // Role 26 ignores video start. Role 25 and the default branch send the start code to their
        // entry's callback.
        switch (type) {
            case 25: {
                AdLog.log("onVideoStart");
                NativeVideoAdEntry adHolder = (NativeVideoAdEntry) target;
                if (adHolder.callback != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.a_2.n(60018, data, -99999987, -99999985, Void.class);
                    adHolder.callback.apply(data);
                }
                break;
            }
            case 26:
                break;
            default: {
                AdLog.log("onVideoStart");
                FeedVideoAdEntry adHolder = (FeedVideoAdEntry) target;
                if (adHolder.callback != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.a_2.n(60018, data, -99999987, -99999985, Void.class);
                    adHolder.callback.apply(data);
                }
                break;
            }
        }
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoClicked() {
        // Both branches log the same text and differ only in which entry class receives
        // notifyClick.
        switch (type) {
            case 25:
                AdLog.log("onVideoCompleted");
                ((NativeVideoAdEntry) target).notifyClick();
                break;
            default:
                AdLog.log("onVideoCompleted");
                ((FeedVideoAdEntry) target).notifyClick();
                break;
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        // All three branches send the same payload layout: the code, Void.class at -99999985 and
        // the wrapped error at 50006. Only the entry class differs: native video for role 25,
        // interstitial for 26 and feed video for the rest.
        switch (type) {
            case 25: {
                AdLog.log("onVideoError adError = " + adError);
                NativeVideoAdEntry adHolder = (NativeVideoAdEntry) target;
                if (adHolder.callback != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    data.put(-99999987, 60010);
                    data.put(-99999985, Void.class);
                    data.put(50006, new AdErrorInfo(adError));
                    adHolder.callback.apply(data);
                }
                break;
            }
            case 26: {
                AdLog.log("onVideoError adError = " + adError);
                InterstitialAdEntry entry = (InterstitialAdEntry) target;
                if (entry.callback != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    data.put(-99999987, 60010);
                    data.put(-99999985, Void.class);
                    data.put(50006, new AdErrorInfo(adError));
                    entry.callback.apply(data);
                }
                break;
            }
            default: {
                AdLog.log("onVideoError adError = " + adError);
                FeedVideoAdEntry adHolder = (FeedVideoAdEntry) target;
                if (adHolder.callback != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    data.put(-99999987, 60010);
                    data.put(-99999985, Void.class);
                    data.put(50006, new AdErrorInfo(adError));
                    adHolder.callback.apply(data);
                }
                break;
            }
        }
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoPageOpen() {
    }

    @Override
    public void onVideoPageClose() {
    }

    @Override
    public void onVideoLoaded(int i) {
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        AdLog.log("onVideoError nativeExpressADView = " + nativeExpressADView + " adError = " + adError);
        // The express-view overloads read target as a NativeExpressAdHolder. This overload and
        // onVideoComplete are the only two that report anything.
        NativeExpressAdHolder holder = (NativeExpressAdHolder) target;
        if (holder.callback != null) {
            SparseArray<Object> data = new SparseArray<>();
            data.put(-99999987, 60010);
            data.put(-99999985, Void.class);
            data.put(50006, new AdErrorInfo(adError));
            holder.callback.apply(data);
        }
    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        AdLog.log("onVideoComplete nativeExpressADView = " + nativeExpressADView);
        NativeExpressAdHolder holder = (NativeExpressAdHolder) target;
        if (holder.callback != null) {
            SparseArray<Object> data = new SparseArray<>();
            androidx.recyclerview.widget.a_2.n(60005, data, -99999987, -99999985, Void.class);
            holder.callback.apply(data);
        }
    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoReady(long duration) {
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {
    }

    @Override
    public void onADLoaded(List list) {
        // The size is logged as 0 for a null list, so logging never throws on that case.
        AdLog.log("onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
        NativeAdHolder holder = (NativeAdHolder) target;
        // A null or empty list, or a missing load callback, drops the event without calling back.
        if (holder.loadCallback != null && list != null && list.size() > 0) {
            SparseArray<Object> data = new SparseArray<>();
            data.put(-99999987, 60000);
            data.put(-99999985, null);

            // Only the first ad in the list is wrapped, and any further ones are not used here.
            NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) list.get(0);
            NativeAdEntry entry = new NativeAdEntry();
            entry.exposed = false;
            // The entry starts unexposed and gets a MultiRoleHandler built with itself and role 24
            // before it is passed on.
            entry.handler = new MultiRoleHandler(entry, 24);
            entry.adData = nativeUnifiedADData;
            data.put(50005, entry);
            holder.loadCallback.apply(data);
        }
    }

}
