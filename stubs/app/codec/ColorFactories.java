// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// colour factory of the current thread.
package app.codec;

public class ColorFactories {
    public static final ThreadLocal<ColorFactory> CURRENT = ThreadLocal.withInitial(ColorFactory::new);
}
