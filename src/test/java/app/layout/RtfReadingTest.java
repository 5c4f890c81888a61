/*
 * Drives RtfSectionHandler and ListOverrideHandler with hand-made RtfTokens and reads the results
 * back from the PropertyTarget of the context's writer. Also checks ControlWordTables' date
 * packing, its word tables and its flag helpers. Every test gets new field values, so no state
 * carries over between tests.
 */
package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.common.DateTime;
import java.util.ArrayList;
import org.junit.Test;

public class RtfReadingTest {
    private final RtfContext context = new RtfContext(null);
    private final RtfSectionHandler section = new RtfSectionHandler(context, 0);
    /**
     * The handler writes into this same object unless its output is replaced, as the revisions
     * test shows.
     */
    private final PropertyTarget props = context.writer.getState().getProperties();

    /** Hands each word on as a reader does: the handler's own words first, then its table words. */
    private void read(Object... wordsAndParameters) {
        for (int i = 0; i < wordsAndParameters.length; i += 2) {
            RtfToken token = new RtfToken((String) wordsAndParameters[i], (Integer) wordsAndParameters[i + 1]);
            // Table words are tried only when the special handling declines the token; the failure
            // message names the word that neither accepted.
            assertTrue(token.getWord(), section.handleSpecialControl(token) || section.handleControlWord(token));
        }
    }

    @Test
    public void readsSectionPropertiesAndColumns() {
        ArrayList<PropertyTarget> resets = new ArrayList<>();
        // The listener records each section reset, which happens once for each sectd.
        context.sectionListener = (properties, source) -> resets.add(properties);
        read("\\sectd", 0, "\\cols", 2, "\\colno", 1, "\\colw", 4000, "\\colsr", 720, "\\colno", 2, "\\colw", 5000,
            "\\pgwsxn", 12240, "\\pghsxn", 15840, "\\marglsxn", 1800, "\\margrsxn", 1700, "\\margtsxn", 1440,
            "\\margbsxn", 1400, "\\headery", 700, "\\footery", 650, "\\pgnstarts", 5, "\\titlepg", 0,
            "\\sbkodd", 0, "\\pgnucrm", 0, "\\vertalc", 0);
        assertEquals(1, resets.size());
        assertSame(props, resets.get(0));
        // Pairs of property number and expected value, compared one by one below.
        Object[] expected = {2350, 2, 2260, 12240, 2270, 15840, 2280, 1800, 2290, 1700, 2300, 1440, 2310, 1400,
            2320, 700, 2330, 650, 2200, 5, 2040, true, 2360, false, 2010, 4, 2020, 1, 2340, 1};
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals("property " + expected[i], expected[i + 1], props.getProperty((Integer) expected[i]));
        }
        // colno picks the column that the following colw and colsr fill: colno 1 fills index 0 and
        // colno 2 fills index 1.
        ColumnList columns = (ColumnList) props.getProperty(2380);
        assertEquals(2, columns.columns.size());
        assertEquals(4000, columns.get(0).width);
        assertEquals(720, columns.get(0).spacing);
        assertEquals(5000, columns.get(1).width);

        // A second sectd resets the properties, so the page width is gone, and a colw with no
        // colno before it lands in column 0.
        read("\\sectd", 0, "\\colw", 3000);
        assertEquals(2, resets.size());
        assertNull(props.getProperty(2260));
        assertEquals(3000, ((ColumnList) props.getProperty(2380)).get(0).width);
    }

    @Test
    public void leavesUnknownWordsAndSkippedGroupsToOthers() {
        RtfToken unknown = new RtfToken("\\pard", 0);
        assertFalse(section.handleSpecialControl(unknown));
        assertFalse(section.handleControlWord(unknown));
        // Once skipped is set, even a known word is declined and nothing is stored.
        section.skipped = true;
        assertFalse(section.handleSpecialControl(new RtfToken("\\cols", 3)));
        assertNull(props.getProperty(2350));
    }

    @Test
    public void readsFlagsRevisionsAndTablePositions() {
        read("\\pgbrdropt", 43, "\\pgnrestart", 0, "\\srauth", 7, "\\srdate", ControlWordTables.packDate(
            new DateTime(2024, 3, 15, 9, 41, 0, 0L)), "\\vertal", 0, "\\pgbrdrl", 0, "\\colno", 0, "\\colw", 800);
        assertEquals(2, props.getProperty(2220));
        assertEquals(false, props.getProperty(2230));
        assertEquals(1, props.getProperty(2240));
        assertEquals(3, props.getProperty(2340));
        // The author number is kept as text, and the packed date's day reads back through get(3).
        assertEquals("7", context.revisionAuthor);
        assertEquals(15, context.revisionDate.get(3));
        // The property holds the context's border object itself.
        assertSame(context.border, props.getProperty(2140));
        // colno 0 followed by colw also fills column 0.
        assertEquals(800, ((ColumnList) props.getProperty(2380)).get(0).width);
        read("\\pgncont", 0);
        assertNull(props.getProperty(2050));

        section.output = new PropertyTarget();
        read("\\pgwsxn", 11906);
        // With output replaced, words write into the new target and the writer's properties stay
        // unset.
        assertEquals(11906, section.output.getProperty(2260));
        assertNull(props.getProperty(2260));
    }

    @Test
    public void readsListOverrideAndItsLevel() {
        ListOverrideHandler handler = new ListOverrideHandler(context, 0);
        handler.list = new ListTableState();
        handler.onStart(null);
        handler.onStart(null);
        // Each onStart appends a new override and makes it the current one, so after two calls
        // index 1 is current.
        ListOverride override = handler.list.overrides.items.get(1);
        assertSame(override, handler.listOverride);
        assertEquals(1, override.index);
        handler.onKeyword(new RtfToken("\\listoverridestartat", 0));
        handler.onKeyword(new RtfToken("\\levelstartat", 3));
        handler.onKeyword(new RtfToken("\\listoverrideformat", 0));
        handler.onKeyword(new RtfToken("\\listid", 9));
        assertTrue(override.overrideStartAt);
        assertEquals(3, override.startAt);
        assertTrue(override.overrideFormat);

        // The listlevel child writes into the current override's level, while listname yields no
        // child at all.
        RtfHandlerBase level = handler.createChild(new NamedValue("\\listlevel", 65));
        level.onKeyword(new RtfToken("\\levelnfc", 4));
        assertEquals(4, override.level.numberFormat);
        assertNull(handler.createChild(new NamedValue("\\listname", 66)));
    }

    @Test
    public void packsAndUnpacksDates() {
        // Minutes fill the low 6 bits, then 5 bits of hour, 5 of day and 4 of month, then 9 bits
        // of year counted from 1900 and a field from bit 29.
        int raw = 41 | 9 << 6 | 15 << 11 | 3 << 16 | 124 << 20 | 5 << 29; // Friday 15 March 2024, 9:41
        DateTime date = ControlWordTables.unpackDate(raw);
        assertEquals(2024, date.get(0));
        assertEquals(3, date.get(2));
        assertEquals(9, date.getHour());
        assertEquals(raw, ControlWordTables.packDate(date));
        // 0 unpacks to the shared DateTime.empty, and that packs back to 0; an invalid month also
        // unpacks to empty.
        assertSame(DateTime.empty, ControlWordTables.unpackDate(0));
        assertEquals(0, ControlWordTables.packDate(DateTime.empty));
        assertSame(DateTime.empty, ControlWordTables.unpackDate(13 << 16 | 1 << 11)); // month 13
    }

    @Test
    public void mapsWordsAndCodes() {
        assertEquals(4, ControlWordTables.wrapTable.lookup("\\wraptight"));
        assertEquals("\\mmdestfax", ControlWordTables.mailMergeDestTable.wordFor(4));
        assertEquals(3, ControlWordTables.knownControlWords.indexOf("\\pmar"));
        assertTrue(ControlWordTables.isSpecialCode(343));
        assertFalse(ControlWordTables.isSpecialCode(88));
        assertTrue(ControlWordTables.isToggleCode(1085));
        assertTrue(ControlWordTables.isToggleCode(256 + 13));
        // 1085 is a toggle code but 1085 - 1024 = 61 is not.
        assertFalse(ControlWordTables.isToggleCode(1085 - 1024));

        OptionSet flags = new OptionSet();
        flags.set(1250, true);
        // With 1250 set, the call returns 1240, 0 and 1270, and afterwards 1240 is set too.
        assertArrayEquals(new int[]{1240, 0, 1270}, ControlWordTables.setMissingFlags(flags, false));
        assertTrue(flags.isSet(1240));
        ControlWordTables.initDefaults(flags);
        // initDefaults adds 1470 to the set.
        assertTrue(flags.contains(1470));
    }
}
