/*
 * Holds static lookup tables between numeric values and control words, a set of known control
 * words, and helpers for packed dates and option flags. The tables are filled once in the static
 * initializer and are read-only afterwards. unpackDate and packDate share one bit layout, and
 * initDefaults relies on setMissingFlags to give default values to the codes in defaultCodepages.
 */
package app.layout;

import app.common.CalendarSettings;
import app.common.DateTime;
import app.codec.KeywordIndex;
import app.common.MiscUtil;
import app.codec.WordTable;

public abstract class ControlWordTables {
    public static final WordTable tabLeaderTable = new WordTable(true);
    public static final WordTable wrapTable = new WordTable(true);
    public static final WordTable mathTable = new WordTable(true);
    public static final WordTable mailMergeMainTable = new WordTable(true);
    public static final WordTable mailMergeDataTable = new WordTable(true);
    public static final WordTable mailMergeDestTable = new WordTable(true);
    public static final WordTable textboxTwnoTable = new WordTable(true);
    /**
     * Option codes that setMissingFlags sets when absent; the result array it returns has the same
     * length and order.
     */
    public static final int[] defaultCodepages;
    /**
     * Words in knownControlWords are mixed: most start with a backslash and the first three do
     * not.
     */
    public static final KeywordIndex knownControlWords;

    static {
        defaultCodepages = new int[]{1240, 1250, 1270};
        // Each add pairs a numeric value with a control word; values need not be added in
        // ascending order, as wrapTable shows.
        tabLeaderTable.add(0, "\\ptabldot");
        tabLeaderTable.add(1, "\\ptablminus");
        tabLeaderTable.add(2, "\\ptablmdot");
        tabLeaderTable.add(3, "\\ptablnone");
        tabLeaderTable.add(4, "\\ptabluscore");
        wrapTable.add(1, "\\nowrap");
        wrapTable.add(3, "\\overlay");
        wrapTable.add(0, "\\wrapdefault");
        wrapTable.add(2, "\\wraparound");
        wrapTable.add(4, "\\wraptight");
        wrapTable.add(5, "\\wrapthrough");
        mathTable.add(7, "\\mdeg");
        mathTable.add(11, "\\mden");
        mathTable.add(8, "\\me");
        mathTable.add(16, "\\mlim");
        mathTable.add(14, "\\mfName");
        mathTable.add(12, "\\mnum");
        mathTable.add(24, "\\msub");
        mathTable.add(25, "\\msup");
        mailMergeMainTable.add(8, "\\mmmaintypecatalog");
        mailMergeMainTable.add(4, "\\mmmaintypeenvelopes");
        mailMergeMainTable.add(2, "\\mmmaintypelabels");
        mailMergeMainTable.add(1, "\\mmmaintypeletters");
        mailMergeMainTable.add(16, "\\mmmaintypeemail");
        mailMergeMainTable.add(32, "\\mmmaintypefax");
        mailMergeDataTable.add(1, "\\mmdatatypeaccess");
        mailMergeDataTable.add(2, "\\mmdatatypeexcel");
        mailMergeDataTable.add(3, "\\mmdatatypeqt");
        mailMergeDataTable.add(4, "\\mmdatatypeodbc");
        mailMergeDataTable.add(5, "\\mmdatatypeodso");
        mailMergeDataTable.add(0, "\\mmdatatypefile");
        mailMergeDestTable.add(0, "\\mmdestnewdoc");
        mailMergeDestTable.add(1, "\\mmdestprinter");
        mailMergeDestTable.add(2, "\\mmdestemail");
        mailMergeDestTable.add(4, "\\mmdestfax");
        textboxTwnoTable.add(0, "\\txbxtwno");
        textboxTwnoTable.add(1, "\\txbxtwalways");
        textboxTwnoTable.add(2, "\\txbxtwfirstlast");
        textboxTwnoTable.add(3, "\\txbxtwfirst");
        textboxTwnoTable.add(4, "\\txbxtwlast");
        String[] knownWords = new String[]{"tabqr", "tabqc", "tabql", "\\pmar", "\\pind", "\\mmfttypenull", "\\mmfttypedbcolumn", "\\mmfttypeaddress", "\\mmfttypesalutation", "\\mmfttypemapped", "\\mmfttypebarcode", "\\tscbandhorzodd", "\\tscbandvertodd", "\\tscbandhorzeven", "\\tscbandverteven", "\\tscfirstcol", "\\tscfirstrow", "\\tsclastcol", "\\tsclastrow", "\\tscnecell", "\\tscnwcell", "\\tscsecell", "\\tscswcell"};
        knownControlWords = new KeywordIndex(knownWords);
    }

    /**
     * Option 1470 becomes false only when it is absent; then every code in defaultCodepages that
     * is not yet set is set to false.
     */
    public static void initDefaults(OptionSet flags) {
        if (!flags.contains(1470)) flags.set(1470, Boolean.FALSE);

        setMissingFlags(flags, false);
    } //initDefaults()...

    // packed as minute (6 bits), hour (5), day (5), month (4), year - 1900 (9)
    public static DateTime unpackDate(int raw) {
        // Zero is the empty-date sentinel, the same value packDate returns for years before 1900.
        if (raw == 0) return DateTime.empty;

        int min = raw & 0x3F;
        raw >>>= 6;

        int hour = raw & 0x1F;
        raw >>>= 5;

        int day = raw & 0x1F;
        raw >>>= 5;

        int month = raw & 0xF;
        raw >>>= 4;

        // Nine bits cover years 1900 to 2411; masking also drops the day-of-week bits that
        // packDate stores from bit 29 up.
        int year = 1900 + (raw & 0x1FF);

        int calendarMode = CalendarSettings.mode;

        DateTime date = null;

        // Any exception from the DateTime constructor, for example on out-of-range fields, yields
        // DateTime.empty instead of propagating.
        try {
            date = new DateTime(year, month, day, hour, min, 0, 0L);
        } catch (Exception e) {
            date = DateTime.empty;
        }

        return date;
    } //unpackDate()...

    /**
     * Packs minute into bits 0-5, hour into 6-10, get(3) into 11-15, get(2) into 16-19, year minus
     * 1900 into 20-28 and day of week from bit 29, mirroring unpackDate; a year offset of 512 or
     * more spills into the day-of-week bits.
     */
    public static int packDate(DateTime dt) {
        if (dt.get(0) < 1900) return 0;

        int raw = 0;

        raw |= dt.getMinute();
        raw |= (dt.getHour() << 6);
        raw |= (dt.get(3) << 11);
        raw |= (dt.get(2) << 16);
        raw |= ((dt.get(0) - 1900) << 20);
        raw |= (dt.getDayOfWeek() << 29);

        return raw;
    } //packDate()...

    /**
     * Returns an array parallel to defaultCodepages: an entry holds the code if that code was
     * unset and has just been set to value, and 0 if it was already set.
     */
    public static int[] setMissingFlags(OptionSet flags, boolean value) {
        int[] codepages = new int[defaultCodepages.length];

        for (int i = 0; i < defaultCodepages.length; i++) {
            int code = defaultCodepages[i];

            if (!flags.isSet(code)) {
                codepages[i] = code;

                flags.set(code, value);
            } //if(!flags.isSet(code))...
        } //for(int i=0;i<defaultCodepages.length;i++)..

        return codepages;
    } //setMissingFlags()...

    /**
     * Only the low byte is compared, so 313 (256 + 57) is treated like 57.
     */
    public static boolean isSpecialCode(int fid) {
        switch (fid & 0xFF) {
            case 57:
            case 69:
            case 70:
            case 71:
            case 73:
            case 74:
            case 75:
            case 78:
            case 79:
            case 87:
            case 30:
                return true;

            default:
                return false;
        } //switch...
    } //isSpecialCode()...

    /**
     * True for 1085 exactly, or when MiscUtil.matches accepts fid with 13 or with 1.
     */
    public static boolean isToggleCode(int fid) {
        return (MiscUtil.matches(fid, 13) || fid == 1085) || MiscUtil.matches(fid, 1);
    }
}
