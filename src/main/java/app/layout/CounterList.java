package app.layout;

import app.codec.KeywordIndex;

/**
 * Holds counter entries; the keyword index lists the attr, counter and
 * counters functions.
 */
public final class CounterList {
  /**
   * Index positions 0, 1 and 2 are attr, counter and counters.
   */
  public static final KeywordIndex COUNTER_KEYWORDS = new KeywordIndex(new String[]{ "attr", "counter", "counters" });
  public CounterEntry[] counters;
}
