/*
 * Builds a PDF font dictionary and font descriptor from the AFM metrics of a named standard font,
 * then encodes text to single-byte codes and measures it. The constructor looks up the metrics,
 * fills the descriptor from them, starts the encoding at WinAnsi and picks the glyph list. encode
 * maps each code point to a glyph name, then through a reverse of the encoding to one byte.
 * getStringWidth encodes first and sums a width per code, preferring the dictionary's Widths, then
 * MissingWidth, then AFM or font-program widths. Several members reach their data through a cast
 * of this to StandardFont.
 */
package document.font;

import com.tom_roush.fontbox.afm.CharMetric;
import com.tom_roush.fontbox.afm.FontMetrics;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSInteger;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.cos.COSString;
import com.tom_roush.pdfbox.pdmodel.common.COSArrayList;
import com.tom_roush.pdfbox.pdmodel.common.COSObjectable;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.encoding.Encoding;
import com.tom_roush.pdfbox.pdmodel.font.encoding.GlyphList;
import com.tom_roush.pdfbox.pdmodel.font.encoding.WinAnsiEncoding;
import com.tom_roush.pdfbox.util.Matrix;

import android.graphics.PointF;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * A font described by its Adobe Font Metrics (AFM) data.
 */
public abstract class AfmFont implements COSObjectable {

    /**
     * Returned by getCOSObject and read for Widths, FirstChar, LastChar and MissingWidth; being
     * final and created per instance, it also anchors equals and hashCode.
     */
    public final COSDictionary dictionary = new COSDictionary();
    public final FontDescriptor fontDescriptor;
    public final FontMetrics afm;
    public final GlyphList glyphList;    
    public Encoding encoding;   
    /**
     * Glyph name to code, filled on the first encode call and null until then.
     */
    public HashMap reverseEncoding;
    /**
     * Cache for getWidths; null means not computed yet.
     */
    public List glyphWidths;
    
    static
    {
        new Matrix();
    }

    /**
     * Creates a new AFM font.
     *
     * @param baseFont name of a font with known AFM data
     */
    public AfmFont(String baseFont) {
        // An unknown base font throws here, before any other field is set.
        afm = (FontMetrics) StandardFonts.afmByName.get(baseFont);
        if (afm == null) {
            throw new IllegalArgumentException("No AFM for font ".concat(baseFont));
        }

        // A FontSpecific encoding scheme marks the font symbolic, which decides both flag updates
        // below.
        boolean isSymbolic = afm.getEncodingScheme().equals("FontSpecific");
        
        FontDescriptor fd = new FontDescriptor();
        COSName name = afm.getFontName() != null ? COSName.getPDFName(afm.getFontName()) : null;
        COSDictionary fdDict = fd.dictionary;
        fdDict.setItem(COSName.FONT_NAME, name);
        COSString family = afm.getFamilyName() != null ? new COSString(afm.getFamilyName()) : null;
        fdDict.setItem(COSName.FONT_FAMILY, family);
        // The fresh descriptor holds -1 and no Flags entry, so this reads 0. Traced: a symbolic
        // font ends with 0 & ~32 = 0, then 0 | 4 = 4; any other font ends with 0 | 32 = 32, then
        // 32 & ~4 = 32.
        if (fd.flags == -1) {
        	fd.flags = fdDict.getInt(COSName.FLAGS, 0);
        }
        int flags;
        if (isSymbolic) {
        	flags = fd.flags & ~32;
        } else {
        	flags = fd.flags | 32;
        }
        // Dictionary and cached flags are written together so hasFlag agrees with the dictionary.
        fdDict.setInt(COSName.FLAGS, flags);
        fd.flags = flags;
        if (flags == -1) {
        	fd.flags = fdDict.getInt(COSName.FLAGS, 0);
        }
        if (isSymbolic) {
        	flags = fd.flags | 4;
        } else {
        	flags = fd.flags & ~4;
        }
        fdDict.setInt(COSName.FLAGS, flags);
        fd.flags = flags;
        PDRectangle bbox = new PDRectangle(afm.getFontBBox());
        fdDict.setItem(COSName.FONT_BBOX, bbox.getCOSArray());
        fdDict.setFloat(COSName.ITALIC_ANGLE, afm.getItalicAngle());
        fdDict.setFloat(COSName.ASCENT, afm.getAscender());
        fdDict.setFloat(COSName.DESCENT, afm.getDescender());
        fdDict.setFloat(COSName.CAP_HEIGHT, afm.getCapHeight());
        fdDict.setFloat(COSName.XHEIGHT, afm.getXHeight());
        float xSum = 0.0f;
        float xCount = 0.0f;
        // Only positive advance widths count, so zero-width glyphs do not pull the average down:
        // widths 500, 0 and 300 give 800 / 2 = 400.
        for (CharMetric m : afm.getCharMetrics()) {
            if (m.getWx() > 0.0f) {
                xSum += m.getWx();
                xCount++;
            }
        }
        float averageWidth = 0.0f;
        // With no positive width the sum stays 0 and the division is skipped, leaving an average
        // of 0 rather than NaN.
        if (xSum > 0.0f) {
            averageWidth = xSum / xCount;
        }
        fdDict.setFloat(COSName.AVG_WIDTH, averageWidth);
        
        COSString charSet = afm.getCharacterSet() != null ? new COSString(afm.getCharacterSet()) : null;
        fdDict.setItem(COSName.CHAR_SET, charSet);
        fdDict.setFloat(COSName.STEM_V, 0.0f);
        fontDescriptor = fd;

        new HashSet();
        encoding = WinAnsiEncoding.INSTANCE;
        
        // select encoding
        if ("ZapfDingbats".equals(baseFont))
        {
            // ZapfDingbats names its glyphs through its own list; every other base font uses the
            // Adobe Glyph List.
            glyphList = GlyphList.getZapfDingbats();
        } 
        else
        {
            glyphList = GlyphList.getAdobeGlyphList();
        }
    }

    @Override
    public final COSBase getCOSObject() 
    {
        return dictionary; 
    }
    
    /**
     * Returns a valid set of bytes for the given string.
     */
    public final byte[] encode(String text) throws IOException
    {
        // Each code point yields exactly one byte, so the output length equals the number of code
        // points: "AB" gives two bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < text.length();)
        {
            int codePoint = text.codePointAt(offset);
            StandardFont font = (StandardFont) this;
            // Checked before any lookup, so a character above U+00FF fails even if the font could
            // draw it, and bytes already written for earlier characters are dropped with the
            // stream.
            if (codePoint > 0xFF)
            {
                throw new IllegalArgumentException("This font type only supports 8-bit code points");
            }
            // A code point with no glyph-list name falls back to .notdef.
            String nameInFont = font.glyphList.codePointToName(codePoint);
                
            if (nameInFont == null)
            {
                nameInFont = ".notdef";
            }
            
            // This name is used only for the glyph check below; the code lookup uses nameInFont.
            String unicodeName = font.getNameInFont(nameInFont);
            Map realReverseMap = font.reverseEncoding;
            // Built once from the encoding current at the first call; later changes to encoding
            // are not reflected.
            if (realReverseMap == null)
            {
                font.reverseEncoding = new HashMap();
                for (Object item : font.encoding.getCodeToNameMap().entrySet())
                {
                    Map.Entry entry = (Map.Entry) item;
                    // When several codes map to one name, the first entry met in the map's
                    // iteration keeps that name.
                    if (!font.reverseEncoding.containsKey(entry.getValue()))
                    {
                        font.reverseEncoding.put(entry.getValue(), entry.getKey());
                    }
                }
                realReverseMap = font.reverseEncoding;
            }
            // Rejects text the font cannot draw, naming the code point in hex, for example U+00E9.
            if (unicodeName.equals(".notdef") || !font.fontProgram.hasGlyph(unicodeName))
            {
                throw new IllegalArgumentException(String.format("No glyph for U+%04X in font %s", codePoint, font.getBaseFont()));
            }
            
            // Integer where glyph is in font, null where the encoding has no code for it.
            Integer code = (Integer)realReverseMap.get(nameInFont);
            if (code == null)
            {
                throw new IllegalArgumentException(String.format("No code for U+%04X in the encoding of font %s", codePoint, font.getBaseFont()));
            }
            // byteValue keeps the low eight bits, so code 233 is written as byte 0xE9 (signed
            // -23).
            out.write(new byte[]{code.byteValue()});
            // charCount steps over a surrogate pair in one move, though such code points already
            // fail the 0xFF check.
            offset += Character.charCount(codePoint);
        }
        return out.toByteArray();
    }

    /**
     * Returns the width of the given string.
     *
     * @param text 
     * @return width
     * @throws IOException
     */
    public final float getStringWidth(String text) throws IOException
    {
        // Encoding first means any failure in encode also aborts the measurement.
        byte[] data = encode(text);
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        float width = 0;
        while (in.available() > 0)
        {
            // read returns 0 to 255, so the code stays unsigned for bytes above 0x7F.
            int code = in.read();
		    float w;
		    measured:
		    {
		        COSDictionary dict = dictionary;
		        // Dictionary widths apply only when Widths or MissingWidth is present. A code in
		        // firstChar..lastChar reads entry code - firstChar; firstChar 32 and code 65 read
		        // entry 33.
		        if (dict.containsKey(COSName.WIDTHS) || dict.containsKey(COSName.MISSING_WIDTH))
		        {
		            // A missing LastChar reads as -1, which puts no code in range, so MissingWidth
		            // decides.
		            int firstChar = dict.getInt(COSName.FIRST_CHAR, -1);
		            int lastChar = dict.getInt(COSName.LAST_CHAR, -1);
		            // A Widths key holding an empty array also falls through to MissingWidth,
		            // since emptiness is checked through getWidths.
		            if (this.getWidths().size() > 0 && code >= firstChar && code <= lastChar)
		            {
		                // if the font dict contains entries for widths, prefer it
		                w = ((Integer) this.getWidths().get(code - firstChar)).floatValue();
		                break measured;
		            }
		            // Outside that range the descriptor's MissingWidth value is used, or 0 when it is not a
		            // number.
		            if (fontDescriptor != null)
		            {
		                // Try using the width of the missing width entry
		        	    COSBase missingWidth = fontDescriptor.dictionary.getDictionaryObject(COSName.MISSING_WIDTH);
		                // The constructor always sets fontDescriptor, so once either key exists
		                // this block always decides the width; it reads MissingWidth from the
		                // descriptor, not from the font dictionary.
		                if (missingWidth instanceof COSNumber)
		                {
		                    w = ((COSNumber)missingWidth).floatValue();
		                }
		                else
		                {
		                    w = 0;
		                }
		                break measured;
		            }
		        }
            	// Reached only when the font dictionary has neither Widths nor MissingWidth.
            	StandardFont font = (StandardFont) this;
            
	            String baseFont = font.getBaseFont();
	            // Standard base fonts take AFM widths by the encoding's glyph name; other fonts
	            // ask the font program for the glyph's width.
	            if (StandardFonts.names.contains(baseFont))
	            {
	                FontMetrics metrics = afm;
	                if (metrics == null)
	                {
	                    throw new IllegalStateException("No AFM");
	                }
	                else
	                {
	                    // A code absent from the encoding is treated as .notdef.
	                    String name = encoding.getCodeToNameMap().get(code);
	                    if (name == null)
	                    {
	                        name = ".notdef";
	                    }
	                    if (!name.equals(".notdef"))
	                    {
	                        w = metrics.getCharacterWidth(name);
	                    }
	                    else
	                    {
	                        // Undefined codes get a fixed width of 250, the same as in the
	                        // font-program branch.
	                        w = 250;
	                    }
	                }
	            }
	            else
	            {
		            String name = font.encoding.getCodeToNameMap().get(code);
		            if (name == null)
		            {
		                name = ".notdef";
		            }
		            // Unlike the AFM branch, the name goes through getNameInFont before the
		            // lookup.
		            name = font.getNameInFont(name);
		            if (!name.equals(".notdef"))
		            {
		                float awtWidth = font.fontProgram.getWidth(name);

		                PointF averageSize = new PointF(awtWidth, 0);

                        double  x = averageSize.x;
                        double  y = averageSize.y;
                        // transform by the identity font matrix
                        averageSize.set((float)(y * 0.0 + x * 1.0 + 0.0),
                              (float)(y * 1.0 + x * 0.0 + 0.0));
		                
		                // The identity transform leaves x unchanged, so w equals the font
		                // program's width: 600 stays 600.
		                w = averageSize.x;
		            }
		            else
		            {
		                w = 250;
		            }
            	}
            }
		    // Widths are summed per code with no scaling; codes of width 250 and 600 give 850.
		    width += w;
        }
        return width;
    }
    
    /**
     * Returns the widths listed in the font dictionary, cached after the first call.
     */
    public final List getWidths()
    {
        // Computed once and cached. Without Widths the shared empty list is cached, so widths added to
        // the dictionary later are not seen.
        if (glyphWidths == null)
        {
        	// A Widths entry that is not an array fails this cast.
        	COSArray widthArray = (COSArray) dictionary.getDictionaryObject(COSName.WIDTHS);
            if (widthArray != null)
            {
		        List widths = new ArrayList();
                for (int i = 0; i < widthArray.size(); i++)
                {
                    COSNumber number;
                    // getObject gives null for a null entry, which counts as width 0.
                    if (widthArray.getObject(i) == null)
                    {
                        number = COSInteger.ZERO;
                    }
                    else
                    {
                        number = (COSNumber) widthArray.getObject(i);
                    }
                    
                    // Each width is stored as an int, so a fractional width loses its fraction.
                    widths.add(number.intValue());
                }
                // The list holds the int values together with the source array.
                glyphWidths = new COSArrayList(widths, widthArray);
            }
            else
            {
                // An empty immutable list; getStringWidth's size check treats it as having no
                // widths.
                glyphWidths = Collections.EMPTY_LIST;
            }
        }
        return glyphWidths;
    }

    @Override
    public final boolean equals(Object other)
    {
        // Compares dictionary identity; since each instance makes its own final dictionary, an
        // AfmFont equals only itself.
        return other instanceof AfmFont && ((AfmFont)other).dictionary == dictionary;
    }

    @Override
    public final int hashCode()
    {
        // The same dictionary object gives the same hash, matching equals.
        return dictionary.hashCode();
    }
    
    @Override
    public final String toString()
    {
        // The base font is read through a cast to StandardFont, as in encode.
        return getClass().getSimpleName() + " " + ((StandardFont) this).getBaseFont();
    }
}
