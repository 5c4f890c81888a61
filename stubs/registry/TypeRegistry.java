// Stand-in for a PDF library's registry of types by /D name (library of unknown origin, not served).
package registry;

import java.util.HashMap;
import java.util.Map;

public class TypeRegistry {
    public static final TypeRegistry shared = new TypeRegistry();
    public final Map<String, Class<?>> types = new HashMap<>();
}
