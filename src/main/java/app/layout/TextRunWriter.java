package app.layout;

import app.codec.MatchGroups;
import app.codec.RegexWrapper;
import app.codec.StringUtil;
import app.support.Utils;

/**
 * Writes text runs as ODF text: tabs, vertical tabs and runs of spaces become
 * &lt;text:tab/&gt;, &lt;text:line-break/&gt; and &lt;text:s text:c="N"/&gt;,
 * and the run is wrapped in a text:span when it needs its own style.
 */
public final class TextRunWriter
{
	public static final RegexWrapper TEXT_PATTERN = new RegexWrapper("(" + TextPatterns.TAB_CHARACTERS + ")|(" + TextPatterns.BREAK_CHARACTERS + ")|(" + TextPatterns.SPACE_CHARACTERS + ")|([^" + TextPatterns.TAB_CHARACTERS + TextPatterns.BREAK_CHARACTERS + TextPatterns.SPACE_CHARACTERS + "]*)", 0);

	public static boolean isSpecialText(MatchGroups match)
	{
		return StringUtil.hasText((String) match.get(2).value) || StringUtil.hasText((String) match.get(1).value) || StringUtil.hasText((String) match.get(3).value);
	}

	public DocumentContext context;
	public FieldState fieldState;
	public BookmarkState bookmarkState;
	public ImageState imageState;
	public FrameState frameState;

	public final void closeSpan()
	{
		this.context.writer.closeElement("text:span");
	}

	public final void openSpan()
	{
		OdfXmlWriter writer = this.context.writer;
		writer.openElement("text:span");
		writer.addAttribute("text:style-name", this.fieldState.getStyleName());
	}

	public final boolean shouldSplitAt(int pos, TextRun run)
	{
		return pos == run.getText().length() - 1 && run.next == null || pos == 0 && run.isAtStart() || this.context.container instanceof InlineGroup || run.next instanceof BreakRun;
	}

	public final void writeText(TextRun run)
	{
		if (this.context.skipText)
		{
			return;
		}

		RunProperties props = run.getProperties();
		boolean hasSpan = !FrameState.sameFormatting(props, new RunProperties()) && !(this.context.inSpan && this.context.spanStyled);
		if (hasSpan)
		{
			openSpan();
		}

		XmlWriter writer = this.context.writer;
		String text = run.getText();
		if (text != null)
		{
			text = text.replace('\u001e', '\u2011').replace('\u001f', '\u00AD');
		}

		int i = 0;
		while (i < text.length())
		{
			char ch = text.charAt(i);
			if (ch == '\t')
			{
				this.context.writer.writeRaw("<text:tab/>", false);
				i++;
				continue;
			}
			if (ch == '\u000B')
			{
				this.context.writer.writeRaw("<text:line-break/>", false);
				i++;
				continue;
			}
			if (ch != ' ')
			{
				int end = i;
				while (true)
				{
					ch = text.charAt(end);
					if (ch != ' ' && ch != '\t' && ch != '\u000B')
					{
						if (++end >= text.length())
						{
							break;
						}
					}
					else
					{
						break;
					}
				}
				writer.writeString(Utils.slice(end, i, i, i, text));
				i = end;
			}
			else
			{
				i++;
				int spaceCount = 1;
				while (i < text.length() && text.charAt(i) == ' ')
				{
					spaceCount++;
					i++;
				}
				if (spaceCount > 0)
				{
					this.context.writer.writeRaw(spaceCount == 1
							? "<text:s/>"
							: StringUtil.format("<text:s text:c=\"{0}\"/>", Integer.valueOf(spaceCount)), false);
				}
			}
		}

		if (hasSpan)
		{
			closeSpan();
		}
	}
}
