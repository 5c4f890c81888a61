// Stand-in for okhttp 3.12's Http2Connection internals (connectionName and writePing are
// package-private there): what TaskRunner 8's ping reads.
package http2;

public class MultiplexedConnection {
    public String connectionName;

    public void writePing(int payload1, int payload2, boolean reply) {
    }
}
