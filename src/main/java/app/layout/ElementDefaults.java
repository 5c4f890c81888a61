/*
 * Holds one shared PropertyBag of defaults for element slots 0..34, filled once by the static
 * block when the class loads. Slot 28 is never set, so it has no default entry. Slots holding
 * IntValue or LineFormat each get a single instance created here.
 */
package app.layout;

public final class ElementDefaults extends PropertyBag {
   public static final ElementDefaults DEFAULTS = new ElementDefaults();

   static {
      DEFAULTS.set(0, 0);
      DEFAULTS.set(1, false);
      DEFAULTS.set(2, 0.0);
      DEFAULTS.set(3, "");
      DEFAULTS.set(4, 0);
      DEFAULTS.set(5, false);
      DEFAULTS.set(6, false);
      DEFAULTS.set(7, false);
      DEFAULTS.set(8, new IntValue());
      DEFAULTS.set(9, false);
      DEFAULTS.set(10, 0);
      DEFAULTS.set(11, false);
      DEFAULTS.set(12, false);
      DEFAULTS.set(13, true);
      DEFAULTS.set(14, Integer.MIN_VALUE);
      DEFAULTS.set(15, new IntValue());
      DEFAULTS.set(16, 0);
      DEFAULTS.set(17, new IntValue(1800));
      DEFAULTS.set(18, 0);
      DEFAULTS.set(19, null);
      DEFAULTS.set(20, new LineFormat());
      DEFAULTS.set(21, null);
      DEFAULTS.set(22, null);
      DEFAULTS.set(23, null);
      DEFAULTS.set(24, null);
      DEFAULTS.set(25, null);
      DEFAULTS.set(26, null);
      DEFAULTS.set(27, null);
      DEFAULTS.set(29, null);
      DEFAULTS.set(30, false);
      DEFAULTS.set(31, new LineFormat());
      DEFAULTS.set(32, false);
      DEFAULTS.set(33, false);
      DEFAULTS.set(34, null);
   }
}
