// Stand-in for okhttp 3.12's Http2Connection internals (connectionName and writePing are
// package-private there): what TaskRunner 8's ping reads. The ping is an HTTP/2 PING frame written
// to the connection's sink; a write that fails closes the sink.
package http2;

import java.io.IOException;

import okio.BufferedSink;

public class MultiplexedConnection {
    public String connectionName;
    public BufferedSink sink;

    public synchronized void writePing(int payload1, int payload2, boolean reply) {
        try {
            // 3-byte length 8, type PING (6), flags (ACK 1 on a reply), stream 0, 8 bytes of payload
            sink.writeByte(0).writeShort(8).writeByte(6).writeByte(reply ? 1 : 0).writeInt(0);
            sink.writeInt(payload1).writeInt(payload2).flush();
        } catch (IOException e) {
            try {
                sink.close();
            } catch (IOException ignored) {
            }
        }
    }
}
