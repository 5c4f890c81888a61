// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// date and time of day (java.time), and the empty date that stands for none.
package app.common;

import java.time.LocalDateTime;

public class DateTime {
    /** No date: midnight of the first day of year 1. */
    public static final DateTime empty = new DateTime(1, 1, 1, 0, 0, 0, 0L);

    private final LocalDateTime value;

    /** Throws java.time.DateTimeException where a field is out of its range (month 13, February 30). */
    public DateTime(int year, int month, int day, int hour, int minute, int second, long millisecond) {
        value = LocalDateTime.of(year, month, day, hour, minute, second, (int) (millisecond * 1_000_000L));
    }

    /** A part of the date: 0 the year, 1 the day of the year, 2 the month, 3 the day of the month. */
    public int get(int part) {
        switch (part) {
            case 0:
                return value.getYear();
            case 1:
                return value.getDayOfYear();
            case 2:
                return value.getMonthValue();
            case 3:
                return value.getDayOfMonth();
            default:
                throw new IllegalArgumentException("date part " + part);
        }
    }

    public int getHour() {
        return value.getHour();
    }

    public int getMinute() {
        return value.getMinute();
    }

    /** 0 Sunday to 6 Saturday. */
    public int getDayOfWeek() {
        return value.getDayOfWeek().getValue() % 7;
    }
}
