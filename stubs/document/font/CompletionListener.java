// PDFBox's FileSystemFontProvider under a renamed name: here only the font cache that its font files'
// infos share.
package document.font;

public class CompletionListener {

    public final FontRegistry cache;

    public CompletionListener(FontRegistry cache) {
        this.cache = cache;
    }
}
