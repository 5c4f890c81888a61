package app.convert.tip;

/**
 * Callback that receives the name chosen in RenameDialog.
 */
public interface PathSelectListener {
    void onPathChosen(String path);
}
