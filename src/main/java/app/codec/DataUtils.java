/*
 * Static helpers in four groups. The first compares and prints X.500 RDN values: formatRdnValue
 * turns a value into escaped text, canonicalizeName reduces that text to a comparable form, and
 * the equality checks compare attributes through both. The second treats a long as two packed
 * floats and adds them lane by lane. The third is an Android bitmap pipeline, which
 * applyImageFilter runs in a fixed order: colour-key transparency, exact colour replacement,
 * colour matrix, then black-and-white threshold. The fourth builds Woodstox entity input sources,
 * converts a StAX stream into a DOM Document, and writes a DOM tree back out through an
 * XMLStreamWriter.
 */
package app.codec;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLResolver;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.DERUniversalString;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Hex;
import org.codehaus.stax2.XMLStreamReader2;

import com.ctc.wstx.api.ReaderConfig;
import com.ctc.wstx.io.InputBootstrapper;
import com.ctc.wstx.io.InputSourceFactory;
import com.ctc.wstx.io.ReaderBootstrapper;
import com.ctc.wstx.io.StreamBootstrapper;
import com.ctc.wstx.io.SystemId;
import com.ctc.wstx.io.WstxInputSource;
import com.ctc.wstx.stax.WstxInputFactory;
import com.ctc.wstx.util.URLUtil;

/**
 * Abstract, so it cannot be instantiated; the static helpers are called on the class, and
 * subclasses must supply the abstract accessors at the bottom.
 */
public abstract class DataUtils
{
    /**
     * These settings are plain public static fields, so a write from any caller or thread changes
     * them for every user of the class.
     */
    public static int defaultIndent;
    public static int serialNumber;
    public static boolean strictMode;
    public static boolean ignoreWhitespace;
    public static FilterContext defaultFactory;
    public static boolean verbose;
    public static boolean trimValues;
    public static boolean allowComments;
    
    /**
     * Both RDNs must be multi-valued, or both single-valued. Multi-valued RDNs are compared
     * position by position, so the same pairs in a different order are unequal. For example,
     * cn=a+o=b against o=b+cn=a fails at index 0, because the types differ.
     */
    public static boolean rdnSequencesEqual(final RDN rdnSequence1, final RDN rdnSequence2) {
        if (rdnSequence1.isMultiValued()) {
            if (!rdnSequence2.isMultiValued()) {
                return false;
            }
            final AttributeTypeAndValue[] values1 = rdnSequence1.getTypesAndValues();
            final AttributeTypeAndValue[] values2 = rdnSequence2.getTypesAndValues();
            if (values1.length != values2.length) {
                return false;
            }
            // The loop can test with != because the two lengths were just shown to be equal.
            for (int i = 0; i != values1.length; ++i) {
                if (!attributeTypeAndValueEqual(values1[i], values2[i])) {
                    return false;
                }
            }
            return true;
        }
        else if (rdnSequence2.isMultiValued()) {
            return false;
        }
        else {
            // A single-valued RDN holds one pair, so comparing the first pair of each decides the
            // result.
            return attributeTypeAndValueEqual(rdnSequence1.getFirst(), rdnSequence2.getFirst());
        }
    }
    
    /**
     * Identical references are equal, and one null against a non-null is unequal. Otherwise the
     * type OIDs must match, and then the two values are compared after formatting and
     * canonicalizing. For example, "Foo  Bar" canonicalizes to "foo bar", which equals a plain
     * "foo bar".
     */
    public static boolean attributeTypeAndValueEqual(final AttributeTypeAndValue attributeTypeAndValue, final AttributeTypeAndValue attributeTypeAndValue2) {
        if (attributeTypeAndValue == attributeTypeAndValue2) {
            return true;
        }
        if (attributeTypeAndValue == null) {
            return false;
        }
        if (attributeTypeAndValue2 == null) {
            return false;
        }
        if (!attributeTypeAndValue.getType().equals(attributeTypeAndValue2.getType())) {
            return false;
        }
        // Formatting must come first, because canonicalizeName relies on the '#' hex form that
        // formatRdnValue produces for non-string values.
        final String canonicalizeName = canonicalizeName(formatRdnValue(attributeTypeAndValue.getValue()));
        final String canonicalizeName2 = canonicalizeName(formatRdnValue(attributeTypeAndValue2.getValue()));
        return canonicalizeName.equals(canonicalizeName2);
    }
    
    /**
     * Works in four steps: lowercase the text, turn a '#'-prefixed DER hex value back into text
     * when it decodes to a string type, strip escaped spaces at both ends, then collapse runs of
     * spaces. Empty input gives an empty result.
     */
    public static String canonicalizeName(String value) {
        value = Strings.toLowerCase(value);
        // A leading '#' in text values has already been escaped as "\#" by formatRdnValue, so only
        // the hex form of a non-string value reaches this branch.
        if (value.length() > 0 && value.charAt(0) == '#') {
            ASN1Primitive primitive;
            try {
                primitive = ASN1Primitive.fromByteArray(Hex.decode(value.substring(1)));
            }
            catch (IOException exception) {
                // An IOException from parsing the decoded bytes becomes an unchecked
                // IllegalStateException, so callers such as attributeTypeAndValueEqual do not
                // declare it.
                throw new IllegalStateException("unknown encoding in name: " + exception);
            }
            // If the decoded value is not a string type, the lowercased hex text is kept and
            // compared as it is.
            if (primitive instanceof ASN1String) {
                value = Strings.toLowerCase(((ASN1String)primitive).getString());
            }
        }
        // A single character cannot hold an escaped space, which takes two characters.
        if (value.length() > 1) {
            // Strip escaped spaces from both ends
            int i = 0;
            int n = value.length() - 1;
            // Skips each leading backslash-space pair, so "\ \ ab" leaves i at 4.
            while (i + 1 < value.length() && value.charAt(i) == '\\' && value.charAt(i + 1) == ' ') {
                i += 2;
            }
            // Walks n back over trailing pairs. The n > i + 1 bound stops it from crossing the
            // leading cut; for "ab\ ", n goes from 3 to 1 and the substring is "ab".
            while (n > i + 1 && value.charAt(n - 1) == '\\' && value.charAt(n) == ' ') {
                n -= 2;
            }
            // Copies the string only when at least one pair was removed.
            if (i > 0 || n < value.length() - 1) {
                value = value.substring(i, n + 1);
            }
        }
        // Collapse runs of spaces into one
        final StringBuffer sb = new StringBuffer();
        // char1 holds the previous input character, so a space is dropped only when it follows
        // another space: "a   b" becomes "a b".
        if (value.length() != 0) {
            char char1 = value.charAt(0);
            sb.append(char1);
            for (int j = 1; j < value.length(); ++j) {
                final char char2 = value.charAt(j);
                if (char1 != ' ' || char2 != ' ') {
                    sb.append(char2);
                }
                char1 = char2;
            }
        }
        return sb.toString();
    }
    
    /**
     * Null-safe equality: two nulls are equal, one null is not, and otherwise equals decides.
     */
    public static boolean objectsEqual(final Object first, final Object second) {
        return first == second || (first != null && second != null && first.equals(second));
    }
    
    /**
     * Turns a StAX event constant into a readable name for messages. The value 24 also maps to
     * "SPACE", and any unlisted value yields "Unknown constant!" rather than an exception.
     */
    public static String xmlEventTypeName(final int eventType) {
        switch (eventType) {
            case XMLStreamConstants.CDATA: {
                return "CDATA";
            }
            case XMLStreamConstants.CHARACTERS: {
                return "CHARACTERS";
            }
            case XMLStreamConstants.COMMENT: {
                return "COMMENT";
            }
            case XMLStreamConstants.DTD: {
                return "DTD";
            }
            case XMLStreamConstants.END_ELEMENT: {
                return "END_ELEMENT";
            }
            case XMLStreamConstants.END_DOCUMENT: {
                return "END_DOCUMENT";
            }
            case XMLStreamConstants.ENTITY_DECLARATION: {
                return "ENTITY_DECLARATION";
            }
            case XMLStreamConstants.ENTITY_REFERENCE: {
                return "ENTITY_REFERENCE";
            }
            case XMLStreamConstants.START_ELEMENT: {
                return "START_ELEMENT";
            }
            case XMLStreamConstants.START_DOCUMENT: {
                return "START_DOCUMENT";
            }
            case XMLStreamConstants.SPACE:
            case 24: {
                return "SPACE";
            }
            case XMLStreamConstants.NAMESPACE: {
                return "NAMESPACE";
            }
            case XMLStreamConstants.NOTATION_DECLARATION: {
                return "NOTATION_DECLARATION";
            }
            case XMLStreamConstants.PROCESSING_INSTRUCTION: {
                return "PROCESSING_INSTRUCTION";
            }
            case XMLStreamConstants.ATTRIBUTE: {
                return "ATTRIBUTE";
            }
            default: {
                return "Unknown constant!";
            }
        }
    }
    
    /**
     * Adds two packed longs lane by lane, with no carry between the halves. The (int) casts keep
     * the low 32 bits and highFloat reads the high 32. For example, packFloats(1f, 2f) plus
     * packFloats(0.5f, 0.25f) gives low 1.5 and high 2.25.
     */
    public static long addFloatBits(final long first, final long second) {
        final float low = Float.intBitsToFloat((int)first) + Float.intBitsToFloat((int)second);
        return packFloats(low, highFloat(first) + highFloat(second));
    }
    
    public static boolean longsEqual(final long first, final long second) {
        return first == second;
    }
    
    // Packs two floats into one long: high in the upper 32 bits, low in the lower 32 bits
    public static long packFloats(final float low, final float high) {
        // The 0xFFFFFFFFL mask stops sign extension. The bits of -1.0f form a negative int, and
        // without the mask widening it would fill the upper half with ones and overwrite the high
        // float.
        return ((long)Float.floatToRawIntBits(high) & 0xFFFFFFFFL) << 32 | ((long)Float.floatToRawIntBits(low) & 0xFFFFFFFFL);
    }
    
    /**
     * Produces the escaped string form of an RDN value. String types are written as text, with a
     * leading '#' escaped; any other value is written as '#' plus its DER hex. Special characters
     * and leading or trailing spaces are then backslash-escaped. For example, "a,b" becomes
     * "a\,b".
     */
    public static String formatRdnValue(final ASN1Encodable nameValue) {
        final StringBuffer sb = new StringBuffer();
        if (nameValue instanceof ASN1String && !(nameValue instanceof DERUniversalString)) {
            final String string = ((ASN1String)nameValue).getString();
            // The escape keeps text such as "#x" from being read as hex later by canonicalizeName.
            if (string.length() > 0 && string.charAt(0) == '#') {
                sb.append("\\" + string);
            }
            else {
                sb.append(string);
            }
        }
        else {
            // Values that are not plain strings, and DERUniversalString ones, are written as '#'
            // followed by the hex of their DER encoding.
            try {
                final byte[] encoded = nameValue.toASN1Primitive().getEncoded("DER");
                final byte[] hex = Hex.encode(encoded, 0, encoded.length);
                final char[] chars = new char[hex.length];
                for (int n = 0; n != hex.length; ++n) {
                    // Hex.encode returns ASCII bytes, so each byte maps directly to one char.
                    chars[n] = (char)(hex[n] & 0xFF);
                }
                sb.append("#" + new String(chars));
            }
            catch (IOException thrown) {
                // An IOException from DER encoding is replaced by an unchecked
                // IllegalArgumentException; its message is the only detail kept.
                throw new IllegalArgumentException("Other value has no encoded form");
            }
        }
        int i = 0;
        int length = sb.length();
        // Starts after a "\#" prefix so the backslash added above is not escaped a second time.
        // The hex form starts with a bare '#', which is not in the special set, and hex digits
        // never match it.
        if (sb.length() >= 2 && sb.charAt(0) == '\\' && sb.charAt(1) == '#') {
            i = 2;
        }
        while (i != length) {
            // After the insert, the special character moves to i + 1. The ++i here plus the loop's
            // ++i steps past it, and length is raised to track the growth. For "a+b", the insert
            // at 1 gives "a\+b", i becomes 3 and length 4, and the loop ends.
            if (sb.charAt(i) == ',' || sb.charAt(i) == '\"' || sb.charAt(i) == '\\' || sb.charAt(i) == '+' || sb.charAt(i) == '=' || sb.charAt(i) == '<' || sb.charAt(i) == '>' || sb.charAt(i) == ';') {
                sb.insert(i, "\\");
                ++i;
                ++length;
            }
            ++i;
        }
        int j = 0;
        if (sb.length() > 0) {
            // Each insert puts a backslash before the space at j, and j += 2 skips the new pair.
            // So "  x" becomes "\ \ x" with j = 4, which the trailing loop then uses as its lower
            // bound.
            while (sb.length() > j && sb.charAt(j) == ' ') {
                sb.insert(j, "\\");
                j += 2;
            }
        }
        // After an insert at k the space moves to k+1, so --k reaches the character before it. "a
        // " becomes "a\ \ ". It stops at j, so spaces the loop above escaped are not escaped again.
        for (int k = sb.length() - 1; k >= j && sb.charAt(k) == ' '; --k) {
            sb.insert(k, '\\');
        }
        return sb.toString();
    }
    
    /**
     * A threshold outside 0..1 returns the same bitmap untouched. Otherwise an immutable bitmap is
     * copied and a mutable one is changed in place. Each pixel becomes white if any channel
     * reaches threshold * 255, else black, and its alpha is kept. At 0.5 the limit is 127.5, so
     * (100, 130, 20) turns white; a threshold of 0 turns every pixel white.
     */
    public static Bitmap thresholdBitmap(Bitmap bitmap, final float threshold) {
        if (threshold < 0.0f || threshold > 1.0f) {
            return bitmap;
        }
        Bitmap copy = bitmap;
        if (!bitmap.isMutable()) {
            copy = bitmap.copy(bitmap.getConfig(), true);
        }
        bitmap = copy;
        final float limit = threshold * 255.0f;
        // Reads the whole bitmap into one int array, using the width as the row stride, and writes
        // it back the same way below.
        final int pixelCount = copy.getWidth() * copy.getHeight();
        final int[] pixels = new int[pixelCount];
        copy.getPixels(pixels, 0, copy.getWidth(), 0, 0, copy.getWidth(), copy.getHeight());
        for (int i = 0; i < pixelCount; ++i) {
            final int pixel = pixels[i];
            final int alpha = Color.alpha(pixel);
            final int red = Color.red(pixel);
            final int green = Color.green(pixel);
            final int blue = Color.blue(pixel);
            int level;
            if (red >= limit || green >= limit || blue >= limit) {
                level = 255;
            }
            else {
                level = 0;
            }
            pixels[i] = Color.argb(alpha, level, level, level);
        }
        copy.setPixels(pixels, 0, copy.getWidth(), 0, 0, copy.getWidth(), copy.getHeight());
        bitmap = copy;
        return bitmap;
    }
    
    /**
     * A null key is never removed, even if the map holds one.
     */
    public static void removeIfPresent(final Map map, final Object key) {
        if (key != null && map.containsKey(key)) {
            map.remove(key);
        }
    }
    
    /**
     * On a duplicate key it throws before writing, so the map is left unchanged. A null key skips
     * the check and goes straight to put, where the map decides: a HashMap stores it and a
     * Hashtable throws NullPointerException.
     */
    public static void putUnique(final Map map, final Object key, final Object value) {
        if (key != null && map.containsKey(key)) {
            throw new IllegalArgumentException("error: addition of a duplicate key to a dictionary");
        }
        map.put(key, value);
    }
    
    /**
     * The unsigned shift brings the upper 32 bits down and the int cast drops the rest, giving the
     * high float that packFloats stored.
     */
    public static float highFloat(final long packed) {
        return Float.intBitsToFloat((int)(packed >>> 32));
    }
    
    public static boolean isZero(final long value) {
        return value == 0L;
    }
    
    /**
     * Runs the steps in order: colour key, pair replacement, colour matrix, threshold. Any
     * exception, including a bad cast of a pair element, returns the original bitmap. Earlier
     * steps may already have changed that bitmap in place, because applyColorKey and replaceColors
     * edit mutable inputs directly.
     */
    public static Bitmap applyImageFilter(final Bitmap bitmap, final FilterSpec filterSpec) {
        try {
            Bitmap applyColorKey = applyColorKey(filterSpec.colorKey, bitmap);
            final ColorPair[] colorPairs = filterSpec.getColorPairs();
            if (colorPairs != null && colorPairs.length != 0) {
                // Flattens the pairs into the alternating layout replaceColors reads: pair i fills
                // indices 2i (source) and 2i + 1 (replacement).
                final ColorKey[] colorKeys = new ColorKey[colorPairs.length * 2];
                int index = 0;
                for (int length = colorPairs.length, i = 0; i < length; ++i) {
                    final ColorPair colorPair = colorPairs[i];
                    colorKeys[index++] = (ColorKey)colorPair.first;
                    colorKeys[index++] = (ColorKey)colorPair.second;
                }
                applyColorKey = replaceColors(colorKeys, applyColorKey);
            }
            // A null matrix is replaced by a ColorMatrixSpec built with true and stored back into
            // filterSpec. The caller's spec is therefore changed by this call, and later calls
            // reuse that object.
            if (filterSpec.colorMatrix == null) {
                filterSpec.colorMatrix = new ColorMatrixSpec(true);
            }
            return thresholdBitmap(applyColorMatrix(filterSpec.colorMatrix, applyColorKey), filterSpec.threshold);
        }
        catch (Exception ex) {
            return bitmap;
        }
    }
    
    /**
     * A null spec, or one whose 5x5 values form the identity matrix, returns the input object
     * unchanged. The first entry that differs triggers a single redraw into a new bitmap of the
     * same size and config, and the method returns straight from inside the scan.
     */
    public static Bitmap applyColorMatrix(final ColorMatrixSpec colorMatrixSpec, final Bitmap bitmap) {
        if (colorMatrixSpec != null) {
            // Only redraw when the matrix differs from the identity
            for (int row = 0; row < 5; ++row) {
                for (int column = 0; column < 5; ++column) {
                    // The values must be a float[][] of at least 5x5; anything else throws, which
                    // applyImageFilter catches.
                    final float entry = ((float[][])colorMatrixSpec.values)[row][column];
                    if ((row == column && entry != 1.0f) || (row != column && entry != 0.0f)) {
                        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                        if (!result.isMutable()) {
                            result = result.copy(result.getConfig(), true);
                        }
                        final Canvas canvas = new Canvas(result);
                        final Paint paint = new Paint();
                        final float[] array = new float[25];
                        int index = 0;
                        for (int j = 0; j < 5; ++j) {
                            for (int k = 0; k < 5; ++k, ++index) {
                                // Entry j*5 + k takes get(k, j), so the spec's first index picks
                                // the column and the second the row of the Android matrix.
                                // Swapping k and j would transpose the colour transform.
                                array[index] = colorMatrixSpec.get(k, j);
                            }
                        }
                        // Offsets are given in 0..1 but ColorMatrix expects 0..255
                        array[4] *= 255.0f;
                        array[9] *= 255.0f;
                        array[14] *= 255.0f;
                        array[19] *= 255.0f;
                        // Worked example: a spec offset of 0.2 at index 4, the red row's constant,
                        // becomes 51 added to red after the scaling above.
                        final ColorMatrix colorMatrix = new ColorMatrix(array);
                        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                        // Draws the source through the colour filter onto the blank result; the
                        // source bitmap itself is not changed.
                        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                        return result;
                    }
                }
            }
        }
        return bitmap;
    }
    
    /**
     * Returns the input when there is no spec or both bounds are null. Pixels whose RGB satisfies
     * matches get alpha 0 and keep their RGB; the source alpha plays no part in matching. The
     * bitmap is copied only if it is immutable or not ARGB_8888; otherwise it is edited in place.
     */
    public static Bitmap applyColorKey(final ColorKeySpec colorKeySpec, final Bitmap bitmap) {
        if (colorKeySpec == null || (colorKeySpec.lower == null && colorKeySpec.upper == null)) {
            return bitmap;
        }
        final Bitmap mutable = (!bitmap.isMutable() || bitmap.getConfig() != Bitmap.Config.ARGB_8888) ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : bitmap;
        // Without this flag, the alpha-0 pixels written below could be treated as opaque.
        if (!mutable.hasAlpha()) {
            mutable.setHasAlpha(true);
        }
        final int[] array = new int[mutable.getWidth() * mutable.getHeight()];
        mutable.getPixels(array, 0, mutable.getWidth(), 0, 0, mutable.getWidth(), mutable.getHeight());
        for (int i = 0; i < array.length; ++i) {
            final int pixel = array[i];
            final int red = Color.red(pixel);
            final int green = Color.green(pixel);
            final int blue = Color.blue(pixel);
            if (colorKeySpec.matches(red, green, blue)) {
                array[i] = Color.argb(0, red, green, blue);
            }
        }
        mutable.setPixels(array, 0, mutable.getWidth(), 0, 0, mutable.getWidth(), mutable.getHeight());
        return mutable;
    }
    
    // Keys come in pairs: even index is the source color, odd index its replacement
    public static Bitmap replaceColors(final ColorKey[] colorKeys, final Bitmap bitmap) {
        // Fewer than two keys means no complete pair, so the input is returned as it is. With an
        // odd count, the last key is ignored because pairCount rounds down.
        if (colorKeys == null || colorKeys.length < 2) {
            return bitmap;
        }
        // Only immutable bitmaps are copied. A mutable bitmap of any config is edited in place and
        // also gets setHasAlpha(true).
        final Bitmap mutable = !bitmap.isMutable() ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : bitmap;
        final int width = mutable.getWidth();
        final int height = mutable.getHeight();
        final int pixelCount = width * height;
        final int[] pixels = new int[pixelCount];
        mutable.getPixels(pixels, 0, width, 0, 0, width, height);
        final HashMap<Integer, Integer> hashMap = new HashMap<>();
        // When two pairs share a source colour, the later pair wins, because put overwrites the
        // earlier entry. Matching uses the whole ARGB int, alpha included.
        for (int pairCount = colorKeys.length / 2, i = 0; i < pairCount; ++i) {
            hashMap.put(ColorKeyUtils.toColorInt(colorKeys[i * 2]), ColorKeyUtils.toColorInt(colorKeys[i * 2 + 1]));
        }
        // Each pixel is looked up only once, so replacements do not chain: with pairs A→B and B→C,
        // an A pixel ends as B.
        for (int j = 0; j < pixelCount; ++j) {
            final Integer replacement = hashMap.get(pixels[j]);
            if (replacement != null) {
                pixels[j] = replacement;
            }
        }
        mutable.setHasAlpha(true);
        mutable.setPixels(pixels, 0, width, 0, 0, width, height);
        return mutable;
    }
    
    /**
     * Builds a Woodstox entity source from a character Reader. The raw systemId labels the
     * bootstrapper. The entity's own location uses systemId resolved against the base source's
     * URL, or the base URL alone when systemId is null or empty. With neither a systemId nor a
     * base URL the location stays null.
     */
    public static WstxInputSource parseFromReader(final WstxInputSource baseUrlSource, final ReaderConfig parserConfig, final String entityName, final int version, final Reader reader, final String systemId) throws XMLStreamException, IOException {
        SystemId location = null;
        if (systemId != null) {
            location = SystemId.construct(systemId, null);
        }
        final ReaderBootstrapper charStreamReader = ReaderBootstrapper.getInstance(null, location, reader, null);
        // Bootstrapping must happen first, because its returned Reader is passed into
        // constructEntitySource together with the bootstrapper.
        final Reader inputReader = charStreamReader.bootstrapInput(parserConfig, false, version);
        URL url2;
        if (baseUrlSource == null) {
            url2 = null;
        }
        else {
            url2 = baseUrlSource.getSource();
        }
        if (systemId != null && systemId.length() > 0) {
            url2 = URLUtil.urlFromSystemId(systemId, url2);
        }
        SystemId location2 = null;
        if (systemId != null || url2 != null) {
            location2 = SystemId.construct(systemId, url2);
        }
        return InputSourceFactory.constructEntitySource(parserConfig, baseUrlSource, entityName, charStreamReader, null, location2, version, inputReader);
    }
    
    /**
     * Chooses how to open the input by its runtime type. A StreamSource uses its reader, else its
     * input stream, else opens its resolved system id. URL and File go through parseFromUrl;
     * Reader and String go through parseFromReader. Any other Source type or other class throws
     * IllegalArgumentException, and a null input fails with NullPointerException while that
     * message is built.
     */
    public static WstxInputSource parseFromSource(final WstxInputSource baseUrlSource, final ReaderConfig parserConfig, final String entityName, final int version, final Object input) throws XMLStreamException, IOException {
        if (input instanceof Source) {
            if (!(input instanceof StreamSource)) {
                throw new IllegalArgumentException("Can not use other Source objects than StreamSource: got " + String.valueOf(input.getClass()));
            }
            final StreamSource streamSource = (StreamSource)input;
            final Reader reader = streamSource.getReader();
            final String publicId = streamSource.getPublicId();
            final String systemId = streamSource.getSystemId();
            URL url;
            if (baseUrlSource == null) {
                url = null;
            }
            else {
                url = baseUrlSource.getSource();
            }
            URL resolved = null;
            if (systemId != null && systemId.length() != 0) {
                resolved = URLUtil.urlFromSystemId(systemId, url);
            }
            // The resolved system id is preferred as the location, with the base URL as fallback.
            final URL url2 = (resolved == null) ? url : resolved;
            SystemId location = null;
            if (systemId != null || url2 != null) {
                location = SystemId.construct(systemId, url2);
            }
            Object sourceReader;
            // A reader takes precedence over an input stream when a StreamSource carries both.
            if (reader == null) {
                InputStream stream = streamSource.getInputStream();
                if (stream == null) {
                    // Opening by URL happens only when neither a reader nor a stream is set, and
                    // only if the system id actually resolved; otherwise this throws.
                    if (resolved == null) {
                        throw new IllegalArgumentException("Can not create Stax reader for a StreamSource -- neither reader, input stream nor system id was set.");
                    }
                    stream = URLUtil.inputStreamFromURL(resolved);
                }
                sourceReader = StreamBootstrapper.getInstance(publicId, location, stream);
            }
            else {
                sourceReader = ReaderBootstrapper.getInstance(publicId, location, reader, null);
            }
            return InputSourceFactory.constructEntitySource(parserConfig, baseUrlSource, entityName, (InputBootstrapper)sourceReader, publicId, location, version, ((InputBootstrapper)sourceReader).bootstrapInput(parserConfig, false, version));
        }
        else if (input instanceof URL) {
            return parseFromUrl(baseUrlSource, parserConfig, entityName, version, (URL)input, null);
        }
        else if (input instanceof InputStream) {
            // A bare InputStream carries no id, so its location comes only from the base source's
            // URL.
            final StreamBootstrapper byteStreamReader = StreamBootstrapper.getInstance(null, null, (InputStream)input);
            final Reader inputReader = byteStreamReader.bootstrapInput(parserConfig, false, version);
            final URL baseUrl = baseUrlSource.getSource();
            SystemId location = null;
            if (baseUrl != null) {
                location = SystemId.construct(null, baseUrl);
            }
            return InputSourceFactory.constructEntitySource(parserConfig, baseUrlSource, entityName, byteStreamReader, null, location, version, inputReader);
        }
        else if (input instanceof Reader) {
            return parseFromReader(baseUrlSource, parserConfig, entityName, version, (Reader)input, null);
        }
        else if (input instanceof String) {
            // A String is treated as document content, not a location; entityName is passed as its
            // system id.
            return parseFromReader(baseUrlSource, parserConfig, entityName, version, new StringReader((String)input), entityName);
        }
        else {
            if (input instanceof File) {
                return parseFromUrl(baseUrlSource, parserConfig, entityName, version, ((File)input).toURI().toURL(), null);
            }
            throw new IllegalArgumentException("Unrecognized input argument type for sourceFrom(): " + String.valueOf(input.getClass()));
        }
    }
    
    /**
     * Opens the URL stream at once, so I/O failures surface here as IOException. The URL also
     * serves as the entity's location.
     */
    public static WstxInputSource parseFromUrl(final WstxInputSource baseUrlSource, final ReaderConfig parserConfig, final String entityName, final int version, final URL url, final String publicId) throws IOException, XMLStreamException {
        final InputStream stream = URLUtil.inputStreamFromURL(url);
        final SystemId resourceLocation = SystemId.construct(null, url);
        final StreamBootstrapper byteStreamReader = StreamBootstrapper.getInstance(publicId, resourceLocation, stream);
        return InputSourceFactory.constructEntitySource(parserConfig, baseUrlSource, entityName, byteStreamReader, publicId, resourceLocation, version, byteStreamReader.bootstrapInput(parserConfig, false, version));
    }
    
    /**
     * The base URL comes from the argument, else from baseUrlSource, else the working directory. A
     * non-null result from the resolver is opened through parseFromSource, so it may be any type
     * that method accepts. Otherwise systemId is resolved against the base and opened. With no
     * systemId, an XMLStreamException is thrown that names the entity, or the external DTD subset
     * when entityName is null.
     */
    public static WstxInputSource resolveEntity(final WstxInputSource baseUrlSource, URL baseUrl, final String entityName, final String publicId, final String systemId, final XMLResolver entityResolver, final ReaderConfig parserConfig, final int version) {
        try {
            if (baseUrl == null) {
                // When baseUrl is null, baseUrlSource must be non-null.
                baseUrl = baseUrlSource.getSource();
                if (baseUrl == null) {
                    // Fall back to the current working directory
                    baseUrl = new File("a").getAbsoluteFile().getParentFile().toURI().toURL();
                }
            }
            if (entityResolver != null) {
                baseUrl.toExternalForm();
                final Object resolved = entityResolver.resolveEntity(publicId, systemId, baseUrl.toExternalForm(), entityName);
                if (resolved != null) {
                    return parseFromSource(baseUrlSource, parserConfig, entityName, version, resolved);
                }
            }
            if (systemId != null) {
                return parseFromUrl(baseUrlSource, parserConfig, entityName, version, URLUtil.urlFromSystemId(systemId, baseUrl), publicId);
            }
            throw new XMLStreamException(MessageFormatter.concatToString(new StringBuilder("Can not resolve "), (entityName == null) ? "[External DTD subset]" : StringFormatter.INSTANCE.concat("entity '", entityName, "'"), " without a system id (public id '", publicId, "')"));
        }
        catch (Throwable thrown) {
            // Every failure, including checked IOException and XMLStreamException, leaves
            // unwrapped even though the method declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Builds a DOM Document from a String, XmlBuffer or InputStream by walking Woodstox events.
     * current tracks the open element: START_ELEMENT appends and descends into the new element,
     * END_ELEMENT climbs back to the parent, and every other node is appended under current. The
     * loop ends only by return or by an exception.
     */
    public static Document parseToDom(final Object xmlData, final DocumentBuilder documentBuilder) throws XMLStreamException {
        boolean namespaceAware = true;
        final WstxInputFactory factory = XmlNameUtils.newInputFactory(false, true, null);
        XMLStreamReader2 reader;
        if (xmlData instanceof String) {
            final StringReader stringReader = new StringReader((String)xmlData);
            reader = factory.createSR(factory.createPrivateConfig(), (SystemId)null, ReaderBootstrapper.getInstance(null, null, stringReader, null), false, false);
        }
        else if (xmlData instanceof XmlBuffer) {
            reader = (XMLStreamReader2)factory.createXMLStreamReader(new XmlBufferReader((XmlBuffer)xmlData));
        }
        else {
            if (!(xmlData instanceof InputStream)) {
                throw new IllegalArgumentException("xmlData can be String, Stream, InputStream");
            }
            reader = (XMLStreamReader2)factory.createXMLStreamReader((InputStream)xmlData);
        }
        final Document document = documentBuilder.newDocument();
        // When the reader does not begin at START_DOCUMENT, parsing stops as soon as the first
        // top-level element closes, instead of waiting for END_DOCUMENT.
        final boolean startedWithDocument = reader.getEventType() == XMLStreamConstants.START_DOCUMENT;
        // The joiner's fields are cleared before use; its join calls build the xmlns and prefixed
        // attribute names below.
        final QualifiedNameJoiner nameJoiner = new QualifiedNameJoiner();
        nameJoiner.first = null;
        nameJoiner.second = null;
        nameJoiner.third = null;
        final Object namespaceAwareProperty = reader.getProperty(XMLInputFactory.IS_NAMESPACE_AWARE);
        // Only an explicit Boolean false switches to plain DOM names. A missing or non-Boolean
        // property keeps namespace mode.
        if (namespaceAwareProperty instanceof Boolean && !(Boolean)namespaceAwareProperty) {
            namespaceAware = false;
        }
        int eventType = reader.getEventType();
        Node current = document;
        while (true) {
            Node node = null;
            switch (eventType) {
                case XMLStreamConstants.START_ELEMENT: {
                    final String localName = XmlNameUtils.normalizeName(reader.getLocalName());
                    Element element;
                    if (namespaceAware) {
                        final String qualifiedName = XmlNameUtils.normalizeName(reader.getPrefixedName());
                        element = document.createElementNS(reader.getNamespaceURI(), qualifiedName);
                    }
                    else {
                        element = document.createElement(localName);
                    }
                    final ArrayList<XmlAttribute> list = new ArrayList<>();
                    // Namespace declarations become attributes in the XML namespace URI for xmlns,
                    // which DOM requires for xmlns names set through setAttributeNS.
                    for (int count = reader.getNamespaceCount(), i = 0; i < count; ++i) {
                        final String namespacePrefix = reader.getNamespacePrefix(i);
                        String declarationName;
                        if (PrefixUtils.isEmpty(namespacePrefix)) {
                            declarationName = "xmlns";
                        }
                        else {
                            declarationName = nameJoiner.join("xmlns", namespacePrefix);
                        }
                        list.add(new XmlAttribute("http://www.w3.org/2000/xmlns/", declarationName, reader.getNamespaceURI(i)));
                    }
                    for (int count = reader.getAttributeCount(), i = 0; i < count; ++i) {
                        final String attributeName = reader.getAttributeLocalName(i);
                        final String attributeValue = reader.getAttributeValue(i);
                        if (namespaceAware) {
                            final String attributePrefix = reader.getAttributePrefix(i);
                            String attributeQName;
                            if (PrefixUtils.isEmpty(attributePrefix)) {
                                attributeQName = attributeName;
                            }
                            else {
                                attributeQName = nameJoiner.join(attributePrefix, attributeName);
                            }
                            list.add(new XmlAttribute(reader.getAttributeNamespace(i), attributeQName, attributeValue));
                        }
                        else {
                            list.add(new XmlAttribute(null, attributeName, attributeValue));
                        }
                    }
                    // Attributes are set in the order XmlAttribute.COMPARATOR defines, not in
                    // document order.
                    Collections.sort(list, XmlAttribute.COMPARATOR);
                    for (final XmlAttribute attribute : list) {
                        final boolean hasNamespace = attribute.hasNamespace;
                        final String value = attribute.value;
                        final String qualifiedName = attribute.qualifiedName;
                        if (hasNamespace) {
                            element.setAttributeNS(attribute.namespaceUri, qualifiedName, value);
                        }
                        else {
                            element.setAttribute(qualifiedName, value);
                        }
                    }
                    // Appending before descending places the element's later children under it
                    // until the matching END_ELEMENT.
                    current.appendChild(element);
                    current = element;
                    break;
                }
                case XMLStreamConstants.END_ELEMENT: {
                    current = current.getParentNode();
                    // This is the fragment case: returning at the top level ends parsing once the
                    // first root element closes.
                    if ((current == null || current == document) && !startedWithDocument) {
                        return document;
                    }
                    break;
                }
                case XMLStreamConstants.PROCESSING_INSTRUCTION: {
                    node = document.createProcessingInstruction(reader.getPITarget(), reader.getPIData());
                    break;
                }
                case XMLStreamConstants.CHARACTERS: {
                    node = document.createTextNode(reader.getText());
                    break;
                }
                case XMLStreamConstants.COMMENT: {
                    node = document.createComment(reader.getText());
                    break;
                }
                case XMLStreamConstants.SPACE: {
                    // Whitespace outside the root element is dropped
                    if (current != document) {
                        node = document.createTextNode(reader.getText());
                    }
                    break;
                }
                // These events add nothing, so the DTD and its declarations are not copied into
                // the DOM.
                case XMLStreamConstants.START_DOCUMENT:
                case XMLStreamConstants.DTD:
                case XMLStreamConstants.NOTATION_DECLARATION:
                case XMLStreamConstants.ENTITY_DECLARATION: {
                    break;
                }
                case XMLStreamConstants.END_DOCUMENT: {
                    return document;
                }
                case XMLStreamConstants.ENTITY_REFERENCE: {
                    node = document.createEntityReference(reader.getLocalName());
                    break;
                }
                case XMLStreamConstants.CDATA: {
                    node = document.createCDATASection(reader.getText());
                    break;
                }
                // Events such as ATTRIBUTE or NAMESPACE, which xmlEventTypeName knows, are not
                // handled here and end parsing with this exception.
                default: {
                    throw new XMLStreamException("Unrecognized iterator event type: " + reader.getEventType() + "; should not receive such types (broken stream reader?)");
                }
            }
            // Nodes outside the root, such as a prolog comment or processing instruction, are
            // appended to the Document itself.
            if (node != null) {
                current.appendChild(node);
            }
            eventType = reader.next();
        }
    }
    
    /**
     * Writes one DOM node and, for elements, its whole subtree by recursion, so the stack depth
     * follows the tree depth. The case numbers are the DOM node type codes. Document, fragment and
     * attribute nodes fall to the default branch and throw, so callers pass the document element
     * or its children rather than the Document.
     */
    public static void writeDomNode(final XMLStreamWriter xmlWriter, final Node node) throws XMLStreamException {
        switch (node.getNodeType()) {
            case 8: {
                xmlWriter.writeComment(node.getNodeValue());
                break;
            }
            // With a system id and no public id, a doctype named html is written as <!DOCTYPE html
            // SYSTEM "a.dtd">, where "a.dtd" stands for the system id; an internal subset is
            // appended in brackets.
            case 10: {
                final DocumentType documentType = (DocumentType)node;
                final StringBuilder sb = new StringBuilder("<!DOCTYPE ");
                sb.append(documentType.getName());
                final String publicId = documentType.getPublicId();
                final String systemId = documentType.getSystemId();
                if (publicId != null && publicId.length() != 0) {
                    MessageFormatter.appendAll(sb, " PUBLIC \"", publicId, "\" \"", systemId);
                    sb.append('\"');
                }
                else if (systemId != null && systemId.length() > 0) {
                    sb.append(" SYSTEM \"").append(systemId).append('\"');
                }
                final String internalSubset = documentType.getInternalSubset();
                if (internalSubset != null && internalSubset.length() > 0) {
                    sb.append(" [").append(internalSubset).append(']');
                }
                sb.append('>');
                xmlWriter.writeDTD(sb.toString());
                break;
            }
            case 3: {
                xmlWriter.writeCharacters(node.getNodeValue());
                break;
            }
            case 4: {
                xmlWriter.writeCData(node.getNodeValue());
                break;
            }
            case 5: {
                xmlWriter.writeEntityRef(node.getNodeName());
                break;
            }
            case 7: {
                final String nodeName = node.getNodeName();
                final String nodeValue = node.getNodeValue();
                // Empty data uses the one-argument form, so no empty data part is written.
                if (nodeValue == null || nodeValue.length() == 0) {
                    xmlWriter.writeProcessingInstruction(nodeName);
                    break;
                }
                xmlWriter.writeProcessingInstruction(nodeName, nodeValue);
                break;
            }
            case 1: {
                final Element element = (Element)node;
                final String prefix = element.getPrefix();
                // Null prefix and namespace become "", because the three-argument
                // writeStartElement is always used.
                final String prefix2 = (prefix == null) ? "" : prefix;
                final String namespaceURI = element.getNamespaceURI();
                final String namespaceURI2 = (namespaceURI == null) ? "" : namespaceURI;
                String name;
                // Nodes made with createElement, without a namespace, have a null local name, so
                // the node name is used instead.
                if (element.getLocalName() == null) {
                    name = element.getNodeName();
                }
                else {
                    name = element.getLocalName();
                }
                xmlWriter.writeStartElement(prefix2, name, namespaceURI2);
                final NamedNodeMap attributes = element.getAttributes();
                for (int length = attributes.getLength(), i = 0; i < length; ++i) {
                    final Attr attr = (Attr)attributes.item(i);
                    final String prefix3 = attr.getPrefix();
                    String localName;
                    if (attr.getLocalName() == null) {
                        localName = attr.getName();
                    }
                    else {
                        localName = attr.getLocalName();
                    }
                    final String value = attr.getValue();
                    // An unprefixed xmlns becomes the default namespace, prefix xmlns declares the
                    // prefix named by the local name, and any other prefix writes a namespaced
                    // attribute. Namespaces are declared only where such attributes exist in the
                    // DOM.
                    if (prefix3 == null || prefix3.length() == 0) {
                        if ("xmlns".equals(localName)) {
                            xmlWriter.writeDefaultNamespace(value);
                        }
                        else {
                            xmlWriter.writeAttribute(localName, value);
                        }
                    }
                    else if ("xmlns".equals(prefix3)) {
                        xmlWriter.writeNamespace(localName, value);
                    }
                    else {
                        xmlWriter.writeAttribute(prefix3, attr.getNamespaceURI(), localName, value);
                    }
                }
                // Children are written before writeEndElement, which keeps the output nested like
                // the DOM.
                for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                    writeDomNode(xmlWriter, child);
                }
                xmlWriter.writeEndElement();
                break;
            }
            default: {
                throw new XMLStreamException("Unrecognized or unexpected node class: " + node.getClass().getName());
            }
        }
    }
    
    /**
     * Appends type=value for one attribute. The label comes from the hashtable keyed by the type
     * OID, else the dotted OID itself, and the value is escaped by formatRdnValue. For example, a
     * table mapping the CN OID to "CN", with the value a,b, gives "CN=a\,b".
     */
    public static void appendAttribute(final StringBuffer buffer, final AttributeTypeAndValue attributeTypeAndValue, final Hashtable hashtable) {
        final String str = (String)hashtable.get(attributeTypeAndValue.getType());
        if (str != null) {
            buffer.append(str);
        }
        else {
            buffer.append(attributeTypeAndValue.getType().getId());
        }
        buffer.append('=');
        buffer.append(formatRdnValue(attributeTypeAndValue.getValue()));
    }
    
    /**
     * Instance contract that subclasses implement; none of the static helpers here calls these
     * methods.
     */
    public abstract boolean isValid();
    
    public abstract String getName();
    
    public abstract String getType();
    
    public abstract String getDescription();
    
    public abstract String getLabel();
    
    public abstract String getValue();
    
    public abstract int getCount();
    
    public abstract char getSeparator();
    
    public abstract void convert(float p0, float p1, float p2, float[] p3);
    
    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the cast is erased at run time.
        // The original throwable therefore leaves unchanged, and the RuntimeException return type
        // lets callers write throw sneakyThrow(...) so the compiler treats the call as ending the
        // method.
        throw (T) thrown;
    }
}
