/*
 * Maps a keyword to a class code through the escapes index: its first entry gives 1, its second
 * gives 2, and anything else gives 0.
 */
package app.layout;

import app.codec.KeywordIndex;

/**
 * Escape-keyword classifier — {@code \e} and {@code \s}.
 */
public final class EscapeKeywordClassifier extends ClassifierBase implements Classifier {

    public static final KeywordIndex escapes = new KeywordIndex(new String[] {"\\e", "\\s"});

    @Override
    public final int classify(String keyword) {
        int idx = escapes.indexOf(keyword);
        // Any index other than 0 or 1 falls to the default, 0.
        switch (idx) {
            case 0: return 1;
            case 1: return 2;
            default: return 0;
        }
    }

    @Override
    public final ClassifierNode createNode() {
        return Classifiers.nodeFor(this);
    }
}
