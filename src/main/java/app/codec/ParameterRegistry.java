/*
 * Holds one static HashMap from keys to values; register rejects null arguments and overwrites the
 * value already stored under a key.
 */
package app.codec;

import java.util.HashMap;

public abstract class ParameterRegistry
{
    public static final HashMap registry = new HashMap();

    public static void register(ParameterKey key, ParameterValue value)
    {
        if (key == null || value == null)
            throw new IllegalArgumentException("Arguments cannot be null");
        else
            registry.put(key, value);
    }
}
