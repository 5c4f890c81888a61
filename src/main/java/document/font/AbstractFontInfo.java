/*
 * Base for font-file records whose toString formats the name, a type label, both flag fields in
 * hex and the cid, reading them through a cast of this to BaseFontFile; subclasses supply
 * getTableDirectory.
 */
package document.font;

import com.tom_roush.fontbox.FontBoxFont;

/**
 * Abstract representation of a font file.
 */
public abstract class AbstractFontInfo {

	public AbstractFontInfo() {
	}

	@Override
	public String toString() {
		BaseFontFile info = (BaseFontFile) this;
		StringBuilder result = new StringBuilder();
		result.append(info.name);
		result.append(" (");
		// Type code 1 prints TTF, 2 prints OTF and 3 prints PFB; any other code prints the literal
		// text null.
		result.append(info.type == 1 ? "TTF" :
				info.type == 2 ? "OTF" :
				info.type == 3 ? "PFB" :
					"null");
		result.append(", mac: 0x" + Integer.toHexString(info.macFlags));
		result.append(", os/2: 0x" + Integer.toHexString(info.os2Flags));
		result.append(", cid: " + info.cid);
		result.append(")");
		return result.toString();
	}
	
	public abstract FontBoxFont getTableDirectory();

	public AbstractFontInfo(int kind) {
	}
}
