// Stand-in for the maker's camera kit's slider view: its maximum.
package seekbar;

public class SeekBarView {
    public float maxProgress;

    public float getMaxProgress() {
        return maxProgress;
    }
}
