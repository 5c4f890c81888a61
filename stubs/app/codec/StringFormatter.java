// Part of the carried library's shared helpers (an outlined string join under a renamed name): three parts in one.
package app.codec;

public final class StringFormatter {
    public static final StringFormatter INSTANCE = new StringFormatter();

    public String concat(String first, String second, String third) {
        return first + second + third;
    }
}
