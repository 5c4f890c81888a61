/*
 * Acts as many unrelated handlers in one class: `kind` is fixed at construction and picks the
 * branch some callbacks take, while `target` holds the object every role works on. The ad-listener
 * methods turn SDK events into a `SparseArray` and hand it to the `callback` of a banner,
 * interstitial, native, video or reward loader taken from `target`. The UI listeners drive a
 * camera, filter list, altimeter or audio-extraction screen. The remaining methods check XMSS
 * public keys, unwrap a CMS envelope, size RSA blocks, convert X.509 holders and parse AFM font
 * metrics. Each method casts `target` to the type it expects, so a handler built with a mismatched
 * target fails with `ClassCastException` only when that method runs.
 */
package app.handler

import adlog.AdLog
import app.ads.callback.AdErrorInfo
import ads.BannerAdLoader
import ads.BannerAdWrapper
import ads.InterstitialAdLoader
import ads.InterstitialAdWrapper
import app.ads.callback.NativeAdEntry
import ads.NativeAdItem
import ads.NativeAdLoader
import ads.RewardAdLoader
import ads.VideoAdItem
import afm.AfmMetrics
import afm.CharMetricEntry
import afm.CompositeEntry
import android.util.SparseArray
import android.view.View
import androidx.camera.camera2.internal.m_2
import org.bouncycastle.pqc.crypto.xmss.XMSSUtil
import org.bouncycastle.asn1.ASN1InputStream
import bounds.BoxValue
import certs.CertHelper
import certs.CertificateParseError
import certs.DefaultCertHelper
import certs.ProviderNotFoundError
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.listeners.ADRewardListener
import com.qq.e.comm.util.AdError
import com.stark.camera.kit.databinding.ActivityCkAltimeterDefBinding
import com.stark.camera.kit.databinding.ActivityCkCameraBinding
import com.stark.camera.kit.filter.CameraActivity
import com.stark.camera.kit.height.AltimeterDefActivity
import com.stark.camera.kit.height.AltimeterStep
import com.stark.camera.kit.height.AltimeterStepListener
import com.stark.ve.filter.FilterAdapter
import com.stark.ve.filter.FilterOperationFragment
import flc.ast.R
import app.convert.tip.ConvertListener
import entries.EntryHolder
import org.bouncycastle.asn1.cms.ContentInfo
import envelope.EncryptedPayload
import envelope.EnvelopeConstants
import extract.ExtractListener
import filters.FilterItem
import tool.ast.activity.AudioExtractActivity
import tool.ast.activity.MdConvertActivity
import tool.ast.activity.PicResultActivity
import hashsig.OtsParameters
import holder.ValueHolder
import org.bouncycastle.crypto.params.RSAKeyParameters
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Route
import output.OutputListener
import parsing.ValueLookup
import reader.ParsedValue
import reader.ValueReader
import result.PathResultListener
import seekbar.OnSeekChangeListener
import seekbar.SeekBarView
import org.bouncycastle.cms.CMSException
import signing.SigningSupport
import signing.WritableContent
import stark.common.basic.utils.ProgressConvertUtil
import streams.StreamWritable
import text.TextResultListener
import org.bouncycastle.cert.X509CertificateHolder
import java.io.ByteArrayInputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.NoSuchProviderException
import java.security.cert.X509Certificate
import java.util.BitSet
import java.util.StringTokenizer

/**
 * Serves several unrelated callback and helper roles; [kind] selects the role
 * and [target] holds the object that role works on.
 */
class MultiRoleHandler :
    PathResultListener,
    OnItemClickListener,
    ConvertListener,
    OutputListener,
    ValueLookup,
    TextResultListener,
    WritableContent,
    EventListener.Factory,
    AltimeterStepListener,
    OnSeekChangeListener,
    ExtractListener,
    StreamWritable,
    UnifiedBannerADListener,
    NativeADMediaListener,
    NativeADUnifiedListener,
    NativeADEventListener,
    ADRewardListener,
    UnifiedInterstitialADListener {

    /**
     * Set once by a constructor and never changed. Only some callbacks branch on it: 21, 23, 25,
     * 26 and 28 are matched explicitly, and every other value falls into the `else` branch of each
     * `when`.
     */
    val kind: Int

    /**
     * Untyped on purpose: it holds whatever the active role needs, such as a loader, an activity,
     * a stream, a set or a byte array. Each use casts it on the spot.
     */
    var target: Any? = null

    /**
     * Kind 14 starts with an empty insertion-ordered map and kind 15 with an empty
     * insertion-ordered set, which `removeRoute` needs. Every other kind gets a
     * `DefaultCertHelper(0)`, the type `toX509Certificate` casts to.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> target = LinkedHashMap<Any?, Any?>()
            15 -> target = LinkedHashSet<Any?>()
            else -> target = DefaultCertHelper(0)
        }
    }

    /**
     * Leaves `target` null, so it must be assigned before any method that casts it is called.
     */
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
        this.kind = kind
    }

    /**
     * Validates a set of public keys against `params` before keeping them, and fixes `kind` at 4.
     */
    constructor(params: OtsParameters?, publicKeys: Array<ByteArray?>) {
        this.kind = 4
        if (params == null) {
            throw NullPointerException("params == null")
        }
        // Nulls are rejected before the count check, so a null entry is reported as null even when
        // the count is also wrong.
        for (key in publicKeys) {
            if (key == null) {
                throw NullPointerException("publicKey byte array == null")
            }
        }
        // With `keyCount` 3, exactly three arrays must be passed; two or four throw here.
        if (publicKeys.size != params.keyCount) {
            throw IllegalArgumentException("wrong publicKey size")
        }
        for (key in publicKeys) {
            // The `!!` cannot fail, because the earlier loop has already rejected null entries.
            // With `keyLength` 32, every array must be exactly 32 bytes long.
            if (key!!.size != params.keyLength) {
                throw IllegalArgumentException("wrong publicKey format")
            }
        }
        // Stores the result of `XMSSUtil.cloneArray` rather than the caller's array itself.
        target = XMSSUtil.cloneArray(publicKeys)
    }

    /**
     * Pairs any object with any kind. The CMS constructor uses it with kind 11 to wrap raw bytes
     * for `write`.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    @Throws(CMSException::class)
    constructor(encoded: ByteArray) {
        // Reads a CMS `ContentInfo` from `encoded`, unwraps its encrypted payload, and builds
        // `target` from the content type, the algorithm and a holder around the encrypted bytes.
        this.kind = 10
        @Suppress("UNUSED_VARIABLE")
        val marker = SigningSupport.marker
        // Only the first ASN.1 object in `encoded` is read; any bytes after it are not examined.
        val reader = ASN1InputStream(encoded)
        // Read failures, type mismatches and argument errors are all turned into CMSException,
        // and a null wrapper is reported as missing content.
        val wrapper = try {
            ContentInfo.getInstance(reader.readObject()) ?: throw CMSException("No content found.")
        } catch (e: IOException) {
            throw CMSException("IOException reading content.", e)
        } catch (e: ClassCastException) {
            throw CMSException("Malformed content.", e)
        } catch (e: IllegalArgumentException) {
            throw CMSException("Malformed content.", e)
        }
        // The second phase applies the same mapping, so callers only ever see CMSException
        // from this constructor.
        try {
            // `wrapper.content` is cast or parsed by `EncryptedPayload.from`. A wrong structure
            // raises the cast or argument errors mapped below.
            val payload = EncryptedPayload.from(wrapper.content)
            val contentType = payload.contentType
            val encryptedContent = payload.encryptedContent
            val algorithm = encryptedContent.algorithm
            // Raw octets of the encrypted data, which the kind-11 handler below writes out
            // unchanged.
            val data = encryptedContent.data.getOctets()
            @Suppress("UNUSED_VARIABLE")
            val defaultTag = EnvelopeConstants.defaultTag
            // Wraps the bytes in a handler whose `write(stream)` emits them, so `CertHelper.build`
            // receives them as writable content.
            val content = MultiRoleHandler(data, 11)
            val holder = ValueHolder(10, false)
            holder.value = content
            // Runs only after every step above has succeeded, so `target` is never left half-built
            // by a failure.
            target = CertHelper.build(contentType, algorithm, holder)
        } catch (e: ClassCastException) {
            throw CMSException("Malformed content.", e)
        } catch (e: IllegalArgumentException) {
            throw CMSException("Malformed content.", e)
        }
    }

    /**
     * Keeps the holder's own `BitSet` instance, not a copy. A holder whose value is not a `BitSet`
     * throws `ClassCastException` here.
     */
    constructor(holder: ValueHolder) {
        this.kind = 17
        target = holder.value as BitSet
    }

    @Suppress("unused")
    private fun ignorePrimaryError(error: AdError) {
    }

    @Suppress("unused")
    private fun ignoreSecondaryError(error: AdError) {
    }

    @Suppress("unused")
    private fun ignorePrimaryEvent() {
    }

    @Suppress("unused")
    private fun ignoreSecondaryEvent() {
    }

    /**
     * Only kind 21 reacts, by passing the path to `MdConvertActivity.handleResult`; every other
     * kind ignores the result.
     */
    override fun onPathResult(path: String) {
        when (kind) {
            21 -> MdConvertActivity.handleResult(target as MdConvertActivity, path)
            else -> {}
        }
    }

    /**
     * Maps slider movement to camera exposure correction.
     */
    override fun onProgressChanged(seekBar: SeekBarView, progress: Float, fromUser: Boolean) {
        // Only changes made by the user are applied, so setting the slider from code does not push
        // a value back to the camera.
        if (fromUser) {
            val activity = target as CameraActivity
            // Nothing is applied while `mCameraOptions` is null, because the minimum and maximum
            // come from it.
            if (activity.mCameraOptions != null) {
                // The float progress is truncated by `toInt()`, so 37.8 becomes 37 before it is
                // scaled between the camera's minimum and maximum against the bar's maximum
                // progress.
                val progress2value = ProgressConvertUtil.progress2value(
                    progress.toInt(),
                    activity.mCameraOptions.getExposureCorrectionMinValue(),
                    activity.mCameraOptions.getExposureCorrectionMaxValue(),
                    seekBar.getMaxProgress().toInt()
                )
                (activity.mDataBinding as ActivityCkCameraBinding).a.setExposureCorrection(progress2value)
            }
        }
    }

    @Throws(EOFException::class)
    override fun lookup(key: String): ParsedValue {
        // `key` is not used: every lookup reads the value at position 0 from the `ValueReader` in
        // `target`, and an `EOFException` from that read propagates.
        return (target as ValueReader).readValue(0)
    }

    override fun create(call: Call): EventListener {
        // Returns the same listener for every call, so all calls share one `EventListener`
        // instance.
        return target as EventListener
    }

    /**
     * Synchronized on this handler, so concurrent removals from the shared set run one at a time.
     * Only a handler whose `target` is a mutable set, such as kind 15, can use it.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        @Suppress("UNCHECKED_CAST")
        (target as MutableSet<Any?>).remove(route)
    }

    /**
     * Re-encodes the holder's ASN.1 structure and parses it with the certificate factory from
     * `CertHelper`. An `IOException` becomes a `CertificateParseError`, a missing provider becomes
     * a `ProviderNotFoundError`, and each keeps the original exception in `underlying`.
     */
    fun toX509Certificate(holder: X509CertificateHolder): X509Certificate {
        try {
            return (target as CertHelper).certificateFactory().generateCertificate(
                ByteArrayInputStream(holder.toASN1Structure().getEncoded())
            ) as X509Certificate
        } catch (e: IOException) {
            val error = CertificateParseError("exception parsing certificate: " + e.message)
            error.underlying = e
            throw error
        } catch (e: NoSuchProviderException) {
            val error = ProviderNotFoundError("cannot find required provider:" + e.message)
            error.underlying = e
            throw error
        }
    }

    fun outputBlockSize(): Int {
        // Number of whole bytes needed to hold the modulus, rounded up: a 2048-bit modulus gives
        // (2048+7)/8 = 256, and a 2047-bit one also gives 256.
        return ((target as RSAKeyParameters).modulus.bitLength() + 7) / 8
    }

    fun inputBlockSize(): Int {
        // One byte less than the output size: 255 for a 2048-bit modulus. A full input block
        // therefore stays numerically below the modulus.
        return ((target as RSAKeyParameters).modulus.bitLength() + 7) / 8 - 1
    }

    fun copyBitSetHolder(): ValueHolder {
        // `BitSet.clone` gives the new holder its own bits, so changing them does not touch
        // `target`. Tag 15 matches `newBitSetHolder`.
        return ValueHolder((target as BitSet).clone() as BitSet, 15)
    }

    /**
     * Kind 23 is treated as a banner loader, 26 as a `NativeAdItem` and 28 as an interstitial
     * loader; any other kind is treated as a `NativeAdEntry`.
     */
    override fun onADClicked() {
        when (kind) {
            23 -> {
                AdLog.log("onADClicked ")
                val bannerAd = (target as BannerAdLoader).bannerAd
                // A click that arrives before `onADReceive` has created `bannerAd`, or when no
                // callback is set, is logged but not forwarded.
                if (bannerAd != null && bannerAd.callback != null) {
                    val array = SparseArray<Any?>()
                    // The array is prepared by `a_2.n` with 60004 and the two negative keys, then
                    // given to the callback. The other ad events use the same pattern with a
                    // different first number.
                    androidx.recyclerview.widget.a_2.n(60004, array, -99999987, -99999985, Void::class.java)
                    bannerAd.callback.apply(array)
                }
            }
            26 -> {
                AdLog.log("onADClicked")
                (target as NativeAdItem).notifyClicked()
            }
            28 -> {
                AdLog.log("onADClicked")
                val adWrapper = (target as InterstitialAdLoader).adWrapper
                // Same guard as the banner branch: no wrapper or no callback means the click is
                // dropped.
                if (adWrapper != null && adWrapper.callback != null) {
                    val array = SparseArray<Any?>()
                    androidx.recyclerview.widget.a_2.n(60004, array, -99999987, -99999985, Void::class.java)
                    adWrapper.callback.apply(array)
                }
            }
            else -> {
                AdLog.log("onADClicked")
                (target as NativeAdEntry).notifyClicked()
            }
        }
    }

    /**
     * Only two branches: kind 23 is a banner, and any other kind, native kinds included, is cast
     * to `InterstitialAdLoader`.
     */
    override fun onADClosed() {
        when (kind) {
            23 -> {
                AdLog.log("onADClosed ")
                val bannerAd = (target as BannerAdLoader).bannerAd
                if (bannerAd != null && bannerAd.callback != null) {
                    val array = SparseArray<Any?>()
                    // Passes 60006 to `a_2.n`, where the click path passes 60004.
                    androidx.recyclerview.widget.a_2.n(60006, array, -99999987, -99999985, Void::class.java)
                    bannerAd.callback.apply(array)
                }
            }
            else -> {
                AdLog.log("onADClose")
                val adWrapper = (target as InterstitialAdLoader).adWrapper
                if (adWrapper != null && adWrapper.callback != null) {
                    val array = SparseArray<Any?>()
                    androidx.recyclerview.widget.a_2.n(60006, array, -99999987, -99999985, Void::class.java)
                    adWrapper.callback.apply(array)
                }
            }
        }
    }

    override fun onADError(error: AdError?) {
    }

    /**
     * Kind 26 reads the callback straight from the `NativeAdItem`, and any other kind from a
     * `NativeAdEntry`. No wrapper lookup is needed here.
     */
    override fun onADExposed() {
        when (kind) {
            26 -> {
                AdLog.log("onADExposed")
                val item = target as NativeAdItem
                if (item.callback != null) {
                    val array = SparseArray<Any?>()
                    androidx.recyclerview.widget.a_2.n(60009, array, -99999987, -99999985, Void::class.java)
                    item.callback.apply(array)
                }
            }
            else -> {
                AdLog.log("onADExposed")
                val entry = target as NativeAdEntry
                if (entry.callback != null) {
                    val array = SparseArray<Any?>()
                    androidx.recyclerview.widget.a_2.n(60009, array, -99999987, -99999985, Void::class.java)
                    entry.callback.apply(array)
                }
            }
        }
    }

    /**
     * Uses 60009, the same number as `onADExposed`, so exposure reported by either listener method
     * reaches the callback in the same form.
     */
    override fun onADExposure() {
        when (kind) {
            23 -> {
                AdLog.log("onADExposure ")
                val bannerAd = (target as BannerAdLoader).bannerAd
                if (bannerAd != null && bannerAd.callback != null) {
                    val array = SparseArray<Any?>()
                    androidx.recyclerview.widget.a_2.n(60009, array, -99999987, -99999985, Void::class.java)
                    bannerAd.callback.apply(array)
                }
            }
            else -> {
                AdLog.log("onADExposure")
                val adWrapper = (target as InterstitialAdLoader).adWrapper
                if (adWrapper != null && adWrapper.callback != null) {
                    val array = SparseArray<Any?>()
                    androidx.recyclerview.widget.a_2.n(60009, array, -99999987, -99999985, Void::class.java)
                    adWrapper.callback.apply(array)
                }
            }
        }
    }

    /**
     * Same banner-or-interstitial split as `onADClosed`, passing 60012.
     */
    override fun onADLeftApplication() {
        when (kind) {
            23 -> {
                AdLog.log("onADLeftApplication ")
                val bannerAd = (target as BannerAdLoader).bannerAd
                if (bannerAd != null && bannerAd.callback != null) {
                    val array = SparseArray<Any?>()
                    androidx.recyclerview.widget.a_2.n(60012, array, -99999987, -99999985, Void::class.java)
                    bannerAd.callback.apply(array)
                }
            }
            else -> {
                AdLog.log("onADLeftApplication")
                val adWrapper = (target as InterstitialAdLoader).adWrapper
                if (adWrapper != null && adWrapper.callback != null) {
                    val array = SparseArray<Any?>()
                    androidx.recyclerview.widget.a_2.n(60012, array, -99999987, -99999985, Void::class.java)
                    adWrapper.callback.apply(array)
                }
            }
        }
    }

    /**
     * Casts `target` to `NativeAdLoader` whatever `kind` is. The log prints size 0 for a null
     * list.
     */
    override fun onADLoaded(list: MutableList<NativeUnifiedADData>?) {
        AdLog.log("onADLoaded native list = $list list.size = ${list?.size ?: 0}")
        val loader = target as NativeAdLoader
        // Nothing is delivered when there is no callback or the list is null. An empty list still
        // delivers an empty result.
        if (loader.callback != null && list != null) {
            val output = SparseArray<Any?>()
            // Built by hand in the same layout that `a_2.n` is given elsewhere: 60000 under
            // -99999987 and null under -99999985.
            output.put(-99999987, 60000)
            output.put(-99999985, null)
            val result = ArrayList<Any>(list.size)
            for (data in list) {
                // Each SDK ad becomes a fresh `NativeAdItem` with `reported` false, a
                // `ValueHolder` wrapping the item itself with tag 25, and the raw ad data.
                val item = NativeAdItem()
                item.reported = false
                item.holder = ValueHolder(item, 25)
                item.adData = data
                result.add(item)
            }
            // The wrapped items go under key 50015, in the same order as the SDK list.
            output.put(50015, result)
            loader.callback.apply(output)
        }
    }

    /**
     * Interstitial only: `target` is always cast to `InterstitialAdLoader`. It passes 60011 and is
     * dropped if the wrapper or callback is missing.
     */
    override fun onADOpened() {
        AdLog.log("onADOpened")
        val adWrapper = (target as InterstitialAdLoader).adWrapper
        if (adWrapper != null && adWrapper.callback != null) {
            val array = SparseArray<Any?>()
            androidx.recyclerview.widget.a_2.n(60011, array, -99999987, -99999985, Void::class.java)
            adWrapper.callback.apply(array)
        }
    }

    /**
     * Creates the wrapper that later click, close and exposure events look up, then reports 60008
     * with the wrapper under 50005.
     */
    override fun onADReceive() {
        when (kind) {
            23 -> {
                AdLog.log("onADReceive")
                val loader = target as BannerAdLoader
                // The wrapper is only built when a callback exists. Without one, later events find
                // no wrapper and are not forwarded.
                if (loader.callback != null) {
                    val view = loader.bannerView
                    // A banner wrapper is rebuilt on every receive that has a view. If the view is
                    // null, whatever `bannerAd` already held, possibly null, is what gets
                    // reported.
                    if (view != null) {
                        val wrapper = BannerAdWrapper()
                        wrapper.view = view
                        loader.bannerAd = wrapper
                    }
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60008)
                    array.put(-99999985, null)
                    array.put(50005, loader.bannerAd)
                    loader.callback.apply(array)
                }
            }
            else -> {
                AdLog.log("adn onADReceive")
                val loader = target as InterstitialAdLoader
                if (loader.callback != null) {
                    // The interstitial wrapper is created only once; later receives reuse the
                    // first wrapper instead of replacing it.
                    if (loader.adWrapper == null) {
                        val ad = loader.ad
                        val wrapper = InterstitialAdWrapper()
                        wrapper.ad = ad
                        loader.adWrapper = wrapper
                    }
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60008)
                    array.put(-99999985, null)
                    array.put(50005, loader.adWrapper)
                    loader.callback.apply(array)
                }
            }
        }
    }

    override fun onADStatusChanged() {
    }

    /**
     * Closes the progress dialog before showing the failure toast.
     */
    override fun onFailure() {
        (target as AudioExtractActivity).dismissDialog()
        ToastUtils.showShort(R.string.extract_audio_fail)
    }

    /**
     * Records the tapped filter on the fragment every time, even when the same row is tapped
     * again.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as FilterItem?
        (target as FilterOperationFragment).mSelFilterItem = item
        val filterAdapter = adapter as FilterAdapter
        // When the adapter's `c` already equals `position`, the method returns before
        // `notifyDataSetChanged`, so a repeated tap does not redraw the list.
        if (filterAdapter.c == position) {
            return
        }
        filterAdapter.c = position
        filterAdapter.notifyDataSetChanged()
    }

    /**
     * Kind 23 hands the error to `BannerAdLoader.notifyError`. Kind 25 and every other kind report
     * 60001 with an `AdErrorInfo` under 50006 to a native or interstitial loader callback.
     */
    override fun onNoAD(error: AdError?) {
        when (kind) {
            23 -> {
                AdLog.log("onNoAD adError = $error")
                BannerAdLoader.notifyError(target as BannerAdLoader, error)
            }
            25 -> {
                AdLog.log("onNoAD adError = $error")
                val loader = target as NativeAdLoader
                if (loader.callback != null) {
                    val output = SparseArray<Any?>()
                    output.put(-99999987, 60001)
                    output.put(-99999985, null)
                    // The SDK error is wrapped even when it is null; the callback receives an
                    // `AdErrorInfo` either way.
                    output.put(50006, AdErrorInfo(error))
                    loader.callback.apply(output)
                }
            }
            else -> {
                AdLog.log("adnOnError adError = $error")
                val loader = target as InterstitialAdLoader
                if (loader.callback != null) {
                    val output = SparseArray<Any?>()
                    output.put(-99999987, 60001)
                    output.put(-99999985, null)
                    output.put(50006, AdErrorInfo(error))
                    loader.callback.apply(output)
                }
            }
        }
    }

    override fun onProgress(progress: Int) {
        val activity = target as AudioExtractActivity
        // Rebuilds the dialog text on each update: progress 42 gives the progress label, then
        // "42", then the percent label.
        activity.showDialog(activity.getString(R.string.extract_audio_progress) + progress + activity.getString(R.string.percent_txt))
    }

    override fun onRenderFail() {
    }

    override fun onRenderSuccess() {
    }

    /**
     * Reports 60007 and puts the SDK's reward map, null or not, under 50010. It is dropped when
     * the loader has no callback.
     */
    override fun onReward(map: MutableMap<String, Any>?) {
        androidx.recyclerview.widget.a_2.C("onReward map = ", map)
        val loader = target as RewardAdLoader
        if (loader.callback != null) {
            val array = SparseArray<Any?>()
            androidx.recyclerview.widget.a_2.n(60007, array, -99999987, -99999985, Void::class.java)
            array.put(50010, map)
            loader.callback.apply(array)
        }
    }

    /**
     * Closes the dialog and shows the success toast before handing the output path to
     * `AudioExtractActivity.handleResult`.
     */
    override fun onSuccess(path: String) {
        val activity = target as AudioExtractActivity
        activity.dismissDialog()
        ToastUtils.showShort(activity.getString(R.string.extract_audio_success))
        AudioExtractActivity.handleResult(activity, path)
    }

    override fun onVideoCached() {
    }

    override fun onVideoClicked() {
        AdLog.log("onVideoCompleted")
        (target as VideoAdItem).notifyClicked()
    }

    /**
     * The video events each carry their own number: 60005 for completed, 60018 for start, 60019
     * for pause and 60020 for resume. Each is sent only when the item has a callback.
     */
    override fun onVideoCompleted() {
        AdLog.log("onVideoCompleted")
        val item = target as VideoAdItem
        if (item.callback != null) {
            val array = SparseArray<Any?>()
            androidx.recyclerview.widget.a_2.n(60005, array, -99999987, -99999985, Void::class.java)
            item.callback.apply(array)
        }
    }

    /**
     * Built by hand and, unlike the other events, puts `Void::class.java` under -99999985. The
     * `AdErrorInfo` goes under 50006, as in `onNoAD`.
     */
    override fun onVideoError(error: AdError?) {
        AdLog.log("onVideoError adError = $error")
        val item = target as VideoAdItem
        if (item.callback != null) {
            val output = SparseArray<Any?>()
            output.put(-99999987, 60010)
            output.put(-99999985, Void::class.java)
            output.put(50006, AdErrorInfo(error))
            item.callback.apply(output)
        }
    }

    override fun onVideoInit() {
    }

    override fun onVideoLoaded(videoDuration: Int) {
    }

    override fun onVideoLoading() {
    }

    override fun onVideoPause() {
        AdLog.log("onVideoPause")
        val item = target as VideoAdItem
        if (item.callback != null) {
            val array = SparseArray<Any?>()
            androidx.recyclerview.widget.a_2.n(60019, array, -99999987, -99999985, Void::class.java)
            item.callback.apply(array)
        }
    }

    override fun onVideoReady() {
    }

    override fun onVideoResume() {
        AdLog.log("onVideoResume")
        val item = target as VideoAdItem
        if (item.callback != null) {
            val array = SparseArray<Any?>()
            androidx.recyclerview.widget.a_2.n(60020, array, -99999987, -99999985, Void::class.java)
            item.callback.apply(array)
        }
    }

    override fun onVideoStart() {
        AdLog.log("onVideoStart")
        val item = target as VideoAdItem
        if (item.callback != null) {
            val array = SparseArray<Any?>()
            androidx.recyclerview.widget.a_2.n(60018, array, -99999987, -99999985, Void::class.java)
            item.callback.apply(array)
        }
    }

    override fun onVideoStop() {
    }

    /**
     * Shows one image per step: ground, bottom or top. Any other step leaves the current image as
     * it is.
     */
    override fun onStep(step: AltimeterStep) {
        val ground = AltimeterStep.GROUND
        val activity = target as AltimeterDefActivity
        // Each branch returns after setting its image, so only one image is set per call.
        if (step == ground) {
            (activity.mDataBinding as ActivityCkAltimeterDefBinding).c.setImageResource(R.drawable.ic_ck_altimeter_ground)
            return
        }
        if (step == AltimeterStep.BOTTOM) {
            (activity.mDataBinding as ActivityCkAltimeterDefBinding).c.setImageResource(R.drawable.ic_ck_altimeter_bottom)
            return
        }
        if (step == AltimeterStep.TOP) {
            (activity.mDataBinding as ActivityCkAltimeterDefBinding).c.setImageResource(R.drawable.ic_ck_altimeter_top)
        }
    }

    // AFM font metrics parsing; target is the InputStream being read.
    @Throws(IOException::class)
    fun parse(): AfmMetrics {
        // Filled in as keys are read and returned only when `EndFontMetrics` is reached. Reaching
        // end of stream first makes `readToken` throw `EOFException`.
        val fontInfo = AfmMetrics()
        // The first token must be exactly `StartFontMetrics`; anything else is rejected before any
        // other data is read.
        val s = readToken()
        if ("StartFontMetrics" != s) {
            throw IOException("Error: The AFM file should start with StartFontMetrics and not '$s'")
        }
        // Reads past the version number that follows `StartFontMetrics`, so the next token is a
        // key.
        readFloat()
        // Every known key reads its value even when the value is not stored, which keeps the
        // stream lined up on the next key. Any key not listed throws.
        while (true) {
            val key = readToken()
            when {
                "EndFontMetrics" == key -> return fontInfo
                "FontName" == key -> fontInfo.fontName = readLine()
                "FullName" == key -> readLine()
                "FamilyName" == key -> fontInfo.familyName = readLine()
                "Weight" == key -> readLine()
                "FontBBox" == key -> {
                    // Values are read in the file's order: lower-left x, lower-left y, upper-right
                    // x, upper-right y.
                    val bbox = BoxValue(0)
                    bbox.lowerLeftX = readFloat()
                    bbox.lowerLeftY = readFloat()
                    bbox.upperRightX = readFloat()
                    bbox.upperRightY = readFloat()
                    fontInfo.fontBBox = bbox
                }
                "Version" == key -> readLine()
                "Notice" == key -> readLine()
                "EncodingScheme" == key -> {
                    val encodingScheme = readLine()
                    fontInfo.encodingScheme = encodingScheme
                }
                "MappingScheme" == key -> readInt()
                "EscChar" == key -> readInt()
                "CharacterSet" == key -> fontInfo.characterSet = readLine()
                "Characters" == key -> readInt()
                "IsBaseFont" == key -> readToken().toBoolean()
                "VVector" == key -> {
                    readFloat()
                    readFloat()
                }
                "IsFixedV" == key -> readToken().toBoolean()
                "CapHeight" == key -> fontInfo.capHeight = readFloat()
                "XHeight" == key -> fontInfo.xHeight = readFloat()
                "Ascender" == key -> fontInfo.ascender = readFloat()
                "Descender" == key -> fontInfo.descender = readFloat()
                "StdHW" == key -> readFloat()
                "StdVW" == key -> readFloat()
                "Comment" == key -> {
                    val comment = readLine()
                    fontInfo.comments.add(comment)
                }
                "UnderlinePosition" == key -> readFloat()
                "UnderlineThickness" == key -> readFloat()
                "ItalicAngle" == key -> fontInfo.italicAngle = readFloat()
                "CharWidth" == key -> {
                    readFloat()
                    readFloat()
                }
                "IsFixedPitch" == key -> readToken().toBoolean()
                "StartCharMetrics" == key -> {
                    // The count says how many following lines are character metrics, one line
                    // each.
                    val count = readInt()
                    for (i in 0 until count) {
                        val charMetric = CharMetricEntry()
                        charMetric.ligatures = java.util.ArrayList()
                        val line = readLine()
                        // Default whitespace delimiters mean every semicolon must be its own
                        // token: `C 32 ; WX 250 ; N space ;` splits into C, 32, ;, WX, 250, ;, N,
                        // space, ;.
                        val tokenizer = StringTokenizer(line)
                        try {
                            // Each command reads its operands and then requires a `;` through
                            // `expectSemicolon`. An unknown command fails the whole document.
                            while (tokenizer.hasMoreTokens()) {
                                val command = tokenizer.nextToken()
                                when {
                                    command.equals("C") -> {
                                        val characterCode = tokenizer.nextToken().toInt()
                                        expectSemicolon(tokenizer)
                                    }
                                    command.equals("CH") -> {
                                        val characterCodeHex = tokenizer.nextToken().toInt(16)
                                        expectSemicolon(tokenizer)
                                    }
                                    command.equals("WX") -> {
                                        // Of the width commands, only `WX` is stored on the
                                        // metric.
                                        charMetric.width = tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    command.equals("W0X") -> {
                                        val wox = tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    command.equals("W1X") -> {
                                        val w1x = tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    command.equals("WY") -> {
                                        val wy = tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    command.equals("W0Y") -> {
                                        val w0y = tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    command.equals("W1Y") -> {
                                        val w1y = tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    command.equals("W") -> {
                                        val wx = tokenizer.nextToken().toFloat()
                                        val wy1 = tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    command.equals("W0") -> {
                                        val w0x = tokenizer.nextToken().toFloat()
                                        val w0y1 = tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    command.equals("W1") -> {
                                        val w1x = tokenizer.nextToken().toFloat()
                                        val w1y1 = tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    command.equals("VV") -> {
                                        val x = tokenizer.nextToken().toFloat()
                                        val y = tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    command.equals("N") -> {
                                        charMetric.name = tokenizer.nextToken()
                                        expectSemicolon(tokenizer)
                                    }
                                    command.equals("B") -> {
                                        val llx = tokenizer.nextToken().toFloat()
                                        val lly = tokenizer.nextToken().toFloat()
                                        val urx = tokenizer.nextToken().toFloat()
                                        val ury = tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    command.equals("L") -> {
                                        val successor = tokenizer.nextToken()
                                        val ligature = tokenizer.nextToken()
                                        // For each `L` command, one `EntryHolder(4)` is added to
                                        // the metric's ligature list.
                                        val ligatureObj = EntryHolder(4)
                                        charMetric.ligatures.add(ligatureObj)
                                        expectSemicolon(tokenizer)
                                    }
                                    else -> {
                                        throw IOException("Unknown CharMetrics command '$command'")
                                    }
                                }
                            }
                        } catch (e: NumberFormatException) {
                            // Bad numbers in a metrics line, such as `WX abc`, are turned into an
                            // `IOException` that includes the original error text.
                            throw IOException("Error: Corrupt AFM document:$e")
                        }
                        fontInfo.charMetrics.add(charMetric)
                        // Metrics are kept both in order and by name. A later metric with the same
                        // name replaces the earlier one in the map, while the list keeps both.
                        fontInfo.charMetricsByName.put(charMetric.name, charMetric)
                    }
                    // The token right after the counted lines must be `EndCharMetrics`, so a count
                    // that disagrees with the lines that follow fails here.
                    val charMetrics = readToken()
                    if (!charMetrics.equals("EndCharMetrics")) {
                        throw IOException("Error: Expected 'EndCharMetrics' actual '$charMetrics'")
                    }
                }
                "StartComposites" == key -> {
                    val compositeCount = readInt()
                    for (i in 0 until compositeCount) {
                        val composite = CompositeEntry()
                        composite.parts = java.util.ArrayList()
                        val line = readLine()
                        // Space and semicolon are both delimiters, so `CC Aacute 2 ; PCC A 0 0 ;
                        // PCC acute 194 214 ;` splits into CC, Aacute, 2, PCC, A, 0, 0, PCC,
                        // acute, 194, 214.
                        val tokenizerLine = StringTokenizer(line, " ;")
                        val nextToken = tokenizerLine.nextToken()
                        if (!nextToken.equals("CC")) {
                            throw IOException("Expected 'CC' actual='$nextToken'")
                        }
                        // Steps over the composite's name to reach the part count.
                        tokenizerLine.nextToken()
                        val partCount = try {
                            tokenizerLine.nextToken().toInt()
                        } catch (e: NumberFormatException) {
                            throw IOException("Error parsing AFM document:$e")
                        }
                        // Each part must start with `PCC`, followed by a name and two integer
                        // offsets.
                        for (p in 0 until partCount) {
                            val part = EntryHolder(2)
                            val partToken = tokenizerLine.nextToken()
                            if (!partToken.equals("PCC")) {
                                throw IOException("Expected 'PCC' actual='$partToken'")
                            }
                            // Steps over the part's name.
                            tokenizerLine.nextToken()
                            try {
                                val xDelta = tokenizerLine.nextToken().toInt()
                                val yDelta = tokenizerLine.nextToken().toInt()
                                // A part is added only after both offsets parse as integers.
                                composite.parts.add(part)
                            } catch (e2: NumberFormatException) {
                                throw IOException("Error parsing AFM document:$e2")
                            }
                        }
                        fontInfo.composites.add(composite)
                    }
                    val compositesEnd = readToken()
                    if (!compositesEnd.equals("EndComposites")) {
                        throw IOException("Error: Expected 'EndComposites' actual '$compositesEnd'")
                    }
                }
                "StartKernData" == key -> {
                    // Loops over kerning sub-sections until `EndKernData`. An unrecognized section
                    // name throws instead of being skipped.
                    var kerningData = true
                    while (kerningData) {
                        val kernKey = readToken()
                        when {
                            "EndKernData" == kernKey -> {
                                kerningData = false
                            }
                            "StartTrackKern" == kernKey -> {
                                val tkCount = readInt()
                                for (i in 0 until tkCount) {
                                    // Each track-kern entry reads an integer degree and four
                                    // floats, then adds one `EntryHolder(5)`.
                                    val tk = EntryHolder(5)
                                    readInt()
                                    readFloat()
                                    readFloat()
                                    readFloat()
                                    readFloat()
                                    fontInfo.trackKerns.add(tk)
                                }
                                val endTrackKern = readToken()
                                if (!endTrackKern.equals("EndTrackKern")) {
                                    throw IOException("Error: Expected 'EndTrackKern' actual '$endTrackKern'")
                                }
                            }
                            "StartKernPairs" == kernKey -> {
                                val kpCount = readInt()
                                for (i in 0 until kpCount) {
                                    // Each pair is read by `parseKernPair`, which checks the pair
                                    // command and reads its operands.
                                    val kp = parseKernPair()
                                    fontInfo.kernPairs.add(kp)
                                }
                                val endKernPairs = readToken()
                                if (!endKernPairs.equals("EndKernPairs")) {
                                    throw IOException("Error: Expected 'EndKernPairs' actual '$endKernPairs'")
                                }
                            }
                            "StartKernPairs0" == kernKey -> {
                                val pk0Count = readInt()
                                for (i in 0 until pk0Count) {
                                    val pk = parseKernPair()
                                    fontInfo.kernPairs0.add(pk)
                                }
                                val endKernPairs0 = readToken()
                                // The `0` and `1` sections are closed by the same `EndKernPairs`
                                // token as the plain section.
                                if (!endKernPairs0.equals("EndKernPairs")) {
                                    throw IOException("Error: Expected 'EndKernPairs' actual '$endKernPairs0'")
                                }
                            }
                            "StartKernPairs1" == kernKey -> {
                                val pk1Count = readInt()
                                for (i in 0 until pk1Count) {
                                    val pk = parseKernPair()
                                    fontInfo.kernPairs1.add(pk)
                                }
                                val endKernPairs1 = readToken()
                                if (!endKernPairs1.equals("EndKernPairs")) {
                                    throw IOException("Error: Expected 'EndKernPairs' actual '$endKernPairs1'")
                                }
                            }
                            else -> {
                                throw IOException("Unknown kerning data type '$kernKey'")
                            }
                        }
                    }
                }
                else -> throw IOException("Unknown AFM key '$key'")
            }
        }
    }

    @Throws(IOException::class)
    fun parseKernPair(): EntryHolder {
        // Reads one pair command and its operands. `KP` and `KPH` take two names and two numbers,
        // while `KPX` and `KPY` take two names and one number.
        val kp = EntryHolder(3)
        val cmd = readToken()
        when {
            "KP" == cmd -> {
                readToken()
                readToken()
                readFloat()
                readFloat()
            }
            "KPH" == cmd -> {
                // Both names must be valid angle-bracketed hex strings, or `parseHexString`
                // throws.
                parseHexString(readToken())
                parseHexString(readToken())
                readFloat()
                readFloat()
            }
            "KPX" == cmd -> {
                readToken()
                readToken()
                readFloat()
            }
            "KPY" == cmd -> {
                readToken()
                readToken()
                readFloat()
            }
            else -> throw IOException("Error expected kern pair command actual='$cmd'")
        }
        return kp
    }

    @Throws(IOException::class)
    fun readFloat(): Float {
        val nextToken = readToken()
        return nextToken.toFloat()
    }

    @Throws(IOException::class)
    fun readInt(): Int {
        val nextToken = readToken()
        return try {
            nextToken.toInt()
        } catch (e: NumberFormatException) {
            throw IOException("Error parsing AFM document:$e")
        }
    }

    @Throws(IOException::class)
    fun readLine(): String {
        var curChar: Int
        val buf = StringBuilder()
        val stream = target as InputStream
        while (true) {
            curChar = stream.read()
            // `isWhitespace(-1)` is false, so end of stream also ends the skip loop and is caught
            // by the check below.
            if (isWhitespace(curChar)) {
                continue
            } else {
                break
            }
        }
        if (curChar == -1) {
            throw EOFException("Unexpected end of AFM document")
        }
        // Each byte is turned into a character one-to-one, so every byte value maps to exactly one
        // character.
        buf.append(curChar.toChar())
        while (true) {
            curChar = stream.read()
            if (curChar == -1) {
                break
            }
            // With a CRLF ending only the CR is consumed here; the leftover LF is skipped as
            // leading whitespace by the next read.
            if (curChar != '\r'.code && curChar != '\n'.code) {
                buf.append(curChar.toChar())
            } else {
                break
            }
        }
        return buf.toString()
    }

    @Throws(IOException::class)
    fun readToken(): String {
        var curChar: Int
        val buf = StringBuilder()
        val stream = target as InputStream
        while (true) {
            curChar = stream.read()
            if (isWhitespace(curChar)) {
                continue
            } else {
                break
            }
        }
        if (curChar == -1) {
            throw EOFException("Unexpected end of AFM document")
        }
        buf.append(curChar.toChar())
        while (true) {
            curChar = stream.read()
            // The whitespace character that ends a token is consumed; end of stream right after a
            // token is not an error.
            if (curChar == -1 || isWhitespace(curChar)) {
                break
            }
            buf.append(curChar.toChar())
        }
        return buf.toString()
    }

    @Throws(IOException::class)
    override fun write(stream: OutputStream) {
        stream.write(target as ByteArray)
    }

    companion object {

        @JvmStatic
        fun newBitSetHolder(): ValueHolder {
            // A new holder with an empty `BitSet`, using tag 15 like `copyBitSetHolder`.
            return ValueHolder(BitSet(), 15)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseHexString(s: String) {
            // The two-character minimum leaves room for the opening and closing brackets.
            if (s.length < 2) {
                throw IOException("Error: Expected hex string of length >= 2 not='" + s)
            }
            var i = 0
            // The first character must be `<`; the other condition is checked through `m_2.a`.
            if (s[0] != '<' || m_2.a(1, s) != '>') {
                throw IOException("String should be enclosed by angle brackets '$s'")
            }
            val hex = m_2.j(1, 1, s)
            // An odd digit count is rejected before the loop, because the loop reads `hex[i + 1]`
            // and would run past the end.
            if (hex.length % 2 != 0) {
                throw IOException("Error parsing AFM file: odd number of hex digits in '$s'")
            }
            val bytes = ByteArray(hex.length / 2)
            while (i < hex.length) {
                val pair = "" + hex[i] + hex[i + 1]
                try {
                    // Each pair is parsed in base 16, so `4F` becomes 79. A pair such as `G1`
                    // throws, and the error is turned into an `IOException`.
                    bytes[i / 2] = Integer.parseInt(pair, 16).toByte()
                    i += 2
                } catch (e: NumberFormatException) {
                    throw IOException("Error parsing AFM file:$e")
                }
            }
            // The decoded bytes are read as ISO-8859-1 text, where each byte is one character.
            String(bytes, Charsets.ISO_8859_1)
        }

        @JvmStatic
        fun isWhitespace(character: Int): Boolean {
            // Only space, tab, CR and LF count; form feed and other control characters end up
            // inside tokens.
            return character == 32 || character == 9 || character == 13 || character == 10
        }

        @JvmStatic
        @Throws(IOException::class)
        fun expectSemicolon(tokenizer: StringTokenizer) {
            // A missing semicolon and a wrong token get separate messages, so a truncated line can
            // be told apart from a misplaced operand.
            if (!tokenizer.hasMoreTokens()) {
                throw IOException("CharMetrics is missing a semicolon after a command")
            }
            val token = tokenizer.nextToken()
            if (token != ";") {
                throw IOException("Error: Expected semicolon in stream actual='$token'")
            }
        }
    }
}
