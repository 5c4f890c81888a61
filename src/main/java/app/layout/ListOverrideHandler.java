/*
 * Parses an RTF list override group into a new ListOverride appended to the list table. onStart
 * must run first, since it creates the override that later keywords fill. Keywords set the start
 * value and override flags. A child group with index 65 is handed to a LevelHandler that writes
 * into the override's level.
 */
package app.layout;

import app.codec.KeywordIndex;

public final class ListOverrideHandler extends RtfHandlerBase {
    public static final KeywordIndex overrideKeywords;

    public ListOverride listOverride;

    public ListTableState list;

    @Override
    public final void onKeyword(final RtfToken token) {
        final String name = token.getWord();
        // Indexes follow the array order in the static initializer: 0 is \listoverridestartat, 1
        // is \levelstartat and 2 is \listoverrideformat.
        int index = overrideKeywords.indexOf(name);

        switch (index)
        {
        case 1:
            listOverride.startAt = token.getParameter();
            break;

        case 2:
            listOverride.overrideFormat = true;
            break;

        case 0:
            listOverride.overrideStartAt = true;
            break;

        default:
            // Words not in overrideKeywords, which give index -1, go to onUnknownKeyword.
            onUnknownKeyword(token);
            break;
        }
    }

    @Override
    public final RtfHandlerBase createChild(final NamedValue value) {
        switch (value.index)
        {
        // Index 65 opens a level group that fills listOverride.level; any other child group gets
        // null.
        case 65:
            Object levelKeywords = LevelHandler.keywords;
            final ListLevel formatSource = listOverride.level;
            final LevelHandler handler = new LevelHandler(context);
            handler.level = formatSource;
            return handler;

        default:
            return null;
        }
    }

    @Override
    public final void onStart(final RtfToken token) {
        // The new override's number is the count before it is added, so the first is 0, the second
        // 1.
        listOverride = new ListOverride(context.document, list.overrides.items.size());
        list.overrides.add(listOverride);
    }

    public ListOverrideHandler(final RtfContext ctx, final int parentIndex) {
        super(ctx, parentIndex);
    }

    static {
        overrideKeywords = new KeywordIndex(new String[]{"\\listoverridestartat", "\\levelstartat", "\\listoverrideformat"});
    }
}
