// Stand-in for okhttp 3.12's ConnectionPool internals (connections, pruneAndGetAllocationCount,
// keep-alive, cleanupRunning are private there): the state that TaskRunner 7's cleanup loop reads.
package connpool;

import java.util.ArrayDeque;
import java.util.Deque;

import okhttp3.internal.connection.RealConnection;

public class ConnectionPool {
    public final Deque<RealConnection> connections = new ArrayDeque<>();
    public long keepAliveNanos;
    public int maxIdleConnections;
    public boolean cleanupRunning;

    /** Drops the connection's allocations whose calls are gone and counts the rest. */
    public int pruneAndGetAllocationCount(RealConnection connection, long now) {
        connection.allocations.removeIf(reference -> reference.get() == null);
        return connection.allocations.size();
    }

    public void cancelCleanup() {
        cleanupRunning = false;
    }
}
