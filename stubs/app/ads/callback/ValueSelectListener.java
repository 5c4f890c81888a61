// Stand-in for the maker's splash-ad completion listener.
package app.ads.callback;

public interface ValueSelectListener {
    void onComplete();
}
