package app.codec;

import static java.math.BigInteger.ONE;
import static java.math.BigInteger.TEN;
import static java.math.BigInteger.TWO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class CodecKeysTest {

    @Test
    public void tripleKeysAreEqualByTheirNumbersWhateverTheType() {
        TripleKey key = new TripleKey(ONE, TWO, TEN, new KeyType());
        TripleKey same = new TripleKey(ONE, TWO, TEN, new KeyType());
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        assertNotEquals(key, new TripleKey(ONE, TEN, TWO, key.type));
    }

    @Test
    public void registryRefusesNullsAndARepeatedKeyReplacesItsValue() {
        ParameterKey key = new ParameterKey();
        ParameterValue value = new ParameterValue();
        assertThrows(IllegalArgumentException.class, () -> ParameterRegistry.register(null, value));
        assertThrows(IllegalArgumentException.class, () -> ParameterRegistry.register(key, null));
        ParameterRegistry.register(key, new ParameterValue());
        ParameterRegistry.register(key, value);
        assertSame(value, ParameterRegistry.registry.get(key));
    }
}
