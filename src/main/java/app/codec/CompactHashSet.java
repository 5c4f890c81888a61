/*
 * Fixed set of HashKey values built once from an array. Each key lands in a power-of-two bucket
 * array at its hashCode masked to the capacity. A key whose bucket is taken goes onto a
 * ResourceLocation list shared by four adjacent buckets. contains checks the bucket and then that
 * list, and appendTo gathers both places into sorted, separated text.
 */
package app.codec;

import java.util.Iterator;
import java.util.TreeSet;

public final class CompactHashSet extends SetBase
{
    public final HashKey[] buckets;
    public final ResourceLocation[] overflow;

    public CompactHashSet(HashKey[] keys)
    {
        final int length = keys.length;
        // Room for the keys plus an eighth, rounded up: 10 keys give (17 >> 3) + 10 = 12, and the
        // loop doubles 8 to 16.
        final int minSize = ((length + 7) >> 3) + length;
        int capacity;

        // smallest power of two, at least 8, not below minSize
        for (capacity = 8; capacity < minSize; capacity += capacity)
        {
        }

        buckets = new HashKey[capacity];
        ResourceLocation[] chains = null;

        final int mask = capacity - 1;

        for (int i = 0; i < length; ++i)
        {
            HashKey key = keys[i];
            final int idx = key.hashCode() & mask;

            if (buckets[idx] == null)
            {
                buckets[idx] = key;
            } else
            {
                // Buckets 4k to 4k + 3 share list k, so the list array is a quarter of capacity;
                // new nodes go at the head.
                final int slot = idx >> 2;

                if (chains == null)
                {
                    chains = new ResourceLocation[capacity >> 2];
                    chains[slot] = new ResourceLocation(key, null, 6);
                } else
                {
                    chains[slot] = new ResourceLocation(key, chains[slot], 6);
                }
            }
        }

        // overflow stays null when no keys collided, and both readers test for that before walking
        // lists.
        overflow = chains;
    }

    @Override
    public final boolean isConstant()
    {
        return true;
    }

    @Override
    public final void appendTo(final String separator, final StringBuilder output)
    {
        // A TreeSet sorts by HashKey's natural ordering and drops keys that compare equal, such as
        // a key passed twice to the constructor.
        TreeSet<HashKey> all = new TreeSet<HashKey>();

        boolean firstTime = true;

        for (int i = 0; i < buckets.length; i++)
        {
            final HashKey key = buckets[i];

            if (key != null)
            {
                all.add(key);
            }
        }

        final ResourceLocation[] overflow = this.overflow;

        if (overflow != null)
        {
            for (int i = 0; i < (buckets.length >> 2); i++)
            {
                for (ResourceLocation node = overflow[i]; node != null; node = ((ResourceLocation) node.next))
                {
                    all.add((HashKey) node.value);
                }
            }
        }

        Iterator<HashKey> iterator = all.iterator();

        while (iterator.hasNext())
        {
            if (firstTime)
            {
                firstTime = false;
            } else
            {
                output.append(separator);
            }

            output.append(iterator.next().toString());
        }
    }

    @Override
    public final boolean contains(final HashKey key)
    {
        final int idx = key.hashCode() & buckets.length - 1;
        final HashKey e = buckets[idx];

        if (e != null && e.equals(key))
        {
            return true;
        } else if (overflow != null)
        {
            // A bucket miss still scans the shared list, comparing each node with equals because a
            // list holds keys from four buckets.
            ResourceLocation element = overflow[idx >> 2];

            while (element != null)
            {
                if ((((HashKey) element.value)).equals(key))
                {
                    return true;
                }

                element = (ResourceLocation) element.next;
            }

            return false;
        } else
        {
            return false;
        }
    }
}
