// Woodstox (com.fasterxml.woodstox:woodstox-core) role, under a renamed name: what a stream writer
// writes to, and the settings that Woodstox's WriterConfig keeps by index (0: the prefix that generated
// namespace prefixes start with).
package app.codec;

import java.io.Writer;

public class ConfigProperties {
    public final Writer output;
    private final Object[] properties;

    public ConfigProperties(Writer output, Object... properties) {
        this.output = output;
        this.properties = properties;
    }

    /** The setting at the index, or null where none is given. */
    public Object getProperty(int index) {
        return index < properties.length ? properties[index] : null;
    }
}
