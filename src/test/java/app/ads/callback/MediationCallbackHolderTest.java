/*
 * Robolectric tests of MediationCallbackHolder, built with different arguments for each use:
 * digest calculator factory, attribute table, ID-photo callback, picture selection callback, audio
 * format click handler and identifier reader. Each test builds only the state that use touches,
 * such as hand-made views or an adapter list. It then calls one method and checks the fields or
 * intents that call changes.
 */
package app.ads.callback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stark.camera.kit.id.IdCameraActivity;
import com.stark.picselect.activity.PictureSelectActivity;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.fragment.SelectPhotoFragment;
import com.stark.ve.audio.AudioFormatAdapter;
import com.stark.ve.audio.ExtractAudioOperationFragment;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.OperatorCreationException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Arrays;

import document.font.AudioConvertCallback;
import identifier.VivoIdProvider;
import providerdigest.ProviderDigestFactory;
import stark.common.basic.media.audio.AudioFormat;

@RunWith(RobolectricTestRunner.class)
public class MediationCallbackHolderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void digestCalculatorsOfBothProvidersHashWhatIsWritten() throws Exception {
        AlgorithmIdentifier sha256 = new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256);
        byte[] expected = MessageDigest.getInstance("SHA-256").digest("abc".getBytes());
        // One provider comes from the no-argument constructor and one from a
        // ProviderDigestFactory, and both must give the same SHA-256.
        MediationCallbackHolder[] providers = {new MediationCallbackHolder(),
                new MediationCallbackHolder(new ProviderDigestFactory(), 0)};
        for (MediationCallbackHolder provider : providers) {
            AudioConvertCallback calculator = provider.createRequest(sha256);
            assertSame(sha256, calculator.getAlgorithmIdentifier());
            OutputStream out = calculator.getOutputStream();
            out.write('a');
            // Writing "a" then "bc" in two calls must give the digest of "abc". The stream
            // therefore has to accumulate bytes across writes rather than hash each write alone.
            out.write("bc".getBytes());
            assertArrayEquals(expected, calculator.getDigest());
        }
        try {
            providers[1].createRequest(new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.3.4")));
            fail();
        } catch (OperatorCreationException e) {
            assertEquals(java.security.NoSuchAlgorithmException.class, e.getCause().getClass());
        }
    }

    @Test
    public void anAttributeTableGivesTheFirstAndAllValuesOfAType() {
        ASN1ObjectIdentifier a = new ASN1ObjectIdentifier("1.2.3");
        ASN1ObjectIdentifier b = new ASN1ObjectIdentifier("1.2.4");
        Attribute a1 = new Attribute(a, new DERSet(new DERUTF8String("a1")));
        Attribute b1 = new Attribute(b, new DERSet(new DERUTF8String("b1")));
        Attribute a2 = new Attribute(a, new DERSet(new DERUTF8String("a2")));
        ASN1EncodableVector attributes = new ASN1EncodableVector();
        attributes.add(a1);
        attributes.add(b1);
        attributes.add(a2);
        // The table holds three attributes, two of type a. getFirstValue returns the whole
        // Attribute, not its value set.
        MediationCallbackHolder table = new MediationCallbackHolder(new DERSet(attributes));

        assertEquals(a1, table.getFirstValue(a));
        assertEquals(b1, table.getFirstValue(b));
        // An absent type gives null from getFirstValue but an empty vector, of size 0, from
        // getAllValues.
        assertNull(table.getFirstValue(new ASN1ObjectIdentifier("1.2.5")));
        ASN1EncodableVector all = table.getAllValues(a);
        // Both type-a attributes come back, with a2 at index 1, while type b yields only b1.
        assertEquals(2, all.size());
        assertEquals(a2, all.get(1));
        assertEquals(1, table.getAllValues(b).size());
        assertEquals(0, table.getAllValues(new ASN1ObjectIdentifier("1.2.5")).size());
    }

    @Test
    public void aTakenIdPhotoReplacesThePreviewForConfirmation() {
        IdCameraActivity activity = new IdCameraActivity();
        activity.mDataBinding = new IdCameraActivity.Binding();
        activity.mDataBinding.cameraView = new View(context);
        activity.mDataBinding.ivResult = new ImageView(context);
        activity.mDataBinding.ivFrame = new View(context);
        activity.mDataBinding.llTakePhoto = new View(context);
        activity.mDataBinding.llConfirm = new View(context);
        // Result and confirm start hidden, so the assertions show onBitmapReady turning them on.
        activity.mDataBinding.ivResult.setVisibility(View.GONE);
        activity.mDataBinding.llConfirm.setVisibility(View.GONE);
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A 4 by 4 bitmap is enough, since the check is only that the same object lands in
        // mCurBmp.
        new MediationCallbackHolder(activity, 0).onBitmapReady(photo);
        assertSame(photo, activity.mCurBmp);
        assertEquals(View.GONE, activity.mDataBinding.cameraView.getVisibility());
        assertEquals(View.VISIBLE, activity.mDataBinding.ivResult.getVisibility());
        // The frame goes INVISIBLE rather than GONE, so it keeps its layout space while the other
        // views are removed.
        assertEquals(View.INVISIBLE, activity.mDataBinding.ivFrame.getVisibility());
        assertEquals(View.GONE, activity.mDataBinding.llTakePhoto.getVisibility());
        assertEquals(View.VISIBLE, activity.mDataBinding.llConfirm.getVisibility());
    }

    @Test
    public void aSelectedPictureRefreshesThePickerOrOpensItsPreview() {
        PictureSelectActivity picker = Robolectric.buildActivity(PictureSelectActivity.class).setup().get();
        SelectMediaEntity first = new SelectMediaEntity("/a.png");
        SelectMediaEntity second = new SelectMediaEntity("/b.png");
        picker.mediaList.addAll(Arrays.asList(first, second));
        // Only the second entry is checked, so the role-9 call must leave selectedList holding
        // just that one.
        second.setChecked(true);
        new MediationCallbackHolder(picker, 9).onMediaSelected(1, second);
        assertEquals(Arrays.asList(second), picker.selectedList);

        SelectPhotoFragment page = new SelectPhotoFragment();
        // commitNow attaches the fragment at once, so it has a host activity when onMediaSelected
        // starts the preview.
        picker.getSupportFragmentManager().beginTransaction().add(page, "photos").commitNow();
        new MediationCallbackHolder(page, 0).onMediaSelected(1, second);
        // The intent is read from the host's shadow, because the fragment starts the activity
        // through it.
        Intent preview = shadowOf(picker).getNextStartedActivity();
        assertEquals(PictureSelectActivity.PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Both extras default to 0 here, so a missing mode or position extra would fail against
        // the expected 2 and 1.
        assertEquals(2, preview.getIntExtra("mode", 0));
        assertEquals(1, preview.getIntExtra("position", 0));
    }

    @Test
    public void aPickedAudioFormatBecomesTheSelection() {
        ExtractAudioOperationFragment fragment = new ExtractAudioOperationFragment();
        fragment.mFormatAdapter = new AudioFormatAdapter();
        fragment.mFormatAdapter.setList(Arrays.asList(AudioFormat.values()));
        fragment.tvSelFormat = new TextView(context);
        // Position 1 of AudioFormat.values() must be WAV. The click passes a null view, which the
        // handler has to tolerate.
        new MediationCallbackHolder(fragment, 0).onItemClick(fragment.mFormatAdapter, null, 1);
        assertEquals(1, fragment.mFormatAdapter.selectedPosition);
        assertEquals(AudioFormat.WAV, fragment.mSelAudioFormat);
        assertEquals("WAV", fragment.tvSelFormat.getText().toString());
    }

    @Test
    public void identifiersAreReadFromTheVendorsProvider() {
        // Registers the test provider class under that authority so the holder's content queries
        // reach it.
        Robolectric.setupContentProvider(VivoIdProvider.class, "com.vivo.vms.IdProvider");
        MediationCallbackHolder ids = new MediationCallbackHolder(context, 0);
        assertEquals("id of OAID", ids.queryIdentifier(0, "flc.ast"));
        // Kind 1 appends an underscore and the package name to the VAID label, as the expected "id
        // of VAID_flc.ast" shows, while the kind 0 result contains no package.
        assertEquals("id of VAID_flc.ast", ids.queryIdentifier(1, "flc.ast"));
        // Kinds 5 and 6 give null rather than throwing.
        assertNull(ids.queryIdentifier(5, "flc.ast"));
        assertNull(ids.queryIdentifier(6, "flc.ast"));
    }
}
