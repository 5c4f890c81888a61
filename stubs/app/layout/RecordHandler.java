// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// handler of a source's records. It takes the source when made and gives it back when released, which a
// try-with-resources block does at the end of its scope.
package app.layout;

public class RecordHandler implements AutoCloseable {
    public final RecordSource source;

    public RecordHandler(RecordSource source) {
        this.source = source;
        source.handler = this;
    }

    public void release() {
        if (source.handler == this) {
            source.handler = null;
        }
    }

    @Override
    public void close() {
        release();
    }
}
