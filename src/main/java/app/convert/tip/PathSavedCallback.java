/*
 * Single-method callback that receives a saved path as a string.
 */
package app.convert.tip;

public interface PathSavedCallback {
    void onPathSaved(String path);
}
