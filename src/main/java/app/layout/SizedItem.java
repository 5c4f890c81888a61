/*
 * Base for items reporting a size; empties are disallowed by default.
 */
package app.layout;

public abstract class SizedItem {

  public abstract int measure();

  public boolean allowsEmpty() {
    return false;
  }
}
