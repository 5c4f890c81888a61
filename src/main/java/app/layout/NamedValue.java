package app.layout;

/**
 * Pairs a name with an index.
 */
public final class NamedValue {
  /**
   * Both fields are final and set only in the constructor.
   */
  public final String name;
  public final int index;

  public NamedValue(String name, int index) {
      this.name = name;
      this.index = index;
  }
}
