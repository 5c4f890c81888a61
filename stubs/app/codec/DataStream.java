// Part of the document engine that app/layout comes from (library of unknown origin, not served): an
// in-memory stream that writers write their bytes to.
package app.codec;

import java.io.ByteArrayOutputStream;

public class DataStream extends ByteArrayOutputStream {

    // A position that writes start at, over the bytes written (a DOC writer rewrites a
    // descriptor); at the end they append.
    private int position = -1;

    public int getPosition() {
        return position < 0 ? count : position;
    }

    public void setPosition(int position) {
        this.position = position < count ? position : -1;
    }

    @Override
    public synchronized void write(int b) {
        if (position < 0) {
            super.write(b);
            return;
        }
        buf[position++] = (byte) b;
        if (position == count) {
            position = -1;
        }
    }

    @Override
    public synchronized void write(byte[] bytes, int offset, int length) {
        if (position < 0) {
            super.write(bytes, offset, length);
            return;
        }
        for (int i = 0; i < length; i++) {
            write(bytes[offset + i]);
        }
    }
}
