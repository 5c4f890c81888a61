// PDFBox's Standard14Fonts (package-private in pdfbox-android) under a renamed name: the AFM metrics
// of the 14 standard Type 1 fonts, read by fontbox's AFMParser from pdfbox-android's assets. As for
// pdfbox-android's own fonts, PDFBoxResourceLoader.init(context) runs first.
package document.font;

import com.tom_roush.fontbox.afm.AFMParser;
import com.tom_roush.fontbox.afm.FontMetrics;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class StandardFonts {

    public static final Set<String> names = new HashSet<>(Arrays.asList("Courier", "Courier-Bold",
            "Courier-Oblique", "Courier-BoldOblique", "Helvetica", "Helvetica-Bold", "Helvetica-Oblique",
            "Helvetica-BoldOblique", "Times-Roman", "Times-Bold", "Times-Italic", "Times-BoldItalic",
            "Symbol", "ZapfDingbats"));

    public static final Map<String, FontMetrics> afmByName = new HashMap<>();

    static {
        for (String name : names) {
            try (InputStream in = PDFBoxResourceLoader.getStream("com/tom_roush/pdfbox/resources/afm/" + name + ".afm")) {
                // The reduced data set, as PDFBox reads these: no kerning.
                afmByName.put(name, new AFMParser(in).parse(true));
            } catch (IOException e) {
                throw new IllegalStateException("Can't read the AFM of " + name, e);
            }
        }
    }
}
