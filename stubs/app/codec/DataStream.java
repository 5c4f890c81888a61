// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// in-memory stream that writers write their bytes to.
package app.codec;

import java.io.ByteArrayOutputStream;

public class DataStream extends ByteArrayOutputStream {
}
