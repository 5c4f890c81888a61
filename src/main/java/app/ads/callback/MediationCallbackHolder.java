/*
 * Acts as one multi-role callback object: the integer kind set at construction picks the role, and
 * target holds the object that role works on, so each interface method casts target to the type
 * its role expects. Ad SDK events (native load and failure, exposure, click, video completion and
 * error, dialog button) are forwarded by filling a SparseArray and passing it to an apply callback
 * found on target. Other roles build an attribute lookup table from an ASN1Set and read it back,
 * return JCA engines bound to a provider name, create digest calculators, and react to camera,
 * media-picker and list-click events. It also reads identifier strings from a content provider.
 * Calling a method whose role does not match the object in target fails at the cast or at the
 * first use of target.
 */
package app.ads.callback;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.otaliastudios.cameraview.BitmapCallback;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.stark.camera.kit.id.IdCameraActivity;
import com.stark.picselect.activity.PictureSelectActivity;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.fragment.SelectPhotoFragment;
import com.stark.ve.audio.AudioFormatAdapter;
import com.stark.ve.audio.ExtractAudioOperationFragment;

import adlog.AdLog;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import app.callback.CallbackRouter;
import app.crypto.CryptoFactory;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.operator.bc.BcDefaultDigestProvider;
import document.font.AudioConvertCallback;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1EncodableVector;
import event.EventCallback;
import gdtadapter.ColorMatrixSpec;
import gdtadapter.GdtFullVideoAd;
import gdtadapter.GdtInitHelper;
import gdtadapter.GdtNativeAd;
import holder.ValueHolder;
import org.bouncycastle.operator.OperatorCreationException;
import providerdigest.ProviderDigestFactory;
import select.OnMediaSelectListener;
import v4.SplashAdProvider;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;

import stark.common.basic.device.DeviceCheckUtil;
import stark.common.basic.media.audio.AudioFormat;
import stark.common.core.appconfig.AppConfigManager;
import stark.common.core.splash.ADBaseSplashActivity;

public class MediationCallbackHolder implements
        NativeADUnifiedListener,
        BitmapCallback,
        NativeADEventListener, UnifiedInterstitialMediaListener, GDTAppDialogClickListener, CryptoFactory,
        OnMediaSelectListener,
        SplashAdProvider, OnItemClickListener,
        EventCallback

{

    /**
     * Selects which role this instance plays; {@link #target} is the object it works on.
     */
    public final int kind;

    /**
     * Working object for the current role: an attribute Hashtable, a provider name String, a
     * Context, an ad object, an activity or a fragment. It is public and not final, so callers may
     * replace it after construction.
     */
    public Object target;

    /**
     * The no-argument form sets kind 12 and the shared Bouncy Castle default digest provider,
     * which is exactly what the kind 12 branch of createRequest casts target to.
     */
    public MediationCallbackHolder() {
        this.kind = 12;
        this.target = BcDefaultDigestProvider.INSTANCE;

    }

    /**
     * Leaves target null, so it must be assigned before any method that casts target is called;
     * the switch has only a default branch and does nothing.
     */
    public MediationCallbackHolder(int kind) {
        this.kind = kind;

        switch (kind) {

            default:
                break;
        }

    }

    /**
     * Builds an attribute table from the set; attributes sharing a type are collected in a Vector.
     */
    public MediationCallbackHolder(ASN1Set set) {
        // Kind 8 with a Hashtable target is the state that getFirstValue and getAllValues read.
        this.kind = 8;
        this.target = new Hashtable<>();

        // Each attribute is keyed by its type OID. The first one is stored bare, and a second of
        // the same type turns the entry into a Vector: a set holding a1 and a2 of type X yields X
        // -> Vector[a1, a2], while a type seen once maps straight to its Attribute. An empty set
        // leaves the table empty.
        for (int i = 0; i != set.size(); i++) {
            ASN1Encodable[] elements = set.toArray();
            Attribute attribute = Attribute.getInstance(elements[i]);
            ASN1ObjectIdentifier type = attribute.getAttrType();
            Hashtable table = (Hashtable) this.target;
            Object obj = table.get(type);
            if (obj == null) {
                table.put(type, attribute);
            } else {
                Vector vector;
                // The Attribute check tells a first duplicate, which needs a new Vector seeded
                // with the earlier value, from later ones, which reuse the stored Vector; put runs
                // either way and simply re-stores the same Vector in the second case.
                if (obj instanceof Attribute) {
                    vector = new Vector<>();
                    vector.addElement(obj);
                } else {
                    vector = (Vector) obj;
                }
                vector.addElement(attribute);
                table.put(type, vector);
            }
        }
    }

    /**
     * General form for every role that needs a preset target, such as a provider name for the
     * crypto getters or a Context for queryIdentifier.
     */
    public MediationCallbackHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onVideoInit() {

        switch (kind) {

            default:
                break;
        }

    }

    /**
     * Loading, ready, start and pause events are accepted and ignored for every kind.
     */
    @Override
    public void onVideoLoading() {


    }

    @Override
    public void onVideoReady(long l) {


    }

    @Override
    public void onVideoStart() {


    }

    @Override
    public void onVideoPause() {


    }

    private void reset() {
        switch (kind) {


            default:
                break;
        }
    }

    @Override
    public void onVideoComplete() {
        // Only the default branch exists, so target must be a video ad object. When its mGMAd
        // callback is set, a SparseArray is filled by the helper call with code 1026 and handed to
        // apply; otherwise the event is dropped.
        switch (kind) {


            default:
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoComplete");
                GdtFullVideoAd videoAd = (GdtFullVideoAd) this.target;

                if (videoAd.mGMAd != null) {
                    SparseArray<Object> data = new SparseArray<>();

                    androidx.recyclerview.widget.a_2.n(1026, data, -99999987, -99999985, Void.class);

                    videoAd.mGMAd.apply(data);
                }

                break;
        }

    }

    @Override
    public void onVideoError(AdError adError) {

        switch (kind) {


            default:
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoError");
                GdtFullVideoAd videoAd = (GdtFullVideoAd) this.target;

                // Both the ad callback and the error are required, so a null error reports
                // nothing. The message and code go in under their own keys after the helper has
                // filled the common entries.
                if (videoAd.mGMAd != null && adError != null) {
                    SparseArray<Object> data = new SparseArray<>();

                    androidx.recyclerview.widget.a_2.n(1021, data, -99999987, -99999985, Void.class);

                    data.put(8015, adError.getErrorMsg());
                    data.put(8014, adError.getErrorCode());

                    videoAd.mGMAd.apply(data);
                }

                break;
        }

    }

    @Override
    public void onVideoPageOpen() {


    }

    @Override
    public void onVideoPageClose() {


    }

    @Override
    public void onADLoaded(List list) {
        switch (kind) {


            default:
                AdLog.log("onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
                GdtNativeAdLoader loader = (GdtNativeAdLoader) this.target;
                // Nothing is reported when no load callback is registered or the list is null; an
                // empty list still reports an empty entry list.
                if (loader.loadCallback != null && list != null) {

                    SparseArray maps = new SparseArray<>();

                    List<NativeAdEntry> allNativeList = new ArrayList<>(list.size());

                    // Each loaded item is wrapped in a fresh entry marked not released and given
                    // its own CallbackRouter of kind 28 that points back at the entry, so every
                    // item gets a separate router.
                    for (NativeUnifiedADData item : (List<NativeUnifiedADData>) list) {
                        NativeAdEntry AdAdata = new NativeAdEntry();
                        AdAdata.released = false;
                        AdAdata.eventRouter = new CallbackRouter(AdAdata, 28);
                        AdAdata.adData = item;
                        allNativeList.add(AdAdata);
                    }

                    // The wrapped list goes under key 50015, alongside 60000 and a null under the
                    // two keys the other callbacks fill through the helper. The whole map then
                    // reaches the loader callback in a single apply call.
                    maps.put(50015, allNativeList);
                    maps.put(-99999987, 60000);

                    maps.put(-99999985, null);


                    loader.loadCallback.apply(maps);
                }

                break;
        }

    }

    @Override
    public void onNoAD(AdError adError) {
        switch (kind) {

            default:
                AdLog.log("onNoAD adError = " + adError);

                // Failure reporting is delegated to the loader's static helper, which receives the
                // loader and the error exactly as given.
                GdtNativeAdLoader.notifyLoadFailed(
                        (GdtNativeAdLoader) this.target,
                        adError
                );
                break;
        }

    }

    @Override
    public void onADExposed() {
        switch (kind) {


            // Kind 3 wraps a native ad and notifies it directly. Any other kind treats target as
            // an object with an mGMAd callback and sends it a map prepared with code 1008, only
            // when that callback is set.
            case 3:
                GdtNativeAd nativeAd = (GdtNativeAd) this.target;
                nativeAd.notifyOnShowAd();
                break;
            default:

                ColorMatrixSpec specObject = (ColorMatrixSpec) target;
                if (specObject.mGMAd != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.a_2.n(1008, data, -99999987, -99999985, Void.class);

                    specObject.mGMAd.apply(data);
                }


                break;
        }

    }

    /**
     * Status changes are ignored for every kind, as are native ad errors in onADError below.
     */
    @Override
    public void onADStatusChanged() {
        switch (kind) {

            default:
                break;
        }
    }

    @Override
    public void onADError(AdError adError) {

        switch (kind) {

            default:

                break;
        }

    }

    @Override
    public void onADClicked() {
        switch (kind) {

            // Mirrors onADExposed: kind 3 notifies the native ad of the click, and other kinds
            // send a map prepared with code 1009 to mGMAd when it is set.
            case 3:
                GdtNativeAd nativeAd = (GdtNativeAd) this.target;
                nativeAd.notifyOnClickAd();
                break;
            default:
                ColorMatrixSpec specObject = (ColorMatrixSpec) target;
                if (specObject.mGMAd != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.a_2.n(1009, data, -99999987, -99999985, Void.class);

                    specObject.mGMAd.apply(data);
                }
                break;
        }

    }

    @Override
    public boolean isAvailable() {
        switch (kind) {


            default:
                // Pure delegation: availability is whatever the wrapped provider reports.
                SplashAdProvider apiCaller = (SplashAdProvider) this.target;
                return apiCaller.isAvailable();
        }
    }

    @Override
    public Signature getSignature(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        // Every crypto getter binds to the provider whose name is stored in target. The JCA throws
        // NoSuchProviderException when no provider is registered under that name, and
        // NoSuchAlgorithmException when that provider lacks the algorithm.
        return Signature.getInstance(algorithm, (String) target);

    }

    @Override
    public void onBitmapReady(final Bitmap bitmap) {
        switch (kind) {


            default:
                IdCameraActivity mActivity = (IdCameraActivity) this.target;

                // Swaps the live camera view for the captured image and the take-photo controls
                // for the confirm controls, and hides the frame overlay; the bitmap is also stored
                // in mCurBmp on the activity.
                mActivity.mDataBinding.cameraView.setVisibility(View.GONE);
                mActivity.mDataBinding.ivResult.setVisibility(View.VISIBLE);
                mActivity.mDataBinding.ivFrame.setVisibility(View.INVISIBLE);
                mActivity.mDataBinding.ivResult.setImageBitmap(bitmap);
                mActivity.mCurBmp = bitmap;
                mActivity.mDataBinding.llTakePhoto.setVisibility(View.GONE);
                mActivity.mDataBinding.llConfirm.setVisibility(View.VISIBLE);


                break;
        }

    }

    @Override
    public Cipher getCipher(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        return Cipher.getInstance(algorithm, (String) target);
    }

    @Override
    public KeyAgreement getKeyAgreement(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        return KeyAgreement.getInstance(algorithm, (String) target);
    }

    @Override
    public AlgorithmParameters getAlgorithmParameters(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        return AlgorithmParameters.getInstance(algorithm, (String) target);
    }

    @Override
    public MessageDigest getMessageDigest(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        return MessageDigest.getInstance(algorithm, (String) target);
    }

    @Override
    public KeyFactory getKeyFactory(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        return KeyFactory.getInstance(algorithm, (String) target);
    }

    @Override
    public void showSplash(ADBaseSplashActivity adBaseSplashActivity, FrameLayout frameLayout, String adCacheId, ValueSelectListener listener) {
        AppConfigManager iAppConfig = AppConfigManager.getInstance();
        // The listener completes at once, without touching the wrapped provider, when the app
        // config disables ads for this activity, ads are not enabled, or the device check fails.
        // The splash is delegated only when all three checks pass.
        if (iAppConfig.isAdDisabled(adBaseSplashActivity) || !iAppConfig.isAdEnabled() || !DeviceCheckUtil.isRealUserDevice()) {
            listener.onComplete();
        } else {
            ((SplashAdProvider) this.target).showSplash(adBaseSplashActivity, frameLayout, adCacheId, listener);
        }
    }

    public AudioConvertCallback createRequest(AlgorithmIdentifier request) throws OperatorCreationException {

        switch (kind) {


            // Kind 12, as set by the no-argument constructor, takes a Bouncy Castle Digest for the
            // algorithm and wraps it in a ValueHolder of kind 2, passed to an AudioConvertCallback
            // of kind 18.
            case 12:

                BcDefaultDigestProvider DigestFileGenerator12 = (BcDefaultDigestProvider) this.target;
                Digest digest = DigestFileGenerator12.get(request);

                ValueHolder proFactory = new ValueHolder(2);
                proFactory.value = digest;
                return new AudioConvertCallback(request, proFactory, 18);

            default:
                // Any other kind expects a factory whose helper builds a JCA MessageDigest,
                // wrapped as ValueHolder kind 4 inside AudioConvertCallback kind 21. A
                // GeneralSecurityException from the lookup becomes an OperatorCreationException
                // that keeps the cause.
                ProviderDigestFactory DigestFileGenerator = (ProviderDigestFactory) this.target;

                try {
                    final MessageDigest messageDigest = DigestFileGenerator.helper.createDigest(request);


                    ValueHolder handler = new ValueHolder(4);
                    handler.value = messageDigest;

                    return new AudioConvertCallback(
                            request,
                            handler,
                            21
                    );
                } catch (GeneralSecurityException e) {

                    throw new OperatorCreationException("exception on setup: " + e, e);
                }


        }

    }

    public Attribute getFirstValue(ASN1ObjectIdentifier oid) {

        switch (kind) {


            default:
                Hashtable table = (Hashtable) this.target;

                // Returns the earliest attribute stored for the OID, because the Vector keeps the
                // set's order; an unknown OID gives null.
                Object obj = table.get(oid);
                if (obj instanceof Vector) {
                    return (Attribute) (((Vector) obj).elementAt(0));
                } else {
                    return (Attribute) obj;
                }
        }
    }

    public ASN1EncodableVector getAllValues(ASN1ObjectIdentifier oid) {

        switch (kind) {


            default:

                Hashtable table = (Hashtable) this.target;

                // Returns a new vector holding every attribute of that type in set order, or an
                // empty one for an unknown OID; a bare Attribute entry adds just that one.
                ASN1EncodableVector result = new ASN1EncodableVector();
                Object obj = table.get(oid);

                if (obj instanceof Vector) {

                    Enumeration en = ((Vector) obj).elements();
                    while (en.hasMoreElements()) {
                        result.add((Attribute) en.nextElement());
                    }
                } else if (obj != null) {

                    result.add((Attribute) obj);
                }

                return result;
        }
    }

    ///获取字段
    public String queryIdentifier(int processor, String packageName) {
        Uri uri = null;
        String result = null;

        // processor chooses the content URI. Values 0 and 3 are fixed paths, 1, 2 and 4 append
        // packageName, and 5 uses a separate authority. Any other value leaves uri null, and the
        // method returns null without querying.
        switch (processor) {
            case 0:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                break;
            case 1:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + packageName);
                break;
            case 2:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + packageName);
                break;
            case 3:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/UDID");
                break;
            case 4:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS_" + packageName);
                break;
            case 5:
                uri = Uri.parse("content://com.vivo.abe.exidentifier/guid");
            default:
                break;
        }

        if (null == uri) {
            return null;
        } else {

            Cursor cursor = null;

            try {

                // target must be a Context. Only the first row is read, from the column named
                // value. A null cursor, an empty cursor or any exception leaves result null, and
                // the finally block closes the cursor on every path.
                cursor = ((Context) this.target).getContentResolver().query(uri, null, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToNext()) {
                        result = cursor.getString(cursor.getColumnIndex("value"));
                    }
                } else {
                    {
                        Log.d("VMS_SDK_DB", "return cursor is null,return");
                    }
                }
            } catch (Exception e) {
                Log.e("VMS_SDK_DB", "return cursor is error");
            } finally {
                if (null != cursor) {
                    cursor.close();
                }

            }

            return result;


        }
    }

    //点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // Ignores kind, so target must be the extract-audio fragment. The adapter is redrawn only
        // when the selection moves, but the selected format is re-read and the fragment view
        // refreshed on every click, even a repeat on the same position.
        ExtractAudioOperationFragment fragment = (ExtractAudioOperationFragment) this.target;

        AudioFormatAdapter FormatAdapter = fragment.mFormatAdapter;
        if (FormatAdapter.selectedPosition != pos) {
            FormatAdapter.selectedPosition = pos;
            FormatAdapter.notifyDataSetChanged();
        }

        fragment.mSelAudioFormat = (AudioFormat) fragment.mFormatAdapter.getItem(pos);
        fragment.updateSelFormatView(fragment.mSelAudioFormat);
    }


    //选择媒体
    @Override
    public void onMediaSelected(int position, Object data) {

        switch (kind) {
            // Kind 9 targets the picker activity and refreshes all positions. Otherwise target is
            // a photo fragment whose host activity must be a PictureSelectActivity, which opens
            // preview with mode 2 at the tapped position. data is cast to SelectMediaEntity in
            // both branches, so a non-null value of another type throws.
            case 9:

                SelectMediaEntity item = (SelectMediaEntity) data;

                PictureSelectActivity activity = (PictureSelectActivity) this.target;
                activity.refreshAllPosition();
                break;
            default:
                item = (SelectMediaEntity) data;

                SelectPhotoFragment fragment = ((SelectPhotoFragment) this.target);
                ((PictureSelectActivity) fragment.getActivity()).goPreview(2, position);

                break;
        }


    }

    @Override
    public void onButtonClick(int code) {

        switch (kind) {


            default:
                GdtInitHelper entry = (GdtInitHelper) this.target;
                // Returns silently when there is no init config or no init callback. Otherwise the
                // button code is added under key 8095 after the helper fills a map prepared with
                // code 8212, and the map is passed to the init callback.
                if (entry.initConfig == null || entry.initConfig.getInitCallback() == null) {
                    return;
                }

                SparseArray<Object> callData = new SparseArray<>();
                androidx.recyclerview.widget.a_2.n(8212, callData, -99999987, -99999985, Void.class);

                callData.put(8095, code);
                entry.initConfig.getInitCallback().apply(callData);
                break;

        }
    }

    private void logError(AdError adError) {

        switch (kind) {


            default:

                break;
        }
    }

    private void logVideoError(AdError adError) {

        switch (kind) {


            default:

                break;
        }
    }

    private void release() {

        switch (kind) {


            default:

                break;
        }
    }


}
