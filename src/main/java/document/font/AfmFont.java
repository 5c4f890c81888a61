package document.font;

import V0.o_2;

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
public abstract class AfmFont implements a1.b_2 {

    public final V0.c dictionary = new V0.c();
    public final FontDescriptor fontDescriptor;
    public final L0.c afm;
    public final d1.b_2 encodingType;    
    public d1.c encoding;   
    public HashMap reverseEncoding;
    public List glyphWidths;
    
    static
    {
        new e1.b_2(0);
    }

    /**
     * Creates a new AFM font.
     *
     * @param baseFont name of a font with known AFM data
     */
    public AfmFont(String baseFont) {
        // Only names present in StandardFonts.afmByName are accepted; any other name throws.
        afm = (L0.c) StandardFonts.afmByName.get(baseFont);
        if (afm == null) {
            throw new IllegalArgumentException("No AFM for font ".concat(baseFont));
        }

        // A font counts as symbolic only when its AFM encoding scheme reads exactly
        // "FontSpecific".
        boolean isSymbolic = afm.d.equals("FontSpecific");
        
        FontDescriptor fd = new FontDescriptor();
        V0.g_2 name = afm.a != null ? V0.g_2.c(afm.a) : null;
        V0.c fdDict = fd.dictionary;
        fdDict.i(V0.g_2.Q, name);
        o_2 family = afm.b != null ? new o_2(afm.b) : null;
        fdDict.i(V0.g_2.P, family);
        // Flags are loaded before editing, so bits already in the dictionary survive.
        if (fd.flags == -1) {
        	fd.flags = fdDict.d(V0.g_2.H, 0);
        }
        int flags;
        // Masks 32 and 4 are always set as opposites: symbolic fonts clear 32 and set 4, other
        // fonts do the reverse.
        if (isSymbolic) {
        	flags = fd.flags & ~32;
        } else {
        	flags = fd.flags | 32;
        }
        fdDict.h(V0.g_2.H, flags);
        fd.flags = flags;
        if (flags == -1) {
        	fd.flags = fdDict.d(V0.g_2.H, 0);
        }
        if (isSymbolic) {
        	flags = fd.flags | 4;
        } else {
        	flags = fd.flags & ~4;
        }
        fdDict.h(V0.g_2.H, flags);
        fd.flags = flags;
        a1.c bbox = new a1.c(afm.c);
        fdDict.i(V0.g_2.M, bbox.a);
        fdDict.g(V0.g_2.Y, afm.k);
        fdDict.g(V0.g_2.f, afm.h);
        fdDict.g(V0.g_2.x, afm.i);
        fdDict.g(V0.g_2.n, afm.f);
        fdDict.g(V0.g_2.V2, afm.g);
        // Only glyphs with a positive width are averaged; widths 500, 0 and 600 give 550. With
        // none, 0 is stored and no division happens.
        float xSum = 0.0f;
        float xCount = 0.0f;
        for (L0.a_2 m : (Collection<L0.a_2>) afm.m.values()) {
            if (m.a > 0.0f) {
                xSum += m.a;
                xCount++;
            }
        }
        float averageWidth = 0.0f;
        if (xSum > 0.0f) {
            averageWidth = xSum / xCount;
        }
        fdDict.g(V0.g_2.k, averageWidth);
        
        o_2 charSet = afm.e != null ? new o_2(afm.e) : null;
        fdDict.i(V0.g_2.r, charSet);
        fdDict.g(V0.g_2.v2, 0.0f);
        fontDescriptor = fd;

        new HashSet();
        encoding = d1.c.c;
        
        // select encoding
        if ("ZapfDingbats".equals(baseFont))
        {
            encodingType = d1.b_2.e;
        } 
        else
        {
            encodingType = d1.b_2.d;
        }
    }

    @Override
    public final V0.b_2 a() 
    {
        return dictionary; 
    }
    
    /**
     * Returns a valid set of bytes for the given string.
     */
    public final byte[] encode(String text) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < text.length();)
        {
            int codePoint = text.codePointAt(offset);
            // Only StandardFont subclasses work here; any other subclass throws
            // ClassCastException.
            StandardFont font = (StandardFont) this;
            // Code points above 0xFF throw. A surrogate pair is read as one code point and
            // advances offset by two.
            if (codePoint > 0xFF)
            {
                throw new IllegalArgumentException("This font type only supports 8-bit code points");
            }
            String nameInFont =(String) font.encodingType.b.get(new String(new int[] { codePoint }, 0, 1));
                
            if (nameInFont == null)
            {
                nameInFont = ".notdef";
            }
            
            String unicodeName = font.getNameInFont(nameInFont);
            Map realReverseMap = font.reverseEncoding;
            // The reverse map is built on first use. When several codes share a name, the code
            // reached first in iteration is kept.
            if (realReverseMap == null)
            {
                font.reverseEncoding = new HashMap();
                for (Object item : Collections.unmodifiableMap(font.encoding.a).entrySet())
                {
                    Map.Entry entry = (Map.Entry) item;
                    if (!font.reverseEncoding.containsKey(entry.getValue()))
                    {
                        font.reverseEncoding.put(entry.getValue(), entry.getKey());
                    }
                }
                realReverseMap = font.reverseEncoding;
            }
            // Throws rather than emitting a byte for a glyph the font program lacks.
            if (unicodeName.equals(".notdef") || !font.fontProgram.a(unicodeName))
            {
                throw new IllegalArgumentException(String.format("No glyph for U+%04X in font %s", codePoint, font.getBaseFont()));
            }
            
            // Integer where glyph is in font.
            Integer code = (Integer)realReverseMap.get(nameInFont);
            // Each character becomes exactly one byte: the low 8 bits of its code.
            out.write(new byte[]{code.byteValue()});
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
        // Measures the encoded bytes, so any character encode rejects makes this throw too.
        byte[] data = encode(text);
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        float width = 0;
        while (in.available() > 0)
        {
            int code = in.read();
		    float w;
		    measured:
		    {
		        V0.c dict = dictionary;
		        // Dictionary widths apply only when H2 or d1 is present. A code in
		        // firstChar..lastChar reads entry code - firstChar; firstChar 32 and code 65 read
		        // entry 33.
		        if (dict.b.containsKey(V0.g_2.H2) || dict.b.containsKey(V0.g_2.d1))
		        {
		            int firstChar = dict.d(V0.g_2.G, -1);
		            int lastChar = dict.d(V0.g_2.d0, -1);
		            if (this.getWidths().size() > 0 && code >= firstChar && code <= lastChar)
		            {
		                // if the font dict contains entries for widths, prefer it
		                w = ((Integer) this.getWidths().get(code - firstChar)).floatValue();
		                break measured;
		            }
		            // Outside that range the descriptor's d1 value is used, or 0 when it is not a
		            // number.
		            if (fontDescriptor != null)
		            {
		                // Try using the width of the missing width entry
		        	    V0.b_2 missingWidth = fontDescriptor.dictionary.c(V0.g_2.d1);
		                if (missingWidth instanceof V0.i_2)
		                {
		                    w = ((V0.i_2)missingWidth).g();
		                }
		                else
		                {
		                    w = 0;
		                }
		                break measured;
		            }
		        }
            	StandardFont font = (StandardFont) this;
            
	            String baseFont = font.getBaseFont();
	            // Standard names take widths from the AFM. .notdef counts 250, and a name with no
	            // metrics counts 0.
	            if (StandardFonts.names.contains(baseFont))
	            {
	                L0.c metrics = afm;
	                if (metrics == null)
	                {
	                    throw new IllegalStateException("No AFM");
	                }
	                else
	                {
	                    String name = (String) encoding.a.get(code);
	                    if (name == null)
	                    {
	                        name = ".notdef";
	                    }
	                    if (!name.equals(".notdef"))
	                    {
	                        L0.a_2 m = (L0.a_2) metrics.m.get(name);
	                        if (m == null)
	                        {
	                            w = 0.0f;
	                        }
	                        else
	                        {
	                            w = m.a;
	                        }
	                    }
	                    else
	                    {
	                        w = 250;
	                    }
	                }
	            }
	            else
	            {
		            String name = (String) font.encoding.a.get(code);
		            if (name == null)
		            {
		                name = ".notdef";
		            }
		            name = font.getNameInFont(name);
		            if (!name.equals(".notdef"))
		            {
		                float awtWidth = font.fontProgram.b(name);

		                PointF averageSize = new PointF(awtWidth, 0);

                        double  x = averageSize.x;
                        double  y = averageSize.y;
                        // transform by the identity font matrix
                        averageSize.set((float)(y * 0.0 + x * 1.0 + 0.0),
                              (float)(y * 1.0 + x * 0.0 + 0.0));
		                
		                w = averageSize.x;
		            }
		            else
		            {
		                w = 250;
		            }
            	}
            }
		    width += w;
        }
        return width;
    }
    
    /**
     * Returns the widths listed in the font dictionary, cached after the first call.
     */
    public final List getWidths()
    {
        // Computed once and cached. Without H2 the shared empty list is cached, so widths added to
        // the dictionary later are not seen.
        if (glyphWidths == null)
        {
        	V0.a_2 wa = (V0.a_2) dictionary.c(V0.g_2.H2);
            if (wa != null)
            {
		        List mod = new ArrayList();
                for (int i = 0; i < wa.b.size(); i++)
                {
                    V0.i_2 number;
                    if (wa.d(i) instanceof V0.j_2)
                    {
                        number = null;
                    }
                    else
                    {
                        number = (V0.i_2) wa.d(i);
                    }
                    
                    mod.add(number.h());
                }
                glyphWidths = new a1.a_2(mod, wa);
            }
            else
            {
                glyphWidths = Collections.EMPTY_LIST;
            }
        }
        return glyphWidths;
    }

    @Override
    public final boolean equals(Object other)
    {
        // Equality is identity of the dictionary, and each instance creates its own. Two fonts
        // built from the same name are therefore unequal.
        return other instanceof AfmFont && ((AfmFont)other).dictionary == dictionary;
    }

    @Override
    public final int hashCode()
    {
        return dictionary.hashCode();
    }
    
    @Override
    public final String toString()
    {
        return getClass().getSimpleName() + " " + ((StandardFont) this).getBaseFont();
    }
}
