// Part of the document engine that app/layout comes from (library of unknown origin, not served): an XML
// reader over Android's XmlPullParser (namespaces processed) that walks an element's children and
// attributes. It starts on the root element.
package app.layout;

import android.util.Xml;
import java.io.IOException;
import java.io.InputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OdfXmlReader {
    final XmlPullParser parser = Xml.newPullParser();
    public XmlToken token;
    private int attribute = -1;

    public OdfXmlReader(InputStream in) {
        try {
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(in, null);
            parser.nextTag();
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        }
        token = new XmlToken(parser.getName(), null);
    }

    /**
     * Moves to the next child element of the open element of that name: true on its start, false at
     * the open element's end. A child left unread is passed over.
     */
    public boolean moveToElement(int namespace, String name) {
        attribute = -1;
        try {
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG) {
                    token = new XmlToken(parser.getName(), null);
                    return true;
                }
                if (event == XmlPullParser.END_DOCUMENT
                        || event == XmlPullParser.END_TAG && parser.getName().equals(name)) {
                    return false;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves to the element's next attribute; false after the last. */
    public boolean moveToNextAttribute(boolean skipNamespaces) {
        if (++attribute < parser.getAttributeCount()) {
            token = new XmlToken(parser.getAttributeName(attribute), parser.getAttributeValue(attribute));
            return true;
        }
        finishAttributes();
        return false;
    }

    /** Back on the element from its attributes. */
    public void finishAttributes() {
        attribute = -1;
        token = new XmlToken(parser.getName(), null);
    }

    public int readInt() {
        return Integer.parseInt(token.value().trim());
    }

    /** Passes over the element that the reader is on, to its end. */
    public void skip() {
        readText();
    }

    /** The text in the element that the reader is on, to its end; paragraphs apart by line breaks. */
    public String readText() {
        StringBuilder text = new StringBuilder();
        try {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                return "";
            }
            for (int depth = 1; depth > 0; ) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG) {
                    depth++;
                    if (parser.getName().equals("p") && text.length() > 0) {
                        text.append('\n');
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    depth--;
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        }
        return text.toString();
    }
}
