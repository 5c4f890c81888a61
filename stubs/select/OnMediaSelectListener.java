// Stand-in for the maker's picture-select kit's selection listener.
package select;

public interface OnMediaSelectListener {
    void onMediaSelected(int position, Object data);
}
