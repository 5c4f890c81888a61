package app.layout;

/**
 * Holds a style sheet.
 */
public final class StyleHolder {
  /**
   * Starts as null until a style sheet is assigned.
   */
  public StyleSheet styles;
}
