// Part of the document engine that app/layout comes from (library of unknown origin, not served): the code
// of a LINK field for a linked OLE object: its program id, its file and no place in it.
package app.layout;

import app.codec.StringUtil;

public class OleLinkCode {
    public static String build(OleFormat format) {
        return StringUtil.format(" LINK {0} {1} \"\" ", format.getProgId(), FieldQuoting.quote(format.sourceFullName));
    }
}
