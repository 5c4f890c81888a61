// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// writer of a binary Word document's text: its stories (with their runs, fields and PLCs), its data stream
// (pictures, written by a DataStreamWriter), the fields open (their types, innermost first) and the stories
// of the paragraphs being written. Field characters are 0x13 (start), 0x14 (separator) and 0x15 (end).
package app.layout;

import app.codec.DataStream;
import app.codec.StringUtil;
import app.common.DataStreamWriter;
import java.util.ArrayDeque;

public class DocWriter {
    public static final SpecialCharProps anchorProps = new SpecialCharProps();
    public static final SpecialCharProps fieldCodeProps = new SpecialCharProps();
    private static final SpecialCharProps fieldCharProps = new SpecialCharProps();

    static {
        anchorProps.isSpecial = true;
        fieldCharProps.isSpecial = true;
    }

    public final DocContent doc;
    public final DataStreamWriter dataWriter = new DataStreamWriter(new DataStream());
    public final Subdocuments subdocuments = new Subdocuments();
    public final ArrayDeque<Integer> fieldState = new ArrayDeque<>();
    public final ArrayDeque<ParagraphNode> stories = new ArrayDeque<>();
    public boolean suppressIncludePicture;

    public DocWriter(DocContent doc) {
        this.doc = doc;
    }

    /** A run of text with its formatting and its special properties. */
    public static class Run {
        public final String text;
        public final RunProperties props;
        public final SpecialCharProps special;

        Run(String text, RunProperties props, SpecialCharProps special) {
            this.text = text;
            this.props = props;
            this.special = special;
        }
    }

    /** The story of the type, with its PLCs. */
    public Subdocument getPlcs(int type) {
        return subdocuments.get(type);
    }

    public void writeText(String text, RunProperties props, SpecialCharProps special) {
        Subdocument story = subdocuments.current();
        if (text.equals("\u0014")) {
            // a field's separator, written by writeFieldSeparator or as an embedded object's character
            story.fields.add(subdocuments.getPosition(), new byte[] {0x14, 0});
        }
        story.runs.add(story.text.length(), new Run(text, props, special));
        story.text.append(text);
    }

    public void writeFieldStart(int type, RunProperties props) {
        fieldState.push(type);
        writeFieldChar(0x13, type, props);
    }

    public void writeFieldSeparator(RunProperties props) {
        writeText("\u0014", props, fieldCharProps);
    }

    public void writeFieldEnd(FieldEnd end) {
        fieldState.pop();
        writeFieldChar(0x15, end.flags, end.props);
    }

    private void writeFieldChar(int ch, int data, RunProperties props) {
        subdocuments.current().fields.add(subdocuments.getPosition(), new byte[] {(byte) ch, (byte) data});
        writeText(String.valueOf((char) ch), props, fieldCharProps);
    }

    public void pushStory(ParagraphNode paragraph) {
        stories.push(paragraph);
    }

    public void popStory(ParagraphNode paragraph) {
        stories.remove(paragraph);
    }

    /** Word numbers text boxes up to 32767; later ones are written all the same. */
    public void onTextboxOverflow() {
        StringUtil.warn("More than {0} text boxes: Word may not show the later ones.", "32767");
    }
}
