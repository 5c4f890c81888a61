package app.layout;

import static org.junit.Assert.assertEquals;

import app.codec.NamedCharset;
import app.codec.DataStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class TextRunWriterTest {
    private final DataStream out = new DataStream();
    private final TextRunWriter writer = new TextRunWriter();

    public TextRunWriterTest() {
        writer.context = new DocumentContext();
        writer.context.writer = new OdfXmlWriter(out, NamedCharset.lookup("UTF-8"), false);
        writer.fieldState = new FieldState("T1");
    }

    private String write(TextRun run) {
        writer.writeText(run);
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void writesTabsSpaceRunsAndBreaks() {
        assertEquals("a<text:tab/>b<text:s text:c=\"3\"/>c<text:s/>d<text:line-break/>",
                write(new TextRun("a\tb   c d\u000B", new RunProperties())));
    }

    @Test
    public void styledRunOpensSpan() {
        RunProperties bold = new RunProperties();
        bold.set(60, Boolean.TRUE);
        assertEquals("<text:span text:style-name=\"T1\">x</text:span>", write(new TextRun("x", bold)));
        // Inside a styled span no second span opens.
        writer.context.inSpan = true;
        writer.context.spanStyled = true;
        out.reset();
        assertEquals("y", write(new TextRun("y", bold)));
    }
}
