// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// calendar that dates are read in (0, the default, is the Gregorian).
package app.common;

public class CalendarSettings {
    public static int mode;
}
