/*
 * Holds a single shared FileSystemFontProvider, built over FontRegistry.STANDARD when the class
 * loads.
 */
package document.font;

public abstract class FontDefaults {

    public static final FileSystemFontProvider DEFAULT = new FileSystemFontProvider(FontRegistry.STANDARD);
}
