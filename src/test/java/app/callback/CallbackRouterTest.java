/*
 * Tests CallbackRouter, whose constructor takes a target object (usually with an int) and whose
 * methods act on that target: a latch, a zip archive, a zoom attacher, decoder settings, a bit
 * set, ASN.1 objects, PDF dictionaries, activities, a fragment and a shared memory cache. Each
 * test builds its own router and target, calls one or two router methods, then checks the target
 * or the views it touched. Robolectric with native graphics supplies real bitmap pixels and
 * activity lifecycles. Some state is shared between tests: TypeRegistry.shared, the
 * PicPreviewActivity watermark statics, u_2.j_3 and the object returned by getInstance.
 */
package app.callback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.u_2;
import com.stark.camera.kit.databinding.ActivityCkPicPreviewBinding;
import com.stark.camera.kit.filter.PicPreviewActivity;
import com.stark.more.CommonMoreInfoActivity;
import com.stark.ve.format.FmtConvertOperationFragment;
import com.stark.ve.gif.VideoGifActivity;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSString;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.ASN1Encodable;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import archive.ArchiveFile;
import decode.PlainDecoder;
import decodeconfig.DecoderConfig;
import decodeconfig.DecoderSettings;
import fallback.FallbackDecoder;
import registry.TypeRegistry;
import stark.common.basic.media.video.VideoFormat;
import zoom.ZoomAttacher;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallbackRouterTest {

    /**
     * Gives the archive test a fresh directory, removed after each test, so the zip file name
     * cannot clash between runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void successReleaseAndFailureEachFreeTheWaiters() {
        // Each of the three routers is built from the int 1 and exposes a CountDownLatch as its
        // target; success, release and failure must each bring it to zero on their own, so a
        // waiter is freed however the work ends.
        CallbackRouter success = new CallbackRouter(1);
        CallbackRouter release = new CallbackRouter(1);
        CallbackRouter failure = new CallbackRouter(1);
        success.onSuccess((Object) "done");
        release.release();
        failure.onFailed(new Exception());
        for (CallbackRouter router : new CallbackRouter[]{success, release, failure}) {
            assertEquals(0, ((CountDownLatch) router.target).getCount());
        }
    }

    @Test
    public void opensAnArchiveEntryByName() throws Exception {
        File zip = folder.newFile("a.zip");
        // The try block closes the stream before the router opens the file, so the zip is complete
        // and its entry can be found by name.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("doc/a.txt"));
            out.write("hello".getBytes());
        }
        // With an ArchiveFile target, openReader finds the entry by its full path inside the zip,
        // "doc/a.txt", and returns a stream over its five bytes.
        CallbackRouter router = new CallbackRouter(new ArchiveFile(zip), 0);
        byte[] read = new byte[5];
        assertEquals(5, router.openReader("doc/a.txt").read(read));
        assertEquals("hello", new String(read));
    }

    @Test
    public void zoomsInOnlyBelowTheMaximumAndOutAlways() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setImageDrawable(new BitmapDrawable(view.getResources(), Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        // Laying the 10×10 view out gives it a size, so the attacher has bounds to scale within.
        view.layout(0, 0, 10, 10);
        ZoomAttacher attacher = new ZoomAttacher(view);
        CallbackRouter router = new CallbackRouter(attacher, 0);
        // Scales multiply: 2.9 then 1.2 gives 3.48. The later step in by 2 would reach 6.96 and is
        // dropped, leaving 3.48, while the step out by 0.5 is applied and the view's image matrix
        // shows 1.74.
        router.zoomBy(2.9f, 0, 0);
        router.zoomBy(1.2f, 5, 5);
        assertEquals(3.48f, attacher.getScale(), 1e-4f);
        router.zoomBy(2f, 5, 5);
        assertEquals(3.48f, attacher.getScale(), 1e-4f);
        router.zoomBy(0.5f, 5, 5);
        float[] shown = new float[9];
        view.getImageMatrix().getValues(shown);
        assertEquals(1.74f, shown[Matrix.MSCALE_X], 1e-4f);
    }

    /**
     * Builds settings holding only a mode and a source and returns what the router's createDecoder
     * makes of them, so each assertion below varies just those two values.
     */
    private static Object decoderFor(int mode, Object source) {
        DecoderSettings settings = new DecoderSettings();
        settings.config = new DecoderConfig();
        settings.config.mode = mode;
        settings.config.source = source;
        return new CallbackRouter(settings, 0).createDecoder();
    }

    @Test
    public void decoderModesGiveNoneAPlainOrAFallbackDecoder() {
        // Mode 0 gives no decoder, mode 1 a PlainDecoder, and mode 7 with a null source a
        // FallbackDecoder whose own mode is 6.
        assertNull(decoderFor(0, "src"));
        assertTrue(decoderFor(1, "src") instanceof PlainDecoder);
        assertEquals(6, ((FallbackDecoder) decoderFor(7, null)).mode);
    }

    @Test
    public void charactersAndRangesSetAsciiBitsOnly() {
        BitSet bits = new BitSet();
        CallbackRouter router = new CallbackRouter(bits, 0);
        // Bits are set at the character codes: '*' is 42, and the inclusive range 'a' to 'c' is
        // 97, 98 and 99.
        router.addChar('*');
        router.addCharRange('a', 'c');
        assertEquals("{42, 97, 98, 99}", bits.toString());
        try {
            // The range from '~' (126) to 130 crosses 128; the call throws, but the bits already
            // set for 126 and 127 stay, so a failing range is not rolled back.
            router.addCharRange('~', (char) 130);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertEquals("{42, 97, 98, 99, 126, 127}", bits.toString());
    }

    @Test
    public void writesContentOctetsOrTheElementsOfASequence() throws Exception {
        byte[] content = new byte[256];
        Arrays.fill(content, (byte) 7);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With an octet string target, write emits only the content bytes, with no tag or length;
        // 256 bytes would need a multi-byte DER length, and none may appear.
        new CallbackRouter(new DEROctetString(content), 0).write(out);
        assertArrayEquals(content, out.toByteArray());

        out.reset();
        new CallbackRouter(new DEROctetString("abc".getBytes()), 0).write(out);
        assertEquals("abc", out.toString());

        out.reset();
        ASN1Encodable[] items = {new ASN1Integer(5), new DERUTF8String("x")};
        new CallbackRouter(new DERSequence(items), 0).write(out);
        // For a sequence, write emits each element's full encoding but not the sequence's own
        // header: the integer 5 as 2, 1, 5 and the UTF8String "x" as 12, 1, 'x'.
        assertArrayEquals(new byte[]{2, 1, 5, 12, 1, 'x'}, out.toByteArray());
    }

    @Test
    public void aDictionaryOfARegisteredTypeGivesAnInstanceOfIt() {
        // The registry is static and shared, so the "List" entry stays for later tests in the same
        // run.
        TypeRegistry.shared.types.put("List", ArrayList.class);
        COSDictionary byName = new COSDictionary();
        byName.setItem(COSName.D, COSName.getPDFName("List"));
        COSDictionary byString = new COSDictionary();
        byString.setItem(COSName.D, new COSString("List"));
        COSDictionary unknown = new COSDictionary();
        unknown.setItem(COSName.D, COSName.getPDFName("Other"));

        // The single-argument constructor reads the dictionary's D entry, as a name or as a
        // string, and makes the target a new instance of the registered class; an unregistered
        // type leaves the dictionary itself as the target.
        assertEquals(ArrayList.class, new CallbackRouter(byName).target.getClass());
        assertEquals(ArrayList.class, new CallbackRouter(byString).target.getClass());
        assertSame(unknown, new CallbackRouter(unknown).target);
    }

    public static class Delegate extends UtilsTransActivity.TransActivityDelegate {
    }

    @Test
    public void aPermissionRationaleAgainRequestsOrCloses() {
        Intent intent = new Intent().putExtra("extra_delegate", new Delegate());
        UtilsTransActivity asked = Robolectric.buildActivity(UtilsTransActivity.class, intent).setup().get();
        // Puts a fresh u_2 in u_2.j_3 whose f_3 holds the camera permission that the granted path
        // below asks for again.
        u_2.j_3 = new u_2();
        u_2.j_3.f_3.add("android.permission.CAMERA");
        // A true result requests the held permission again with request code 1 and keeps the
        // activity open; a false result, on a second activity, finishes it.
        new CallbackRouter(null, asked).onPermissionResult(true);
        assertEquals(1, shadowOf(asked).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{"android.permission.CAMERA"},
                shadowOf(asked).getLastRequestedPermission().requestedPermissions);
        assertFalse(asked.isFinishing());

        UtilsTransActivity denied = Robolectric.buildActivity(UtilsTransActivity.class, intent).setup().get();
        new CallbackRouter(null, denied).onPermissionResult(false);
        assertTrue(denied.isFinishing());
    }

    @Test
    public void theSharedInstanceKeepsOneCacheOfAnEighthOfTheHeap() {
        // getInstance returns the same router each time, and its target is one MemoryCache sized
        // to an eighth of the maximum heap, rounded down by the int cast: a maxMemory of 536870912
        // gives 67108864.
        CallbackRouter router = CallbackRouter.getInstance();
        assertSame(router, CallbackRouter.getInstance());
        MemoryCache cache = (MemoryCache) router.target;
        assertEquals((int) (Runtime.getRuntime().maxMemory() / 8), cache.maxSize());
        // An entry put through one getInstance call is read back through another, so both calls
        // reach the same cache.
        cache.put("key", "bitmap");
        assertEquals("bitmap", ((MemoryCache) CallbackRouter.getInstance().target).get("key"));
    }

    @Test
    public void theCameraPictureIsShownWithTheWatermarkAtItsRates() {
        PicPreviewActivity preview = new PicPreviewActivity();
        ActivityCkPicPreviewBinding binding = new ActivityCkPicPreviewBinding();
        binding.imageView = new ImageView(RuntimeEnvironment.getApplication());
        preview.mDataBinding = binding;
        // The router over a PicPreviewActivity only needs the image view in its data binding; no
        // activity lifecycle is run.
        CallbackRouter router = new CallbackRouter(preview, 0);
        Bitmap picture = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);

        // The watermark is a static on PicPreviewActivity, so it is cleared here and again at the
        // end to keep it out of other tests.
        PicPreviewActivity.watermarkBitmap = null;
        // Without a watermark the preview keeps the very bitmap it was given.
        router.onBitmapReady(picture);
        assertSame(picture, preview.mRetBitmap);

        Bitmap mark = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        mark.eraseColor(Color.RED);
        PicPreviewActivity.watermarkBitmap = mark;
        // The rates place the mark's top-left corner at 0.25 × 100 = 25 across and 0.5 × 40 = 20
        // down, so (25, 20) is red while (24, 25), just left of the mark, stays white.
        PicPreviewActivity.watermarkLeftRate = 0.25f;
        PicPreviewActivity.watermarkTopRate = 0.5f;
        router.onBitmapReady(picture);
        Bitmap shown = ((BitmapDrawable) binding.imageView.getDrawable()).getBitmap();
        // The mark is drawn into a new bitmap that becomes both the shown image and mRetBitmap,
        // while the original picture stays white at (25, 20).
        assertNotSame(picture, shown);
        assertSame(shown, preview.mRetBitmap);
        assertEquals(Color.WHITE, shown.getPixel(24, 25));
        assertEquals(Color.RED, shown.getPixel(25, 20));
        assertEquals(Color.WHITE, picture.getPixel(25, 20));
        PicPreviewActivity.watermarkBitmap = null;
    }

    @Test
    public void aPickedVideoFormatBecomesTheSelection() {
        FmtConvertOperationFragment fragment = new FmtConvertOperationFragment();
        fragment.mFormatAdapter = new FmtConvertOperationFragment.FormatAdapter();
        fragment.mFormatAdapter.setList(Arrays.asList(VideoFormat.values()));
        fragment.tvSelFormat = new TextView(RuntimeEnvironment.getApplication());
        // Clicking position 2 marks it selected in the adapter, stores the format at that
        // position, which for VideoFormat.values() is MKV, and shows its name in tvSelFormat; a
        // null view is accepted.
        new CallbackRouter(fragment, 0).onItemClick(fragment.mFormatAdapter, null, 2);
        assertEquals(2, fragment.mFormatAdapter.selectedPosition);
        assertEquals(VideoFormat.MKV, fragment.mSelVideoFormat);
        assertEquals("MKV", fragment.tvSelFormat.getText().toString());
    }

    @Test
    public void theTitleBarsLeftClickGoesBack() {
        CommonMoreInfoActivity activity = Robolectric.buildActivity(CommonMoreInfoActivity.class).setup().get();
        // The title bar's left click finishes the activity; the view passed in is not needed.
        new CallbackRouter(activity, 0).onLeftClick(null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theVideoEditorShowsProgressThenTheFailure() {
        VideoGifActivity activity = Robolectric.buildActivity(VideoGifActivity.class).setup().get();
        // With 4 as its int, the router drives VideoGifActivity's progress dialog.
        CallbackRouter router = new CallbackRouter(activity, 4);
        // Progress 40 shows the dialog with the message "40%".
        router.onProgress(40);
        assertTrue(activity.dialog.isShowing());
        assertEquals("40%", shadowOf(activity.dialog).getMessage().toString());
        // Failure dismisses the dialog and posts a toast, so the main looper must be idled before
        // the toast can be read.
        router.onFailure();
        assertFalse(activity.dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // The toast is compared with the activity's own string resource, so the check holds in any
        // locale.
        assertEquals(activity.getString(2131755830), toast.getText().toString());
    }
}
