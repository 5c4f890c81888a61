// PDFBox's FileSystemFontProvider (package-private in pdfbox-android): here only the font cache that
// its font files' infos share.
package document.font;

public class FileSystemFontProvider {

    public final FontRegistry cache;

    public FileSystemFontProvider(FontRegistry cache) {
        this.cache = cache;
    }
}
