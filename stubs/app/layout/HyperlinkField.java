// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// HYPERLINK field: its address, place in it (\l), target frame (\t), screen tip (\o), whether it opens a new
// window (\n), and the text shown (its result, not its code).
package app.layout;

import app.codec.StringUtil;

public class HyperlinkField {
    public final String address;
    public final String subAddress;
    public final String target;
    public final String screenTip;
    public final String displayText;
    public final boolean newWindow;

    public HyperlinkField(String address, String subAddress, String target, String screenTip, String displayText, boolean newWindow) {
        this.address = address;
        this.subAddress = subAddress;
        this.target = target;
        this.screenTip = screenTip;
        this.displayText = displayText;
        this.newWindow = newWindow;
    }

    public String getCode() {
        StringBuilder code = new StringBuilder(" HYPERLINK ");
        if (StringUtil.hasText(address)) {
            code.append(FieldQuoting.quote(address)).append(' ');
        }
        String[] switches = {"\\l ", subAddress, "\\t ", target, "\\o ", screenTip};
        for (int i = 0; i < switches.length; i += 2) {
            if (StringUtil.hasText(switches[i + 1])) {
                code.append(switches[i]).append(FieldQuoting.quote(switches[i + 1])).append(' ');
            }
        }
        return newWindow ? code.append("\\n ").toString() : code.toString();
    }
}
