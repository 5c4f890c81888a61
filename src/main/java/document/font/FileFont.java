package document.font;

import java.io.File;

/**
 * Font file information backed by a file.
 */
public final class FileFont extends BaseFontFile { 


	/**
	 * Passes every argument unchanged to BaseFontFile and adds no state of its own.
	 */
	public FileFont(File file, int type, String name, FontKey target, int macStyle, int os2Flags, CompletionListener defChars) {
		super(file, type, name, target, macStyle, os2Flags, defChars);
	}
	
}
