// Woodstox (com.fasterxml.woodstox:woodstox-core) role, under a renamed name: a stream writer's
// report of a call made in the wrong state.
package app.codec;

public class ErrorReporter {
    public static void report(String message) {
        throw new IllegalStateException(message);
    }
}
