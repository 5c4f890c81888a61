package document.font;

import java.io.File;

/**
 * Font file information backed by a file.
 */
public final class FileFont extends BaseFontFile { 


	/**
	 * Passes every argument unchanged to BaseFontFile and adds no state of its own.
	 */
	public FileFont(File file, int type, String name, FontKey cid, int macStyle, int os2Flags, FileSystemFontProvider parent) {
		super(file, type, name, cid, macStyle, os2Flags, parent);
	}
	
}
