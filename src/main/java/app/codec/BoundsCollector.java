/*
 * Walks every encoded point of a PointSource and widens a running axis-aligned box: the low 32
 * bits of each long are read as the x float, and DataUtils.highFloat gives y. The first point
 * seeds all four bounds, and because initialized is a field, later collect calls extend the same
 * box.
 */
package app.codec;

public final class BoundsCollector implements Collector
{
    public boolean initialized;
    public float minX;
    public float minY;
    public float maxX;
    public float maxY;

    @Override
    public final void collect(final PointSource source)
    {
        final ReadState state = new ReadState();
        final PointIterator iterator = new PointIterator(source, state);

        while (iterator.hasNext())
        {
            final long encoded = iterator.next();

            if (!initialized)
            {
                minX = maxX = Float.intBitsToFloat((int)encoded);
                minY = maxY = DataUtils.highFloat(encoded);
                initialized = true;
                continue;
            }

            // A NaN coordinate fails both comparisons, so it never moves a bound unless it was the
            // seeding point.
            if (Float.intBitsToFloat((int)encoded) < minX)
                minX = Float.intBitsToFloat((int)encoded);
            else if (Float.intBitsToFloat((int)encoded) > maxX)
                maxX = Float.intBitsToFloat((int)encoded);

            if (DataUtils.highFloat(encoded) < minY)
                minY = DataUtils.highFloat(encoded);
            else if (DataUtils.highFloat(encoded) > maxY)
                maxY = DataUtils.highFloat(encoded);
        }
    }
}
