/*
 * Checks two switch classifiers, which map a switch word to 1 or 2, or to 0 when unknown, and the
 * positions of words in fixed keyword lists.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KeywordTablesTest {
    @Test
    public void classifiesFieldSwitches() {
        KeywordClassifier k = new KeywordClassifier();
        assertEquals(1, k.classify("\\i"));
        assertEquals(2, k.classify("\\r"));
        assertEquals(0, k.classify("\\x"));
        EscapeKeywordClassifier e = new EscapeKeywordClassifier();
        assertEquals(1, e.classify("\\e"));
        assertEquals(2, e.classify("\\s"));
        assertEquals(0, e.classify("\\b"));
    }

    @Test
    public void looksUpTableWords() {
        assertEquals(4, SmartArtLayouts.LAYOUT_URNS.indexOf("urn:diagrams.loki3.com/VaryingWidthList"));
        assertEquals(2, CounterList.COUNTER_KEYWORDS.indexOf("counters"));
        // The lookup is case-sensitive: Counter is absent although counters sits at index 2.
        assertEquals(-1, CounterList.COUNTER_KEYWORDS.indexOf("Counter"));
        assertEquals(9, SvgElements.elementNames.indexOf("rect"));
        assertEquals(24, SvgElements.elementNames.indexOf("xMidYMid"));
    }
}
