// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// handler of a \listlevel group, which writes the level's start value and number format into its level.
package app.layout;

import app.codec.KeywordIndex;

public class LevelHandler extends RtfHandlerBase {
    public static final KeywordIndex keywords = new KeywordIndex(new String[]{"\\levelstartat", "\\levelnfc"});

    public ListLevel level;

    public LevelHandler(RtfContext context) {
        super(context, 0);
    }

    @Override
    public void onKeyword(RtfToken token) {
        switch (keywords.indexOf(token.getWord())) {
            case 0:
                level.startAt = token.getParameter();
                break;
            case 1:
                level.numberFormat = token.getParameter();
                break;
            default:
                onUnknownKeyword(token);
                break;
        }
    }
}
