/*
 * Exercises MultiRoleHandler in the roles its constructors give it. These are a seek-bar listener
 * setting camera exposure, altimeter-step and filter-click handlers, an OkHttp event-listener
 * factory and a failed-route set, and converters or holders for certificates, RSA keys,
 * one-time-signature keys, CMS encrypted data and bit sets. The remaining roles are a line-reader
 * lookup and an AFM font-metrics parser. Each test builds one role from the objects it needs,
 * often with collaborators whose fields are set directly or whose methods are overridden to record
 * calls. It then checks only what that role returns or changes.
 */
package app.handler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.stark.camera.kit.databinding.ActivityCkAltimeterDefBinding;
import com.stark.camera.kit.databinding.ActivityCkCameraBinding;
import com.stark.camera.kit.filter.CameraActivity;
import com.stark.camera.kit.height.AltimeterDefActivity;
import com.stark.camera.kit.height.AltimeterStep;
import com.stark.ve.filter.FilterAdapter;
import com.stark.ve.filter.FilterOperationFragment;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.EncryptedData;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.net.SocketFactory;

import afm.AfmMetrics;
import filters.FilterItem;
import hashsig.OtsParameters;
import holder.ValueHolder;
import okhttp3.Address;
import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;
import reader.ValueReader;
import seekbar.SeekBarView;

/**
 * Native graphics mode makes Bitmap pixels real, which the altimeter test reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiRoleHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void onlyAUsersDragSetsTheExposureWithinTheCamerasRange() {
        List<Float> set = new ArrayList<>();
        CameraActivity activity = new CameraActivity();
        activity.mDataBinding = new ActivityCkCameraBinding();
        // The override records each exposure value instead of driving a camera.
        activity.mDataBinding.a = new CameraView(context) {
            @Override
            public void setExposureCorrection(float value) {
                set.add(value);
            }
        };
        SeekBarView bar = new SeekBarView();
        bar.maxProgress = 100;
        MultiRoleHandler handler = new MultiRoleHandler(activity, 0);
        // Camera options are not set yet, so even a user's drag must set nothing and must not
        // fail.
        handler.onProgressChanged(bar, 75, true);
        // The initialiser block fills the protected range fields of an anonymous subclass.
        activity.mCameraOptions = new CameraOptions() {
            {
                exposureCorrectionMinValue = -2;
                exposureCorrectionMaxValue = 2;
            }
        };
        // Progress that does not come from the user is ignored.
        handler.onProgressChanged(bar, 60, false);
        handler.onProgressChanged(bar, 75, true);
        // 75 of a maximum 100 maps into -2..2 as -2 + 0.75 × 4 = 1, the only value set.
        assertEquals(Collections.singletonList(1f), set);
    }

    @Test
    public void eachAltimeterStepShowsItsPicture() {
        AltimeterDefActivity activity = new AltimeterDefActivity();
        ActivityCkAltimeterDefBinding binding = new ActivityCkAltimeterDefBinding();
        binding.c = new ImageView(context);
        activity.mDataBinding = binding;
        MultiRoleHandler handler = new MultiRoleHandler(activity, 0);
        // The expected pixel colour for each step, in the order of the steps below.
        int[] colors = {0xFF8D6E63, 0xFF1E88E5, 0xFF43A047};
        AltimeterStep[] steps = {AltimeterStep.GROUND, AltimeterStep.BOTTOM, AltimeterStep.TOP};
        for (int i = 0; i < steps.length; i++) {
            handler.onStep(steps[i]);
            // The picture must be set as a BitmapDrawable or this cast fails.
            Bitmap shown = ((BitmapDrawable) binding.c.getDrawable()).getBitmap();
            assertEquals(colors[i], shown.getPixel(1, 1));
        }
    }

    @Test
    public void aPickedFilterIsKeptAndMovesTheSelection() {
        FilterOperationFragment fragment = new FilterOperationFragment();
        FilterAdapter adapter = new FilterAdapter();
        FilterItem picked = new FilterItem();
        adapter.setList(Arrays.asList(new FilterItem(), picked));
        // Clicking position 1 must store that item in the fragment and make 1 the adapter's
        // selected index.
        new MultiRoleHandler(fragment, 0).onItemClick(adapter, new ImageView(context), 1);
        assertSame(picked, fragment.mSelFilterItem);
        assertEquals(1, adapter.c);
    }

    @Test
    public void okhttpGetsTheListenerForACallAndForgetsAFailedRoute() throws Exception {
        List<Call> started = new ArrayList<>();
        EventListener listener = new EventListener() {
            @Override
            public void callStart(Call call) {
                started.add(call);
            }
        };
        // The handler acts as the listener factory; the interceptor answers 204 itself, so no
        // connection to localhost is made.
        OkHttpClient client = new OkHttpClient.Builder()
                .eventListenerFactory(new MultiRoleHandler(listener, 0))
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(204).message("No Content").body(ResponseBody.create(null, "")).build())
                .build();
        Call call = client.newCall(new Request.Builder().url("http://localhost/").build());
        assertEquals(204, call.execute().code());
        // The wrapped listener saw callStart for exactly this call, so the factory handed it out
        // for the call.
        assertEquals(Collections.singletonList(call), started);

        // Null SSL socket factory, hostname verifier and proxy suit a plain HTTP address.
        Address address = new Address("localhost", 80, Dns.SYSTEM, SocketFactory.getDefault(), null, null,
                CertificatePinner.DEFAULT, Authenticator.NONE, null, Collections.singletonList(Protocol.HTTP_1_1),
                Collections.singletonList(ConnectionSpec.CLEARTEXT), ProxySelector.getDefault());
        // An unresolved socket address keeps DNS out of building the route.
        Route route = new Route(address, Proxy.NO_PROXY, InetSocketAddress.createUnresolved("localhost", 80));
        // Built from 15 alone, the handler's target is a set that accepts a route.
        MultiRoleHandler failedRoutes = new MultiRoleHandler(15);
        ((Set<Object>) failedRoutes.getTarget()).add(route);
        failedRoutes.removeRoute(route);
        // removeRoute took the route out of that set, leaving it empty.
        assertTrue(((Set<?>) failedRoutes.getTarget()).isEmpty());
    }

    @Test
    public void aCertificateHolderBecomesAnX509Certificate() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Converter");
        // Self-signed, with issuer and subject the same name, valid from the epoch for
        // 86,400,000,000 ms, which is 1000 days.
        X509CertificateHolder holder = new JcaX509v3CertificateBuilder(name, BigInteger.TEN, new Date(0),
                new Date(86400000000L), name, keys.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate()));
        // The conversion must keep the serial number and the signed encoding.
        X509Certificate certificate = new MultiRoleHandler(0).toX509Certificate(holder);
        assertEquals(BigInteger.TEN, certificate.getSerialNumber());
        // verify throws if the signature no longer checks against the key.
        certificate.verify(keys.getPublic());
    }

    @Test
    public void rsaBlocksAreTheModulusBytesOutAndOneLessIn() {
        // 2^2048 + 1 has 2049 bits; false marks it as a public key.
        RSAKeyParameters key = new RSAKeyParameters(false, BigInteger.ONE.shiftLeft(2048).add(BigInteger.ONE), BigInteger.valueOf(65537));
        MultiRoleHandler handler = new MultiRoleHandler(key, 0);
        // 2049 bits need 257 bytes, the modulus length, for output; input is one byte less, 256.
        assertEquals(257, handler.outputBlockSize());
        assertEquals(256, handler.inputBlockSize());
    }

    @Test
    public void oneTimeSignatureKeysMustBeThereAndOfTheGivenCountAndLength() {
        OtsParameters params = new OtsParameters();
        // The key array must hold exactly two keys of three bytes each.
        params.keyCount = 2;
        params.keyLength = 3;
        byte[][] keys = {{1, 2, 3}, {4, 5, 6}};
        byte[][] kept = (byte[][]) new MultiRoleHandler(params, keys).getTarget();
        assertArrayEquals(keys, kept);
        // Equal content but a different inner array, so each key was copied.
        assertNotSame(keys[0], kept[0]);

        // In order: a null key, one key where two are needed, and a key of two bytes instead of
        // three, matched to the messages below.
        Object[][] bad = {{null, new byte[3]}, {new byte[3]}, {new byte[3], new byte[2]}};
        String[] messages = {"publicKey byte array == null", "wrong publicKey size", "wrong publicKey format"};
        for (int i = 0; i < bad.length; i++) {
            try {
                // copyOf turns each Object row into the byte[][] the constructor takes.
                new MultiRoleHandler(params, Arrays.copyOf(bad[i], bad[i].length, byte[][].class));
                fail();
            } catch (RuntimeException e) {
                assertEquals(messages[i], e.getMessage());
            }
        }
    }

    @Test
    public void encryptedContentIsReadAndItsOctetsWrittenBack() throws Exception {
        AlgorithmIdentifier aes = new AlgorithmIdentifier(NISTObjectIdentifiers.id_aes128_CBC);
        byte[] octets = {9, 8, 7, 6};
        EncryptedData data = new EncryptedData(new EncryptedContentInfo(CMSObjectIdentifiers.data, aes,
                new DEROctetString(octets)));
        // A ContentInfo of type encrypted-data wrapping AES-128-CBC content of four octets.
        byte[] encoded = new ContentInfo(CMSObjectIdentifiers.encryptedData, data).getEncoded();

        // The target holds the content type, the algorithm and a holder of a writer for the
        // octets, in that order.
        Object[] envelope = (Object[]) new MultiRoleHandler(encoded).getTarget();
        assertEquals(CMSObjectIdentifiers.data, envelope[0]);
        assertEquals(aes, envelope[1]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((MultiRoleHandler) ((ValueHolder) envelope[2]).value).write(out);
        assertArrayEquals(octets, out.toByteArray());

        // A truncated octet string (tag 4, length 1, no content) and a well-formed octet string
        // that is not a ContentInfo; both must fail as CMSException.
        for (byte[] broken : new byte[][]{{4, 1}, new DEROctetString(octets).getEncoded()}) {
            try {
                new MultiRoleHandler(broken);
                fail();
            } catch (CMSException expected) {
            }
        }
    }

    @Test
    public void bitSetHoldersShareOrCopyTheirBits() {
        ValueHolder holder = MultiRoleHandler.newBitSetHolder();
        // The handler wraps the holder's own BitSet, so the bit set through the holder shows in
        // getTarget.
        MultiRoleHandler handler = new MultiRoleHandler(holder);
        ((BitSet) holder.value).set(3);
        // The copy is a separate BitSet: setting 5 on it leaves the original at {3}.
        BitSet copy = (BitSet) handler.copyBitSetHolder().value;
        copy.set(5);
        assertEquals("{3}", handler.getTarget().toString());
        assertEquals("{3, 5}", copy.toString());
    }

    @Test
    public void aLookupReadsTheNextValue() throws Exception {
        MultiRoleHandler handler = new MultiRoleHandler(new ValueReader(new StringReader("first\nsecond")), 0);
        // The key is ignored: each lookup returns the next line, and the last line is read without
        // a trailing newline.
        assertEquals("first", handler.lookup("any").text);
        assertEquals("second", handler.lookup("other").text);
    }

    private static AfmMetrics parse(String afm) throws IOException {
        // getBytes uses the platform charset; the AFM samples are plain ASCII.
        return new MultiRoleHandler(new ByteArrayInputStream(afm.getBytes()), 0).parse();
    }

    @Test
    public void anAfmFileGivesItsNamesBoxAndCharacterWidths() throws Exception {
        // The Comment keyword is dropped from the stored text, a CRLF line end is accepted, and
        // the fourth FontBBox number is the upper-right y.
        AfmMetrics metrics = parse("StartFontMetrics 4.1\nComment made here\nFontName Test-Roman\n"
                + "FamilyName Test\nFontBBox -10 -20 500 700\nAscender 680\nStartCharMetrics 2\n"
                + "C 32 ; WX 250 ; N space ;\r\nC 65 ; WX 722 ; N A ; B 15 0 706 674 ; L A AE ;\nEndCharMetrics\n"
                + "StartKernData\nStartKernPairs 1\nKPX A space -55\nEndKernPairs\nEndKernData\nEndFontMetrics");
        assertEquals("Test-Roman", metrics.fontName);
        assertEquals("Test", metrics.familyName);
        assertEquals(Collections.singletonList("made here"), metrics.comments);
        assertEquals(700f, metrics.fontBBox.upperRightY, 0f);
        assertEquals(680f, metrics.ascender, 0f);
        assertEquals("space", metrics.charMetrics.get(0).name);
        assertEquals(722f, metrics.charMetricsByName.get("A").width, 0f);
        // The L entry adds one ligature to A.
        assertEquals(1, metrics.charMetricsByName.get("A").ligatures.size());
        assertEquals(1, metrics.kernPairs.size());
    }

    @Test
    public void malformedAfmFilesAreRefused() {
        // Each string breaks the format somewhere. Among the cases are a misspelt header, an
        // unknown keyword, a semicolon not preceded by a space, a name field with no closing
        // semicolon, and input that stops before EndFontMetrics.
        String[] broken = {"StartFontMetric 4.1\n", "StartFontMetrics 4.1\nColour red\n",
                "StartFontMetrics 4.1\nStartCharMetrics 1\nC 32 ; WX 250; N space ;\nEndCharMetrics\n",
                "StartFontMetrics 4.1\nStartCharMetrics 1\nC 32 ; WX 250 ; N space\nEndCharMetrics\n",
                "StartFontMetrics 4.1\nStartCharMetrics 1\nC 32 ; WX 250 ;\nC 33 ; WX 250 ;\nEndCharMetrics\n",
                "StartFontMetrics 4.1\nStartKernData\nStartKernPairs 1\nKPH <41 <42> 10 0\n",
                "StartFontMetrics 4.1\nFontName Test"};
        for (String afm : broken) {
            try {
                parse(afm);
                // Every case must end in IOException; any other exception type fails the test, and
                // fail names the string that was accepted.
                fail(afm);
            } catch (IOException expected) {
            }
        }
    }
}
