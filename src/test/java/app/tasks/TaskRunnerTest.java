/*
 * Checks TaskRunner, which wraps a target object and a numeric type and performs a different
 * action for each type when run; the constructor taking only a string shows a toast. Each test
 * builds the target with the state its action reads, runs the task directly on the test thread,
 * and checks the effect. The effects are views laid out, connections evicted, bytes written,
 * toasts shown or cancelled, a clock updated, a provider row inserted, a price reported, a dialog
 * closed and a PDF loaded. Where the action posts work to the main looper, the shadow looper is
 * advanced before asserting.
 */
package app.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Q_2;
import com.blankj.utilcode.util.T;
import com.hjq.bar.TitleBar;
import com.stark.camera.kit.databinding.ActivityCkCameraBinding;
import com.stark.camera.kit.filter.CameraActivity;
import com.stark.picselect.activity.BaseSelectActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.warkiz.widget.IndicatorSeekBar;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.handler.MultiRoleHandler;
import bidding.BidResult;
import connpool.ConnectionPool;
import document.font.AudioConvertCallback;
import http2.MultiplexedConnection;
import identifier.IdentifierHelper;
import identifier.VivoIdProvider;
import okhttp3.internal.connection.RealConnection;
import okio.Buffer;
import pdf.PDFView;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures and lays out the view at exactly the given width and 50 high, so it has a size and
     * no pending layout request.
     */
    private static void layOut(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, 50);
    }

    @Test
    public void aTitleBarListensToItsOwnLayoutAndCentresItsTitle() {
        TitleBar bar = new TitleBar(context);
        bar.titleView.setText("Title");
        // Type 0 runs before the layout pass. After layout the title is centred at (300 - width) /
        // 2, to within half a pixel.
        new TaskRunner(bar, 0).run();
        layOut(bar, 300);
        assertEquals((300 - bar.titleView.getWidth()) / 2f, bar.titleView.getX(), 0.5f);
    }

    @Test
    public void theCleanupEvictsIdleConnectionsPastKeepAliveThenStops() {
        ConnectionPool pool = new ConnectionPool();
        // The pool has a 100 ms keep-alive, and the old connection went idle ten seconds ago.
        pool.keepAliveNanos = TimeUnit.MILLISECONDS.toNanos(100);
        pool.maxIdleConnections = 5;
        pool.cleanupRunning = true;
        RealConnection old = new RealConnection(null, null);
        old.idleAtNanos = System.nanoTime() - TimeUnit.SECONDS.toNanos(10);
        RealConnection fresh = new RealConnection(null, null);
        fresh.idleAtNanos = System.nanoTime();
        // The fresh connection went idle just now, but its only allocation is a weak reference to
        // null.
        fresh.allocations.add(new WeakReference<>(null));
        pool.connections.add(old);
        pool.connections.add(fresh);
        new TaskRunner(pool, 7).run();
        // Both connections are removed, and with the pool empty the cleanup clears cleanupRunning.
        assertTrue(pool.connections.isEmpty());
        assertFalse(pool.cleanupRunning);
    }

    @Test
    public void aPingWritesAnHttp2PingFrameUnderTheConnectionsName() {
        MultiplexedConnection connection = new MultiplexedConnection();
        connection.connectionName = "host";
        Buffer sink = new Buffer();
        connection.sink = sink;
        String name = Thread.currentThread().getName();
        new TaskRunner(connection, 8).run();
        // The sink must hold exactly these 17 bytes. The thread's name is the same after the run
        // as before, so any renaming during the run is undone.
        assertArrayEquals(new byte[]{0, 0, 8, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, sink.readByteArray());
        assertEquals(name, Thread.currentThread().getName());
    }

    private static TextView shownText(Toast toast) {
        // The toast's text is the view with the platform's message id.
        return toast.getView().findViewById(android.R.id.message);
    }

    @Test
    public void aToastShowsInUtilcodesViewWithItsIconsAndIsCancelled() {
        new TaskRunner("first").run();
        Toast first = ShadowToast.getLatestToast();
        assertEquals("first", shownText(first).getText().toString());
        // With no icon set, view 2131298174 is hidden.
        assertEquals(View.GONE, first.getView().findViewById(2131298174).getVisibility());

        // A drawable in the static T.b.a[0] makes the next toast show it. The finally block clears
        // it so other tests see no icon.
        T.b.a[0] = new ColorDrawable(0xFF00AA00);
        try {
            new TaskRunner("second").run();
        } finally {
            T.b.a[0] = null;
        }
        // Idling the main looper delivers the posted work. After that the first toast is
        // cancelled, and the second shows with its icon visible.
        shadowOf(Looper.getMainLooper()).idle();
        Toast second = ShadowToast.getLatestToast();
        assertTrue(shadowOf(first).isCancelled());
        assertEquals("second", shownText(second).getText().toString());
        assertEquals(View.VISIBLE, second.getView().findViewById(2131298174).getVisibility());

        // Types 10 and 11 each cancel the toast held in Q_2's field a.
        for (int type : new int[]{10, 11}) {
            Q_2 toast = new Q_2(2038);
            toast.a.show();
            new TaskRunner(toast, type).run();
            assertTrue(shadowOf(toast.a).isCancelled());
        }
    }

    @Test
    public void theRecordClockTicksEverySecond() {
        CameraActivity activity = new CameraActivity();
        activity.mDataBinding = new ActivityCkCameraBinding();
        activity.mDataBinding.tvRecordTime = new TextView(context);
        activity.mHandler = new Handler(Looper.getMainLooper());
        activity.mUpdateRecordTimeTask = new TaskRunner(activity, 12);
        // Starting from 59, the run shows 01:00, so it counts up before formatting minutes and
        // seconds. It posts itself again one second later on mHandler, which gives 01:01.
        activity.mRecordTime = 59;
        activity.mUpdateRecordTimeTask.run();
        assertEquals("01:00", activity.mDataBinding.tvRecordTime.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("01:01", activity.mDataBinding.tvRecordTime.getText().toString());
        // Removing the callbacks stops the repeating tick after the test.
        activity.mHandler.removeCallbacksAndMessages(null);
    }

    @Test
    public void seekBarsAndScrollViewsAskForALayout() {
        View[] views = {new IndicatorSeekBar(context, null), new DiscreteScrollView(context)};
        int[] types = {13, 23};
        for (int i = 0; i < views.length; i++) {
            layOut(views[i], 100);
            // Freshly laid out, neither view has a layout request, and types 13 and 23 each ask
            // for one.
            assertFalse(views[i].isLayoutRequested());
            new TaskRunner(views[i], types[i]).run();
            assertTrue(views[i].isLayoutRequested());
        }
    }

    @Test
    public void identifierCountersAreReportedOnceThenReset() {
        // The provider records inserted values under this authority, so the rows can be read back.
        Robolectric.setupContentProvider(VivoIdProvider.class, "com.vivo.vms.IdProvider");
        IdentifierHelper.holder = new IdentifierHelper.Holder();
        IdentifierHelper.holder.context = context;
        // A count of 2 goes in the fourth position. After two runs only one row exists, with oaid
        // 0,0,0,2 and aaid all zeros, and the count is back to 0.
        IdentifierHelper.oaidFourth = 2;
        TaskRunner task = new TaskRunner(new IdentifierHelper(), 21);
        task.run();
        task.run();
        assertEquals(1, VivoIdProvider.inserted.size());
        ContentValues sent = VivoIdProvider.inserted.get(0);
        assertEquals("0,0,0,2", sent.getAsString("oaid"));
        assertEquals("0,0,0,0", sent.getAsString("aaid"));
        assertEquals(0, IdentifierHelper.oaidFourth);
    }

    @Test
    public void theWinningBidderIsToldItsPrice() {
        List<Integer> prices = new ArrayList<>();
        BidResult result = new BidResult();
        result.cpm = 12.7;
        result.bidder = prices::add;
        new TaskRunner(result, 22).run();
        // 12.7 is reported as 12: the price is truncated, not rounded.
        assertEquals(List.of(12), prices);
    }

    @Test
    public void thePickersLoadingDialogIsClosed() {
        BaseSelectActivity activity = Robolectric.buildActivity(BaseSelectActivity.class).setup().get();
        activity.mLoadingDialog = new AlertDialog.Builder(activity).create();
        activity.mLoadingDialog.show();
        // Type 25 dismisses the activity's loading dialog.
        new TaskRunner(activity, 25).run();
        assertFalse(activity.mLoadingDialog.isShowing());
    }

    @Test
    public void aRecycledPdfViewLoadsTheDocumentOnce() throws Exception {
        // A two-page PDF written to memory with PdfBox is the document to load.
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.addPage(new PDPage());
            document.save(pdf);
        }
        PDFView view = new PDFView(context);
        AudioConvertCallback configurator = new AudioConvertCallback(null, new MultiRoleHandler(pdf.toByteArray(), 11), 0);
        configurator.pdfView = view;
        // Type 99 starts an asynchronous decode. The test waits up to 30 seconds for it, then
        // idles the main looper so the result reaches the view.
        TaskRunner load = new TaskRunner(configurator, 99);
        load.run();
        view.decodingAsyncTask.get(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, view.pageCount);
        assertNull(view.loadError);
        assertSame(view, view.decodingAsyncTask.pdfView);
        // Running the same task again throws IllegalStateException.
        try {
            load.run();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
