// Part of the document engine that app/layout comes from (library of unknown origin, not served): hands
// a loaded resource's text on to a callback.
package app.layout;

public class CallbackAdapter {
    private final Callback callback;

    public CallbackAdapter(Callback callback) {
        this.callback = callback;
    }

    public void deliver(String text) {
        callback.onLoaded(text);
    }
}
