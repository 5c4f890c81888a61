// Stand-in for the maker's camera kit's slider listener.
package seekbar;

public interface OnSeekChangeListener {
    void onProgressChanged(SeekBarView seekBar, float progress, boolean fromUser);
}
