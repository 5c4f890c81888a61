package app.layout;

import app.codec.KeywordIndex;

/** Switch-style keyword classifier — {@code \b \i \c \l \r \s}. */
public final class KeywordClassifier extends ClassifierBase implements Classifier {

    public static final KeywordIndex keywords =
            new KeywordIndex(new String[] {"\\b", "\\i", "\\c", "\\l", "\\r", "\\s"});

    @Override
    public final int classify(String keyword) {
        // \b and \i give 1, the other four give 2, and anything not in the list gives 0.
        int idx = keywords.indexOf(keyword);
        switch (idx) {
            case 0:  // \b
            case 1:  // \i
                return 1;
            case 2:  // \c
            case 3:  // \l
            case 4:  // \r
            case 5:  // \s
                return 2;
            default:
                return 0;
        }
    }
}
