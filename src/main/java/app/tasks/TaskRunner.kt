/*
 * Runs one of many small jobs picked by an integer code, as a single Runnable that can be posted
 * to handlers, executors or views. The constructor stores a target object and a code, and run()
 * casts the target to the type that code expects, so a wrong pairing fails with a
 * ClassCastException when run. Several codes keep themselves going by reposting a runnable through
 * the target's handler, and code 7 loops until its pool has nothing left to watch. Some codes read
 * and reset shared static state, such as the counters on IdentifierHelper or the toast reference
 * held in T.c.
 */
package app.tasks

import ksadapter.ActionListener
import ksadapter.FormatSelectListener
import ksadapter.KsFullVideoLoader
import ksadapter.KsInterstitialLoader
import ksadapter.KsNativeLoader
import ksadapter.KsRewardVideoLoader

import connpool.ConnectionPool
import okhttp3.internal.connection.RealConnection

import okhttp3.internal.Util

import http2.MultiplexedConnection

import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat

import com.blankj.utilcode.util.L_2
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.O
import com.blankj.utilcode.util.Q_2
import com.blankj.utilcode.util.S_2
import com.blankj.utilcode.util.T
import com.blankj.utilcode.util.Utils
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog
import pdf.PDFView
import com.hjq.bar.TitleBar
import com.stark.camera.kit.filter.CameraActivity
import com.stark.picselect.activity.BaseSelectActivity
import com.warkiz.widget.IndicatorSeekBar
import com.yarolegovich.discretescrollview.DiscreteScrollView

import flc.ast.HomeActivity
import flc.ast.R
import tool.ast.activity.AudioExtractActivity
import tool.ast.activity.ExportFileCallback
import tool.ast.activity.FileZipActivity
import tool.ast.activity.PdfSaveCallback
import tool.ast.activity.PicResultSaveCallback
import tool.ast.activity.VideoGifActivity
import tool.ast.activity.ZipFileCallback
import tool.ast.activity.ZipProgressCallback
import flc.ast.dialog.ConvertTipDialog

import app.handler.MultiRoleHandler

import identifier.IdentifierHelper

import bidding.BidResult

import pdf.PdfLoadTask

import document.font.AudioConvertCallback

import java.lang.ref.WeakReference

import stark.common.basic.utils.TimeUtil

/**
 * target is the object the chosen job acts on and taskType picks the job in run(); both are fixed
 * at construction, so reposting the same instance repeats the same job on the same target.
 */
class TaskRunner(@JvmField val target: Any?, @JvmField val taskType: Int) : Runnable {

    /**
     * Passing only text selects code 9, so the text becomes the message of the toast built there.
     */
    constructor(text: CharSequence?) : this(text, 9)

    override fun run() {
        when (this.taskType) {
            0 -> {
                val titleBar = target as TitleBar
                // The title bar is registered as its own layout-change listener, so it gets
                // callbacks for its own later layout passes.
                titleBar.addOnLayoutChangeListener(titleBar)
            }
            // Codes 1 and 2 only forward to the listener's perform(), so whoever posts this runner
            // decides on which thread perform() runs.
            1 -> { (this.target as ActionListener).perform() }
            2 -> { (this.target as FormatSelectListener).perform() }
            3 -> {
                val ksNativeLoader = target as KsNativeLoader;
                // Codes 3 to 6 share one pattern: the ad's listener is cleared before the
                // reference is dropped, so the ad no longer calls back into the loader. Nulling
                // the field makes a second run do nothing.
                if (ksNativeLoader.ad != null){
                    ksNativeLoader.ad.setVideoPlayListener(null);
                    ksNativeLoader.ad = null;
                }
            }
            4 -> {
                val ksFullVideoLoader = target as KsFullVideoLoader;
                MediationApiLog.i("TMe", "ks_KsFullVideoLoader onDestroy");
                if (ksFullVideoLoader.ad != null){
                    ksFullVideoLoader.ad.setFullScreenVideoAdInteractionListener(null);
                    ksFullVideoLoader.ad = null;
                }
            }
            5 -> {
                val ksInterstitialLoader = target as KsInterstitialLoader;
                if (ksInterstitialLoader.ad != null) {
                    ksInterstitialLoader.ad.setAdInteractionListener(null);
                    ksInterstitialLoader.ad = null;
                }
            }
            6 -> {
                val ksRewardVideoLoader = target as KsRewardVideoLoader;
                if (ksRewardVideoLoader.ad != null) {
                    ksRewardVideoLoader.ad.setRewardAdInteractionListener(null);
                    ksRewardVideoLoader.ad = null;
                }
            }
            7 -> {
                // Evicts the longest idle connection, or waits until the next one may expire.
                while (true) {
                    val connectionPool = target as ConnectionPool
                    val now = System.nanoTime()
                    var waitNanos = 0L
                    var longestIdleConnection: RealConnection? = null
                    var evict = false
                    // The scan and any removal happen under the pool's lock, so other threads
                    // cannot add or take connections while the idle times are being compared.
                    synchronized(connectionPool) {
                        var longestIdleNanos = Long.MIN_VALUE
                        var idleCount = 0
                        var inUseCount = 0
                        for (connection in connectionPool.connections) {
                            // A connection that still has allocations counts as in use and is
                            // never picked for eviction, however old it is.
                            if (connectionPool.pruneAndGetAllocationCount(connection, now) > 0) {
                                inUseCount++
                                continue
                            }
                            idleCount++
                            val idleNanos = now - connection.idleAtNanos
                            if (idleNanos > longestIdleNanos) {
                                longestIdleConnection = connection
                                longestIdleNanos = idleNanos
                            }
                        }
                        waitNanos = connectionPool.keepAliveNanos
                        // No eviction when the oldest idle time is below keep-alive and the idle
                        // count is within the limit. Example with keep-alive 300 s: oldest idle
                        // 120 s gives a wait of 180 s. If nothing is idle but some connections are
                        // in use, the full 300 s is waited. An empty pool leaves longestIdleNanos
                        // at Long.MIN_VALUE, so this branch is taken with both counts zero, and
                        // cleanup stops.
                        if (longestIdleNanos < waitNanos && idleCount <= connectionPool.maxIdleConnections) {
                            if (idleCount > 0) {
                                waitNanos -= longestIdleNanos
                            } else if (inUseCount <= 0) {
                                // Clearing cleanupRunning under the lock, before returning, lets
                                // the pool start a new cleanup run when a connection is added
                                // later.
                                connectionPool.cleanupRunning = false
                                waitNanos = -1L
                            }
                        } else {
                            // This branch is reached when the oldest idle connection reaches
                            // keep-alive, or when there are more idle connections than
                            // maxIdleConnections. Only the oldest one is removed per pass.
                            connectionPool.connections.remove(longestIdleConnection!!)
                            evict = true
                        }
                    }
                    if (evict) {
                        // The socket is closed after the lock is released, so a slow close does
                        // not hold up other pool users. A zero wait makes the loop rescan at once,
                        // because more connections may also be due.
                        Util.closeQuietly(longestIdleConnection!!.socket())
                        waitNanos = 0L
                    }
                    if (waitNanos == -1L) {
                        return
                    }
                    try {
                        val waitMillis = waitNanos / 1000000L
                        synchronized(connectionPool) {
                            // wait() takes whole milliseconds plus leftover nanoseconds. For
                            // example, 1,500,000 ns becomes 1 ms plus 500,000 ns. A zero wait
                            // skips the call, because wait(0, 0) would block until notified.
                            val remainderNanos = (waitNanos - 1000000L * waitMillis).toInt()
                            if (waitMillis > 0L || remainderNanos > 0) {
                                (connectionPool as java.lang.Object).wait(waitMillis, remainderNanos)
                            }
                        }
                    } catch (e: InterruptedException) {
                        // An interrupt cancels cleanup through the pool, but the loop still goes
                        // on to the next scan.
                        connectionPool.cancelCleanup()
                    }
                }
            }
            8 -> {
                val stringBuilder = StringBuilder("OkHttp ");
                stringBuilder.append((target as MultiplexedConnection).connectionName);
                stringBuilder.append(" ping");
                // The thread is renamed for the length of the ping so it can be told apart from
                // other work. The old name is put back in finally, even if writePing throws.
                val currentThread = Thread.currentThread();
                val name = currentThread.getName();
                currentThread.setName(stringBuilder.toString());
                try {
                    (target as MultiplexedConnection).writePing(0, 0, false);
                } finally {
                    currentThread.setName(name);
                }
            }
            9 -> {
                L_2.a(com.blankj.utilcode.util.a_2(1))
                val defaultToast = T.b
                val toast: O
                // The variant is picked from notification and overlay permissions. With
                // notifications enabled and no overlay permission, S_2 is used. Otherwise, below
                // API 25 the window type is TYPE_TOAST. With overlay permission it is
                // TYPE_APPLICATION_OVERLAY on API 26 and above, and TYPE_PHONE below that.
                // Otherwise Q_2 gets the default value and 0.
                if (NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled()
                        && !Settings.canDrawOverlays(Utils.getApp())) {
                    toast = S_2(defaultToast)
                } else {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt < Build.VERSION_CODES.N_MR1) {
                        toast = Q_2(WindowManager.LayoutParams.TYPE_TOAST)
                    } else if (Settings.canDrawOverlays(Utils.getApp())) {
                        if (sdkInt >= Build.VERSION_CODES.O) {
                            toast = Q_2(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                        } else {
                            toast = Q_2(WindowManager.LayoutParams.TYPE_PHONE)
                        }
                    } else {
                        toast = Q_2(defaultToast, 0)
                    }
                }
                // Holding the new toast only through a WeakReference keeps this static slot from
                // keeping the toast or its views alive.
                T.c = WeakReference(toast)

                var toastView: View? = null;
                val maker = toast.b;
                val dark = "dark".equals(null)
                val text = target as CharSequence?
                if( dark || "light".equals(null) ||  maker.a[0] != null || maker.a[1] != null || maker.a[2] != null || maker.a[3] != null ){
                    val view = (Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.utils_toast_view, null)
                    toastView = view
                    // The inflated layout must contain a TextView with android.R.id.message; the
                    // non-null assertion throws if it does not.
                    val messageView = view.findViewById<TextView>(android.R.id.message)!!
                    if("dark".equals(null)){
                        val drawable = view.getBackground().mutate() as GradientDrawable
                        drawable.setColor(Color.parseColor("#BB000000"))
                        messageView.setTextColor(Color.WHITE)
                    }
                    messageView.text =  text;

                    // Each set slot becomes the background of its icon view, and only that view is
                    // made visible. Unset slots keep the layout's own visibility.
                    if(maker.a[0] !== null) {
                        val leftIcon = view.findViewById<View>(R.id.utvLeftIconView)!!
                        ViewCompat.setBackground(leftIcon, maker.a[0]);
                        leftIcon.setVisibility(View.VISIBLE);
                    }

                    if(maker.a[1] !== null) {
                        val topIcon = view.findViewById<View>(R.id.utvTopIconView)!!
                        ViewCompat.setBackground(topIcon, maker.a[1]);
                        topIcon.setVisibility(View.VISIBLE);
                    }

                    if(maker.a[2] !== null) {
                        val rightIcon = view.findViewById<View>(R.id.utvRightIconView)!!
                        ViewCompat.setBackground(rightIcon, maker.a[2]);
                        rightIcon.setVisibility(View.VISIBLE);
                    }

                    if(maker.a[3] !== null) {
                        val bottomIcon = view.findViewById<View>(R.id.utvBottomIconView)!!
                        ViewCompat.setBackground(bottomIcon, maker.a[3]);
                        bottomIcon.setVisibility(View.VISIBLE);
                    }
                }

                if (toastView != null) {
                    toast.c = toastView;
                    toast.a.setView(toastView);
                    toast.c()
                } else {
                    val view = toast.a.view;
                    toast.c = view;
                    // Without a custom view, the toast's current view is reused if it already has
                    // a message TextView. Otherwise the same layout is inflated and installed, so
                    // the text lookup below finds its view.
                    if (view == null || view.findViewById<View>(android.R.id.message) == null) {
                        toastView = (Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.utils_toast_view, null)
                        toast.c = toastView
                        toast.a.setView(toastView);
                    }

                    val messageView = toast.c.findViewById<TextView>(android.R.id.message)!!
                    messageView.text = text

                    toast.c()
                }

                // toast.d() runs on both paths, after the view and text have been set.
                toast.d()

            }
            10 -> {
                (this.target as Q_2).a();
            }
            11 -> {
                (this.target as Q_2).a();
            }
            12 -> {
                val cameraActivity = target as CameraActivity
                // mRecordTime counts whole seconds, so it is turned into milliseconds for the
                // mm:ss label. For example, 75 shows as 01:15.
                cameraActivity.mRecordTime++;
                cameraActivity.mDataBinding.tvRecordTime.setText(TimeUtil.getMmss(cameraActivity.mRecordTime * 1000L));
                // The update task is reposted with a 1 s delay, so the timer keeps ticking until
                // that task is removed from mHandler.
                cameraActivity.mHandler.postDelayed(cameraActivity.mUpdateRecordTimeTask, 1000L);
            }
            13 -> {
                (target as IndicatorSeekBar).requestLayout();
            }
            14 -> {
                (target as AudioExtractActivity).mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss((target as AudioExtractActivity).mDataBinding.videoView.getCurrentPosition().toLong()));
                (target as AudioExtractActivity).mDataBinding.sbProgress.setProgress((target as AudioExtractActivity).mDataBinding.videoView.getCurrentPosition() / 1000);
                // The runner reposts itself every second, so the updates keep going until it is
                // removed from the activity's handler.
                AudioExtractActivity.getHandler(target as AudioExtractActivity).postDelayed(this, 1000L);
            }
            15 -> {
                // Codes 15 and 16 run after one item finishes: the item is marked 100% and then
                // the next item starts. Code 15 goes on to compress and code 16 to decompress.
                val fileZipActivity = (this.target as ZipFileCallback).zipActivity
                FileZipActivity.getZipAdapter(fileZipActivity).getItem(FileZipActivity.getItemPos(fileZipActivity)).setProgress(100)
                FileZipActivity.getZipAdapter(fileZipActivity).notifyItemChanged(FileZipActivity.getItemPos(fileZipActivity))
                // The next item starts only if the current position is below the last index. With
                // three items, finishing position 2 fails 2 < 2, so the activity is set idle and
                // the chain stops.
                if (FileZipActivity.getItemPos(fileZipActivity) < FileZipActivity.getZipAdapter(fileZipActivity).getValidData().size - 1) {
                    FileZipActivity.setIdle(fileZipActivity, false)
                    FileZipActivity.setItemPos(fileZipActivity, FileZipActivity.getItemPos(fileZipActivity) + 1)
                    FileZipActivity.startCompress(fileZipActivity, FileZipActivity.getZipAdapter(fileZipActivity).getItem(FileZipActivity.getItemPos(fileZipActivity)).getPath())
                } else {
                    FileZipActivity.setIdle(fileZipActivity, true)
                }
            }
            16 -> {
                val fileZipActivity = (this.target as ZipProgressCallback).zipActivity
                FileZipActivity.getZipAdapter(fileZipActivity).getItem(FileZipActivity.getItemPos(fileZipActivity)).setProgress(100)
                FileZipActivity.getZipAdapter(fileZipActivity).notifyItemChanged(FileZipActivity.getItemPos(fileZipActivity))
                if (FileZipActivity.getItemPos(fileZipActivity) < FileZipActivity.getZipAdapter(fileZipActivity).getValidData().size - 1) {
                    FileZipActivity.setIdle(fileZipActivity, false)
                    FileZipActivity.setItemPos(fileZipActivity, FileZipActivity.getItemPos(fileZipActivity) + 1)
                    FileZipActivity.startDisCompress(fileZipActivity, FileZipActivity.getZipAdapter(fileZipActivity).getItem(FileZipActivity.getItemPos(fileZipActivity)).getPath())
                } else {
                    FileZipActivity.setIdle(fileZipActivity, true)
                }
            }
            17 -> {
                val exportFileCallback = this.target as ExportFileCallback
                // -1 is Activity.RESULT_OK, so the calling screen sees a successful export before
                // this activity closes.
                exportFileCallback.activity.setResult(-1)
                exportFileCallback.activity.finish()
            }
            18 -> {
                (this.target as PdfSaveCallback).activity.startActivity(HomeActivity::class.java);
            }
            19 -> {
                (this.target as PicResultSaveCallback).activity.finish();
            }
            20 -> {
                // Time and progress change only while the video plays. The update task is reposted
                // every 500 ms whether or not it is playing, so paused playback resumes updating
                // without a new post.
                if ((target as VideoGifActivity).mDataBinding.videoView.isPlaying()){
                    (target as VideoGifActivity).mDataBinding.tvCurrentTime.text = TimeUtils.millis2String((target as VideoGifActivity).mDataBinding.videoView.getCurrentPosition().toLong(), (target as VideoGifActivity).getString(R.string.play_time_pattern))
                    (target as VideoGifActivity).mDataBinding.sbProgress.setProgress((target as VideoGifActivity).mDataBinding.videoView.getCurrentPosition() / 1000);
                }
                VideoGifActivity.getHandler(target as VideoGifActivity).postDelayed(VideoGifActivity.getTaskUpdateTime(target as VideoGifActivity), 500L);

            }
            21 -> {
                // Reports the collected identifier counters to the ID provider, then resets them.
                val identifierHelper = (target as IdentifierHelper);
                // The report is sent only when at least one of the twelve static counters is
                // nonzero, so a run with nothing collected sends nothing and resets nothing.
                if(IdentifierHelper.oaidFirst+IdentifierHelper.oaidSecond+
                        IdentifierHelper.oaidThird+IdentifierHelper.oaidFourth
                        +
                        IdentifierHelper.vaidFirst+IdentifierHelper.vaidSecond+
                        IdentifierHelper.vaidThird+IdentifierHelper.vaidFourth
                        +
                        IdentifierHelper.aaidFirst+IdentifierHelper.aaidSecond+
                        IdentifierHelper.aaidThird+IdentifierHelper.aaidFourth
                        >0) {
                    val v = ContentValues();
                    // The three computed values go into a single ContentValues row, which is
                    // wrapped in a one-element array for bulkInsert.
                    val valuess = arrayOf(v)
                    v.put("oaid", IdentifierHelper.computeId(identifierHelper,
                        IdentifierHelper.oaidFirst,IdentifierHelper.oaidSecond,
                        IdentifierHelper.oaidThird,IdentifierHelper.oaidFourth));
                    v.put("vaid", IdentifierHelper.computeId(identifierHelper,
                        IdentifierHelper.vaidFirst,IdentifierHelper.vaidSecond,
                        IdentifierHelper.vaidThird,IdentifierHelper.vaidFourth));
                    v.put("aaid", IdentifierHelper.computeId(identifierHelper,
                        IdentifierHelper.aaidFirst,IdentifierHelper.aaidSecond,
                        IdentifierHelper.aaidThird,IdentifierHelper.aaidFourth));
                    val holder = IdentifierHelper.holder
                    val uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo")
                    if (uri != null) {
                        // A failed insert is only logged and the job carries on, so no error
                        // reaches the caller.
                        try {
                            Log.d("VMS_SDK_DB",
                                "insert:" + (holder.context as Context).getContentResolver().bulkInsert(uri, valuess))
                        } catch (e: Exception) {
                            Log.e("VMS_SDK_DB", "return insert is error")
                        }
                    }

                    // All twelve counters are reset once the attempt is over, including after a
                    // failed insert, so the next report counts only new events.
                    IdentifierHelper.oaidFirst = 0;
                    IdentifierHelper.oaidSecond = 0;
                    IdentifierHelper.oaidThird = 0;
                    IdentifierHelper.oaidFourth = 0;

                    IdentifierHelper.vaidFirst = 0;
                    IdentifierHelper.vaidSecond = 0;
                    IdentifierHelper.vaidThird = 0;
                    IdentifierHelper.vaidFourth = 0;

                    IdentifierHelper.aaidFirst = 0;
                    IdentifierHelper.aaidSecond = 0;
                    IdentifierHelper.aaidThird = 0;
                    IdentifierHelper.aaidFourth = 0;
                }
            }
            22 -> {
                val bidResult = (target as BidResult);
                // The value from getCpm() is converted with toInt() before it is sent. For a
                // floating value, this drops the fraction: 12.9 is sent as 12.
                bidResult.bidder.sendWinNotification(bidResult.getCpm().toInt());
            }
            23 -> {
                (target as DiscreteScrollView).b();
            }
            24 -> {
                // A dialog of type 0 runs PDF-to-image conversion; any other type runs
                // image-to-PDF.
                if((target as ConvertTipDialog).type == 0) {
                    ConvertTipDialog.runPdfConvImg(target as ConvertTipDialog);
                } else {
                    ConvertTipDialog.runImgConvPdf(target as ConvertTipDialog);
                }
            }
            25 -> {
                (target as BaseSelectActivity).dismissLoadingDialog();
            }
            else -> {
                // Any code not listed above, including negative ones, lands here and expects an
                // AudioConvertCallback whose handler and pdfView fields hold these two types.
                val handler = (target as AudioConvertCallback).handler as MultiRoleHandler;
                val pdfView = (target as AudioConvertCallback).pdfView as PDFView;
                // A view can load only after it has been recycled. Setting recycled to false
                // before the load starts makes a second call, without recycling in between, throw
                // this exception.
                if (!pdfView.recycled) {
                    throw IllegalStateException("Don't call load on a PDF View without recycling it first.")
                }
                pdfView.recycled = false
                // The load task reads from the handler, starts at page offset 0 and uses the
                // view's pdfiumCore. It is kept on the view as decodingAsyncTask.
                val loadTask = PdfLoadTask()
                loadTask.source = handler
                loadTask.pageOffset = 0
                loadTask.cancelled = false
                loadTask.pdfView = pdfView
                loadTask.core = pdfView.pdfiumCore
                pdfView.getContext()
                pdfView.decodingAsyncTask = loadTask
                // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks, instead of
                // queuing behind them on the default serial executor.
                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }
    }
}
